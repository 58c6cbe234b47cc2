/*
 * Supplies the two birthday pages to a ViewPager, choosing each page's fragment and localized
 * title by index. As a FragmentStatePagerAdapter it may call getItem again for a page whose
 * fragment was destroyed, so each call builds a new instance.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.TalneTec.IndianMusicPlayer.Fragment.UpcomingBirthday.ActorBirthdayListFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.UpcomingBirthday.SingerBirthdayListFragment;

import com.TalneTec.IndianMusicPlayer.R;

/**
 * Two birthday tabs: actors at index 0, singers at index 1.
 */
public class BirthdayPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;

    public BirthdayPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int pageIndex) {
        // Any index other than 0 gets the singers title, which matches the split in getItem.
        return context.getString(pageIndex == 0 ? R.string.birthday_tab_actors : R.string.birthday_tab_singers);
    }

    @Override
    public Fragment getItem(int i) {
        // Same split as the titles: 0 gives actors, every other index gives singers.
        return i == 0 ? ActorBirthdayListFragment.newInstance() : SingerBirthdayListFragment.newInstance();
    }
}
