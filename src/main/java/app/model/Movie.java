/*
 * Holds a movie's twenty public fields, assigned directly: an int id and nineteen strings.
 * Parcelable support writes them in a fixed order and reads them back in that same order through
 * CREATOR. The getters expose a subset of the fields, some under different names.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A movie as stored by ServiceDatabase and parsed by MovieParser. Travels in Intents as the
 * "MovieList" extra.
 */
public class Movie implements Parcelable {
    public int id;
    public String name;
    public String releaseDate;
    public String actors;
    public String updateDate;
    public String localDate;
    public String description;
    public String director;
    public String language;
    public String country;
    public String awards;
    public String writer;
    public String rated;
    public String runtime;
    public String genre;
    public String metascore;
    /**
     * The rating, vote, metascore and runtime values are strings, so they pass through parsing and
     * parceling unconverted.
     */
    public String imdbRating;
    public String imdbVotes;
    public String wikiLink;
    public String dialogUpdateDate;

    public Movie() {
    }

    /**
     * Must read in exactly writeToParcel's order, the int id first and then the nineteen strings.
     * Any mismatch silently puts values into the wrong fields rather than failing.
     */
    protected Movie(Parcel in) {
        id = in.readInt();
        name = in.readString();
        releaseDate = in.readString();
        actors = in.readString();
        updateDate = in.readString();
        localDate = in.readString();
        description = in.readString();
        director = in.readString();
        language = in.readString();
        country = in.readString();
        awards = in.readString();
        writer = in.readString();
        rated = in.readString();
        runtime = in.readString();
        genre = in.readString();
        metascore = in.readString();
        imdbRating = in.readString();
        imdbVotes = in.readString();
        wikiLink = in.readString();
        dialogUpdateDate = in.readString();
    }

    /**
     * The platform uses this static CREATOR field to rebuild Movie objects and arrays when a
     * Parcel is unpacked.
     */
    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. A new field has to go in at the
        // same position on both sides, or every later read shifts.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(releaseDate);
        dest.writeString(actors);
        dest.writeString(updateDate);
        dest.writeString(localDate);
        dest.writeString(description);
        dest.writeString(director);
        dest.writeString(language);
        dest.writeString(country);
        dest.writeString(awards);
        dest.writeString(writer);
        dest.writeString(rated);
        dest.writeString(runtime);
        dest.writeString(genre);
        dest.writeString(metascore);
        dest.writeString(imdbRating);
        dest.writeString(imdbVotes);
        dest.writeString(wikiLink);
        dest.writeString(dialogUpdateDate);
    }

    public int getId() {
        return id;
    }

    /**
     * Returns name; getOverview likewise returns description under another name.
     */
    public String getTitle() {
        return name;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getActors() {
        return actors;
    }

    public String getOverview() {
        return description;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getImdbRating() {
        return imdbRating;
    }

    public String getWikiLink() {
        return wikiLink;
    }

    /**
     * The movie id, put as the "DialoguesList" extra that the dialogues screen reads with
     * getIntExtra.
     */
    public int getDialogues() {
        return id;
    }
}
