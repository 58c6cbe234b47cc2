/*
 * Song tab whose constructor sets sortBy to "Album" before onCreateView passes it on, so only the
 * sort key differs from SongAllFragment.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Audio;

import app.music.core.listener.SongListener;

/**
 * Tab of the device's MP3 songs, by album.
 */
public class SongAlbumFragment extends SongAllFragment {
    public static String TITLE = "Album";

    public SongAlbumFragment() {
        sortBy = "Album";
    }

    public static SongAlbumFragment newInstance(SongListener listener) {
        SongAlbumFragment fragment = new SongAlbumFragment();
        fragment.listener = listener;
        return fragment;
    }
}
