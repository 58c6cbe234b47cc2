/*
 * Mutable holder for one device song's metadata, filled through its setters. path and year have
 * setters but no getter, so they can be read only through the public fields. duration is an int
 * and the rest are strings.
 */
package app.model;

/**
 * A song file found on the device through MediaStore.
 */
public class SongGridItem {
    public String name;
    public String path;
    public String artist;
    public String album;
    public String year;
    public int duration;

    public SongGridItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
