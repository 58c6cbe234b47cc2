package app.main.core.ui.movies;

public interface SearchableFragmentThree {
    void openSearch();
}
