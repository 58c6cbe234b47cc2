/*
 * Holds a title and an item list, keeping the list as passed; ExpandableAdapter reads it whenever
 * it counts or binds rows.
 */
package com.TalneTec.IndianMusicPlayer.CustomClass.expandable;

import java.util.List;

/**
 * A titled group of rows in an ExpandableAdapter.
 */
public class ExpandableGroup<T> {
    private String title;
    private List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }
}
