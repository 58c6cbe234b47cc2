/*
 * Holds a song's public fields: ints for id, movieId and viewCount, and strings for the rest.
 * Parcelable support writes them in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. The getters expose some fields, a few under other
 * names.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song as stored by ServiceDatabase and parsed by MovieParser. Travels in Intents as the
 * "SongList" extra.
 */
public class Song implements Parcelable {
    public int id;
    /**
     * Filled from the same MovieId key that gives a Movie its id; it has no getter.
     */
    public int movieId;
    public String name;
    public String releaseDate;
    public String artist;
    public String lyrics;
    public String localDate;
    public String updateDate;
    public String songModifyDate;
    public String actorName;
    public String movieName;
    public String language;
    public String music;
    public int viewCount;

    public Song() {
    }

    /**
     * Reads mirror writeToParcel: two ints, then eleven strings, then viewCount as an int. Any
     * change must be made on both sides at once, or later fields receive the wrong values.
     */
    protected Song(Parcel in) {
        id = in.readInt();
        movieId = in.readInt();
        name = in.readString();
        releaseDate = in.readString();
        artist = in.readString();
        lyrics = in.readString();
        localDate = in.readString();
        updateDate = in.readString();
        songModifyDate = in.readString();
        actorName = in.readString();
        movieName = in.readString();
        language = in.readString();
        music = in.readString();
        viewCount = in.readInt();
    }

    /**
     * The platform uses this static CREATOR field to rebuild Songs and Song arrays from a Parcel.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(movieId);
        dest.writeString(name);
        dest.writeString(releaseDate);
        dest.writeString(artist);
        dest.writeString(lyrics);
        dest.writeString(localDate);
        dest.writeString(updateDate);
        dest.writeString(songModifyDate);
        dest.writeString(actorName);
        dest.writeString(movieName);
        dest.writeString(language);
        dest.writeString(music);
        dest.writeInt(viewCount);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return name;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * Returns the value MovieParser reads from the Singer key.
     */
    public String getArtist() {
        return artist;
    }

    /**
     * The movie the song belongs to.
     */
    public String getAlbum() {
        return movieName;
    }

    /**
     * The song's text, shown in the trending-song notification.
     */
    public String getDescription() {
        return lyrics;
    }

    public String getLocalDate() {
        return localDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
