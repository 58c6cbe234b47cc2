/*
 * Reaches LyricsScrollingActivity the way a user does: select a songs tab, click the row with a
 * given title, and reuse the Intent that click started. With it, tests check the lyrics, the
 * favourite toggle and the local audio player. Favourites are read back from ServiceDatabase, and
 * a chosen audio file is checked by building a second activity from the same Intent. Device audio
 * comes from OneSongLibrary, a ContentProvider registered under MediaStore's authority, and from
 * empty files that ShadowMediaPlayer is told last 185000 ms.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.Fragment.Audio.SongAllFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Songs.NewReleaseSongFragment;
import com.TalneTec.IndianMusicPlayer.Fragment.Songs.TrendingSongFragment;
import com.TalneTec.IndianMusicPlayer.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.database.ServiceDatabase;
import app.model.Song;

/**
 * The lyrics screen: the song's lyrics and details, the favourite kept in the database, and the
 * audio file chosen for the song kept and loaded again on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class LyricsScrollingActivityTest {

    @BeforeClass
    public static void startHost() {
        AppHost.service();
    }

    /** Runs what clicks left posted, such as ButterKnife re-enabling clicks, so no later test loses its clicks. */
    @After
    public void finishPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Intent a row of the songs tab starts the lyrics with, for the row showing title. */
    static Intent openFromTab(Class<? extends Fragment> type, int tabIndex, String title) throws Exception {
        // Reuses SongsTabActivityTest's helpers; tabIndex selects the page whose fragment of the
        // given type holds the RecyclerView searched.
        SongsTabActivity tabs = SongsTabActivityTest.open();
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(tabIndex).select();
        final RecyclerView list = SongsTabActivityTest.list(SongsTabActivityTest.tab(tabs, type));
        // Rows arrive later, so this polls until the title is among the list's titles; a false
        // result fails the test.
        assertTrue(AppHost.runUntil(() -> SongsTabActivityTest.titles(list).contains(title)));
        // Scrolling to the row and idling lays it out as a child, since only laid-out children are
        // searched below.
        list.scrollToPosition(SongsTabActivityTest.titles(list).indexOf(title));
        shadowOf(Looper.getMainLooper()).idle();
        // Every laid-out row with a matching title is clicked, but only the first Intent started
        // is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i).findViewById(R.id.tv_single_raw);
            if (row != null && row.getText().toString().equals(title))
                list.getChildAt(i).performClick();
        }
        return shadowOf(tabs).getNextStartedActivity();
    }

    static int icon(View view) {
        // Compares the resource id the drawable was made from, so assertions can name R.drawable
        // entries instead of comparing images.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static List<Integer> favourites(LyricsScrollingActivity lyrics) {
        // Reads all favourite song ids from the database, so a toggle is checked against storage,
        // not against the button.
        List<Integer> ids = new ArrayList<>();
        for (Song song : new ServiceDatabase(lyrics).getFavouriteSongs())
            ids.add(song.getId());
        return ids;
    }

    @Test
    public void theLyricsAreShownAndTheFavouriteIsStoredAndShownOnTheNextVisit() throws Exception {
        // The Taaron Ki Toli row in the first tab carries song id 24, the id then looked for among
        // favourites.
        Intent intent = openFromTab(TrendingSongFragment.class, 0, "Taaron Ki Toli");
        LyricsScrollingActivity lyrics = Robolectric.buildActivity(LyricsScrollingActivity.class, intent).setup().get();
        assertEquals("Taaron Ki Toli", ((CollapsingToolbarLayout) lyrics.findViewById(R.id.collaps_toolbar_layout)).getTitle());
        assertEquals("Sitaron Se Aage", text(lyrics, R.id.tv_header_movie_name));
        assertEquals("Kavya Iyer, Arnav Sen", text(lyrics, R.id.tvArtist));
        // The lyrics keep their line breaks as newlines.
        assertEquals("Taaron ki toli chali\nchanda ke ghar\ntu bhi chal mere saath\nna kar koi dar",
                text(lyrics, R.id.cust_tv_lyrics));
        View favourite = lyrics.findViewById(R.id.btn_floating_favourite);
        assertEquals(R.drawable.ic_lyrics_not_favourite, icon(favourite));

        // One click flips the icon and stores the favourite at once, without leaving the screen.
        favourite.performClick();
        assertEquals(R.drawable.ic_lyrics_favourite, icon(favourite));
        assertTrue(favourites(lyrics).contains(24));

        // Posted work from the click runs before a second activity is built from the same Intent,
        // which must read the favourite back from storage.
        shadowOf(Looper.getMainLooper()).idle();
        LyricsScrollingActivity again = Robolectric.buildActivity(LyricsScrollingActivity.class, intent).setup().get();
        View favouriteAgain = again.findViewById(R.id.btn_floating_favourite);
        assertEquals(R.drawable.ic_lyrics_favourite, icon(favouriteAgain));
        // Clicking again removes it, so the toggle works both ways across visits.
        favouriteAgain.performClick();
        assertEquals(R.drawable.ic_lyrics_not_favourite, icon(favouriteAgain));
        assertFalse(favourites(again).contains(24));
    }

    @Test
    public void aNewReleaseOutsideTheTrendingListCanBeMadeAFavourite() throws Exception {
        // Tab index 2 holds NewReleaseSongFragment; song 16 there is not trending, and making it a
        // favourite must leave the trending list unchanged.
        Intent intent = openFromTab(NewReleaseSongFragment.class, 2, "Kal Phir");
        LyricsScrollingActivity lyrics = Robolectric.buildActivity(LyricsScrollingActivity.class, intent).setup().get();
        lyrics.findViewById(R.id.btn_floating_favourite).performClick();
        assertTrue(favourites(lyrics).contains(16));
        for (Song trending : new ServiceDatabase(lyrics).getTrendingSongs())
            assertFalse("it does not join the trending list", trending.getId() == 16);
        shadowOf(Looper.getMainLooper()).idle();
        LyricsScrollingActivity again = Robolectric.buildActivity(LyricsScrollingActivity.class, intent).setup().get();
        assertEquals(R.drawable.ic_lyrics_favourite, icon(again.findViewById(R.id.btn_floating_favourite)));
    }

    /** The device's music library, holding one MP3 song. */
    public static class OneSongLibrary extends ContentProvider {
        /**
         * Must be set by the test before the provider is queried, since query reads its name and
         * path.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its arguments, returns this one row; DATA is the file path and
            // DURATION 185000 ms matches the length given to ShadowMediaPlayer.
            MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.DURATION});
            songs.addRow(new Object[]{file.getName(), file.getPath(), "Kavya Iyer", "Sitaron Se Aage", "2026", 185000});
            return songs;
        }

        @Override
        public String getType(Uri uri) {
            // Only query returns data; the write methods change nothing and report null or zero
            // rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static File playable(File dir, String name) throws Exception {
        // The file is created empty; registering it with ShadowMediaPlayer as 185000 ms lets the
        // player prepare it, and 185 s shows as 3:05.
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(185000, 0));
        return file;
    }

    static String text(LyricsScrollingActivity lyrics, int id) {
        return ((TextView) lyrics.findViewById(id)).getText().toString();
    }

    @Test
    public void aSongChosenFromTheDeviceIsKeptAndLoadedOnTheNextVisit() throws Exception {
        OneSongLibrary.file = playable(Environment.getExternalStorageDirectory(), "taaron.mp3");
        // The provider goes under MediaStore.AUTHORITY after OneSongLibrary.file is set and before
        // the activity reads the device's audio.
        Robolectric.setupContentProvider(OneSongLibrary.class, MediaStore.AUTHORITY);
        Intent intent = openFromTab(TrendingSongFragment.class, 0, "Taaron Ki Toli");
        ActivityController<LyricsScrollingActivity> first = Robolectric.buildActivity(LyricsScrollingActivity.class, intent).setup();
        LyricsScrollingActivity lyrics = first.get();
        assertEquals(R.drawable.ic_lyrics_play, icon(lyrics.findViewById(R.id.iv_play_pause)));

        // With no file chosen yet, the play button opens the song picker instead of playing.
        lyrics.findViewById(R.id.iv_play_pause).performClick();
        assertEquals(View.VISIBLE, lyrics.findViewById(R.id.llSongList).getVisibility());
        TabLayout audioTabs = (TabLayout) lyrics.findViewById(R.id.tab_layout);
        // The picker has four tabs; SongAllFragment holds the list, found among the support
        // fragments after the looper idles.
        assertEquals(4, audioTabs.getTabCount());
        assertEquals("Songs", audioTabs.getTabAt(0).getText());
        shadowOf(Looper.getMainLooper()).idle();
        ListView songs = null;
        for (Fragment tab : lyrics.getSupportFragmentManager().getFragments()) {
            if (tab.getClass() == SongAllFragment.class)
                songs = (ListView) tab.getView().findViewById(R.id.lv_audio_songs);
        }
        assertEquals(1, songs.getAdapter().getCount());
        // Passing the adapter's own view for position 0 chooses the one song: the picker hides,
        // the name and 3:05 show, and playback starts, so the icon becomes pause.
        songs.performItemClick(songs.getAdapter().getView(0, null, songs), 0, 0);
        assertEquals(View.GONE, lyrics.findViewById(R.id.llSongList).getVisibility());
        assertEquals("taaron.mp3", text(lyrics, R.id.tv_songname));
        assertEquals("3:05", text(lyrics, R.id.tv_total_duration));
        assertEquals(R.drawable.ic_lyrics_pause, icon(lyrics.findViewById(R.id.iv_play_pause)));
        // The first activity goes through pause, stop and destroy before the next is built, so the
        // second must get the file from what was kept, not from a live screen.
        first.pause().stop().destroy();

        LyricsScrollingActivity again = Robolectric.buildActivity(LyricsScrollingActivity.class, intent).setup().get();
        assertEquals("taaron.mp3", text(again, R.id.tv_songname));
        assertEquals("3:05", text(again, R.id.tv_total_duration));
        // With auto play off, the kept file is loaded but waits for the button.
        assertEquals("auto play is off", R.drawable.ic_lyrics_play, icon(again.findViewById(R.id.iv_play_pause)));
        again.findViewById(R.id.iv_play_pause).performClick();
        assertEquals(R.drawable.ic_lyrics_pause, icon(again.findViewById(R.id.iv_play_pause)));

        // With auto play on, a new activity starts playing the kept file without a click.
        AppPreferences.setAutoPlay(again, true);
        LyricsScrollingActivity autoPlayed = Robolectric.buildActivity(LyricsScrollingActivity.class, intent).setup().get();
        assertEquals(R.drawable.ic_lyrics_pause, icon(autoPlayed.findViewById(R.id.iv_play_pause)));
    }

    @Test
    public void theFileBrowserOffersFoldersAndMp3sAndTheLastFileChosenIsKept() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Music holds two playable MP3s and the root holds a text file, so the browser's filtering
        // shows: folders end in a slash and the text file is left out.
        File music = new File(root, "Music");
        playable(music, "a.mp3");
        playable(music, "b.mp3");
        new File(root, "notes.txt").createNewFile();
        Intent intent = openFromTab(TrendingSongFragment.class, 0, "Taaron Ki Toli");
        LyricsScrollingActivity lyrics = Robolectric.buildActivity(LyricsScrollingActivity.class, intent).setup().get();

        lyrics.findViewById(R.id.iv_play_pause).performClick();
        // No MediaStore provider is set up in this test, so the picker shows its empty view, from
        // which the file browser icon opens the file list.
        assertEquals("no songs on the device", View.VISIBLE, lyrics.findViewById(R.id.ll_empty_view).getVisibility());
        lyrics.findViewById(R.id.iv_filemanager).performClick();
        ListView files = (ListView) lyrics.findViewById(R.id.lv_file_list);
        assertEquals(View.VISIBLE, files.getVisibility());
        assertTrue(names(files).contains("Music/"));
        assertFalse(names(files).contains("notes.txt"));

        // Item clicks pass a null view; only the position picks the entry.
        files.performItemClick(null, names(files).indexOf("Music/"), 0);
        assertEquals(List.of("a.mp3", "b.mp3"), names(files));
        // Back goes up one level; a further back at the storage root keeps showing the root.
        lyrics.findViewById(R.id.iv_back_dir).performClick();
        assertTrue(names(files).contains("Music/"));
        lyrics.findViewById(R.id.iv_back_dir).performClick();
        assertTrue("not above the storage root", names(files).contains("Music/"));

        files.performItemClick(null, names(files).indexOf("Music/"), 0);
        // Position 0 in Music is a.mp3, whose name then shows.
        files.performItemClick(null, 0, 0);
        assertEquals("a.mp3", text(lyrics, R.id.tv_songname));
        // Tapping ll_list returns to the picker; the browser reopens in Music, the folder of the
        // last file chosen.
        lyrics.findViewById(R.id.ll_list).performClick();
        lyrics.findViewById(R.id.iv_filemanager).performClick();
        assertEquals(List.of("a.mp3", "b.mp3"), names(files));
        files.performItemClick(null, 1, 0);
        assertEquals("b.mp3", text(lyrics, R.id.tv_songname));

        // A new activity from the same Intent loads b.mp3, the later of the two files chosen.
        LyricsScrollingActivity again = Robolectric.buildActivity(LyricsScrollingActivity.class, intent).setup().get();
        assertEquals("b.mp3", text(again, R.id.tv_songname));
    }

    static List<String> names(ListView files) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < files.getAdapter().getCount(); i++)
            names.add(files.getAdapter().getItem(i).toString());
        return names;
    }
}
