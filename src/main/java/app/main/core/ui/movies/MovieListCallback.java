package app.main.core.ui.movies;

public interface MovieListCallback {
    void showSearch();
}
