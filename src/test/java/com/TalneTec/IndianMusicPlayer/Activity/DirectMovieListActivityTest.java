/*
 * Drives the anniversary alarm receiver directly with a hand-built Intent, then follows the posted
 * notification's content intent into the activity it names. Tests store movies through
 * ServiceDatabase, call receive with movie ids, and read back the notification posted under id 4
 * from the shadow NotificationManager. tap pulls the saved Intent out of the notification's
 * PendingIntent so Robolectric can build the target activity from it. Two ids lead to
 * DirectMovieListActivity and one id leads to InfoScrollingActivity. The third test stores
 * nothing, so the tapped details find no movie 15.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Service.Notification_receiver;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.database.ServiceDatabase;
import app.model.Movie;
import app.model.MovieParser;

/**
 * The anniversary notification and where its tap leads: the list of the day's movies, whose rows
 * open the details, or the details of the one movie.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectMovieListActivityTest {
    /**
     * Notification body written as HTML; the first test expects the tags removed and the br turned
     * into a newline in the posted text, so the two strings must change together.
     */
    static final String MESSAGE = "<b>25 years ago</b> Bansuri Wala<br />12 years ago Ret Ke Ghar";

    @BeforeClass
    public static void startHost() {
        // Called only for its side effect before any test runs; the returned service is discarded
        // here.
        AppHost.service();
    }

    /** Stores movies as the sync does (data.json's movies 14 and 15). */
    static void storeMovies() throws Exception {
        ServiceDatabase database = new ServiceDatabase(RuntimeEnvironment.getApplication());
        // Ids 15 and 14 are the ids the tests pass to receive, which is how the notification's
        // targets find these movies.
        database.insertMovie(movie(15, "Bansuri Wala", "2001-05-04"));
        database.insertMovie(movie(14, "Ret Ke Ghar", "2014-05-04"));
    }

    static Movie movie(int id, String name, String released) throws Exception {
        // Builds the Movie by running a JSON object with the service's field names through
        // MovieParser, so the test gets parsed values rather than a hand-filled Movie.
        return MovieParser.parseMovie(new JSONObject().put("MovieId", id).put("MovieName", name)
                .put("Release_Date", released).put("Actors", "Kabir Lalwani, Naina Rawal")
                .put("Genre", "Musical, Drama").put("imdbRating", "7.4"));
    }

    /** Delivers the alarm DailyAlarmReceiver schedules; answers the notification posted for day 4. */
    static Notification receive(Integer... ids) {
        Context app = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(app, Notification_receiver.class);
        Bundle bundle = new Bundle();
        bundle.putString("MOVIE_NAME", MESSAGE);
        // C_DATE 4 is also the id the notification is read back under on the last line, so both
        // must change together.
        bundle.putInt("C_DATE", 4);
        // A null varargs array becomes a null ID_LIST extra rather than an empty list, which the
        // third test uses to check that nothing is posted.
        bundle.putIntegerArrayList("ID_LIST", ids == null ? null : new ArrayList<>(Arrays.asList(ids)));
        alarm.putExtras(bundle);
        // onReceive is called directly on a new receiver instead of through a broadcast, so the
        // lookup on the next line only finds what this call posted.
        new Notification_receiver().onReceive(app, alarm);
        // getNotification gives null when nothing was posted under id 4, which the third test
        // asserts.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4);
    }

    static Intent tap(Notification notification) {
        // The shadow keeps the Intent the PendingIntent was made from; that is what a tap would
        // send, so tests build the target activity from it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void anniversaryOfTwoMoviesOpensTheirListWhoseRowOpensTheMovie() throws Exception {
        storeMovies();
        // Two ids make the notification open the list rather than one movie's details.
        Notification notification = receive(15, 14);
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals("Movie Anniversary", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("25 years ago Bansuri Wala\n12 years ago Ret Ke Ghar",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = tap(notification);
        assertEquals(DirectMovieListActivity.class.getName(), opens.getComponent().getClassName());

        // setup() runs the activity through create, start, resume and visible, so the rows are
        // laid out and getChildAt finds them.
        DirectMovieListActivity list = Robolectric.buildActivity(DirectMovieListActivity.class, opens).setup().get();
        assertEquals(list.getString(R.string.movie_anniversary),
                ((TextView) list.findViewById(R.id.tv_header_name)).getText().toString());
        ListView movies = (ListView) list.findViewById(R.id.lv_movie_list);
        assertEquals(2, movies.getAdapter().getCount());
        // Child 1 is the row for id 14, the second id passed to receive, shown as its name with
        // the release year.
        View row = movies.getChildAt(1);
        assertEquals("Ret Ke Ghar (2014)", ((TextView) row.findViewById(R.id.tv_single_raw)).getText().toString());
        // The click goes to the row's inner layout, not the ListView item, so that view's listener
        // is what starts the details.
        row.findViewById(R.id.ll_main_single_raw).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(InfoScrollingActivity.class.getName(), details.getComponent().getClassName());
        // The chosen Movie travels as a Parcelable under the key MovieList.
        assertEquals(14, ((Movie) details.getParcelableExtra("MovieList")).getId());
    }

    @Test
    public void anniversaryOfOneMovieOpensItsDetails() throws Exception {
        storeMovies();
        // A single id makes the tap go straight to InfoScrollingActivity, skipping the list.
        Intent opens = tap(receive(15));
        assertEquals(InfoScrollingActivity.class.getName(), opens.getComponent().getClassName());
        InfoScrollingActivity details = Robolectric.buildActivity(InfoScrollingActivity.class, opens).setup().get();
        assertEquals("Bansuri Wala",
                ((CollapsingToolbarLayout) details.findViewById(R.id.collaps_toolbar_layout)).getTitle().toString());
        // Waits for the Songs and Dialogues tabs so the details' loading settles before the test
        // ends.
        InfoScrollingActivityTest.awaitTabs(details);
    }

    @Test
    public void nothingIsPostedWhenTurnedOffOrWithoutIdsAndAnUnstoredMovieOpensTheEmptyDetails() throws Exception {
        // With the preference off, a valid id still posts nothing; it is switched back on so the
        // next call tests only the null id list.
        AppPreferences.setMovieReleaseNotification(RuntimeEnvironment.getApplication(), false);
        assertNull(receive(15));
        AppPreferences.setMovieReleaseNotification(RuntimeEnvironment.getApplication(), true);
        // The cast picks the array form, so the varargs parameter is null itself rather than an
        // array holding one null.
        assertNull(receive((Integer[]) null));

        // Movie 15 was never stored in this test, so the tap's Intent carries no MovieList extra
        // and the details show their empty view.
        Intent opens = tap(receive(15));
        assertTrue(opens.getExtras() == null || !opens.getExtras().containsKey("MovieList"));
        InfoScrollingActivity details = Robolectric.buildActivity(InfoScrollingActivity.class, opens).setup().get();
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_no_view).getVisibility());
    }
}
