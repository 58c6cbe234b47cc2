/*
 * Robolectric tests that open the actor, singer, list and birthday-card screens through Intents
 * carrying a name extra, wait through AppHost.runUntil for the service's answer, and then check
 * three things: the views, the parameters the service recorded for each endpoint, and the rows
 * ServiceDatabase kept. Small helpers open screens, click views and follow the Intents they start,
 * read text and visibility, count recorded requests and switch the shadow network on or off.
 * Recorded requests and mail build up across tests, so each test takes a count before it acts and
 * compares against that count afterwards. Offline steps come after the online part of a test.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.database.ServiceDatabase;
import app.model.Movie;

/**
 * The actor and singer profiles, loaded from the stand-in service, stored and shown, and the
 * screens their actions open: songs, movies, dialogues, debut movie, wiki page and birthday card.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivitiesTest {
    /**
     * In data.json: born today 58 years ago, debut "Mitti Ke Rang", in 7 songs, 6 movies and 4
     * dialogues; the singer sings 7 songs.
     */
    static final String ACTOR = "Veer Sahni";
    /**
     * Its wiki key is this name with the space replaced by an underscore, Kavya_Iyer, as checked
     * in the singer test.
     */
    static final String SINGER = "Kavya Iyer";

    /**
     * Calls both AppHost accessors once before any test, so the service and mailbox that screens
     * and assertions use are in place before the first screen opens.
     */
    @BeforeClass
    public static void startHost() {
        AppHost.service();
        AppHost.mail();
    }

    /**
     * setup() drives the screen through creation to a resumed state. Any load it starts may still
     * be running when this returns, which is why callers poll with AppHost.runUntil before they
     * assert.
     */
    static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view as a user does, then lets the main looper run what the click posted. */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and answers the Intent it started, which must open next. */
    static Intent click(Activity from, int id, Class<?> next) {
        tap(from, id);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Casts to TextView, so this fails with ClassCastException if the id names any other kind of
     * view.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * Tests read this before an action and compare it afterwards, because the list keeps growing
     * across tests; an unchanged count proves no request was sent.
     */
    static int asked(String endpoint) {
        return AppHost.service().requests(endpoint).size();
    }

    /**
     * Returns the parameters of the newest request. An endpoint with no recorded request makes
     * get(-1) fail.
     */
    static Map<String, String> lastRequest(String endpoint) {
        List<Map<String, String>> requests = AppHost.service().requests(endpoint);
        return requests.get(requests.size() - 1);
    }

    /**
     * true installs a connected Wi-Fi NetworkInfo as the active network, and false installs null,
     * which a screen checking the active network reads as offline.
     */
    static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    /**
     * LocalDate arithmetic keeps today's day and month and only steps the year back, so with 58
     * and dd-MM-yyyy the result is today's day and month followed by the year 58 back.
     */
    static String bornToday(int yearsAgo, String pattern) {
        return LocalDate.now().minusYears(yearsAgo).format(DateTimeFormatter.ofPattern(pattern));
    }

    /**
     * The adapter count includes footer views, so they are subtracted: 6 movies plus a loading
     * footer give 7 - 1 = 6. A list whose adapter is not set yet counts 0, so polling conditions
     * can run before loading ends.
     */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void actorProfileIsLoadedStoredAndShownThenReadOfflineFromTheDatabase() throws Exception {
        final ActorProfileActivity profile = open(ActorProfileActivity.class, "Actor_name", ACTOR);
        // A non-empty biography marks the response as shown, so every later assertion reads a
        // finished screen.
        assertTrue(AppHost.runUntil(() -> text(profile, R.id.tv_biography).length() > 0));
        assertEquals(ACTOR, lastRequest("ActorProfile").get("ActorName"));
        assertTrue(text(profile, R.id.tv_biography).startsWith(ACTOR + " is a fictional actor"));
        assertEquals(bornToday(58, "dd-MM-yyyy") + " (58 year)", text(profile, R.id.tv_born_header));
        assertEquals(View.VISIBLE, visibility(profile, R.id.ll_info));
        assertEquals(View.GONE, visibility(profile, R.id.ll_no_record));
        // The stored birth date uses MM/dd/yyyy, while the header shows dd-MM-yyyy followed by the
        // age in years.
        assertEquals(bornToday(58, "MM/dd/yyyy"), new ServiceDatabase(profile).findActorByName(ACTOR).getBirthDate());

        // Reopening offline must add no ActorProfile request and still show the same texts, which
        // proves they are read from the stored row.
        int before = asked("ActorProfile");
        online(false);
        ActorProfileActivity offline = open(ActorProfileActivity.class, "Actor_name", ACTOR);
        assertEquals(before, asked("ActorProfile"));
        assertEquals(text(profile, R.id.tv_biography), text(offline, R.id.tv_biography));
        assertEquals(text(profile, R.id.tv_born_header), text(offline, R.id.tv_born_header));
    }

    @Test
    public void actorProfileActionsOpenTheirScreensForThatActor() throws Exception {
        final ActorProfileActivity profile = open(ActorProfileActivity.class, "Actor_name", ACTOR);
        // The debut row becomes visible only after the profile has loaded, and clicking it needs
        // the debut title, so the test waits for it.
        assertTrue(AppHost.runUntil(() -> profile.findViewById(R.id.tr_debut_movie).getVisibility() == View.VISIBLE));

        assertEquals(ACTOR, click(profile, R.id.tv_songs, ActorSongsActivity.class).getStringExtra("Actor_name"));
        assertEquals(ACTOR, click(profile, R.id.tv_movies, ActorMoviesActivity.class).getStringExtra("Actor_name"));
        assertEquals(ACTOR, click(profile, R.id.tv_dialogues, ActorDialoguesActivity.class).getStringExtra("Actor_name"));
        assertEquals("Mitti Ke Rang", click(profile, R.id.tr_debut_movie, DebutMovieActivity.class).getStringExtra("Movie_name"));
        // The wiki screen gets two keys: the underscored name used to build the URL and the plain
        // name.
        Intent wiki = click(profile, R.id.tv_wiki, WikiLinkActivity.class);
        assertEquals("Veer_Sahni", wiki.getStringExtra("WikiLinkKey"));
        assertEquals(ACTOR, wiki.getStringExtra("MovieWikiLinkKey"));
        WikiLinkActivity page = Robolectric.buildActivity(WikiLinkActivity.class, wiki).setup().get();
        // The page loads Constant.wikipediaLink with the underscored key appended.
        assertEquals(Constant.wikipediaLink + "Veer_Sahni", shadowOf(page.webView).getLastLoadedUrl());

        // The birthday card is opened from the options menu rather than from a view.
        shadowOf(profile).clickMenuItem(R.id.birthday_card);
        Intent card = shadowOf(profile).getNextStartedActivity();
        assertEquals(BirthdayCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(ACTOR, card.getStringExtra("name"));

        // When the profile was opened directly, back only finishes it and starts no other screen.
        profile.onBackPressed();
        assertTrue(profile.isFinishing());
        assertNull("opened from a list, back only closes the profile", shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void singerProfileIsLoadedStoredAndShownAndItsActionsOpenTheirScreens() throws Exception {
        final SingerProfileActivity profile = open(SingerProfileActivity.class, "Singer_name", SINGER);
        assertTrue(AppHost.runUntil(() -> text(profile, R.id.tv_biography).length() > 0));
        assertEquals(SINGER, lastRequest("SingerProfile").get("SingerName"));
        assertTrue(text(profile, R.id.tv_biography).startsWith(SINGER + " is a fictional singer"));
        // A singer's songs label names the singer, and the movies and dialogues sections an actor
        // has are hidden.
        assertEquals("Songs by " + SINGER, text(profile, R.id.tv_songs));
        assertEquals(View.GONE, visibility(profile, R.id.ll_movies));
        assertEquals(View.GONE, visibility(profile, R.id.ll_diaogues));
        assertEquals("Chennai, Tamil Nadu", new ServiceDatabase(profile).findSingerByName(SINGER).getBirthPlace());

        assertEquals(SINGER, click(profile, R.id.tv_songs, SingerSongsActivity.class).getStringExtra("Singer_name"));
        assertEquals("Monsoon Letters", click(profile, R.id.tr_debut_movie, DebutMovieActivity.class).getStringExtra("Movie_name"));
        // On the singer screen the wiki action is the ll_wiki container, not tv_wiki.
        Intent wiki = click(profile, R.id.ll_wiki, WikiLinkActivity.class);
        assertEquals("Kavya_Iyer", wiki.getStringExtra("WikiLinkKey"));
        assertEquals(SINGER, wiki.getStringExtra("MovieWikiLinkKey"));
        shadowOf(profile).clickMenuItem(R.id.birthday_card);
        assertEquals(SINGER, shadowOf(profile).getNextStartedActivity().getStringExtra("name"));

        // As with the actor, reopening offline sends no request and shows the stored biography.
        int before = asked("SingerProfile");
        online(false);
        SingerProfileActivity offline = open(SingerProfileActivity.class, "Singer_name", SINGER);
        assertEquals(before, asked("SingerProfile"));
        assertEquals(text(profile, R.id.tv_biography), text(offline, R.id.tv_biography));
    }

    @Test
    public void aProfileWithNothingToShowSaysSoAndReportsIt() throws Exception {
        // Baselines for the log requests and received mail, since earlier tests may already have
        // added some.
        int logged = asked("AddLogRecordDetail");
        int mailed = AppHost.mail().getReceivedMessages().length;
        final ActorProfileActivity actor = open(ActorProfileActivity.class, "Actor_name", "Nobody Known");
        final SingerProfileActivity singer = open(SingerProfileActivity.class, "Singer_name", "Nobody Known");
        assertTrue(AppHost.runUntil(() -> visibility(actor, R.id.ll_no_record) == View.VISIBLE
                && visibility(singer, R.id.ll_no_record) == View.VISIBLE));
        assertEquals(View.GONE, visibility(actor, R.id.ll_info));
        assertEquals(View.GONE, visibility(singer, R.id.ll_info));
        // The failed lookups leave no actor row in the database.
        assertEquals(0, new ServiceDatabase(actor).getAllActors().size());

        // Exactly two log records are expected, one from each screen. subList from the baseline
        // picks just those two, and each error must mention No Record Found.
        assertTrue(AppHost.runUntil(() -> asked("AddLogRecordDetail") == logged + 2));
        for (Map<String, String> record : AppHost.service().requests("AddLogRecordDetail").subList(logged, logged + 2)) {
            assertTrue(record.get("Error"), record.get("Error").contains("No Record Found"));
        }
        // The reports are mailed too; they are cleared so that later tests find an empty mailbox.
        assertTrue(AppHost.mail().waitForIncomingEmail(20000, mailed + 2));
        AppHost.mail().purgeEmailFromAllMailboxes();

        // This test has stored no actor row, so opening offline has nothing to show and the
        // no_internet toast appears.
        online(false);
        open(ActorProfileActivity.class, "Actor_name", ACTOR);
        assertEquals(actor.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void actorAndSingerSongsListWhatTheServiceReturnsStoreItAndPageOn() throws Exception {
        final ActorSongsActivity songs = open(ActorSongsActivity.class, "Actor_name", ACTOR);
        // Songs use a RecyclerView, so rows are counted through the adapter's item count rather
        // than rows().
        final RecyclerView list = (RecyclerView) songs.findViewById(R.id.recycler_view);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 7));
        assertEquals(ACTOR + " Song List", text(songs, R.id.tv_header_name));
        assertEquals(ACTOR, lastRequest("GetSongByActorName").get("searchTerm"));
        assertEquals("Baadal Ki Chitthi", songs.songs.get(0).getTitle());
        assertEquals(7, new ServiceDatabase(songs).findSongsByActor(ACTOR).size());

        // Scrolled to the last song, the next page is asked for; it is empty and the list stays.
        list.scrollToPosition(6);
        assertTrue(AppHost.runUntil(() -> "7".equals(lastRequest("GetSongByActorName").get("Offset"))));

        final SingerSongsActivity sung = open(SingerSongsActivity.class, "Singer_name", SINGER);
        assertTrue(AppHost.runUntil(() -> sung.songs.size() == 7));
        assertEquals(SINGER, lastRequest("GetSongBySingerName").get("searchTerm"));
        assertEquals(7, new ServiceDatabase(sung).findSongsByArtist(SINGER).size());

        // Offline, the 7 stored songs are shown, no request is sent and the no-internet panel
        // stays hidden.
        online(false);
        int before = asked("GetSongByActorName");
        ActorSongsActivity offline = open(ActorSongsActivity.class, "Actor_name", ACTOR);
        assertEquals(7, offline.songs.size());
        assertEquals(before, asked("GetSongByActorName"));
        assertEquals(View.GONE, visibility(offline, R.id.ll_no_internet));
    }

    @Test
    public void actorMoviesListWhatTheServiceReturnsAndPageOn() throws Exception {
        final ActorMoviesActivity movies = open(ActorMoviesActivity.class, "Actor_name", ACTOR);
        final ListView list = (ListView) movies.findViewById(R.id.lv_movie_list);
        assertTrue(AppHost.runUntil(() -> rows(list) == 6));
        assertEquals(ACTOR + " Movie List", text(movies, R.id.tv_header_name));
        assertEquals(ACTOR, lastRequest("GetMovieByActorName").get("searchTerm"));
        List<String> titles = new ArrayList<>();
        // Reads the Movie objects at positions before the footer; the first must be Kal Ka Hero
        // and the debut title must be among them.
        for (int i = 0; i < rows(list); i++) {
            titles.add(((Movie) list.getAdapter().getItem(i)).getTitle());
        }
        assertEquals("Kal Ka Hero", titles.get(0));
        assertTrue(titles.contains("Mitti Ke Rang"));

        // Scrolled to the footer row, the next page is asked for; it is empty and paging stops.
        list.setSelection(6);
        assertTrue(AppHost.runUntil(() -> "6".equals(lastRequest("GetMovieByActorName").get("Offset"))
                && movies.footerView.getVisibility() == View.GONE));
        // Forces another layout pass and waits for it to finish, to show that the hidden footer
        // starts no further load and the rows stay at 6.
        list.requestLayout();
        assertTrue(AppHost.runUntil(() -> !list.isLayoutRequested()));
        assertEquals(View.GONE, movies.footerView.getVisibility());
        assertEquals(6, rows(list));
    }

    @Test
    public void actorDialoguesListWhatTheServiceReturnsAndStoreIt() throws Exception {
        final ActorDialoguesActivity dialogues = open(ActorDialoguesActivity.class, "Actor_name", ACTOR);
        final ListView list = (ListView) dialogues.findViewById(R.id.lv_dialogues);
        assertTrue(AppHost.runUntil(() -> rows(list) == 4));
        assertEquals(ACTOR + " Dialogues", text(dialogues, R.id.tv_header_name));
        assertEquals(ACTOR, lastRequest("GetDialoguesByActorName").get("searchTerm"));
        // All 4 dialogues shown are also stored under the actor's name.
        assertEquals(4, new ServiceDatabase(dialogues).findDialoguesByStar(ACTOR).size());
    }

    @Test
    public void debutMovieListsTheMovieAndCachesIt() throws Exception {
        // The debut screen searches by movie title and lists the single match.
        final DebutMovieActivity debut = open(DebutMovieActivity.class, "Movie_name", "Mitti Ke Rang");
        final ListView list = (ListView) debut.findViewById(R.id.lv_movie_list);
        assertTrue(AppHost.runUntil(() -> rows(list) == 1));
        assertEquals("Mitti Ke Rang", text(debut, R.id.tv_header_name));
        assertEquals("Mitti Ke Rang", ((Movie) list.getAdapter().getItem(0)).getTitle());
        // The match is kept in the search-movie store under the title it was looked up by.
        assertEquals(1, new ServiceDatabase(debut).findSearchMoviesByName("Mitti Ke Rang").size());
    }

    @Test
    public void listsOpenedOfflineSayNoInternetAndRetryLoadsThem() throws Exception {
        // Each of the four screens opened offline shows the no-internet panel instead of loading.
        online(false);
        final ActorMoviesActivity movies = open(ActorMoviesActivity.class, "Actor_name", ACTOR);
        final DebutMovieActivity debut = open(DebutMovieActivity.class, "Movie_name", "Mitti Ke Rang");
        final ActorSongsActivity songs = open(ActorSongsActivity.class, "Actor_name", ACTOR);
        final ActorDialoguesActivity dialogues = open(ActorDialoguesActivity.class, "Actor_name", ACTOR);
        for (Activity screen : new Activity[]{movies, debut, songs, dialogues}) {
            assertEquals(screen.getClass().getSimpleName(), View.VISIBLE, visibility(screen, R.id.ll_no_internet));
        }

        // Back online, tapping retry on each screen loads it. All four counts are awaited in one
        // condition because the loads finish in any order.
        online(true);
        for (Activity screen : new Activity[]{movies, debut, songs, dialogues}) {
            tap(screen, R.id.btn_retry_internet);
        }
        assertTrue(AppHost.runUntil(() -> rows((ListView) movies.findViewById(R.id.lv_movie_list)) == 6
                && rows((ListView) debut.findViewById(R.id.lv_movie_list)) == 1
                && songs.songs.size() == 7
                && rows((ListView) dialogues.findViewById(R.id.lv_dialogues)) == 4));
        assertEquals(View.GONE, visibility(movies, R.id.ll_no_internet));
        assertEquals(View.GONE, visibility(songs, R.id.ll_no_internet));
    }

    @Test
    public void birthdayCardShowsTheNameStepsThroughFramesAndAsksToStoreBeforeSaving() throws Exception {
        BirthdayCardActivity card = open(BirthdayCardActivity.class, "name", ACTOR);
        // The card text puts Happy Birthday and the name on two lines.
        assertEquals("Happy Birthday\n" + ACTOR, text(card, R.id.tv_card_name));
        ImageView frame = (ImageView) card.findViewById(R.id.iv_frame);
        // The cast unboxes the Integer id, so the assertion compares numbers rather than an
        // Integer against an int.
        assertEquals((int) Constant.borderDrawableIds.get(0), shadowOf(frame.getDrawable()).getCreatedFromResId());
        tap(card, R.id.btn_change_frame);
        assertEquals((int) Constant.borderDrawableIds.get(1), shadowOf(frame.getDrawable()).getCreatedFromResId());
        // With n frames, the first tap reached index 1 and these n - 1 taps make n in all, which
        // wraps back to index 0. For example, with 4 frames, 1 + 3 = 4 taps and 4 mod 4 = 0.
        for (int i = 1; i < Constant.borderDrawableIds.size(); i++) {
            tap(card, R.id.btn_change_frame);
        }
        assertEquals("after the last frame comes the first", (int) Constant.borderDrawableIds.get(0),
                shadowOf(frame.getDrawable()).getCreatedFromResId());

        // Saving first asks for permission to write external storage. Only that request is
        // checked; the image is not saved here.
        tap(card, R.id.btn_save);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(card).getLastRequestedPermission().requestedPermissions[0]);
    }
}
