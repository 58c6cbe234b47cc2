/*
 * Shows songs in a tabbed pager with a banner ad and a search action. onCreate binds the views,
 * loads the ad and then calls setupViews, which installs the toolbar and connects a
 * SongsPagerAdapter to the ViewPager and TabLayout. When the search item is tapped, the page index
 * picks which of the three listener fields receives the click. context has to be set before
 * setupViews, because the AppUtils helper is built from it.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import app.music.core.ui.listener.SearchListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalneTec.IndianMusicPlayer.Adapter.SongsPagerAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Tab screen for the songs pager. The three public listener fields are only read when a search
 * action arrives; each tab fragment assigns its own when it is attached.
 */
public class SongsTabActivity extends BaseActivity {
    /**
     * Assigned to this in onCreate just before setupViews runs; setupViews passes it to the
     * AppUtils constructor.
     */
    Context context;
    SongsPagerAdapter pagerAdapter;
    public SearchListener searchListener;
    public SearchListener shuffleSearchListener;
    public SearchListener newReleaseSearchListener;

    @BindView(R.id.song_view_pager)
    ViewPager viewPager;
    @BindView(R.id.tool_bar_tab)
    Toolbar tool_bar_tab;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private AdView adView;
    AppUtils headerHelper;

    private void setupViews() {
        headerHelper = new AppUtils(context);
        // This must run before getSupportActionBar, which returns the action bar that the toolbar
        // now supplies.
        setSupportActionBar(tool_bar_tab);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        headerHelper.setupToolbar(actionBar,getString(R.string.song_tab_activity_header));
        pagerAdapter = new SongsPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises any limit below 1 to 1, so the tabs next to the current one are still
        // created.
        viewPager.setOffscreenPageLimit(0);
        // Builds one tab per adapter page, titled from the adapter, and keeps tab selection and
        // swiping in step.
        tabLayout.setupWithViewPager(viewPager);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // Must follow setContentView, because the generated binding looks up viewPager,
        // tool_bar_tab and tabLayout in the inflated layout.
        ButterKnife.bind(this);
        adView = (AdView) this.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // Set before setupViews, which builds the AppUtils helper from this context.
        context = this;
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated search item appear.
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After onBackPressed, control still falls through to the super call at the end, since the
        // home id never matches the search id.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // A tab whose listener field is still null ignores the search, and positions above 2 are
        // ignored as well.
        if (item.getItemId() == R.id.action_search) {
            // Forward the search action to the fragment of the visible tab
            switch (viewPager.getCurrentItem()) {
                case 0:
                    if (searchListener != null)
                        searchListener.onSearchClick();
                    break;
                case 1:
                    if (shuffleSearchListener != null)
                        shuffleSearchListener.onSearchClick();
                    break;
                case 2:
                    if (newReleaseSearchListener != null)
                        newReleaseSearchListener.onSearchClick();
                    break;
            }
        }
        // Runs for every item, including ones already handled above.
        return super.onOptionsItemSelected(item);
    }
}
