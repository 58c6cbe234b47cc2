/*
 * Opens the hub activity, fires the songs item of its NavigationView menu, and checks that
 * SongsTabActivity is the next activity started.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerActivityTest {

    @BeforeClass
    public static void startHost() {
        // Runs before any test so the host's service is in place when the hub starts.
        AppHost.service();
    }

    @Test
    public void drawerItemOpensItsScreen() {
        NavigationDrawerActivity hub = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        NavigationView drawer = (NavigationView) hub.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's selection handler as a tap would, without the
        // drawer having to be open.
        drawer.getMenu().performIdentifierAction(R.id.nav_songs, 0);
        assertEquals(SongsTabActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
