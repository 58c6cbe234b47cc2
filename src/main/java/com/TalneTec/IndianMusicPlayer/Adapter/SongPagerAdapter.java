/*
 * Provides four tabs for a fragment pager: all songs, by artist, by album and by year. Each tab is
 * built with the shared SongListener and labelled with its fragment's TITLE. FragmentPagerAdapter
 * keeps fragments it has created in the FragmentManager, so getItem runs only when no fragment for
 * that index exists yet. The listener therefore has to be set before the pager first requests
 * pages.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;

import com.TalneTec.IndianMusicPlayer.Fragment.Audio.SongAlbumFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Audio.SongAllFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Audio.SongArtistFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Audio.SongYearFragment;
import app.music.core.listener.SongListener;

public class SongPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    /**
     * Must match the four indices handled in getPageTitle and getItem.
     */
    private static int pageCount = 4;

    public SongPagerAdapter(android.support.v4.app.FragmentManager fm, Context context) {
        super(fm);
    }

    // Number of tabs
    @Override
    public int getCount() {
        return pageCount;
    }

    // Tab title
    @Override
    public CharSequence getPageTitle(int pageIndex) {
        switch(pageIndex)
        {
            case 0:
                return SongAllFragment.TITLE;
            case 1:
                return SongArtistFragment.TITLE;
            case 2:
                return SongAlbumFragment.TITLE;
            case 3:
                return SongYearFragment.TITLE;
        }
        return super.getPageTitle(pageIndex);
    }

    /**
     * Passed to each fragment when it is created; changing it later only reaches fragments created
     * after the change.
     */
    public SongListener listener = null;

    // Fragment shown in the tab
    @Override
    public android.support.v4.app.Fragment getItem(int i) {
        switch (i)
        {
            case 0:
                return SongAllFragment.newInstance(listener);
            case 1:
                return SongArtistFragment.newInstance(listener);
            case 2:
                return SongAlbumFragment.newInstance(listener);
            case 3:
                return SongYearFragment.newInstance(listener);
        }
        // Any index outside 0 to 3 falls back to the all-songs fragment.
        return SongAllFragment.newInstance(listener);
    }
}
