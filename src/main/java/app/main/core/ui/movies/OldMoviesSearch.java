/*
 * Single-method hook, with no arguments, asking the implementer to open its search.
 */
package app.main.core.ui.movies;

public interface OldMoviesSearch {
    void openSearch();
}
