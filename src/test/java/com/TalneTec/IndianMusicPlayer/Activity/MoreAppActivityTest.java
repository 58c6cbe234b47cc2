/*
 * Drives the more-apps screen under Robolectric against the service from AppHost and checks four
 * things: the grid it fills, the request it sends, the rows and icon it stores, and the intent a
 * tap starts. The helpers read the grid's app names and count first-page requests. A test compares
 * that count before and after opening a screen to tell a fetch from a read of the database. The
 * @After step drains the main looper so work a screen posted does not spill into the next test.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static com.TalneTec.IndianMusicPlayer.AppHost.fromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.database.ServiceDatabase;

/**
 * More apps opened from the hub's drawer: the publisher's apps loaded from the stand-in service
 * by priority, stored, their icons fetched and kept, read from the store on reopening, and a tap
 * opening the app's store page.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

    @BeforeClass
    public static void startHost() {
        // Touches AppHost.service() before any screen opens, so the service whose request log
        // these tests read is there from the first request on.
        AppHost.service();
    }

    @After
    public void finishPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the name text of each row the grid has attached as a child, in child order; rows not
     * yet attached are missed, so callers first wait on getChildCount.
     */
    static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        return names;
    }

    static long firstPages() {
        // Counts logged GetMoreApp requests whose Offset is "0", the first-page requests; the log
        // spans the whole run, so tests compare against a count taken beforehand.
        return AppHost.service().requests("GetMoreApp").stream().filter(q -> "0".equals(q.get("Offset"))).count();
    }

    @Test
    public void appsAreListedFromTheServiceWithTheirIconsKeptAndATapOpensTheStorePage() throws Exception {
        // Baseline taken before the screen opens; the asked + 1 check below shows that opening it
        // fetched exactly one first page.
        long asked = firstPages();
        MoreAppActivity screen = fromDrawer(R.id.nav_more_app, MoreAppActivity.class);
        final RecyclerView grid = (RecyclerView) screen.findViewById(R.id.rv_more_app);
        // Loading finishes off the main thread, so runUntil polls until all five rows are
        // attached; the names must then match in exactly this order.
        assertTrue(AppHost.runUntil(() -> grid.getChildCount() == 5));
        List<String> byPriority = Arrays.asList("Radio Diary", "Tabla Beats", "Film Quiz", "Lyrics Notebook", "Raga Tuner");
        assertEquals(byPriority, names(grid));
        assertEquals(asked + 1, firstPages());
        // get(0) is the earliest logged GetMoreApp request, whichever test sent it; the checks
        // hold only while every such request carries this package name and a limit of 20.
        Map<String, String> request = AppHost.service().requests("GetMoreApp").get(0);
        assertEquals(screen.getPackageName(), request.get("PackageName"));
        assertEquals("20", request.get("limit"));
        // The five fetched apps are written to the database, which the reopened screen further
        // down reads.
        assertEquals(5, new ServiceDatabase(screen).getMoreApps().size());

        // The icon is saved by file name in the app folder, and runUntil waits because the
        // download completes after the grid is already shown.
        final File icon = new File(new AppUtils(screen).getAppFolder(), "radiodiary.png");
        assertTrue(AppHost.runUntil(icon::exists));
        assertTrue(AppHost.service().requests("MoreAppIcon").stream().anyMatch(q -> q.containsKey("radiodiary.png")));

        // A click on the first row must start an ACTION_VIEW intent whose data is the store
        // details address with that app's package as its id.
        grid.getChildAt(0).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.radiodiary", store.getDataString());

        // A second screen, built directly rather than from the drawer, must show the same five
        // names (compared sorted, so order is free) without a new first-page request.
        MoreAppActivity reopened = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        final RecyclerView again = (RecyclerView) reopened.findViewById(R.id.rv_more_app);
        assertTrue(AppHost.runUntil(() -> again.getChildCount() == 5));
        List<String> stored = names(again);
        stored.sort(null);
        List<String> shown = new ArrayList<>(byPriority);
        shown.sort(null);
        assertEquals("the same apps, read from the store", shown, stored);
        assertEquals(asked + 1, firstPages());
    }

    /** Storage granted while the first page is on its way: the grid built on its arrival has it. */
    @Test
    public void storageGrantedBeforeTheFirstPageReachesTheGrid() throws Exception {
        // Only create() runs here, so the permission result below arrives after creation and
        // before start, while the first page is still to come.
        ActivityController<MoreAppActivity> controller = Robolectric.buildActivity(MoreAppActivity.class).create();
        MoreAppActivity screen = controller.get();
        // Grants WRITE_EXTERNAL_STORAGE through the activity's own callback, which sets
        // hasStoragePermission without showing a permission dialog.
        screen.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        controller.start().resume().visible();
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.rv_more_app);
        // The adapter exists once the page has arrived; the flag must still be true then, so
        // building the grid did not drop the grant.
        assertTrue(AppHost.runUntil(() -> grid.getAdapter() != null));
        assertTrue(screen.hasStoragePermission);
    }

    /** A pull to refresh that fails stops the spinner. */
    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        MoreAppActivity screen = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.rv_more_app);
        assertTrue(AppHost.runUntil(() -> grid.getChildCount() == 5));
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout);
        // mListener is SwipeRefreshLayout's private refresh listener; reading it by reflection
        // lets the test call onRefresh directly instead of simulating a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Constant.moreApp is static and shared by later tests, so its value is saved here and put
        // back in the finally block.
        String moreApp = Constant.moreApp;
        Constant.moreApp = AppHost.deadAddress();
        try {
            // Calling onRefresh directly skips the widget turning the spinner on, so it is set by
            // hand; the failed request must then turn it off.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            assertTrue(AppHost.runUntil(() -> !swipe.isRefreshing()));
        } finally {
            Constant.moreApp = moreApp;
        }
    }
}
