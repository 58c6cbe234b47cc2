/*
 * Single-method hook that receives a name to open a profile for.
 */
package app.music.core.listener;

public interface NameItemListener {
    void openProfile(String name);
}
