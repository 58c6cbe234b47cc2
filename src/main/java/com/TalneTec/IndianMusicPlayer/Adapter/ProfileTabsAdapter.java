/*
 * Supplies two tabs for a fragment pager: index 0 is the actor name list and index 1 the singer
 * name list, each labelled with its fragment's TITLE. FragmentStatePagerAdapter may destroy
 * fragments that leave view and ask for them again, so getItem creates a new instance on each
 * call.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.TalneTec.IndianMusicPlayer.Fragment.Profile.ActorNameListFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Profile.SingerNameListFragment;

public class ProfileTabsAdapter extends FragmentStatePagerAdapter {
    /**
     * Must match the indices handled in getItem and getPageTitle; an index past 1 would get null
     * from getItem.
     */
    private static int pageCount = 2;

    public ProfileTabsAdapter(FragmentManager fm, Context context) {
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
                return ActorNameListFragment.TITLE;
            case 1:
                return SingerNameListFragment.TITLE;
        }
        // Indices outside 0 and 1 fall back to the base class title.
        return super.getPageTitle(pageIndex);
    }

    // Fragment shown in the tab
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return ActorNameListFragment.newInstance();
            case 1:
                return SingerNameListFragment.newInstance();
            default:
                return null;
        }
    }
}
