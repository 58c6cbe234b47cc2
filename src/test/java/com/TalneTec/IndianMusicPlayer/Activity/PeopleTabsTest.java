/*
 * Checks the profile name tabs and the upcoming-birthday tabs opened from the hub's drawer. Each
 * tab's fragment is found by class through SongsTabActivityTest.tab. Its RecyclerView is measured
 * and laid out by hand at 480 by 800, so rows exist to read and tap. rows turns each adapter item
 * into its header title or name, and groupOf walks back to the month title above a row. Tests seed
 * ServiceDatabase and AppPreferences directly or load them through the service.
 * AppHost.service().requests shows which Offset each page request carried.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static com.TalneTec.IndianMusicPlayer.AppHost.fromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.Fragment.Profile.ActorNameListFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Profile.SingerNameListFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.UpcomingBirthday.ActorBirthdayListFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.UpcomingBirthday.SingerBirthdayListFragment;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.database.ServiceDatabase;
import app.model.Actor;
import app.model.Singer;

/**
 * The people screens opened from the hub's drawer: the actors' and singers' name lists, and the
 * upcoming birthdays grouped by month from this month on.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTabsTest {

    @BeforeClass
    public static void startHost() {
        AppHost.service();
    }

    @After
    public void finishPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(FragmentActivity tabs, Class<? extends Fragment> type, int id) {
        // Looks up the tab fragment of the given type in the activity and returns its RecyclerView
        // with the given id.
        return (RecyclerView) SongsTabActivityTest.tab(tabs, type).findViewById(id);
    }

    /** Lays the list out and returns the row shown at position. */
    static View row(RecyclerView list, int position) {
        // Idles first so adapter updates that were posted are applied before layout.
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, so
        // position must fall among the rows that fit in 800 pixels, or itemView throws
        // NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of the rows: header titles and names. */
    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // row lays the list out again for every item. A header row is read from tv_header, and
        // other rows from tv_single_raw if present, otherwise tv_actor_name. Month titles and
        // names therefore share one list in display order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            texts.add(row.findViewById(R.id.tv_header) != null ? text(row, R.id.tv_header)
                    : row.findViewById(R.id.tv_single_raw) != null ? text(row, R.id.tv_single_raw) : text(row, R.id.tv_actor_name));
        }
        return texts;
    }

    static Intent tap(Activity screen, View view) {
        // Returns the activity the click started, or null if it started none.
        view.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    static String month(int fromNow) {
        // monthNames is indexed from 0 and getMonthValue runs from 1 to 12, hence the minus one.
        // plusMonths crosses years, so in December month(1) gives index 0, January's name.
        return Constant.monthNames.get(LocalDate.now().plusMonths(fromNow).getMonthValue() - 1);
    }

    /** The title of the group a row is in. */
    static String groupOf(List<String> rows, int index) {
        // Walks up until it reaches a month title. For rows [M0, A, B, M1], groupOf(rows, 2)
        // checks B, then A, then M0 and returns M0. A row with no month title above it steps to
        // index -1 and throws.
        while (!Constant.monthNames.contains(rows.get(index)))
            index--;
        return rows.get(index);
    }

    @Test
    public void namesAreListedFromTheServiceStoredAndANameOpensItsProfile() throws Exception {
        FragmentActivity tabs = fromDrawer(R.id.nav_profiles, ProfilesTabActivity.class);
        final RecyclerView actors = list(tabs, ActorNameListFragment.class, R.id.recycler_view);
        final RecyclerView singers = list(tabs, SingerNameListFragment.class, R.id.recycler_view);
        // Both adapters are set only after both name lists have loaded, and only then are their
        // rows read.
        assertTrue(AppHost.runUntil(() -> actors.getAdapter() != null && singers.getAdapter() != null));
        assertEquals(Arrays.asList("Aditya Sood", "Ishaan Mehra", "Kabir Lalwani", "Meera Joshi", "Naina Rawal",
                "Rohan Batra", "Tara Deshmukh", "Veer Sahni"), rows(actors));
        assertEquals(Arrays.asList("Arnav Sen", "Kavya Iyer", "Manav Pillai", "Rhea Bakshi", "Vikram Dhillon",
                "Zoya Qureshi"), rows(singers));
        // Both lists were also written to the database, eight actors and six singers.
        assertEquals(8, new ServiceDatabase(tabs).getAllActors().size());
        assertEquals(6, new ServiceDatabase(tabs).getAllSingers().size());
        // All names fit on the screen, so the next page is asked for; it is empty and paging stops.
        assertTrue(AppHost.runUntil(() -> AppHost.service().requests("AllProfileActorNameByType").stream()
                .anyMatch(q -> "8".equals(q.get("Offset")))));

        // Row 7 is the last actor, and it must fit in the 800-pixel layout for row to find it.
        Intent profile = tap(tabs, row(actors, 7));
        assertEquals(ActorProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("Veer Sahni", profile.getStringExtra("Actor_name"));
        profile = tap(tabs, row(singers, 1));
        assertEquals(SingerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("Kavya Iyer", profile.getStringExtra("Singer_name"));
    }

    @Test
    public void offlineTheListsSayNoInternetRetryLoadsThemAndAFinishedListIsReadFromStore() throws Exception {
        // The network is off before the tabs open, so the first load finds no connection.
        ProfileActivitiesTest.online(false);
        FragmentActivity tabs = fromDrawer(R.id.nav_profiles, ProfilesTabActivity.class);
        final RecyclerView actors = list(tabs, ActorNameListFragment.class, R.id.recycler_view);
        // The RecyclerView's grandparent is the page that holds the no-internet panel and its
        // retry button.
        View page = (View) actors.getParent().getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_internet).getVisibility());

        ProfileActivitiesTest.online(true);
        // The network is back, so retry loads the eight names and hides the panel.
        page.findViewById(R.id.btn_retry_internet).performClick();
        assertTrue(AppHost.runUntil(() -> actors.getAdapter() != null && actors.getAdapter().getItemCount() == 8));
        assertEquals(View.GONE, page.findViewById(R.id.ll_no_internet).getVisibility());
        // Shown, all names fit, so the next page is asked for: it is empty, which marks the stored list as complete.
        row(actors, 0);
        assertTrue(AppHost.runUntil(() -> AppPreferences.hasActorProfileName(tabs)));

        // Requests made so far are counted, so the requests made by the next open can be told
        // apart.
        int asked = AppHost.service().requests("AllProfileActorNameByType").size();
        // A second drawer open finds the list marked complete and fills all eight rows from
        // storage before any request.
        RecyclerView stored = list(fromDrawer(R.id.nav_profiles, ProfilesTabActivity.class), ActorNameListFragment.class, R.id.recycler_view);
        assertEquals(8, stored.getAdapter().getItemCount());
        // Laid out, the stored names fit, so paging resumes after them; none is fetched again from the first page.
        assertEquals("Aditya Sood", text(row(stored, 0), R.id.tv_actor_name));
        assertTrue(AppHost.runUntil(() -> AppHost.service().requests("AllProfileActorNameByType").size() > asked));
        List<Map<String, String>> requests = AppHost.service().requests("AllProfileActorNameByType");
        // Exactly one new request is made, at offset 8, the number of stored names. The first page
        // is not asked for again, and the count stays at eight.
        assertEquals(Collections.singletonList("8"), requests.subList(asked, requests.size()).stream()
                .map(request -> request.get("Offset")).collect(Collectors.toList()));
        assertEquals(8, stored.getAdapter().getItemCount());
    }

    @Test
    public void retryAfterAFailedFurtherPageLoadsTheNamesFromTheFirstOn() throws Exception {
        ServiceDatabase database = new ServiceDatabase(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"Aditya Sood", "Ishaan Mehra"}) {
            Actor actor = new Actor();
            // The ids follow the row count, so the two inserts get ids 1 and 2.
            actor.id = database.getAllActors().size() + 1;
            actor.name = name;
            database.insertActor(actor);
        }
        // The two names are marked as a complete stored list, so the tab opens from storage.
        AppPreferences.setActorProfileName(RuntimeEnvironment.getApplication(), true);
        String names = Constant.allProfileActorNameByType;
        // The name endpoint points at a dead address while the tab opens, so the page request
        // after the stored names fails. finally restores the endpoint even if the wait fails.
        Constant.allProfileActorNameByType = AppHost.deadAddress();
        final RecyclerView actors;
        final View page;
        try {
            actors = list(fromDrawer(R.id.nav_profiles, ProfilesTabActivity.class), ActorNameListFragment.class, R.id.recycler_view);
            page = (View) actors.getParent().getParent();
            // The two stored names fit, so the next page is asked for, and it fails.
            assertTrue(AppHost.runUntil(() -> page.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE));
        } finally {
            Constant.allProfileActorNameByType = names;
        }
        // Only requests made after the failure are examined.
        int asked = AppHost.service().requests("AllProfileActorNameByType").size();
        // btn_retry belongs to the no-data panel the failure showed, not to the no-internet panel.
        page.findViewById(R.id.btn_retry).performClick();
        assertTrue(AppHost.runUntil(() -> actors.getAdapter().getItemCount() == 8));
        // The retry starts at offset 0, not after the two stored names. The list then holds all
        // eight, with no repeats of the two seeded ones.
        assertEquals("0", AppHost.service().requests("AllProfileActorNameByType").get(asked).get("Offset"));
        assertEquals(Arrays.asList("Aditya Sood", "Ishaan Mehra", "Kabir Lalwani", "Meera Joshi", "Naina Rawal",
                "Rohan Batra", "Tara Deshmukh", "Veer Sahni"), rows(actors));
    }

    @Test
    public void birthdaysOfTheStoredPeopleStartWithThisMonthAndOpenProfileAndCard() throws Exception {
        // Opening the profiles tabs fills the database from the service, and the birthday tabs
        // read their people from it.
        fromDrawer(R.id.nav_profiles, ProfilesTabActivity.class);
        ServiceDatabase database = new ServiceDatabase(RuntimeEnvironment.getApplication());
        assertTrue(AppHost.runUntil(() -> database.getAllActors().size() == 8 && database.getAllSingers().size() == 6));
        FragmentActivity tabs = fromDrawer(R.id.nav_upcoming_birthday, UpcomingBirthdayTabActivity.class);
        RecyclerView actors = list(tabs, ActorBirthdayListFragment.class, R.id.rv_upcoming_birthday);
        RecyclerView singers = list(tabs, SingerBirthdayListFragment.class, R.id.rv_upcoming_birthday);

        // Born today 58 years ago: in this month's group, which comes first and is open.
        List<String> actorRows = rows(actors);
        // The list opens with this month's title.
        assertEquals(month(0), actorRows.get(0));
        int veer = actorRows.indexOf("Veer Sahni");
        assertEquals(month(0), groupOf(actorRows, veer));
        View row = row(actors, veer);
        // The age label shows whole years, and the count field holds the birth date written as
        // dd-MM-yyyy.
        assertEquals("(58 year)", text(row, R.id.tv_age));
        assertEquals(LocalDate.now().minusYears(58).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(row, R.id.tv_count));
        // A tap on the row opens the person's profile with the name. A tap on the image opens the
        // birthday card with the name.
        assertEquals("Veer Sahni", tap(tabs, row).getStringExtra("Actor_name"));
        Intent card = tap(tabs, row.findViewById(R.id.iv_actor));
        assertEquals(BirthdayCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("Veer Sahni", card.getStringExtra("name"));

        // Born two days on, 54 years ago.
        List<String> singerRows = rows(singers);
        int kavya = singerRows.indexOf("Kavya Iyer");
        // Two days ahead can fall in the next month near a month's end, so the expected title is
        // worked out from that date, not from month(0).
        assertEquals(Constant.monthNames.get(LocalDate.now().plusDays(2).getMonthValue() - 1), groupOf(singerRows, kavya));
        row = row(singers, kavya);
        assertEquals(SingerProfileActivity.class.getName(), tap(tabs, row).getComponent().getClassName());
        assertEquals("Kavya Iyer", tap(tabs, row.findViewById(R.id.iv_actor)).getStringExtra("name"));
    }

    @Test
    public void monthsAreGroupedFromThisMonthOnAndTheEarliestBirthdayHeadsTheList() throws Exception {
        FragmentActivity empty = fromDrawer(R.id.nav_upcoming_birthday, UpcomingBirthdayTabActivity.class);
        // With no stored people, each tab shows its ll_no_record panel.
        for (Fragment tab : empty.getSupportFragmentManager().getFragments()) {
            assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_no_record).getVisibility());
        }

        ServiceDatabase database = new ServiceDatabase(empty);
        LocalDate today = LocalDate.now();
        // Each pattern takes the month from the LocalDate and keeps the day and year as literal
        // text. "MM/15/1970" gives day 15 of last month in 1970, and "MM/dd/1980" gives today's
        // day and month in 1980.
        String[][] people = {{"Last Month", today.minusMonths(1).format(DateTimeFormatter.ofPattern("MM/15/1970"))},
                {"Born Today", today.format(DateTimeFormatter.ofPattern("MM/dd/1980"))},
                {"Next Month", today.plusMonths(1).format(DateTimeFormatter.ofPattern("MM/05/1990"))},
                {"Older Today", today.format(DateTimeFormatter.ofPattern("MM/dd/1975"))}};
        for (String[] person : people) {
            Actor actor = new Actor();
            actor.id = database.getAllActors().size() + 1;
            actor.name = person[0];
            actor.dateOfBirth = person[1];
            database.insertActor(actor);
        }
        RecyclerView list = list(fromDrawer(R.id.nav_upcoming_birthday, UpcomingBirthdayTabActivity.class), ActorBirthdayListFragment.class, R.id.rv_upcoming_birthday);
        // Only this month's group is open. Its two people born on the same day are ordered oldest
        // first, 1975 before 1980. The next month follows closed, and last month's title comes
        // last, because a month already past comes after all the others.
        assertEquals(Arrays.asList(month(0), "Older Today", "Born Today", month(1), month(-1)), rows(list));

        // A closed month opens on a tap on its header.
        row(list, 3).performClick();
        // Opening the next month's group inserts its one person right below its title, and the
        // other groups stay as they were.
        assertEquals(Arrays.asList(month(0), "Older Today", "Born Today", month(1), "Next Month", month(-1)), rows(list));
    }

    @Test
    public void aBirthDateOfAnotherFormHeadingTheLastGroupIsLeftOutAndTheOthersAreListed() throws Exception {
        ServiceDatabase database = new ServiceDatabase(RuntimeEnvironment.getApplication());
        // The second date uses year-month-day order rather than the month/day/year the others use.
        String[][] people = {{"Born Today", LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/1980"))},
                {"Other Form", "1980-06-15"}};
        for (int i = 0; i < people.length; i++) {
            Actor actor = new Actor();
            Singer singer = new Singer();
            // The chained assignments give the actor and the singer the same id, name and date, so
            // both tabs should show the same rows.
            actor.id = singer.id = i + 1;
            actor.name = singer.name = people[i][0];
            actor.dateOfBirth = singer.dateOfBirth = people[i][1];
            database.insertActor(actor);
            database.insertSinger(singer);
        }
        FragmentActivity tabs = fromDrawer(R.id.nav_upcoming_birthday, UpcomingBirthdayTabActivity.class);
        // Only this month's title and today's person appear in each tab. The row with the other
        // date form is left out.
        assertEquals(Arrays.asList(month(0), "Born Today"), rows(list(tabs, ActorBirthdayListFragment.class, R.id.rv_upcoming_birthday)));
        assertEquals(Arrays.asList(month(0), "Born Today"), rows(list(tabs, SingerBirthdayListFragment.class, R.id.rv_upcoming_birthday)));
    }
}
