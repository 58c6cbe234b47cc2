/*
 * Holds the movie detail tabs as two parallel lists, with a fragment and its title at the same
 * index. All tabs must be added before the pager reads the count, or notifyDataSetChanged must
 * follow the adds.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Tabs of the movie detail screen; the order of addFragment calls sets the tab positions.
 */
public class MovieFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public MovieFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adds the fragment and its title together so the two lists always have the same length.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
