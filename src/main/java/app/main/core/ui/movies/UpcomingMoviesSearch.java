/*
 * Single-method hook, with no arguments, asking the implementer to show its search.
 */
package app.main.core.ui.movies;

public interface UpcomingMoviesSearch {
    void showSearch();
}
