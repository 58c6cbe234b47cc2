package app.model;

/**
 * A name-list entry (actor, singer or dialogue actor) with its counts, as stored by
 * ServiceDatabase.insertAllName.
 */
public class NameEntry {
    public int id;
    public String name;
    /**
     * Counts are ints and stay 0 until set.
     */
    public int songCount;
    public int dialoguesCount;
    public int movieCount;
    public String firstMovie;
    public String lastMovie;
    public String entryDate;
    public String modifiedDate;
    public String type;

    public NameEntry() {
    }

    public String getName() {
        return name;
    }

    /**
     * getCount returns the song count, not the movie or dialogue count.
     */
    public int getCount() {
        return songCount;
    }

    public int getDialogueCount() {
        return dialoguesCount;
    }

    public int getMovieCount() {
        return movieCount;
    }
}
