/*
 * Supplies the four movie tabs to a ViewPager. Titles come from the string array and fragments
 * from a switch on the same index. The array order and the switch cases must stay in step, and
 * getCount follows the array length.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.TalneTec.IndianMusicPlayer.Fragment.Movies.CalendarMoviesFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Movies.NewReleaseMoviesFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Movies.OldMoviesFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Movies.UpcomingMoviesFragment;
import com.TalneTec.IndianMusicPlayer.R;

/**
 * Four movie tabs in fixed order: upcoming, new release, 90's, calendar. MoviesTabActivity sends
 * the search action to the tab by this index.
 */
public class MoviesPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array length sets the tab count, and a title added here without its own case would get
     * the calendar fragment.
     */
    private static final int[] titles = {R.string.movies_tab_upcoming, R.string.movies_tab_new_release,
            R.string.movies_tab_old, R.string.movies_tab_calendar};
    private Context context;

    public MoviesPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int pageIndex) {
        return context.getString(titles[pageIndex]);
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter keeps each fragment it creates, so this normally runs once per
        // position.
        switch (i) {
            case 0:
                return UpcomingMoviesFragment.newInstance();
            case 1:
                return NewReleaseMoviesFragment.newInstance();
            case 2:
                return OldMoviesFragment.newInstance();
            // Index 3, and any index past 2, gets the calendar tab.
            default:
                return CalendarMoviesFragment.newInstance();
        }
    }
}
