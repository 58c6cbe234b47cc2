package app.music.core.listener;

import app.model.SongGridItem;

/**
 * Told which device song the user picked in one of the audio tabs.
 */
public interface SongListener {
    /**
     * The song is a device file entry, not a service Song.
     */
    void onSongSelected(SongGridItem song);
}
