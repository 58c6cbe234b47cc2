/*
 * Builds a list of the device's songs ordered by the key in sortBy and hands the tapped song to a
 * SongListener. Subclasses change only sortBy, in their constructors, which run before
 * onCreateView reads it.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Audio;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.model.SongGridItem;
import app.music.core.listener.SongListener;

import com.TalneTec.IndianMusicPlayer.Adapter.SongDialogAdapter;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.util.ArrayList;

/**
 * Tab of the device's MP3 songs, sorted by sortBy (by name here; the other audio tabs change it).
 * A tapped song goes to the listener, or to the hosting activity when the tab was re-created.
 */
public class SongAllFragment extends Fragment {
    public static String TITLE = "Songs";
    SongListener listener;
    String sortBy = "Song";

    public static SongAllFragment newInstance(SongListener listener) {
        SongAllFragment fragment = new SongAllFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment re-created through the no-argument constructor has no listener, so the
        // hosting context is used; it must implement SongListener, or the cast throws
        // ClassCastException.
        if (listener == null) {
            listener = (SongListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio_songs, container, false);
        // The list is final so the click handler can index the same list the adapter was built
        // from.
        final ArrayList<SongGridItem> songs = new AppUtils(getActivity()).getSongsSorted(getActivity(), sortBy);
        ListView listView = rootView.findViewById(R.id.lv_audio_songs);
        listView.setAdapter(new SongDialogAdapter(getActivity(), songs));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes songs directly, since the adapter shows this same list in this
                // order; the songs are read again on each view creation.
                listener.onSongSelected(songs.get(position));
            }
        });
        return rootView;
    }
}
