/*
 * Supplies colour swatches to a list or grid: each item is a plain View sized to a fixed square
 * and painted with the colour int at its position.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * One square swatch per colour value of the list, for the editor's text colour choice.
 */
public class ColorAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> colors;

    public ColorAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, because every swatch is the same kind of View and
        // only its size and colour change.
        View swatch = convertView != null ? convertView : new View(context);
        // 48 dp converted to pixels: at a density of 2.0 that is 96 px per side, and the cast
        // drops any fraction.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        swatch.setBackgroundColor(colors.get(position));
        return swatch;
    }
}
