/*
 * Exercises the three song tabs of SongsTabActivity against the service that AppHost.service
 * starts, checking both what each tab shows and what it asked for. Helpers find a tab's fragment
 * page and its song list, and bind every adapter row to read titles whether or not the row is on
 * screen. Other helpers count the requests logged per endpoint or read back their parameters.
 * Loading runs in the background, so tests wait with AppHost.runUntil, which steps the main looper
 * in 100 ms slices for up to 400 rounds. The online helper toggles the emulated connection and
 * keeps the network info it removes, so it can put it back.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.Fragment.Songs.NewReleaseSongFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Songs.ShuffleSongFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Songs.TrendingSongFragment;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.database.ServiceDatabase;
import app.model.Song;

/**
 * The songs tabs: trending songs fetched, stored, paged and searched, this year's songs kept for
 * offline and reloaded by a shake, the newest songs paged on scroll, a row opening the lyrics, and
 * each tab without a network or a service.
 */
@RunWith(RobolectricTestRunner.class)
public class SongsTabActivityTest {

    @BeforeClass
    public static void startHost() {
        // Starts the service once, before any tab of this class is opened.
        AppHost.service();
    }

    /** Runs what clicks left posted, such as ButterKnife re-enabling clicks, so no later test loses its clicks. */
    @After
    public void finishPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SongsTabActivity open() {
        // setup() runs create, start, resume and visible, so the returned screen already shows its
        // first tab.
        return Robolectric.buildActivity(SongsTabActivity.class).setup().get();
    }

    /** The page of the tab showing a fragment of the given type. */
    static View tab(FragmentActivity tabs, Class<? extends Fragment> type) {
        // Searches the fragments the manager holds right now. If the manager holds no fragment of
        // the type, the test fails with an AssertionError naming the type.
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment))
                return fragment.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The song list of a tab's page. */
    static RecyclerView list(View tab) {
        // Each tab's layout uses its own list id, so the three ids are tried in turn.
        return list(tab, R.id.rv_trending_song, R.id.rv_shuffle_song, R.id.rv_new_release_song);
    }

    /** The first of these lists that a tab's page holds. */
    static RecyclerView list(View tab, int... ids) {
        for (int id : ids) {
            // Checking before the cast lets a missing id fall through to the next one instead of
            // returning null.
            if (tab.findViewById(id) != null)
                return (RecyclerView) tab.findViewById(id);
        }
        throw new AssertionError("no list of the tab");
    }

    /** The titles of the song rows the list's adapter shows, in order. */
    static List<String> titles(RecyclerView list) {
        return texts(list, R.id.tv_single_raw);
    }

    /** The text of these views in each row the list's adapter shows, in order. */
    static List<String> texts(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A null adapter, as before the first answer arrives, gives an empty list rather than an
        // error.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each position gets a new holder that the adapter binds. Rows scrolled out of view
            // are therefore read too, and the result doesn't depend on layout.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            for (int id : ids) {
                TextView text = (TextView) row.itemView.findViewById(id);
                // A row without the id, such as a footer row, adds nothing. This is why titles can
                // be fewer than getItemCount.
                if (text != null)
                    texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Lays the list out, then scrolls it as far down as it goes. */
    static void scrollToTheEnd(RecyclerView list) {
        // Idling first lets the list lay out its rows, because a scroll before layout moves
        // nothing. 100000 pixels is far more than the rows take, so the scroll stops at the last
        // row.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
    }

    static int asked(String endpoint) {
        // Tests take a baseline before acting and compare afterwards, so requests made by earlier
        // tests don't count.
        return AppHost.service().requests(endpoint).size();
    }

    static Map<String, String> last(String endpoint) {
        List<Map<String, String>> requests = AppHost.service().requests(endpoint);
        // Returns the parameters of the latest request to the endpoint; with none logged, get(-1)
        // throws IndexOutOfBoundsException.
        return requests.get(requests.size() - 1);
    }

    /**
     * Static, so the remembered network carries over from one test to the next.
     */
    static NetworkInfo network;

    /**
     * Going offline stores the current active network before clearing it, and going online puts
     * that stored network back. Calling online(true) before any online(false) sets the field's
     * value, which starts as null.
     */
    static void online(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity.getActiveNetworkInfo() != null)
            network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(connected ? network : null);
    }

    /**
     * The twenty titles, in order, that the first trending page must both show and store.
     */
    static final List<String> TOP_20_BY_VIEWS = Arrays.asList("Gully Anthem", "Taaron Ki Toli", "Pehli Boond",
            "Band Baja", "Cutting Chai", "Chhat Pe Chanda", "Raat Ki Rani", "Chhatri", "Doorbeen", "Baadal Ki Chitthi",
            "Bansuri Ki Taan", "Khidki Khuli", "Us Paar", "Seedhi Seedhi", "Nukkad Pe", "Dheel De", "Dakiya Aaya",
            "Purani Chitthi", "Kaagaz Ki Naav", "Garam Garam");

    @Test
    public void trendingSongsAreFetchedStoredAndShownAndARowOpensItsLyrics() throws Exception {
        int asked = asked("GetPopularSong");
        SongsTabActivity tabs = open();
        TabLayout tabLayout = (TabLayout) tabs.findViewById(R.id.tab_layout);
        assertEquals(3, tabLayout.getTabCount());
        assertEquals("Trending", tabLayout.getTabAt(0).getText());
        assertEquals("Shuffle", tabLayout.getTabAt(1).getText());
        assertEquals("New Release", tabLayout.getTabAt(2).getText());

        final RecyclerView list = list(tab(tabs, TrendingSongFragment.class));
        // Waits until the background fetch fills the list; this first page asks for limit 20 from
        // offset 0.
        assertTrue(AppHost.runUntil(() -> titles(list).size() > 0));
        assertEquals(TOP_20_BY_VIEWS, titles(list));
        assertEquals(asked + 1, asked("GetPopularSong"));
        assertEquals("20", last("GetPopularSong").get("limit"));
        assertEquals("0", last("GetPopularSong").get("Offset"));
        // The same twenty are written to the database in the same order, and the cache test later
        // depends on that stored list.
        List<String> stored = new ArrayList<>();
        for (Song song : new ServiceDatabase(tabs).getTrendingSongs())
            stored.add(song.getTitle());
        assertEquals(TOP_20_BY_VIEWS, stored);

        // Idling lays out the rows so getChildAt(1) exists. The click then opens the lyrics screen
        // with position 1 and that song, which carries its lyrics in the extra.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performClick();
        Intent lyrics = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LyricsScrollingActivity.class.getName(), lyrics.getComponent().getClassName());
        assertEquals(1, lyrics.getIntExtra("Position", -1));
        Song song = lyrics.getParcelableExtra("SongList");
        assertEquals("Taaron Ki Toli", song.getTitle());
        assertTrue(song.lyrics.startsWith("Taaron ki toli chali"));
    }

    @Test
    public void searchOpensOnTheVisibleTabAndFiltersByTitleOrSinger() throws Exception {
        SongsTabActivity tabs = open();
        View trending = tab(tabs, TrendingSongFragment.class);
        final RecyclerView list = list(trending);
        assertTrue(AppHost.runUntil(() -> titles(list).size() > 0));

        // The search menu item opens the search bar on the tab that is showing, here trending.
        shadowOf(tabs).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, trending.findViewById(R.id.ll_search).getVisibility());
        EditText search = (EditText) trending.findViewById(R.id.et_search);
        // Matching ignores case and covers the singer as well as the title. KAVYA in capitals
        // matches six songs by singer, and chai matches Cutting Chai by title.
        search.setText("KAVYA");
        final List<String> bySinger = Arrays.asList("Taaron Ki Toli", "Pehli Boond", "Chhat Pe Chanda", "Raat Ki Rani",
                "Baadal Ki Chitthi", "Us Paar");
        assertTrue(AppHost.runUntil(() -> titles(list).equals(bySinger)));
        search.setText("chai");
        assertTrue(AppHost.runUntil(() -> titles(list).equals(Arrays.asList("Cutting Chai"))));
        search.setText("no such song");
        assertTrue("a search that matches nothing empties the list", AppHost.runUntil(() -> titles(list).isEmpty()));

        // The first cancel only clears the text, which brings back all twenty; the second, on an
        // empty field, hides the bar.
        trending.findViewById(R.id.iv_search_cancel).performClick();
        assertEquals("", search.getText().toString());
        assertTrue(AppHost.runUntil(() -> titles(list).equals(TOP_20_BY_VIEWS)));
        // Idles between the two cancels so the work the first click posted has run before the
        // second click.
        shadowOf(Looper.getMainLooper()).idle();
        trending.findViewById(R.id.iv_search_cancel).performClick();
        assertEquals(View.GONE, trending.findViewById(R.id.ll_search).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(2).select();
        final View newRelease = tab(tabs, NewReleaseSongFragment.class);
        // With New Release selected, the same menu item opens that tab's bar and leaves the
        // trending bar hidden.
        shadowOf(tabs).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, newRelease.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.GONE, trending.findViewById(R.id.ll_search).getVisibility());
    }

    @Test
    public void theStoredListIsShownUntilTheUpdateIntervalHasPassed() throws Exception {
        SongsTabActivity first = open();
        final RecyclerView firstList = list(tab(first, TrendingSongFragment.class));
        assertTrue(AppHost.runUntil(() -> titles(firstList).size() > 0));
        // The baseline is read after the first screen's fetch, so only later requests count.
        int asked = asked("GetPopularSong");

        // A second screen opened within the interval shows the stored twenty without sending a new
        // request.
        final RecyclerView cached = list(tab(open(), TrendingSongFragment.class));
        assertTrue(AppHost.runUntil(() -> titles(cached).size() > 0));
        assertEquals(TOP_20_BY_VIEWS, titles(cached));
        assertEquals(asked, asked("GetPopularSong"));

        Calendar eightDaysAgo = Calendar.getInstance();
        eightDaysAgo.add(Calendar.DAY_OF_MONTH, -8);
        // Writes a time eight days in the past into setting 3 of the database, so that the next
        // screen treats the stored list as out of date.
        new ServiceDatabase(first).updateSetting(3, new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(eightDaysAgo.getTime()));
        final RecyclerView refreshed = list(tab(open(), TrendingSongFragment.class));
        // The refresh asks for limit 40, receives 30 songs, and replaces the stored list with
        // those 30.
        assertTrue(AppHost.runUntil(() -> titles(refreshed).size() == 30));
        assertEquals(asked + 1, asked("GetPopularSong"));
        assertEquals("40", last("GetPopularSong").get("limit"));
        assertEquals(30, new ServiceDatabase(first).getTrendingSongs().size());
    }

    @Test
    public void scrollingTheTrendingListLoadsAndStoresTheNextPageUntilNoneIsLeft() throws Exception {
        SongsTabActivity tabs = open();
        final RecyclerView list = list(tab(tabs, TrendingSongFragment.class));
        assertTrue(AppHost.runUntil(() -> titles(list).size() > 0));
        int asked = asked("GetPopularSong");

        // Reaching the end asks for the page at offset 20. Ten more songs arrive, giving 30 titles
        // and 30 stored rows; with the footer row the adapter holds 31 items.
        scrollToTheEnd(list);
        assertTrue(AppHost.runUntil(() -> titles(list).size() == 30));
        assertEquals("20", last("GetPopularSong").get("Offset"));
        assertEquals(30, new ServiceDatabase(tabs).getTrendingSongs().size());
        assertEquals("the footer shows while more may come", 31, list.getAdapter().getItemCount());

        // The page at offset 30 brings nothing, so the footer is removed and 30 items remain.
        scrollToTheEnd(list);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 30));
        assertEquals("30", last("GetPopularSong").get("Offset"));
        // Scrolling up and back down to the end must not ask again, so the request count grows by
        // exactly the two page requests.
        list.scrollBy(0, -300);
        scrollToTheEnd(list);
        assertEquals("no further page is asked for", 30, list.getAdapter().getItemCount());
        assertEquals(asked + 2, asked("GetPopularSong"));
    }

    @Test
    public void theShuffleTabListsThisYearsSongsAndKeepsThemForOffline() throws Exception {
        SongsTabActivity tabs = open();
        // Read before the shuffle tab is selected, so the shuffle tab's own fetch counts as the
        // one new request.
        int asked = asked("GetShuffleSong");
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        final RecyclerView list = list(tab(tabs, ShuffleSongFragment.class));
        assertTrue(AppHost.runUntil(() -> titles(list).size() > 0));
        assertEquals(asked + 1, asked("GetShuffleSong"));
        // The request carries the current calendar year, and every stored song's release date
        // starts with that year followed by a dash.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(year, last("GetShuffleSong").get("Year"));
        List<Song> stored = new ServiceDatabase(tabs).getShuffleSongs();
        List<String> storedTitles = new ArrayList<>();
        for (Song song : stored) {
            assertTrue(song.getReleaseDate().startsWith(year + "-"));
            storedTitles.add(song.getTitle());
        }
        assertTrue(storedTitles.contains("Taaron Ki Toli"));
        assertEquals(storedTitles.size(), titles(list).size());
        assertTrue(storedTitles.containsAll(titles(list)));

        // Offline, a new screen's shuffle tab shows the stored songs in stored order and sends no
        // request.
        online(false);
        SongsTabActivity offline = open();
        ((TabLayout) offline.findViewById(R.id.tab_layout)).getTabAt(1).select();
        final RecyclerView cached = list(tab(offline, ShuffleSongFragment.class));
        assertTrue(AppHost.runUntil(() -> titles(cached).size() > 0));
        assertEquals(storedTitles, titles(cached));
        assertEquals(asked + 1, asked("GetShuffleSong"));
    }

    @Test
    public void shakingTheShuffleTabLoadsItAgain() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the screen opens, so it is already registered when the
        // tab asks for a sensor.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        SongsTabActivity tabs = open();
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        final RecyclerView list = list(tab(tabs, ShuffleSongFragment.class));
        assertTrue(AppHost.runUntil(() -> titles(list).size() > 0));
        final int asked = asked("GetShuffleSong");

        // A reading of 30 on the x axis, with gravity on z, is a hard sideways jolt that should
        // make the tab send one more shuffle request.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{30f, 0f, 9.8f}).setTimestamp(System.nanoTime()).build());
        assertTrue(AppHost.runUntil(() -> asked("GetShuffleSong") == asked + 1));
    }

    @Test
    public void leavingWhileTheShuffleTabLoadsClosesItsProgressAndTheLateAnswerIsNotShown() throws Exception {
        // The controller is kept so the screen can later be driven through pause, stop and
        // destroy.
        ActivityController<SongsTabActivity> screen = Robolectric.buildActivity(SongsTabActivity.class).setup();
        final RecyclerView trending = list(tab(screen.get(), TrendingSongFragment.class));
        assertTrue(AppHost.runUntil(() -> titles(trending).size() > 0));
        final int asked = asked("GetShuffleSong");
        ((TabLayout) screen.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        View page = tab(screen.get(), ShuffleSongFragment.class);
        // Selecting the shuffle tab shows a progress dialog while its request runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Destroying the screen mid-load must dismiss every dialog it showed.
        screen.pause().stop().destroy();
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog.isShowing());
        // The request still reaches the service. The half-second sleep and the idle give its late
        // answer time to post before the check that the page has no adapter and no no-data panel.
        assertTrue(AppHost.runUntil(() -> asked("GetShuffleSong") == asked + 1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list(page).getAdapter());
        assertEquals(View.GONE, page.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void theNewReleaseTabListsSongsUpToTodayNewestFirstAndPagesOnScroll() throws Exception {
        SongsTabActivity tabs = open();
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(2).select();
        final RecyclerView list = list(tab(tabs, NewReleaseSongFragment.class));
        assertTrue(AppHost.runUntil(() -> titles(list).size() > 0));
        // The first page asks for songs up to today's date, in yyyy-MM-dd form, from offset 0. It
        // shows twenty, newest first.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), last("GetSongByDate").get("searchTerm"));
        assertEquals("0", last("GetSongByDate").get("Offset"));
        assertEquals(20, titles(list).size());
        assertEquals(Arrays.asList("Taaron Ki Toli", "Doorbeen", "Band Baja", "Nukkad Pe"), titles(list).subList(0, 4));

        scrollToTheEnd(list);
        // The page at offset 20 brings eight more, for 28 in all; songs dated after today never
        // appear.
        assertTrue(AppHost.runUntil(() -> titles(list).size() == 28));
        assertEquals("20", last("GetSongByDate").get("Offset"));
        assertFalse("no song after today", titles(list).contains("Jugnu Jugnu"));
        assertFalse(titles(list).contains("Hero Hoon Main"));

        scrollToTheEnd(list);
        // The page at offset 28 returns nothing, so the item count settles at 28 with no footer,
        // and scrolling again asks for nothing more.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 28));
        assertEquals("28", last("GetSongByDate").get("Offset"));
        list.scrollBy(0, -300);
        scrollToTheEnd(list);
        assertEquals("no further page is asked for", 28, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineEachTabShowsNoInternetAndItsRetryLoadsItOnceOnline() throws Exception {
        // One screen is reused through the loop. It is first opened while offline, so even the
        // trending tab finds no network.
        SongsTabActivity tabs = null;
        List<Class<? extends Fragment>> pages = Arrays.asList(TrendingSongFragment.class, ShuffleSongFragment.class,
                NewReleaseSongFragment.class);
        // Each round goes offline before selecting the tab and expects the no-internet panel, then
        // restores the network. Retry hides the panel at once, and the list loads afterwards.
        for (int i = 0; i < pages.size(); i++) {
            online(false);
            if (tabs == null)
                tabs = open();
            ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(i).select();
            final View page = tab(tabs, pages.get(i));
            assertTrue(AppHost.runUntil(() -> page.findViewById(R.id.ll_no_internet).getVisibility() == View.VISIBLE));

            online(true);
            page.findViewById(R.id.btn_retry_internet).performClick();
            assertEquals(View.GONE, page.findViewById(R.id.ll_no_internet).getVisibility());
            final RecyclerView list = list(page);
            assertTrue(AppHost.runUntil(() -> titles(list).size() > 0));
        }
    }

    @Test
    public void whenTheServiceCannotBeReachedTheTabShowsNoDataAndItsRetryLoadsIt() throws Exception {
        // Keeps the two endpoint addresses so they can be restored, because the fields are static
        // and shared with later tests.
        String popular = Constant.popularSong, shuffle = Constant.shuffleSong;
        SongsTabActivity tabs = null;
        List<Class<? extends Fragment>> pages = Arrays.asList(TrendingSongFragment.class, ShuffleSongFragment.class);
        for (int i = 0; i < pages.size(); i++) {
            // Points both endpoints at a local port on which nothing listens, so every request
            // fails to connect.
            Constant.popularSong = Constant.shuffleSong = AppHost.deadAddress();
            final View page;
            try {
                if (tabs == null)
                    tabs = open();
                ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(i).select();
                page = tab(tabs, pages.get(i));
                // The failed connection must show the no-data panel and leave no progress dialog
                // showing over it.
                assertTrue(AppHost.runUntil(() -> page.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));
                for (Dialog dialog : ShadowDialog.getShownDialogs())
                    assertFalse("no progress is left over the panel", dialog.isShowing());
            } finally {
                // Restored in finally, so a failed assertion doesn't leave later tests aimed at
                // the dead port; the retry below then reaches the service.
                Constant.popularSong = popular;
                Constant.shuffleSong = shuffle;
            }
            page.findViewById(R.id.btn_retry).performClick();
            assertEquals(View.GONE, page.findViewById(R.id.ll_no_data).getVisibility());
            final RecyclerView list = list(page);
            assertTrue(AppHost.runUntil(() -> titles(list).size() > 0));
        }
    }
}
