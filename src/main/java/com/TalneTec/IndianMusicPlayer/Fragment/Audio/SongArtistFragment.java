/*
 * Song tab whose constructor sets sortBy to "Artist" before onCreateView passes it on, so only the
 * sort key differs from SongAllFragment.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Audio;

import app.music.core.listener.SongListener;

/**
 * Tab of the device's MP3 songs, by artist.
 */
public class SongArtistFragment extends SongAllFragment {
    public static String TITLE = "Artist";

    public SongArtistFragment() {
        sortBy = "Artist";
    }

    public static SongArtistFragment newInstance(SongListener listener) {
        SongArtistFragment fragment = new SongArtistFragment();
        fragment.listener = listener;
        return fragment;
    }
}
