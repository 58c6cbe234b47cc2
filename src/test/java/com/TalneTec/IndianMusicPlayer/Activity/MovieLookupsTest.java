/*
 * Exercises the today's-releases, movie search and movies-by-year screens, each opened from the
 * drawer. Each screen runs against the service first and then offline, where results must come
 * from the database. Row counts, the request log and the online switch are borrowed from
 * ProfileActivitiesTest. This class adds readers for list titles and the snackbar, a fixed 480 by
 * 800 layout pass, and a search helper that fires the keyboard's search action. A request count is
 * taken before each offline step, and an equal count afterwards shows that no request went out.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static com.TalneTec.IndianMusicPlayer.AppHost.fromDrawer;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.asked;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.lastRequest;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.online;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.open;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.rows;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.tap;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.text;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.ServiceDatabase;
import app.model.Movie;

/**
 * Today's releases (with their pager), movie search and movies by year, each opened from the hub's
 * drawer against the stand-in service, and their offline paths over the database.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieLookupsTest {
    /** In data.json, released on this day 3, 7, 12 and 25 years ago, newest first. */
    static final List<String> TODAY = Arrays.asList("Phir Milenge Kal", "Patang Baaz", "Ret Ke Ghar", "Bansuri Wala");

    @BeforeClass
    public static void startHost() {
        // Touches AppHost.service() once before any test, so the service and its request log exist
        // before the first screen asks anything.
        AppHost.service();
    }


    /**
     * Reads Movie items through the adapter rather than the row views, so titles of rows that are
     * off screen are included too.
     */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            titles.add(((Movie) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    static ListView list(Activity screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    static String snackbar(Activity screen) {
        // Idles the main looper first so a posted snackbar is attached; returns null when no
        // snackbar text view is in the window.
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = (TextView) screen.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return shown == null ? null : shown.getText().toString();
    }

    static void layOut(Activity screen) {
        // Measures and lays out the whole window at exactly 480 by 800; tests call it before
        // reading pager pages or waiting on the list's next page, both of which depend on a layout
        // pass.
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    static void search(MovieSearchActivity screen, String query) {
        AutoCompleteTextView box = (AutoCompleteTextView) screen.findViewById(R.id.ac_textview);
        // Sets the text, then fires IME_ACTION_SEARCH on the box, the same path as the keyboard's
        // search key, so validation and the request run as they do for a user.
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void todaysReleasesListTheServiceMoviesOfThisDayFilterAndOpenDetails() throws Exception {
        final TodayReleaseActivity screen = fromDrawer(R.id.nav_today_release, TodayReleaseActivity.class);
        final ListView list = list(screen, R.id.lv_movie_list);
        assertTrue(AppHost.runUntil(() -> rows(list) > 0));
        assertEquals(TODAY, titles(list));
        // The request carries today's day and 1-based month, matching LocalDate's numbering; for
        // example, a day in May sends month "5".
        assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), lastRequest("GetTodayReleaseMovie").get("day"));
        assertEquals(String.valueOf(LocalDate.now().getMonthValue()), lastRequest("GetTodayReleaseMovie").get("month"));
        assertEquals(screen.getString(R.string.today_release_header), text(screen, R.id.tv_header_name));

        ((EditText) screen.findViewById(R.id.et_search)).setText("RET KE");
        // "RET KE" in capitals still narrows the list to the one matching title; the filter runs
        // asynchronously, so runUntil waits for it.
        assertTrue(AppHost.runUntil(() -> rows(list) == 1));
        assertEquals("Ret Ke Ghar", titles(list).get(0));

        // Builds row 0's view from the adapter and clicks its main layout, reaching the same
        // listener a tapped row has; the details screen receives the Movie under "MovieList".
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_main_single_raw).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(InfoScrollingActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Ret Ke Ghar", ((Movie) details.getParcelableExtra("MovieList")).getTitle());
    }

    @Test
    public void changeOfDateAsksForThatDayAndADayWithoutReleasesSaysSo() throws Exception {
        final TodayReleaseActivity screen = fromDrawer(R.id.nav_today_release, TodayReleaseActivity.class);
        final ListView list = list(screen, R.id.lv_movie_list);
        assertTrue(AppHost.runUntil(() -> rows(list) > 0));

        // The search icon opens a date picker rather than a text search.
        tap(screen, R.id.iv_search);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so 6 is July; the month "7" checked below shows
        // that the screen adds one before asking.
        picker.updateDate(2000, 6, 17);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHost.runUntil(() -> rows(list) == 1));
        assertEquals("Monsoon Letters", titles(list).get(0));
        assertEquals("7", lastRequest("GetTodayReleaseMovie").get("month"));

        // Calls the listener directly with month 1, which is 29 February 2000; nothing was
        // released that day, so the no-release panel replaces the list.
        screen.dateSetListener.onDateSet(null, 2000, 1, 29);
        assertTrue(AppHost.runUntil(() -> visibility(screen, R.id.ll_no_release) == View.VISIBLE));
        assertEquals(View.GONE, visibility(screen, R.id.swipe_refresh_movie_list));
    }

    @Test
    public void offlineTodaysReleasesComeFromTheStoredMovies() {
        // A movie released exactly 40 years ago today is stored straight into the database;
        // offline, the screen must find it by day and month alone.
        Movie stored = new Movie();
        stored.id = 901;
        stored.name = "Stored Today";
        stored.releaseDate = LocalDate.now().minusYears(40).toString();
        stored.actors = "Veer Sahni, Meera Joshi";
        ServiceDatabase database = new ServiceDatabase(RuntimeEnvironment.getApplication());
        database.insertMovie(stored);
        online(false);
        int before = asked("GetTodayReleaseMovie");

        TodayReleaseActivity screen = fromDrawer(R.id.nav_today_release, TodayReleaseActivity.class);
        // No runUntil is used here: offline, the stored movie is already listed when the screen
        // returns, and the request count stays unchanged.
        assertEquals(Arrays.asList("Stored Today"), titles(list(screen, R.id.lv_movie_list)));
        assertEquals(before, asked("GetTodayReleaseMovie"));
    }

    @Test
    public void releasePagerTicksKnownActorsAndOpensProfileAndDetails() throws Exception {
        // Opening the profile stores that actor, and the wait until findActorByName succeeds makes
        // the actor known before the release pager is built.
        final ActorProfileActivity known = open(ActorProfileActivity.class, "Actor_name", "Ishaan Mehra");
        final ServiceDatabase database = new ServiceDatabase(known);
        assertTrue(AppHost.runUntil(() -> database.findActorByName("Ishaan Mehra") != null));

        TodayReleaseActivity screen = fromDrawer(R.id.nav_today_release, TodayReleaseActivity.class);
        final ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_today_release);
        assertTrue(AppHost.runUntil(() -> pager.getAdapter() != null));
        // The pager holds one page per release of the day, in the same newest-first order as the
        // list.
        assertEquals(TODAY.size(), pager.getAdapter().getCount());
        layOut(screen);
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        assertEquals(TODAY.get(0), ((TextView) page.findViewById(R.id.tv_movie_name)).getText().toString());

        // Only the actor found in the database gets a compound drawable at index 2, the right-hand
        // slot in the left, top, right, bottom order; the second actor gets none.
        ListView actors = (ListView) page.findViewById(R.id.eh_lv_actor);
        TextView first = (TextView) actors.getAdapter().getView(0, null, actors);
        TextView second = (TextView) actors.getAdapter().getView(1, null, actors);
        assertEquals("Ishaan Mehra", first.getText().toString());
        assertNotNull(first.getCompoundDrawables()[2]);
        assertNull(second.getCompoundDrawables()[2]);

        // An actor row opens that actor's profile with the name under "Actor_name"; Read More then
        // opens the details of the page's movie.
        actors.performItemClick(first, 0, 0);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActorProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("Ishaan Mehra", profile.getStringExtra("Actor_name"));

        page.findViewById(R.id.btn_read_more).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(InfoScrollingActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(TODAY.get(0), ((Movie) details.getParcelableExtra("MovieList")).getTitle());
    }

    @Test
    public void searchNeedsTwoLettersListsMatchesRemembersThemAndWorksOffline() throws Exception {
        final MovieSearchActivity screen = fromDrawer(R.id.nav_movie_search, MovieSearchActivity.class);
        // A blank query and a one-letter query each show their own snackbar and send no request;
        // two letters, as in "ka", is the shortest query that is sent.
        search(screen, " ");
        assertEquals(screen.getString(R.string.movie_name_error), snackbar(screen));
        final int first = asked("GetMovieByMovieName");
        search(screen, "k");
        assertEquals(screen.getString(R.string.movie_character_limit), snackbar(screen));
        assertEquals(first, asked("GetMovieByMovieName"));

        search(screen, "ka");
        final ListView list = list(screen, R.id.lv_movie_list);
        assertTrue(AppHost.runUntil(() -> rows(list) > 0));
        // The first page of results starts at Offset "0".
        assertEquals("0", lastRequest("GetMovieByMovieName").get("Offset"));
        // Selecting the last row and laying out reaches the end of the list, which asks for the
        // next page; first + 2 counts the first page plus this one.
        list.setSelection(list.getCount() - 1);
        layOut(screen);
        assertTrue(AppHost.runUntil(() -> asked("GetMovieByMovieName") == first + 2));
        List<String> found = titles(list);
        assertTrue(found.size() > 1);
        for (String title : found) {
            assertTrue(title, title.toLowerCase().contains("ka"));
        }
        assertEquals("ka", lastRequest("GetMovieByMovieName").get("searchTerm"));
        // The last request's Offset equals the final row count, so the page it asked for added no
        // rows.
        assertEquals(String.valueOf(found.size()), lastRequest("GetMovieByMovieName").get("Offset"));
        assertEquals(found.size(), rows(list));

        // A fresh search screen's suggestion box holds one entry per movie found earlier, so
        // results are remembered across screens.
        MovieSearchActivity again = fromDrawer(R.id.nav_movie_search, MovieSearchActivity.class);
        AutoCompleteTextView box = (AutoCompleteTextView) again.findViewById(R.id.ac_textview);
        assertEquals(found.size(), box.getAdapter().getCount());

        // Offline, "ka" is answered from the stored results in the same order, "zz" matches
        // nothing stored and shows the no-internet snackbar, and the request count stays
        // unchanged.
        online(false);
        int before = asked("GetMovieByMovieName");
        search(again, "ka");
        assertEquals(found, titles(list(again, R.id.lv_movie_list)));
        search(again, "zz");
        assertTrue(AppHost.runUntil(() -> screen.getString(R.string.no_internet).equals(snackbar(again))));
        assertEquals(before, asked("GetMovieByMovieName"));
    }

    @Test
    public void aYearListsThatYearsMoviesOnlineThenFromTheTableItFilled() throws Exception {
        final MovieByYearActivity screen = fromDrawer(R.id.nav_movies_by_year, MovieByYearActivity.class);
        final RecyclerView years = (RecyclerView) screen.findViewById(R.id.rv_year);
        // The grid holds one cell per year from 1930 through the current year, giving Y - 1929
        // cells for current year Y; a current year of 1930 would give one.
        assertEquals(LocalDate.now().getYear() - 1929, years.getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.et_search)).setText("1800");
        assertTrue("a search that matches no year empties the grid", AppHost.runUntil(() -> years.getAdapter().getItemCount() == 0));
        ((EditText) screen.findViewById(R.id.et_search)).setText("1992");
        assertTrue(AppHost.runUntil(() -> years.getAdapter().getItemCount() == 1));
        // The RecyclerView needs a measure and layout pass before findViewHolderForAdapterPosition
        // returns a holder to click.
        years.measure(0, 0);
        years.layout(0, 0, 480, 600);
        years.findViewHolderForAdapterPosition(0).itemView.performClick();
        final ListView list = list(screen, R.id.lv_year_movie_list);
        assertTrue(AppHost.runUntil(() -> rows(list) > 0));
        assertEquals(Arrays.asList("Monsoon Letters"), titles(list));
        // Picking 1992 asks for movies starting 1992-01-01, and the header names the year.
        assertEquals("1992-01-01", lastRequest("GetMovieByDate").get("FromDate"));
        assertEquals("1992 Movie List", text(screen, R.id.tv_header_name));

        online(false);
        int before = asked("GetMovieByDate");
        // Back from the movie list returns to the year grid rather than leaving the screen; the
        // grid is laid out again so its holder exists.
        screen.onBackPressed();
        assertEquals(View.VISIBLE, visibility(screen, R.id.rv_year));
        years.layout(0, 0, 480, 600);
        years.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Offline, 1992 is served from the table the online fetch filled, while 1930, never
        // fetched, shows the no-record panel; neither sends a request.
        assertEquals(Arrays.asList("Monsoon Letters"), titles(list));
        screen.onYearSelected(1930);
        assertEquals(View.VISIBLE, visibility(screen, R.id.ll_no_record));
        assertEquals(before, asked("GetMovieByDate"));
    }
}
