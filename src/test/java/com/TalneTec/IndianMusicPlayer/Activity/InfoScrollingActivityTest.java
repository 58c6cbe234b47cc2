/*
 * Opens InfoScrollingActivity from a hand-built Intent carrying a parsed Movie, and checks its
 * header, its three tabs and the screens it starts. Tab content arrives after setup, so tests call
 * awaitTabs, which polls through AppHost.runUntil until the Songs and Dialogues tabs each have an
 * adapter or a visible empty message. Service traffic is checked by counting
 * AppHost.service().requests for an operation before and after, so only the current test's
 * requests are compared. awaitTabs is also used by DirectMovieListActivityTest to let details it
 * opens settle.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.database.ServiceDatabase;
import app.model.Dialogue;
import app.model.Movie;
import app.model.MovieParser;

/**
 * The movie details: header, tabs whose songs and dialogues come from the service once and from
 * storage after, the Wikipedia page, and the dialogue pager a dialogue row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScrollingActivityTest {

    @BeforeClass
    public static void startHost() {
        // Only its side effect is needed; the returned service is used later through fresh
        // AppHost.service() calls.
        AppHost.service();
    }

    /** A movie as the lists get it from the service (data.json's movie 1 when id is 1). */
    static Movie movie(int id, String name, String rating, String wikiLink) throws Exception {
        // Everything but id, name, rating and Wiki_Link is fixed, so tests vary only the rating
        // line, the Wikipedia row and which service data the id matches.
        return MovieParser.parseMovie(new JSONObject().put("MovieId", id).put("MovieName", name)
                .put("Release_Date", "1992-07-17").put("Actors", "Veer Sahni, Meera Joshi")
                .put("Director", "Harish Kalra").put("Genre", "Drama, Romance").put("imdbRating", rating)
                .put("Wiki_Link", wikiLink));
    }

    /** Opens the details as a movie list row does. */
    static InfoScrollingActivity open(Movie movie) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoScrollingActivity.class);
        Bundle bundle = new Bundle();
        // MovieList is the same key the list rows use when they start the details.
        bundle.putParcelable("MovieList", movie);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(InfoScrollingActivity.class, intent).setup().get();
    }

    static View tab(InfoScrollingActivity details, int position) {
        ViewPager pager = (ViewPager) details.findViewById(R.id.vp_content_scrolling);
        // The tests rely on getItem handing back the fragment the pager attached, so its view is
        // the one on screen; that view is null until the fragment has been created, which
        // awaitTabs checks first.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static boolean shown(View view, int id) {
        // Looks only at the view's own visibility, not at whether its parents are shown.
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Runs until the Songs and Dialogues tabs show a list or a message. */
    static void awaitTabs(final InfoScrollingActivity details) throws Exception {
        // Songs is position 0 and Dialogues position 2; the Info tab at 1 is not waited for. A
        // false result from runUntil fails the test.
        assertTrue(AppHost.runUntil(() -> tab(details, 0) != null && tab(details, 2) != null
                && (((RecyclerView) tab(details, 0).findViewById(R.id.rv_movie_song)).getAdapter() != null
                        || shown(tab(details, 0), R.id.tv_empty))
                && (((ListView) tab(details, 2).findViewById(R.id.lv_movie_dialogues)).getAdapter() != null
                        || shown(tab(details, 2), R.id.tv_empty))));
    }

    @Test
    public void detailsFetchSongsAndDialoguesOnceThenShowThemFromStorage() throws Exception {
        // Counts taken before opening, so later checks compare against this test's own requests
        // whatever earlier tests sent.
        int songAsks = AppHost.service().requests("GetSongByMovieId").size();
        int dialogueAsks = AppHost.service().requests("GetDialoguesByMovieId").size();
        InfoScrollingActivity details = open(movie(1, "Monsoon Letters", "7.1", "Monsoon_Letters_(film)"));
        assertEquals("Monsoon Letters",
                ((CollapsingToolbarLayout) details.findViewById(R.id.collaps_toolbar_layout)).getTitle().toString());
        // tv_header_year holds the whole release date reformatted as day, short month and year,
        // not only the year.
        assertEquals("17 Jul, 1992", text(details.getWindow().getDecorView(), R.id.tv_header_year));
        // The Genre's comma-separated parts are rejoined with a bullet: "Drama, Romance" becomes
        // "Drama • Romance".
        assertEquals("Drama \u2022 Romance", text(details.getWindow().getDecorView(), R.id.tv_genre));
        // The rating gets a "/10 Imdb Rating" suffix; the placeholder test shows that N/A is shown
        // bare.
        assertEquals("7.1/10 Imdb Rating", text(details.getWindow().getDecorView(), R.id.tv_imdb_rating));
        TabLayout tabs = (TabLayout) details.findViewById(R.id.tl_info_scrolling);
        assertEquals("Songs", tabs.getTabAt(0).getText());
        assertEquals("Info", tabs.getTabAt(1).getText());
        assertEquals("Dialogues", tabs.getTabAt(2).getText());

        awaitTabs(details);
        assertEquals(2, ((RecyclerView) tab(details, 0).findViewById(R.id.rv_movie_song)).getAdapter().getItemCount());
        assertEquals(2, ((ListView) tab(details, 2).findViewById(R.id.lv_movie_dialogues)).getAdapter().getCount());
        assertEquals("Veer Sahni, Meera Joshi", text(tab(details, 1), R.id.tv_cast));
        // get(songAsks) is the first request sent after opening, so its id parameter must be the
        // movie id as a string.
        assertEquals("1", AppHost.service().requests("GetSongByMovieId").get(songAsks).get("id"));
        assertEquals("1", AppHost.service().requests("GetDialoguesByMovieId").get(dialogueAsks).get("id"));
        // After the first visit both lists are in storage, two songs and two dialogues for movie
        // 1.
        ServiceDatabase database = new ServiceDatabase(details);
        assertEquals(2, database.findSongsByMovie(1).size());
        assertEquals(2, database.findDialoguesByMovie(1).size());

        // A second details screen for the same movie must fill both tabs from storage: each
        // request count grows by one over the whole test, not two.
        InfoScrollingActivity again = open(movie(1, "Monsoon Letters", "7.1", "Monsoon_Letters_(film)"));
        awaitTabs(again);
        assertEquals(2, ((RecyclerView) tab(again, 0).findViewById(R.id.rv_movie_song)).getAdapter().getItemCount());
        assertEquals(2, ((ListView) tab(again, 2).findViewById(R.id.lv_movie_dialogues)).getAdapter().getCount());
        assertEquals(songAsks + 1, AppHost.service().requests("GetSongByMovieId").size());
        assertEquals(dialogueAsks + 1, AppHost.service().requests("GetDialoguesByMovieId").size());
    }

    @Test
    public void wikipediaLinkOpensTheMoviesPage() throws Exception {
        InfoScrollingActivity details = open(movie(1, "Monsoon Letters", "7.1", "Monsoon_Letters_(film)"));
        // Clicking the Wikipedia row starts WikiLinkActivity, whose header adds " Global Info" to
        // the movie name and whose WebView loads Constant.wikipediaLink followed by the unchanged
        // Wiki_Link.
        details.findViewById(R.id.tv_wikipedia).performClick();
        Intent page = shadowOf(details).getNextStartedActivity();
        assertEquals(WikiLinkActivity.class.getName(), page.getComponent().getClassName());

        WikiLinkActivity wiki = Robolectric.buildActivity(WikiLinkActivity.class, page).setup().get();
        assertEquals("Monsoon Letters Global Info", text(wiki.getWindow().getDecorView(), R.id.tv_header_name));
        assertEquals(Constant.wikipediaLink + "Monsoon_Letters_(film)",
                shadowOf((WebView) wiki.findViewById(R.id.web_view_wiki_link)).getLastLoadedUrl());
        // Lets the details finish loading their tabs before the test ends.
        awaitTabs(details);
    }

    @Test
    public void dialogueRowOpensThePagerWhoseArrowsStepThroughTheDialogues() throws Exception {
        InfoScrollingActivity details = open(movie(1, "Monsoon Letters", "7.1", "Monsoon_Letters_(film)"));
        awaitTabs(details);
        ListView dialogues = (ListView) tab(details, 2).findViewById(R.id.lv_movie_dialogues);
        // Clicking the second row starts ViewPagerActivity with the whole dialogue list under
        // Parcel_key_of_intent, not just the clicked dialogue.
        dialogues.getChildAt(1).performClick();
        Intent pagerIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), pagerIntent.getComponent().getClassName());
        ArrayList<Dialogue> items = pagerIntent.getParcelableArrayListExtra("Parcel_key_of_intent");
        assertEquals("The rain will stop, the waiting will not.", items.get(1).getEnglishDialogue());

        ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, pagerIntent).setup().get();
        View screen = pager.getWindow().getDecorView();
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewpager);
        assertEquals("Monsoon Letters Movie Dialogues", text(screen, R.id.tv_header_name));
        // The pager opens at the clicked row's position, 1 here; as the last of two items it shows
        // only the left arrow.
        assertEquals(1, viewPager.getCurrentItem());
        assertTrue(shown(screen, R.id.iv_left_arrow));
        assertFalse(shown(screen, R.id.iv_right_arrow));

        // Stepping left to item 0 flips the arrows: left hides, right shows.
        screen.findViewById(R.id.iv_left_arrow).performClick();
        assertEquals(0, viewPager.getCurrentItem());
        assertFalse(shown(screen, R.id.iv_left_arrow));
        assertTrue(shown(screen, R.id.iv_right_arrow));
    }

    @Test
    public void movieTheServiceHasNothingForShowsPlaceholdersAndSharesFromTheInfoTab() throws Exception {
        // Id 99 has nothing on the service side, N/A as rating and an empty Wiki_Link, which hides
        // the Wikipedia row.
        InfoScrollingActivity details = open(movie(99, "Unlisted", "N/A", ""));
        View screen = details.getWindow().getDecorView();
        assertEquals("N/A", text(screen, R.id.tv_imdb_rating));
        assertFalse(shown(screen, R.id.ll_wikipedia));
        awaitTabs(details);
        assertEquals(details.getString(R.string.no_song_found), text(tab(details, 0), R.id.tv_empty));
        assertEquals(details.getString(R.string.no_dialogue_found), text(tab(details, 2), R.id.tv_empty));

        TabLayout tabs = (TabLayout) details.findViewById(R.id.tl_info_scrolling);
        // The share button is shown only while the Info tab is selected and hides again once
        // Dialogues is chosen.
        assertFalse(shown(screen, R.id.fab_share));
        tabs.getTabAt(1).select();
        assertTrue(shown(screen, R.id.fab_share));
        screen.findViewById(R.id.fab_share).performClick();
        // Idles the main looper so the work the click posted runs before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        // The share goes through a chooser; the real share Intent is its EXTRA_INTENT, whose text
        // starts with the movie name between asterisks.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Movie *Unlisted*"));
        tabs.getTabAt(2).select();
        assertFalse(shown(screen, R.id.fab_share));
    }

    @Test
    public void offlineTabsSayNoInternetAndNoMovieShowsTheEmptyView() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the songs request count must stay unchanged, so nothing is sent
        // and both tabs show no_internet instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int songAsks = AppHost.service().requests("GetSongByMovieId").size();
        InfoScrollingActivity details = open(movie(1, "Monsoon Letters", "7.1", "Monsoon_Letters_(film)"));
        awaitTabs(details);
        assertEquals(details.getString(R.string.no_internet), text(tab(details, 0), R.id.tv_empty));
        assertEquals(details.getString(R.string.no_internet), text(tab(details, 2), R.id.tv_empty));
        assertEquals(songAsks, AppHost.service().requests("GetSongByMovieId").size());

        // Built with no Intent and so no MovieList extra: the coordinator layout hides, ll_no_view
        // shows, and its okay button finishes the activity once posted work has run.
        InfoScrollingActivity empty = Robolectric.buildActivity(InfoScrollingActivity.class).setup().get();
        assertFalse(shown(empty.getWindow().getDecorView(), R.id.coordinator_layout));
        assertTrue(shown(empty.getWindow().getDecorView(), R.id.ll_no_view));
        empty.findViewById(R.id.btn_okay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(empty.isFinishing());
    }
}
