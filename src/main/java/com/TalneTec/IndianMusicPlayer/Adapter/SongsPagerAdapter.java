package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.TalneTec.IndianMusicPlayer.Fragment.Songs.NewReleaseSongFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Songs.ShuffleSongFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Songs.TrendingSongFragment;

/**
 * Three song tabs in fixed order: trending, shuffle, new release. SongsTabActivity sends the
 * search action to the tab by this index.
 */
public class SongsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must match the number of cases handled in the title and fragment switches below.
     */
    private static int pageCount = 3;

    public SongsPagerAdapter(FragmentManager fm, Context context) {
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
        switch (pageIndex) {
            case 0:
                // Titles are static fields, read without creating a fragment.
                return TrendingSongFragment.title;
            case 1:
                return ShuffleSongFragment.title;
            case 2:
                return NewReleaseSongFragment.title;
        }
        // Reached only past pageCount. PagerAdapter's default title is null.
        return super.getPageTitle(pageIndex);
    }

    // Fragment shown in the tab
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return TrendingSongFragment.newInstance();
            case 1:
                return ShuffleSongFragment.newInstance();
            // Index 2 and any index past it get the new-release tab.
            default:
                return NewReleaseSongFragment.newInstance();
        }
    }
}
