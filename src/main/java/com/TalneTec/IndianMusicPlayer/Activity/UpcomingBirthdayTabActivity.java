/*
 * Shows upcoming birthdays as tabs. onCreate binds the toolbar, tab layout and pager, then
 * setupViews makes the toolbar the action bar with an up arrow and a title. It then gives the
 * pager a BirthdayPagerAdapter and links the tabs to the pager. The up arrow is handled in
 * onOptionsItemSelected as a back press.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalneTec.IndianMusicPlayer.Adapter.BirthdayPagerAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

/**
 * Shows the upcoming birthdays in tabs.
 */

public class UpcomingBirthdayTabActivity extends BaseActivity {
    //region Variables
    @BindView(R.id.tool_bar_upcoming_birthday)
    Toolbar toolbar;
    @BindView(R.id.tab_layout_upcoming_birthday)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_upcoming_birthday)
    ViewPager viewPager;
    BirthdayPagerAdapter pagerAdapter;
    Context context;
    AppUtils helper;
    //endregion

    private void setupViews() {
        // AppUtils is built from context, so onCreate must set context before calling setupViews.
        helper = new AppUtils(context);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow reports android.R.id.home, which onOptionsItemSelected turns into a back
        // press.
        actionBar.setDisplayHomeAsUpEnabled(true);
        helper.setupToolbar(actionBar,getString(R.string.upcoming_birthday_tab_activity_header));
        pagerAdapter=new BirthdayPagerAdapter(getSupportFragmentManager(),this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // The tabs take their count and titles from the pager's adapter, so the adapter must be
        // set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_birthday);
        ButterKnife.bind(this);
        context = this;
        setupViews();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // After the back press, the item is still passed to the superclass, which decides the
            // return value.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
