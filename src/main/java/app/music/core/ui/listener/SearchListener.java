/*
 * Single-method hook with no arguments, fired on a search click.
 */
package app.music.core.ui.listener;

public interface SearchListener {
    void onSearchClick();
}
