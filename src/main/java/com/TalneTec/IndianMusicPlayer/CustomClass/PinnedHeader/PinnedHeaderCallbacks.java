package com.TalneTec.IndianMusicPlayer.CustomClass.PinnedHeader;

/**
 * Told by a PinnedSectionAdapter each time its list scrolls, with the list's own scroll figures.
 */
public interface PinnedHeaderCallbacks {
    /**
     * Called after the pinned header is placed, for each scroll.
     */
    void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
