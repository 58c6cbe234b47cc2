/*
 * Hosts the app's main navigation drawer. onCreate attaches the toolbar and an
 * ActionBarDrawerToggle so the toolbar shows the drawer icon, and registers this activity for menu
 * selections. Each known menu id closes the drawer and opens its screen with a plain intent; any
 * other id returns false. Back closes an open drawer before it leaves the activity.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;

/**
 * The main hub: a navigation drawer whose items open the top-level screens.
 */
public class NavigationDrawerActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Kept as a field because both item selection and back handling close the drawer.
     */
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // app_name serves as both the open and the close description of the toggle.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        // As a drawer listener, the toggle keeps its icon in step while the drawer slides.
        drawerLayout.addDrawerListener(toggle);
        // Sets the icon to match whether the drawer is open right now.
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer is closed before the next screen starts, so it is shut when the user comes
        // back.
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView to show the item as selected.
        switch (item.getItemId()) {
            case R.id.nav_songs:
                startActivity(new Intent(this, SongsTabActivity.class));
                return true;
            case R.id.nav_actor_songs:
                startActivity(new Intent(this, ActorSongSearchActivity.class));
                return true;
            case R.id.nav_singer_songs:
                startActivity(new Intent(this, SingerSongsSearchActivity.class));
                return true;
            case R.id.nav_actor_dialogues:
                startActivity(new Intent(this, DialoguesByActorActivity.class));
                return true;
            case R.id.nav_settings:
                startActivity(new Intent(this, SettingActivity.class));
                return true;
            case R.id.nav_more_app:
                startActivity(new Intent(this, MoreAppActivity.class));
                return true;
            case R.id.nav_dialogues_by_movie:
                startActivity(new Intent(this, DialoguesByMovieNameActivity.class));
                return true;
            case R.id.nav_dialogues_by_category:
                startActivity(new Intent(this, DialoguesByCategoryActivity.class));
                return true;
            case R.id.nav_today_release:
                startActivity(new Intent(this, TodayReleaseActivity.class));
                return true;
            case R.id.nav_movie_search:
                startActivity(new Intent(this, MovieSearchActivity.class));
                return true;
            case R.id.nav_movies_by_year:
                startActivity(new Intent(this, MovieByYearActivity.class));
                return true;
            case R.id.nav_profiles:
                startActivity(new Intent(this, ProfilesTabActivity.class));
                return true;
            case R.id.nav_upcoming_birthday:
                startActivity(new Intent(this, UpcomingBirthdayTabActivity.class));
                return true;
            case R.id.nav_movies:
                startActivity(new Intent(this, MoviesTabActivity.class));
                return true;
        }
        // Ids not listed above are reported as not handled, so they are not shown as selected.
        return false;
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it; the activity stays.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
