package com.TalneTec.IndianMusicPlayer.Utility.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and grid item size in pixels, for laying out the year grid.
 */
public class GridColumnCalculator {
    private int screenWidth;
    private int screenHeight;
    private float density = 1f;
    private int itemWidth;
    private int itemHeight;
    private int rowWidth;

    /**
     * Reads the screen size and density; an item is 100dp wide until set otherwise.
     */
    public void loadMetrics(DisplayMetrics metrics) {
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        // Example: at density 2.0 an item is 200px, so a 1080px screen fits 1080/200 = 5 columns.
        itemWidth = Math.round(100 * density);
        // Items start square.
        itemHeight = itemWidth;
        rowWidth = screenWidth;
    }

    /**
     * Number of items that fit across the screen, at least one.
     */
    public int calculateColumns(Context context) {
        // The inner max avoids dividing by zero. Before loadMetrics, screenWidth is 0 and the
        // result is still 1.
        return Math.max(1, screenWidth / Math.max(1, itemWidth));
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getDensity() {
        return density;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setRowWidth(int rowWidth) {
        this.rowWidth = rowWidth;
    }
}
