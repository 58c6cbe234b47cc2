package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;

import app.model.Singer;

import java.util.ArrayList;

/**
 * The singers' name list: the rows of ActorNameAdapter, since a Singer is an actor profile.
 */
public class SingerNameAdapter extends ActorNameAdapter {

    public SingerNameAdapter(Context context, ArrayList<Singer> singers) {
        // Compiles only while Singer is a subtype of Actor. Rows, sections and taps all come from
        // ActorNameAdapter.
        super(context, singers);
    }
}
