package com.TalneTec.IndianMusicPlayer.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.Display;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

import java.time.Duration;

import app.database.ServiceDatabase;

/**
 * The background update: after a full interval with the screen off it stores the service's newest
 * movies and lists on from there, and it stops at the next step once the screen is on again.
 */
@RunWith(RobolectricTestRunner.class)
public class BackGroundUpdateServiceTest {

    @BeforeClass
    public static void startHost() {
        AppHost.service();
    }

    @Test
    public void screenOffIntervalStoresMoviesAndScreenOnStopsTheChain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_OFF);
        final ServiceDatabase database = new ServiceDatabase(app);

        final int asked = AppHost.service().requests("GetAllMovie").size();
        Robolectric.buildService(BackGroundUpdateService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.requestTimeout - 1));
        assertFalse("nothing runs before the interval is over", Constant.isUpdateRunning);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(Constant.isUpdateRunning);

        assertTrue(AppHost.runUntil(() -> AppHost.service().requests("GetAllMovie").size() == asked + 2));
        // The first page is stored whole, and the listing goes on after the stored movies.
        assertEquals(String.valueOf(database.getAllMovies().size()),
                AppHost.service().requests("GetAllMovie").get(asked + 1).get("Offset"));
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_ON);
        assertTrue(AppHost.runUntil(() -> !Constant.isUpdateRunning));
    }
}
