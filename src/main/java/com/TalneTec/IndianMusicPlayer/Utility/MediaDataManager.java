package com.TalneTec.IndianMusicPlayer.Utility;

/**
 * Process-wide holder of the photo/text editor's state, shared between its screens.
 */
public class MediaDataManager {
    private static MediaDataManager instance;

    private boolean refreshNeeded;

    public static synchronized MediaDataManager getInstance() {
        if (instance == null) {
            instance = new MediaDataManager();
        }
        return instance;
    }

    /**
     * Marks the editor's data as stale, e.g. after the app's data was cleared.
     */
    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }
}
