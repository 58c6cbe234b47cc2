/*
 * Feeds an adapter view with one cell per group of SongGridItems. Each cell is inflated, resized
 * to the fixed pixel width and height given to the constructor, and labelled with the name of the
 * group's first item. getItem returns the whole group at that position.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.R;
import app.model.SongGridItem;

import java.util.ArrayList;

public class SongGridAdapter extends BaseAdapter {
    ArrayList<ArrayList<SongGridItem>> rows;
    LayoutInflater inflater;
    int itemWidth;
    int itemHeight;
    boolean showAlternate = false;

    public SongGridAdapter(Context context, ArrayList<ArrayList<SongGridItem>> rows,int itemWidth, int itemHeight,boolean showAlternate) {
        this.rows = rows;
        inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.showAlternate = showAlternate;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int pos) {
        return rows.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing parent lets the inflater create layout params for the row, which the next block
        // overwrites with the fixed size.
        View row = inflater.inflate(R.layout.single_raw_songs_grid,parent,false);
        try {
            ViewGroup.LayoutParams params = row.getLayoutParams();
            params.width = this.itemWidth;
            params.height = this.itemHeight;
            row.requestLayout();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        ((TextView)row.findViewById(R.id.tv_name)).setText(showAlternate?rows.get(position).get(0).getName():rows.get(position).get(0).getName());
        return row;
    }
}
