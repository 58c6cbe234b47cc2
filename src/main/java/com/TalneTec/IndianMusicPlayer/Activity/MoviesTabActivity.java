/*
 * Shows movie lists as tabs over a ViewPager and sends the toolbar search action to the page on
 * screen. onCreate binds the views, loads a banner ad and then sets up the toolbar and pager.
 * onOptionsItemSelected reads the four public search fields and calls the search of the one
 * matching the current tab index. It skips that call when the field is null.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.main.core.ui.movies.UpcomingMoviesSearch;
import app.main.core.ui.movies.CalendarMoviesSearch;
import app.main.core.ui.movies.NewReleaseMoviesSearch;
import app.main.core.ui.movies.OldMoviesSearch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalneTec.IndianMusicPlayer.Adapter.MoviesPagerAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MoviesTabActivity extends BaseActivity {

    @BindView(R.id.movie_view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tool_bar_tab)
    Toolbar tool_bar_tab;

    Context context;
    MoviesPagerAdapter pagerAdapter;
    AppUtils uiHelper;
    /**
     * Read by the search action; a field left null makes the action do nothing for its tab.
     */
    public UpcomingMoviesSearch upcomingMoviesSearch;
    public CalendarMoviesSearch calendarMoviesSearch;
    public NewReleaseMoviesSearch newReleaseMoviesSearch;
    public OldMoviesSearch oldMoviesSearch;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_tab);
        ButterKnife.bind(this);
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // context must be set before setupToolbarAndTabs, which passes it to AppUtils.
        context = this;
        setupToolbarAndTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the menu that holds the action_search item handled below.
        inflater.inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After going back, the method still runs the checks below and the call to super.
            onBackPressed();
        }
        if (item.getItemId() == R.id.action_search) {
            int tabIndex = viewPager.getCurrentItem();
            // Tab index 0 uses upcomingMoviesSearch and index 3 uses calendarMoviesSearch, so
            // reordering the pager pages means updating this mapping.
            switch (tabIndex) {
                case 0:
                    // The upcoming page is opened with showSearch, while the other three use
                    // openSearch.
                    if (upcomingMoviesSearch != null) upcomingMoviesSearch.showSearch();
                    break;
                case 1:
                    if (newReleaseMoviesSearch != null) newReleaseMoviesSearch.openSearch();
                    break;
                case 2:
                    if (oldMoviesSearch != null) oldMoviesSearch.openSearch();
                    break;
                case 3:
                    if (calendarMoviesSearch != null) calendarMoviesSearch.openSearch();
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbarAndTabs() {
        uiHelper = new AppUtils(context);
        // The toolbar must be installed before getSupportActionBar, which can otherwise return
        // null.
        setSupportActionBar(tool_bar_tab);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        uiHelper.setupToolbar(actionBar, getString(R.string.movie_tab_activity_header));
        pagerAdapter = new MoviesPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // Tabs take their titles from the pager adapter's pages, so setupWithViewPager comes after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
