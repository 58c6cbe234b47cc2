/*
 * Drives three screens opened from the hub's drawer under Robolectric and checks what each shows,
 * online and then offline. The helpers unwrap a ListView's adapter past any header wrapper and
 * read the names shown. pick waits with AppHost.runUntil for a name, taps it and waits for the
 * second list, and openSong taps a song row and captures the lyrics Intent. The offline passes
 * call goOffline and build a fresh screen, so they see only what the online pass saved in
 * ServiceDatabase and AppPreferences. A test that changes a static Constant field puts it back in
 * finally, because later tests read the same field.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static com.TalneTec.IndianMusicPlayer.AppHost.fromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Adapter.ActorAdapter;
import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.database.ServiceDatabase;
import app.model.Dialogue;
import app.model.RequestLog;
import app.model.Song;

/**
 * Songs by actor, songs by singer and dialogues by actor, each opened from the hub's drawer: the
 * alphabetical name list paged in from the stand-in service and stored, a name's list, the same
 * lists offline from the database, and the rule that a stored name list expires.
 */
@RunWith(RobolectricTestRunner.class)
public class NameListsTest {

    /**
     * Runs once before any test in the class, so the host's service is in place before a screen is
     * opened.
     */
    @BeforeClass
    public static void startHost() {
        AppHost.service();
    }

    /**
     * Idles the main looper after each test so that work a screen posted runs now and does not
     * spill into the next test.
     */
    @After
    public void finishPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Returns null while no adapter is set, and pick's wait depends on that. With headers or
     * footers, ListView.getAdapter returns a HeaderViewListAdapter, so the wrapped adapter is
     * returned to keep positions and counts free of header rows.
     */
    static ListAdapter rows(Activity screen, int list) {
        ListAdapter adapter = ((ListView) screen.findViewById(list)).getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Every name list here uses the id pin_listview, and the cast assumes an ActorAdapter behind
     * it. Any other adapter throws ClassCastException.
     */
    static ActorAdapter names(Activity screen) {
        return (ActorAdapter) rows(screen, R.id.pin_listview);
    }

    static ArrayList<String> shownNames(Activity screen) {
        ArrayList<String> shown = new ArrayList<>();
        // The loop reads the adapter again on each pass and stops at once while it is null, so a
        // list that has not loaded yet gives an empty result. The result follows what the adapter
        // holds now, so while a search filter is active only the matching names are returned.
        for (int i = 0; names(screen) != null && i < names(screen).getCount(); i++) {
            shown.add(names(screen).getItemAt(i).getName());
        }
        return shown;
    }

    /** Waits for the name list, then taps the name and waits for its list. */
    static void pick(Activity screen, String name) throws InterruptedException {
        // The index taken from shownNames is the adapter position, because both read the rows in
        // the same order. The tap passes a null view, which is enough for the item-click listener.
        // The second wait succeeds once lv_dialogues has an adapter, both online and from the
        // stored data offline.
        assertTrue(AppHost.runUntil(() -> shownNames(screen).contains(name)));
        ((ListView) screen.findViewById(R.id.pin_listview)).performItemClick(null, shownNames(screen).indexOf(name), 0);
        assertTrue(AppHost.runUntil(() -> rows(screen, R.id.lv_dialogues) != null));
    }

    static void goOffline() {
        // With a null active network on the shadow ConnectivityManager, any screen built
        // afterwards finds no connection. A screen that already exists keeps its earlier state.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a song row and answers the song the lyrics screen is opened with. */
    static Song openSong(Activity screen, int position) {
        // The click listener sits on the row's ll_main_single_raw child, so the row is built with
        // getView and that child is clicked, not the list item. The position extra must match the
        // tapped row, and the song comes back from the SongList extra.
        ListView list = (ListView) screen.findViewById(R.id.lv_dialogues);
        rows(screen, R.id.lv_dialogues).getView(position, null, list).findViewById(R.id.ll_main_single_raw).performClick();
        Intent lyrics = shadowOf(screen).getNextStartedActivity();
        assertEquals(LyricsScrollingActivity.class.getName(), lyrics.getComponent().getClassName());
        assertEquals(position, lyrics.getIntExtra("Position", -1));
        return lyrics.getParcelableExtra("SongList");
    }

    @Test
    public void actorsSongsChosenFromTheNameListOpenTheLyrics() throws InterruptedException {
        ActorSongSearchActivity screen = fromDrawer(R.id.nav_actor_songs, ActorSongSearchActivity.class);
        pick(screen, "Meera Joshi");
        // The service lists eight actors, and every page has been added by the time the chosen
        // name appears.
        assertEquals(8, shownNames(screen).size());
        // The count label of the chosen name's row reads "(10)". This matches the ten songs
        // asserted next, so the label and the song list agree.
        assertEquals("(10)", ((TextView) names(screen).getView(shownNames(screen).indexOf("Meera Joshi"), null, (ListView) screen.findViewById(R.id.pin_listview)).findViewById(R.id.tv_count)).getText().toString());
        assertEquals("Meera Joshi Song List", text(screen, R.id.tv_header_name));
        assertEquals(10, rows(screen, R.id.lv_dialogues).getCount());
        assertTrue(openSong(screen, 3).actorName.contains("Meera Joshi"));
        // all name pages were read and stored, so the list is marked as stored
        assertTrue(AppHost.runUntil(() -> AppPreferences.isActorHintNameStored(screen)));
        // The database holds the same eight names under type Actor, and the offline pass reads
        // that copy.
        assertEquals(8, new ServiceDatabase(screen).findNamesByType("Actor").size());

        // offline, the stored names and the stored songs of the actor
        goOffline();
        // Built directly rather than from the drawer, after going offline, so the names and songs
        // can only come from storage.
        ActorSongSearchActivity offline = Robolectric.buildActivity(ActorSongSearchActivity.class).setup().get();
        pick(offline, "Meera Joshi");
        assertEquals(10, rows(offline, R.id.lv_dialogues).getCount());
        // ll_no_internet stays hidden because the stored data is enough to fill the screen.
        assertEquals(View.GONE, offline.findViewById(R.id.ll_no_internet).getVisibility());
    }

    @Test
    public void singersSongsFilteredAndChosenFromTheNameList() throws InterruptedException {
        SingerSongsSearchActivity screen = fromDrawer(R.id.nav_singer_songs, SingerSongsSearchActivity.class);
        // Counting starts only after the stored flag is set, so a count taken part way through
        // paging cannot fail the size check.
        assertTrue(AppHost.runUntil(() -> AppPreferences.isSingerHintNameStored(screen)));
        assertEquals(6, shownNames(screen).size());
        EditText search = (EditText) screen.findViewById(R.id.et_search);
        // An upper-case fragment from inside one surname narrows six singers to one, so the filter
        // ignores case and matches inside a name.
        search.setText("IYE");
        assertTrue(AppHost.runUntil(() -> shownNames(screen).size() == 1));
        assertEquals("Kavya Iyer", shownNames(screen).get(0));
        // (Robolectric filters at once, so the filter is cleared before a tap reads the tapped row)
        search.setText("");
        assertTrue(AppHost.runUntil(() -> shownNames(screen).size() == 6));
        pick(screen, "Kavya Iyer");
        assertEquals("Kavya Iyer Song List", text(screen, R.id.tv_header_name));
        assertEquals(7, rows(screen, R.id.lv_dialogues).getCount());
        Song song = openSong(screen, 0);
        assertTrue(song.getArtist().contains("Kavya Iyer"));

        // back returns to the name list
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_hint_list).getVisibility());

        goOffline();
        SingerSongsSearchActivity offline = Robolectric.buildActivity(SingerSongsSearchActivity.class).setup().get();
        pick(offline, "Kavya Iyer");
        assertEquals(7, rows(offline, R.id.lv_dialogues).getCount());
    }

    @Test
    public void actorsDialoguesChosenFromTheNameListWithPinnedHeaders() throws InterruptedException {
        DialoguesByActorActivity screen = fromDrawer(R.id.nav_actor_dialogues, DialoguesByActorActivity.class);
        // The dialogue screen sets its own stored flag, isActorByDialogues, and headers are
        // checked only after it is set.
        assertTrue(AppHost.runUntil(() -> AppPreferences.isActorByDialogues(screen)));
        ListView list = (ListView) screen.findViewById(R.id.pin_listview);
        // a header on the first name of each letter only: Aditya, Ishaan, Kabir, Meera, Naina, Rohan, Tara, Veer
        TextView first = names(screen).getView(0, null, list).findViewById(R.id.header_text);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("A", first.getText().toString());
        // the pinned letter stands in the rows' letter column, clear of the name beside it
        View pinned = screen.getLayoutInflater().inflate(R.layout.pinned_header_listview_side_header, list, false);
        assertEquals(((View) first.getParent()).getLayoutParams().width, pinned.getLayoutParams().width);
        // Position 5 is the sixth name in the alphabetical order listed above, which is the name
        // picked next. Its "(5)" therefore matches the five dialogues asserted after the pick.
        assertEquals("(5)", ((TextView) names(screen).getView(5, null, list).findViewById(R.id.tv_count)).getText().toString());
        pick(screen, "Rohan Batra");
        assertEquals("Rohan Batra Dialogues", text(screen, R.id.tv_header_name));
        assertEquals(5, rows(screen, R.id.lv_dialogues).getCount());
        for (int i = 0; i < 5; i++) {
            assertTrue(((Dialogue) rows(screen, R.id.lv_dialogues).getItem(i)).star.contains("Rohan Batra"));
        }
        // The dialogue row itself takes the click, unlike song rows. It starts ViewPagerActivity
        // with Selected_position set to the tapped row, 2.
        rows(screen, R.id.lv_dialogues).getView(2, null, (ListView) screen.findViewById(R.id.lv_dialogues)).performClick();
        Intent pager = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(2, pager.getIntExtra("Selected_position", -1));

        goOffline();
        DialoguesByActorActivity offline = Robolectric.buildActivity(DialoguesByActorActivity.class).setup().get();
        pick(offline, "Rohan Batra");
        // Offline, the first stored dialogue's star field equals the name exactly, not only
        // contains it.
        assertEquals(((Dialogue) rows(offline, R.id.lv_dialogues).getItem(0)).star, "Rohan Batra");
    }

    /** A first page that fits the screen is followed by the next. */
    @Test
    public void pagesThatFitTheScreenAreFollowedByTheNext() throws InterruptedException {
        // The two static values are saved first, then both are set to 3 so the first page is three
        // rows. More than three rows can only appear if the screen asked for another page after
        // the first one fit, and each of the three screens is checked.
        int pageSize = Constant.pageSize, limit = Constant.defaultLimit;
        Constant.pageSize = Constant.defaultLimit = 3;
        try {
            ActorSongSearchActivity actors = fromDrawer(R.id.nav_actor_songs, ActorSongSearchActivity.class);
            pick(actors, "Meera Joshi");
            assertTrue(AppHost.runUntil(() -> rows(actors, R.id.lv_dialogues).getCount() > 3));

            SingerSongsSearchActivity singers = fromDrawer(R.id.nav_singer_songs, SingerSongsSearchActivity.class);
            pick(singers, "Kavya Iyer");
            assertTrue(AppHost.runUntil(() -> rows(singers, R.id.lv_dialogues).getCount() > 3));

            DialoguesByActorActivity dialogues = fromDrawer(R.id.nav_actor_dialogues, DialoguesByActorActivity.class);
            pick(dialogues, "Rohan Batra");
            assertTrue(AppHost.runUntil(() -> rows(dialogues, R.id.lv_dialogues).getCount() > 3));
        } finally {
            // Restored even when an assertion fails, because later tests depend on the normal page
            // size and limit.
            Constant.pageSize = pageSize;
            Constant.defaultLimit = limit;
        }
    }

    /** A later song page that fails keeps the songs already shown. */
    @Test
    public void aFailedLaterSongPageKeepsTheSongsShown() throws InterruptedException {
        // Built directly, so the name list comes from the service or from storage left by earlier
        // tests.
        ActorSongSearchActivity actors = Robolectric.buildActivity(ActorSongSearchActivity.class).setup().get();
        pick(actors, "Meera Joshi");
        // onError is called with the arguments a failed request would deliver. The ten songs
        // already shown must stay, and the list must stay visible.
        actors.onError("Connection error", 2, new RequestLog());
        assertEquals(View.VISIBLE, actors.findViewById(R.id.lv_dialogues).getVisibility());
        assertEquals(10, rows(actors, R.id.lv_dialogues).getCount());

        SingerSongsSearchActivity singers = Robolectric.buildActivity(SingerSongsSearchActivity.class).setup().get();
        pick(singers, "Kavya Iyer");
        singers.onError("Connection error", 2, new RequestLog());
        assertEquals(View.VISIBLE, singers.findViewById(R.id.lv_dialogues).getVisibility());
    }

    /** A stored name list older than the expiry days is fetched again; a younger one is used as stored. */
    @Test
    public void storedNameListExpiresAfterTheExpiryDays() throws InterruptedException {
        // The loop runs two ages, one day below Constant.recentDays and exactly
        // Constant.recentDays. At the younger age the seeded name is expected to show (true ==
        // true). At recentDays the list is fetched again and the seeded name is expected to be
        // absent (false == false).
        for (int age : new int[]{Constant.recentDays - 1, Constant.recentDays}) {
            Context context = RuntimeEnvironment.getApplication();
            ServiceDatabase db = new ServiceDatabase(context);
            // Only the seeded name is left under type Actor, so its presence shows that storage
            // was read.
            db.deleteNamesByType("Actor");
            db.insertAllName(99, "Aaron Stored", 1, -1, 1, "", "", "", "", "Actor");
            Calendar then = Calendar.getInstance();
            then.add(Calendar.DAY_OF_MONTH, -age);
            // The list is marked as stored, and the last service call is dated age days back, so
            // the freshness check alone decides between storage and the service.
            AppPreferences.setActorHintNameStore(context, true);
            AppPreferences.setActorServiceCallDate(context, new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(then.getTime()));

            ActorSongSearchActivity screen = Robolectric.buildActivity(ActorSongSearchActivity.class).setup().get();
            // In both cases the wait lasts until a name from the service appears, so the check
            // below runs on a filled list.
            assertTrue(AppHost.runUntil(() -> shownNames(screen).contains("Veer Sahni")));
            assertEquals(age < Constant.recentDays, shownNames(screen).contains("Aaron Stored"));
        }
    }
}
