/*
 * Robolectric tests that open the dialogue screens the way a user does, from the navigation drawer
 * of NavigationDrawerActivity, and drive them against AppHost's service. fromDrawer and open start
 * each screen from the intent the previous one produced and check its target class, so the
 * navigation is tested together with the screen. Several tests then go offline with online(false)
 * to check that data fetched earlier appears again without a new request, and go back online
 * before they end. Loading is asynchronous, so assertions wait with AppHost.runUntil instead of
 * reading the views at once.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.online;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.asked;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.CustomClass.SwipeStack.SwipeStack;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import app.model.Dialogue;
import app.model.RequestLog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Dialogues by movie, by category, and the swipe cards, each reached from the hub's drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class DialoguesActivitiesTest {

    @BeforeClass
    public static void startHost() {
        // Starts the service once, before the first test sends a request.
        AppHost.service();
    }

    static Intent fromDrawer(int item) {
        NavigationDrawerActivity hub = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Robolectric records the intent the menu action tried to start instead of launching
        // anything; the caller builds that screen itself.
        return shadowOf(hub).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails early if the intent targets a screen other than the one about to be built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static DialoguesActivity movieDialogues(int movieId) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DialoguesActivity.class);
        // The movie id goes in the DialoguesList extra, the same key the first test finds in the
        // intent sent by the movie search.
        return open(DialoguesActivity.class, intent.putExtra("DialoguesList", movieId).putExtra("Movie_name", "M"));
    }

    /** The text of the snackbar shown in the activity's window, or null. */
    static boolean visible(Activity activity, int id) {
        // True only when the view with that id is VISIBLE; INVISIBLE and GONE both count as
        // hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aMovieFoundByNameListsItsDialoguesWhichFilterAndStayForOffline() throws Exception {
        DialoguesByMovieNameActivity search = open(DialoguesByMovieNameActivity.class, fromDrawer(R.id.nav_dialogues_by_movie));
        AutoCompleteTextView query = (AutoCompleteTextView) search.findViewById(R.id.ac_textview);
        query.setText("monsoon");
        // Submits through the keyboard's search action, as a user would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView movies = (ListView) search.findViewById(R.id.lv_movie_list);
        assertTrue(AppHost.runUntil(() -> rows(movies) == 1));
        View row = movies.getChildAt(0);
        assertEquals("Monsoon Letters (1992)", text(row, R.id.tv_single_raw));
        row.findViewById(R.id.ll_main_single_raw).performClick();

        Intent intent = shadowOf(search).getNextStartedActivity();
        // The clicked movie's id, 1, travels to the dialogue screen in the intent.
        assertEquals(1, intent.getIntExtra("DialoguesList", 0));
        DialoguesActivity dialogues = open(DialoguesActivity.class, intent);
        ListView list = (ListView) dialogues.findViewById(R.id.lv_dialog);
        assertTrue(AppHost.runUntil(() -> rows(list) == 2));
        assertEquals("Monsoon Letters Movie Dialogues", text(dialogues.findViewById(R.id.ll_main), R.id.tv_header_name));
        assertEquals("Meera Joshi", text(list.getChildAt(1), R.id.tv_dialogue_star));

        dialogues.findViewById(R.id.iv_search).performClick();
        ((EditText) dialogues.findViewById(R.id.et_search)).setText("RAIN");
        assertTrue(AppHost.runUntil(() -> rows(list) == 1));
        assertEquals("The rain will stop, the waiting will not.", ((Dialogue) list.getAdapter().getItem(0)).getEnglishDialogue());

        // The request count from before going offline must stay the same, which shows the offline
        // screen read stored dialogues instead of asking again.
        int asked = asked("GetDialoguesByMovieId");
        online(false);
        DialoguesActivity offline = open(DialoguesActivity.class, intent);
        assertEquals(2, rows((ListView) offline.findViewById(R.id.lv_dialog)));
        assertEquals(asked, asked("GetDialoguesByMovieId"));
        online(true);
    }

    static void pick(GridView grid, String category) {
        // Lets pending layout run so that the grid has child views to search.
        shadowOf(Looper.getMainLooper()).idle();
        int i = 0;
        while (!category.equals(text(grid.getChildAt(i), R.id.tv_single_raw))) i++;
        // performItemClick goes through the grid's item listener, as a tap would.
        grid.performItemClick(grid.getChildAt(i), i, 0);
    }

    @Test
    public void aCategoryFromTheServiceListsItsDialoguesThenBothAreReadOffline() throws Exception {
        DialoguesByCategoryActivity screen = open(DialoguesByCategoryActivity.class, fromDrawer(R.id.nav_dialogues_by_category));
        GridView grid = (GridView) screen.findViewById(R.id.gv_category_list);
        // The adapter may still be null until the service's first answer arrives.
        assertTrue(AppHost.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5));
        EditText filter = (EditText) screen.findViewById(R.id.et_search);
        filter.setText("Com");
        assertTrue(AppHost.runUntil(() -> grid.getAdapter().getCount() == 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Comedy", text(grid.getChildAt(0), R.id.tv_single_raw));
        assertEquals(screen.getString(R.string.ic_empire), text(grid.getChildAt(0), R.id.tv_font_image));
        filter.setText("no such category");
        // The count is checked to go to zero, not merely to change.
        assertTrue("a filter that matches nothing empties the grid", AppHost.runUntil(() -> grid.getAdapter().getCount() == 0));
        filter.setText("");
        // Clearing the filter brings back all five categories.
        assertTrue(AppHost.runUntil(() -> grid.getAdapter().getCount() == 5));
        pick(grid, "Comedy");

        ListView list = (ListView) screen.findViewById(R.id.lv_dialogues);
        assertTrue(AppHost.runUntil(() -> rows(list) == 8));
        assertEquals("Comedy Dialogues", text(screen.findViewById(R.id.ll_main), R.id.tv_header_name));
        // Compared in lower case, so the test does not depend on how the request capitalises the
        // category.
        assertEquals("comedy", ProfileActivitiesTest.lastRequest("GetDialoguesByCategory").get("Category").toLowerCase());

        online(false);
        // Built without an intent from the drawer, so both the grid and the Comedy dialogues must
        // come from what the online run stored.
        DialoguesByCategoryActivity offline = Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get();
        GridView stored = (GridView) offline.findViewById(R.id.gv_category_list);
        assertEquals(5, stored.getAdapter().getCount());
        pick(stored, "Comedy");
        assertEquals(8, rows((ListView) offline.findViewById(R.id.lv_dialogues)));
        online(true);
    }

    /** A category's first page fits the screen, so the next page follows it. */
    @Test
    public void aCategoryPageThatFitsTheScreenIsFollowedByTheNext() throws Exception {
        int pageSize = Constant.pageSize;
        // With pages of three, the first page leaves room on the screen, which is what should make
        // the screen fetch the next page itself; the old size is restored in finally.
        Constant.pageSize = 3;
        try {
            DialoguesByCategoryActivity screen = Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get();
            GridView grid = (GridView) screen.findViewById(R.id.gv_category_list);
            assertTrue(AppHost.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5));
            pick(grid, "Comedy");
            ListView list = (ListView) screen.findViewById(R.id.lv_dialogues);
            // (and no page still on its way when the test ends)
            assertTrue(AppHost.runUntil(() -> rows(list) > 3 && !screen.isLoadingMore));
        } finally {
            Constant.pageSize = pageSize;
        }
    }

    @Test
    public void emptyAnswersAndOfflineWithoutCacheShowTheirPanels() throws Exception {
        // Movie 20 has no dialogues, so the screen shows its no-record panel.
        assertTrue(visible(movieDialogues(20), R.id.ll_no_record));
        DialoguesActivity empty = movieDialogues(20);
        // Hands an empty array straight to the load callback, so the no-record panel is checked
        // for an empty answer without the network.
        empty.onDialoguesLoaded("[]", new RequestLog());
        assertTrue(visible(empty, R.id.ll_no_record));

        DialoguesByMovieNameActivity search = Robolectric.buildActivity(DialoguesByMovieNameActivity.class).setup().get();
        AutoCompleteTextView query = (AutoCompleteTextView) search.findViewById(R.id.ac_textview);
        query.setText("zzz");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query that matches nothing is reported in a snackbar rather than as an empty list.
        assertTrue(AppHost.runUntil(() -> search.getString(R.string.no_match_record_found).equals(MovieLookupsTest.snackbar(search))));

        online(false);
        // Offline with nothing stored for movie 2, the no-internet panel appears.
        assertTrue(visible(movieDialogues(2), R.id.ll_no_internet));
        query.setText("monsoon");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.runUntil(() -> search.getString(R.string.no_internet).equals(MovieLookupsTest.snackbar(search))));
        DialoguesByCategoryActivity categories = Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get();
        // The category screen has its own no-internet panel for the offline start with nothing
        // stored.
        assertTrue(visible(categories, R.id.ll_no_internet_name));
        online(true);
    }

    static void drag(View card, float dx) {
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200 + dx / 2, 300, 0));
        // Down, a halfway move and up at dx, all with the same down time, so the card sees them as
        // one gesture.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + dx, 300, 0));
        // Advances the clock one second so that swipe and return animations finish before the
        // stack is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aLongPressedDialogueOpensTheCardsWhichSwipeAwayDealAgainAndOpenTheEditor() throws Exception {
        DialoguesActivity dialogues = movieDialogues(1);
        ListView list = (ListView) dialogues.findViewById(R.id.lv_dialog);
        assertTrue(AppHost.runUntil(() -> rows(list) == 2));
        // A long press on a dialogue row opens the swipe cards.
        list.getChildAt(0).performLongClick();
        SwipeStackActivity cards = open(SwipeStackActivity.class, shadowOf(dialogues).getNextStartedActivity());
        assertEquals("Monsoon Letters Movie Dialogues", text(cards.findViewById(R.id.ll_main), R.id.tv_header_name));
        SwipeStack stack = (SwipeStack) cards.findViewById(R.id.swipeStack);
        assertEquals(2, stack.getChildCount());
        // The top card is the last child, since later children draw over earlier ones.
        View top = stack.getChildAt(1);
        assertEquals("Veer Sahni", text(top, R.id.tv_dialogue_star));

        // A tenth of the width is too short a swipe: the card goes back and both cards stay.
        drag(top, stack.getWidth() / 10f);
        assertEquals(2, stack.getChildCount());
        // Half the width to the left is far enough to remove the top card.
        drag(top, -stack.getWidth() / 2f);
        assertEquals(1, stack.getChildCount());
        assertEquals("Meera Joshi", text(stack.getChildAt(0), R.id.tv_dialogue_star));
        // Swiping away the last card deals both cards again, with the first one back on top.
        drag(stack.getChildAt(0), stack.getWidth() / 2f);
        assertEquals(2, stack.getChildCount());
        assertEquals("Veer Sahni", text(stack.getChildAt(1), R.id.tv_dialogue_star));

        // A drag of zero distance counts as a tap and opens the editor for the top card.
        drag(stack.getChildAt(1), 0);
        Intent editor = shadowOf(cards).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the top card's Hindi text and, in position_for_color, the index 0.
        assertEquals(text(stack.getChildAt(1), R.id.tv_dialogue_hindi), editor.getStringExtra("selected_dialogue"));
        assertEquals(0, editor.getIntExtra("position_for_color", -1));
    }
}
