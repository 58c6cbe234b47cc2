package app.main.core.ui.movies;

public interface SearchableFragmentOne {
    void openSearch();
}
