package com.TalneTec.IndianMusicPlayer.Activity;

import app.model.Song;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;

/**
 * Songs of the singer named by the "Singer_name" extra, stored and paged like an actor's songs.
 */
public class SingerSongsActivity extends ActorSongsActivity {

    /**
     * The launching intent must put the singer's name under exactly this key.
     */
    @Override
    String nameExtra() {
        return "Singer_name";
    }

    @Override
    String songsUrl() {
        return Constant.songBySingerName;
    }

    @Override
    ArrayList<Song> storedSongs() {
        // Stored songs are matched by artist against the name from that extra.
        return database.findSongsByArtist(name);
    }
}
