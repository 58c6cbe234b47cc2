/*
 * Sets up a toolbar with an up arrow and a tabbed pager whose pages come from ProfileTabsAdapter,
 * and the TabLayout takes its tabs from that pager.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.TalneTec.IndianMusicPlayer.Adapter.ProfileTabsAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

/**
 * Hosts ProfileTabsAdapter: the actors' and the singers' name lists in two tabs.
 */
public class ProfilesTabActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        ViewPager viewPager = (ViewPager) findViewById(R.id.song_view_pager);
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar_tab));
        // getSupportActionBar() returns the toolbar only after setSupportActionBar above has run,
        // so these lines must keep their order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        new AppUtils(this).setupToolbar(getSupportActionBar(), getString(R.string.profile_tab_activity_header));
        // The adapter is set before the TabLayout is linked on the next line, because
        // setupWithViewPager builds its tabs from the pager's current adapter.
        viewPager.setAdapter(new ProfileTabsAdapter(getSupportFragmentManager(), this));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is treated like the back key.
        // The item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
