/*
 * Song tab whose constructor sets sortBy to "Year" before onCreateView passes it on, so only the
 * sort key differs from SongAllFragment.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Audio;

import app.music.core.listener.SongListener;

/**
 * Tab of the device's MP3 songs, newest year first.
 */
public class SongYearFragment extends SongAllFragment {
    public static String TITLE = "Year";

    public SongYearFragment() {
        sortBy = "Year";
    }

    public static SongYearFragment newInstance(SongListener listener) {
        SongYearFragment fragment = new SongYearFragment();
        fragment.listener = listener;
        return fragment;
    }
}
