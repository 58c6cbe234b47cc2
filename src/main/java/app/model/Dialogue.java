/*
 * Holds one dialogue's fields and makes it Parcelable. writeToParcel writes them in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * getters expose only the movie name, the English text and updateDate.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A movie dialogue as stored by ServiceDatabase. Lists of it travel in Intents as the
 * "Parcel_key_of_intent" extra.
 */
public class Dialogue implements Parcelable {
    public int id;
    public int movieId;
    public String movieName;
    public String movieType;
    public String hindi;
    public String english;
    public String star;
    public String category;
    public String updateDate;
    public String releaseDate;

    public Dialogue() {
    }

    /**
     * Reads must match writeToParcel field for field. Adding, dropping or reordering a field on
     * only one side shifts every later value into the wrong field.
     */
    protected Dialogue(Parcel in) {
        id = in.readInt();
        movieId = in.readInt();
        movieName = in.readString();
        movieType = in.readString();
        hindi = in.readString();
        english = in.readString();
        star = in.readString();
        category = in.readString();
        updateDate = in.readString();
        releaseDate = in.readString();
    }

    /**
     * Android uses this static CREATOR field to rebuild single Dialogues and arrays of them from a
     * Parcel.
     */
    public static final Creator<Dialogue> CREATOR = new Creator<Dialogue>() {
        @Override
        public Dialogue createFromParcel(Parcel in) {
            return new Dialogue(in);
        }

        @Override
        public Dialogue[] newArray(int size) {
            return new Dialogue[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(movieId);
        dest.writeString(movieName);
        dest.writeString(movieType);
        dest.writeString(hindi);
        dest.writeString(english);
        dest.writeString(star);
        dest.writeString(category);
        dest.writeString(updateDate);
        dest.writeString(releaseDate);
    }

    public String getMovieName() {
        return movieName;
    }

    public String getEnglishDialogue() {
        return english;
    }

    /**
     * Returns updateDate under the name getModifiedDate.
     */
    public String getModifiedDate() {
        return updateDate;
    }
}
