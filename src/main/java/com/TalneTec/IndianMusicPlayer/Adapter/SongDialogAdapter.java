/*
 * Supplies rows for a list of songs, each showing the title, "artist | album" and a formatted
 * duration. Every getView inflates a new row through the system inflater and keeps it in the view
 * field, which holds only the last row built. getItem and getItemId return placeholders, so
 * callers read the public songs list by index.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.SongGridItem;

import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.util.ArrayList;

public class SongDialogAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<SongGridItem> songs;
    AppUtils utils;
    View view = null;

    public SongDialogAdapter(Context context, ArrayList<SongGridItem> songs) {
        this.context = context;
        this.songs = songs;
        this.utils = new AppUtils(context);
    }

    public int getCount() {
        return this.songs.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        this.view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.single_raw_dialog, viewGroup, false);
        TextView titleView = (TextView) this.view.findViewById(R.id.tv_single_raw);
        TextView artistView = (TextView) this.view.findViewById(R.id.tv_artist);
        TextView durationView = (TextView) this.view.findViewById(R.id.tv_duration);
        titleView.setText(this.songs.get(i).getName());
        // Joins the two fields with " | ", so an artist "A" and album "B" show as "A | B".
        artistView.setText(this.songs.get(i).getArtist() + " | " + this.songs.get(i).getAlbum());
        // The duration is widened to long for AppUtils.formatDuration, which does the formatting.
        durationView.setText(this.utils.formatDuration((long) this.songs.get(i).getDuration()));
        return this.view;
    }
}
