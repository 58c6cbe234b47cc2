/*
 * Opens the movies tab screen through the drawer and checks its four fragment tabs. It covers what
 * each tab lists and which date range it requests, the 90's tab's cache rules, the calendar's
 * paging and pull to refresh, and the no-data and retry path. Tab and list lookups reuse
 * SongsTabActivityTest's helpers. Request-log helpers read AppHost.service(), so tests compare
 * counts before and after an action. Endpoints in Constant are static, so a test that points one
 * at AppHost.deadAddress() restores it in finally, letting later tests reach the service again.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.Fragment.Movies.CalendarMoviesFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Movies.NewReleaseMoviesFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Movies.OldMoviesFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Movies.UpcomingMoviesFragment;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.database.ServiceDatabase;
import app.model.Movie;

/**
 * The movies tabs reached from the hub's drawer: upcoming, new release, 90's (cached) and the
 * calendar of all movies, each listing the service's movies, opening a row's details and filtering
 * through the toolbar search.
 */
@RunWith(RobolectricTestRunner.class)
public class MoviesTabActivityTest {

    @BeforeClass
    public static void startHost() {
        // Touches AppHost.service() once before any test, so the service and its request log exist
        // before the first tab loads.
        AppHost.service();
    }

    @After
    public void finishPostedWork() {
        // Drains work a test left posted on the main looper so it cannot run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the hub, picks the drawer's Movies item and opens the screen it starts. */
    static MoviesTabActivity openFromDrawer() {
        // The hub is fully set up so its navigation menu exists; its Movies action must start
        // MoviesTabActivity, whose intent then builds the screen so it sees the same extras.
        NavigationDrawerActivity hub = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_movies, 0);
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(MoviesTabActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MoviesTabActivity.class, started).setup().get();
    }

    static View tab(MoviesTabActivity tabs, int index, Class<? extends Fragment> type) {
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(index).select();
        return SongsTabActivityTest.tab(tabs, type);
    }

    static RecyclerView list(View tab) {
        // Each tab uses its own RecyclerView id, so all four ids are passed and the tab's own list
        // is the one found.
        return SongsTabActivityTest.list(tab, R.id.rv_upcoming_movies, R.id.rv_new_release_movies, R.id.rv_old_movies, R.id.rv_calendar_movie);
    }

    /** The text of each movie row the list's adapter shows, in order. */
    static List<String> rows(RecyclerView list) {
        return SongsTabActivityTest.texts(list, R.id.tv_single_raw, R.id.tv_name_movie_cal);
    }

    static List<String> shown(final View tab) throws InterruptedException {
        final RecyclerView list = list(tab);
        // Fragments load off the main thread, so this waits for at least one row and then reads
        // the rows again after the wait.
        assertTrue(AppHost.runUntil(() -> rows(list).size() > 0));
        return rows(list);
    }

    static int asked(String endpoint) {
        // Counts every request the service has logged to the endpoint over the whole run, not just
        // in the current test.
        return AppHost.service().requests(endpoint).size();
    }

    /** Requests of the 90's movies (the upcoming tab asks the same endpoint for other dates). */
    static int askedNineties() {
        // Only requests starting 1990-01-01 are counted, because the upcoming and new-release tabs
        // use GetMovieByDate with other dates.
        int asked = 0;
        for (Map<String, String> request : AppHost.service().requests("GetMovieByDate"))
            asked += "1990-01-01".equals(request.get("FromDate")) ? 1 : 0;
        return asked;
    }

    static Map<String, String> last(String endpoint) {
        List<Map<String, String>> requests = AppHost.service().requests(endpoint);
        // Returns the latest logged request; with none logged, get(-1) throws an index error.
        return requests.get(requests.size() - 1);
    }

    static String day(int offset) {
        // Formats today shifted by offset days as yyyy-MM-dd; day(-30) gives the date 30 days
        // back, the FromDate the new-release tab sends.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * The 90's movies in the order the tab lists them.
     */
    static final List<String> NINETIES = Arrays.asList("Chand Ki Seedhi", "Aakhri Chaal", "Railway Colony",
            "Dhoop Aur Dhuan", "Monsoon Letters", "Mitti Ke Rang");

    @Test
    public void theDrawerOpensFourTabsEachListingTheServicesMoviesAndARowOpensItsDetails() throws Exception {
        MoviesTabActivity tabs = openFromDrawer();
        TabLayout tabLayout = (TabLayout) tabs.findViewById(R.id.tab_layout);
        assertEquals(4, tabLayout.getTabCount());
        assertEquals(Arrays.asList("Upcoming", "New Release", "90's Movies", "Movies Calendar"), Arrays.asList(
                tabLayout.getTabAt(0).getText(), tabLayout.getTabAt(1).getText(), tabLayout.getTabAt(2).getText(),
                tabLayout.getTabAt(3).getText()));

        View upcoming = tab(tabs, 0, UpcomingMoviesFragment.class);
        assertEquals(Arrays.asList("Sitaron Se Aage", "Band Baaja Dost", "Jugnu", "Kal Ka Hero"), shown(upcoming));
        // Upcoming asks for today through 30 days ahead; new release, below, asks for 30 days back
        // through today.
        assertEquals(day(0), last("GetMovieByDate").get("FromDate"));
        assertEquals(day(30), last("GetMovieByDate").get("ToDate"));

        View newRelease = tab(tabs, 1, NewReleaseMoviesFragment.class);
        assertEquals(Arrays.asList("Chai Pe Charcha", "Raat Ki Rani", "Nukkad Natak"), shown(newRelease));
        assertEquals(day(-30), last("GetMovieByDate").get("FromDate"));
        assertEquals(day(0), last("GetMovieByDate").get("ToDate"));

        assertEquals(NINETIES, shown(tab(tabs, 2, OldMoviesFragment.class)));

        final RecyclerView calendar = list(tab(tabs, 3, CalendarMoviesFragment.class));
        // The calendar's first page is 20 rows, each ending in " | " and a title; all 20 are also
        // written to the database.
        assertTrue(AppHost.runUntil(() -> rows(calendar).size() == 20));
        assertTrue(rows(calendar).get(0).endsWith(" | Kal Ka Hero"));
        assertEquals(20, new ServiceDatabase(tabs).getAllMovies().size());

        // Settles posted work so the new-release rows are attached before the second child is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list(newRelease).getChildAt(1).performClick();
        Intent details = shadowOf(tabs).getNextStartedActivity();
        assertEquals(InfoScrollingActivity.class.getName(), details.getComponent().getClassName());
        // Position is the clicked row's index, 1, and the parcel carries that movie with its
        // release date of 12 days ago.
        assertEquals(1, details.getIntExtra("Position", -1));
        Movie movie = details.getParcelableExtra("MovieList");
        assertEquals("Raat Ki Rani", movie.getTitle());
        assertEquals(day(-12), movie.getReleaseDate());
    }

    @Test
    public void theToolbarSearchOpensOnTheVisibleTabAndNarrowsItsList() throws Exception {
        MoviesTabActivity tabs = openFromDrawer();
        View upcoming = tab(tabs, 0, UpcomingMoviesFragment.class);
        final RecyclerView upcomingList = list(upcoming);
        shown(upcoming);
        // The toolbar search item opens the search bar only on the visible tab; the new-release
        // tab's bar, checked last, stays GONE.
        shadowOf(tabs).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, upcoming.findViewById(R.id.ll_search).getVisibility());
        ((EditText) upcoming.findViewById(R.id.et_search)).setText("JUG");
        // The filter ignores case: "JUG" keeps only Jugnu, and text matching no title leaves the
        // list empty rather than unfiltered.
        assertTrue(AppHost.runUntil(() -> rows(upcomingList).equals(Arrays.asList("Jugnu"))));
        ((EditText) upcoming.findViewById(R.id.et_search)).setText("no such movie");
        assertTrue("a search that matches nothing empties the list", AppHost.runUntil(() -> rows(upcomingList).isEmpty()));

        View calendar = tab(tabs, 3, CalendarMoviesFragment.class);
        final RecyclerView calendarList = list(calendar);
        shown(calendar);
        shadowOf(tabs).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.ll_search).getVisibility());
        ((EditText) calendar.findViewById(R.id.et_search)).setText("-1999");
        // "-1999" is in no title yet still narrows the calendar to one row, so the calendar
        // matches on more than the title part of a row.
        assertTrue(AppHost.runUntil(() -> rows(calendarList).size() == 1));
        assertTrue(rows(calendarList).get(0).endsWith(" | Chand Ki Seedhi"));
        assertEquals(View.GONE, tab(tabs, 1, NewReleaseMoviesFragment.class).findViewById(R.id.ll_search).getVisibility());
    }

    @Test
    public void theNinetiesTabReadsItsCacheUntilTheUpdateIntervalHasPassed() throws Exception {
        shown(tab(openFromDrawer(), 2, OldMoviesFragment.class));
        // After the first open, six 90's movies are cached, and setting 2 holds the time of that
        // fetch.
        int asked = askedNineties();
        assertEquals("1990-01-01", last("GetMovieByDate").get("FromDate"));
        assertEquals("1999-12-31", last("GetMovieByDate").get("ToDate"));
        ServiceDatabase cache = new ServiceDatabase(RuntimeEnvironment.getApplication());
        assertEquals(6, cache.getOldMovies().size());

        // The dd-MM-yyy pattern still formats a full year, because SimpleDateFormat prints the
        // year in full for any letter count except two.
        SimpleDateFormat stored = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        Calendar sixDaysAgo = Calendar.getInstance();
        sixDaysAgo.add(Calendar.DAY_OF_MONTH, -6);
        // A fetch time six days old keeps the cache fresh, while eight days old, below, makes the
        // next open fetch again with limit 40 and record a new time.
        cache.updateSetting(2, stored.format(sixDaysAgo.getTime()));
        assertEquals(NINETIES, shown(tab(openFromDrawer(), 2, OldMoviesFragment.class)));
        assertEquals("a fresh cache is read, not fetched", asked, askedNineties());

        Calendar eightDaysAgo = Calendar.getInstance();
        eightDaysAgo.add(Calendar.DAY_OF_MONTH, -8);
        cache.updateSetting(2, stored.format(eightDaysAgo.getTime()));
        assertEquals(NINETIES, shown(tab(openFromDrawer(), 2, OldMoviesFragment.class)));
        assertEquals("a stale cache is fetched again", asked + 1, askedNineties());
        assertEquals("40", last("GetMovieByDate").get("limit"));
        // Only the date part, the first 10 characters, is compared, since the time of day differs.
        assertEquals(stored.format(Calendar.getInstance().getTime()).substring(0, 10),
                cache.getSettings(2).get(0).getValue().substring(0, 10));
        // Still six after the refetch, so refetching adds no duplicate rows.
        assertEquals(6, cache.getOldMovies().size());
    }

    @Test
    public void aStaleNinetiesCacheWhoseKeptRowsTheFetchedBatchDoesNotReachIsShownWithTheBatch() throws Exception {
        shown(tab(openFromDrawer(), 2, OldMoviesFragment.class));
        ServiceDatabase cache = new ServiceDatabase(RuntimeEnvironment.getApplication());
        // Adds 31 rows dated 1989 to the six cached ones, 37 in all, then ages the fetch time past
        // the update interval.
        for (int id = 9001; id <= 9031; id++)
            cache.insertOldMovie(id, "1989-01-01", "Stored " + id, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        Calendar eightDaysAgo = Calendar.getInstance();
        eightDaysAgo.add(Calendar.DAY_OF_MONTH, -8);
        cache.updateSetting(2, new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(eightDaysAgo.getTime()));

        // 37 stored; the 30 newest are asked for again, and the gap after them is empty.
        List<String> rows = shown(tab(openFromDrawer(), 2, OldMoviesFragment.class));
        // Thirteen rows result: the six fetched movies first, then the 7 stored rows (37 - 30)
        // that the 30 asked for again do not cover.
        assertEquals(NINETIES, rows.subList(0, 6));
        assertEquals(13, rows.size());
    }

    @Test
    public void theCalendarPagesOnScrollAndAFailedPageCanBeAskedForAgain() throws Exception {
        final RecyclerView list = list(tab(openFromDrawer(), 3, CalendarMoviesFragment.class));
        assertTrue(AppHost.runUntil(() -> rows(list).size() == 20));
        // The failed page is reported through an AddLogRecordDetail request, so that count is the
        // signal the test waits for.
        String allMovie = Constant.allMovie;
        final int asked = asked("GetAllMovie"), reported = asked("AddLogRecordDetail");
        Constant.allMovie = AppHost.deadAddress();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // Scrolling far past the end asks for the next page, which fails while the endpoint is
            // dead and leaves 20 rows.
            list.scrollBy(0, 100000);
            assertTrue(AppHost.runUntil(() -> asked("AddLogRecordDetail") > reported));
        } finally {
            Constant.allMovie = allMovie;
        }
        assertEquals(20, rows(list).size());
        // Scrolling up and back down asks for the page again; it adds 5 rows from Offset 20, and
        // exactly one GetAllMovie reaches the service, since the failed one never did.
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        assertTrue(AppHost.runUntil(() -> rows(list).size() == 25));
        assertEquals(asked + 1, asked("GetAllMovie"));
        assertEquals("20", last("GetAllMovie").get("Offset"));
        assertEquals(25, new ServiceDatabase(list.getContext()).getAllMovies().size());
    }

    @Test
    public void aPullToRefreshAfterTheCalendarsLastPageLoadsItsFirstPageAgain() throws Exception {
        View calendar = tab(openFromDrawer(), 3, CalendarMoviesFragment.class);
        final RecyclerView list = list(calendar);
        assertTrue(AppHost.runUntil(() -> rows(list).size() == 20));
        shadowOf(Looper.getMainLooper()).idle();
        // The second page takes the list to 25 rows; the next scroll finds no more movies, so no
        // extra footer item is counted.
        list.scrollBy(0, 100000);
        assertTrue(AppHost.runUntil(() -> rows(list).size() == 25));
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        // no movie is left: the footer goes
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 25));
        final int asked = asked("GetAllMovie");

        // Reads the private listener by reflection so onRefresh can be fired without a pull
        // gesture; from the last page it asks again from Offset 0 and shows the first 20 rows.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(calendar.findViewById(R.id.swipe_refresh_calendar_movies))).onRefresh();
        assertTrue(AppHost.runUntil(() -> asked("GetAllMovie") == asked + 1));
        assertEquals("0", last("GetAllMovie").get("Offset"));
        assertTrue(AppHost.runUntil(() -> rows(list(calendar)).size() == 20));
    }

    @Test
    public void whenTheServiceCannotBeReachedATabShowsNoDataAndItsRetryLoadsIt() throws Exception {
        String movieByDate = Constant.movieByDate;
        MoviesTabActivity tabs = null;
        List<Class<? extends Fragment>> pages = Arrays.asList(UpcomingMoviesFragment.class, NewReleaseMoviesFragment.class);
        // For each of the first two tabs, the endpoint is dead while the tab loads, so its no-data
        // panel shows; the screen is opened once and reused for the second tab.
        for (int i = 0; i < pages.size(); i++) {
            Constant.movieByDate = AppHost.deadAddress();
            final View page;
            try {
                if (tabs == null)
                    tabs = openFromDrawer();
                page = tab(tabs, i, pages.get(i));
                assertTrue(AppHost.runUntil(() -> page.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));
            } finally {
                Constant.movieByDate = movieByDate;
            }
            // Runs the work the failure posted before retry is clicked; the retry then loads rows
            // and hides the no-data panel.
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById(R.id.btn_retry).performClick();
            assertTrue(shown(page).size() > 0);
            assertEquals(View.GONE, page.findViewById(R.id.ll_no_data).getVisibility());
        }
    }

    @Test
    public void upcomingRetriedWhileNewReleaseLoadsEachListTheirOwnMovies() throws Exception {
        String movieByDate = Constant.movieByDate;
        Constant.movieByDate = AppHost.deadAddress();
        MoviesTabActivity tabs;
        final View upcoming;
        try {
            tabs = openFromDrawer();
            upcoming = tab(tabs, 0, UpcomingMoviesFragment.class);
            assertTrue(AppHost.runUntil(() -> upcoming.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));
        } finally {
            Constant.movieByDate = movieByDate;
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Baseline taken before the upcoming retry and the new-release load, which together should
        // add two requests.
        int asked = asked("GetMovieByDate");
        upcoming.findViewById(R.id.btn_retry).performClick();
        View newRelease = tab(tabs, 1, NewReleaseMoviesFragment.class);
        // both requests are in flight before either tab is handed an answer
        for (int i = 0; i < 400 && asked("GetMovieByDate") < asked + 2; i++)
            Thread.sleep(50);
        // Each tab must list its own movies even though both requests were in flight together, not
        // the other tab's answer.
        assertEquals(Arrays.asList("Sitaron Se Aage", "Band Baaja Dost", "Jugnu", "Kal Ka Hero"), shown(upcoming));
        assertEquals(Arrays.asList("Chai Pe Charcha", "Raat Ki Rani", "Nukkad Natak"), shown(newRelease));
    }
}
