/*
 * Robolectric tests of the background update and notification services. Each test first sends a
 * sticky battery broadcast at level 80 of scale 100 and turns the default display off. It then
 * creates the service and moves time forward with idleFor on the main looper. Progress is judged
 * by GetAllMovie requests counted on AppHost.service() and by the static Constant.isUpdateRunning
 * flag. Request counts are taken before each service starts and compared as differences, so
 * requests left by other tests in the class do not count.
 */
package com.TalneTec.IndianMusicPlayer.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import app.database.ServiceDatabase;

/**
 * The background update: after a full interval with the screen off it stores the service's newest
 * movies and lists on from there, and it stops at the next step once the screen is on again.
 */
@RunWith(RobolectricTestRunner.class)
public class BackGroundUpdateServiceTest {

    /**
     * Called once before any test in the class, so the service answers before the first update is
     * due.
     */
    @BeforeClass
    public static void startHost() {
        AppHost.service();
    }

    @Test
    public void screenOffIntervalStoresMoviesAndScreenOnStopsTheChain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A sticky broadcast stays stored after it is sent, so a later registerReceiver for
        // ACTION_BATTERY_CHANGED receives this 80% reading at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_OFF);
        final ServiceDatabase database = new ServiceDatabase(app);

        // Baseline count; the checks below look only at requests with index asked or later.
        final int asked = AppHost.service().requests("GetAllMovie").size();
        Robolectric.buildService(BackGroundUpdateService.class).create();
        // Robolectric's looper clock moves one minute short of the interval, then two more. This
        // brackets the start time: the flag must still be false at interval minus one and true by
        // interval plus one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.updateIntervalMinutes - 1));
        assertFalse("nothing runs before the interval is over", Constant.isUpdateRunning);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(Constant.isUpdateRunning);

        // asked + 2 means two new GetAllMovie requests, the first page and the one after it, and
        // asked + 1 indexes the second. Its Offset query value is a string, hence String.valueOf
        // on the stored count.
        assertTrue(AppHost.runUntil(() -> AppHost.service().requests("GetAllMovie").size() == asked + 2));
        // The first page is stored whole, and the listing goes on after the stored movies.
        assertEquals(String.valueOf(database.getAllMovies().size()),
                AppHost.service().requests("GetAllMovie").get(asked + 1).get("Offset"));
        // Turning the display on is the only change here. The test then waits until the flag drops
        // back to false.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_ON);
        assertTrue(AppHost.runUntil(() -> !Constant.isUpdateRunning));
    }

    /**
     * Same battery and display setup as the first test, shared by the later tests.
     */
    static void screenOffOnBattery(Application app) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_OFF);
    }

    @Test
    public void onAWifiOnlyTabletTheUpdatePagesOnInWifiSizedPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screenOffOnBattery(app);
        // Arguments are detailed state, network type, subtype, availability and state. Together
        // with a null mobile entry, this leaves Wi-Fi as the only network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        final int asked = AppHost.service().requests("GetAllMovie").size();
        Robolectric.buildService(BackGroundUpdateService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.updateIntervalMinutes + 1));
        assertTrue(AppHost.runUntil(() -> AppHost.service().requests("GetAllMovie").size() == asked + 2));
        // The second request's page size, as the query string carries it.
        assertEquals("50", AppHost.service().requests("GetAllMovie").get(asked + 1).get("limit"));
    }

    @Test
    public void servicesStoppedBeforeTheirIntervalIsOverDoNothingLater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screenOffOnBattery(app);
        final int asked = AppHost.service().requests("GetAllMovie").size();
        // Each service is created and destroyed before any of its interval has run.
        Robolectric.buildService(BackGroundUpdateService.class).create().destroy();
        Robolectric.buildService(NotificationService.class).create().destroy();
        // A whole day passes on the looper clock. The 500 ms real sleep gives work on other
        // threads time to show before the test asserts that nothing happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        Thread.sleep(500);
        assertFalse(Constant.isUpdateRunning);
        assertEquals(asked, AppHost.service().requests("GetAllMovie").size());
        // Zero posted notifications shows the destroyed NotificationService also did nothing.
        assertEquals(0, shadowOf(app.getSystemService(android.app.NotificationManager.class)).size());
    }
}
