package app.main.core.ui.movies;

public interface SearchableFragmentTwo {
    void openSearch();
}
