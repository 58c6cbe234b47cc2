/*
 * Lists songs with their number, title and artist, narrows them by a text filter, and opens
 * LyricsScrollingActivity for a tapped song while reporting the tap to a SongClickListener. songs
 * holds what is displayed, and the first filter pass saves the full list in allSongs. Every later
 * pass searches allSongs, so a broader query brings rows back. A tap shows a loaded interstitial
 * and saves the position, and onAdClosed opens the song at that position in the current, possibly
 * filtered, list and then reloads an ad; with no ad loaded the song opens directly. Both paths add
 * FLAG_ACTIVITY_SINGLE_TOP and pass "Position" plus the song parceled under "SongList".
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Activity.LyricsScrollingActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.SongListCustomAdapter.SongClickListener;
import app.model.Song;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class FilterableSongListAdapter extends BaseAdapter {
    private List<Song> songs;
    /**
     * Unfiltered list, taken from songs the first time performFiltering runs and not replaced
     * afterwards; null until the first filter pass.
     */
    private List<Song> allSongs ;
    private Context context;
    private String lineNumber;
    public InterstitialAd interstitialAd;
    /**
     * Indexes whatever songs holds when the ad closes, so a filter result published in between
     * changes which song it refers to.
     */
    int clickedPosition;
    private SongClickListener clickListener;

    public FilterableSongListAdapter(List<Song> songs, Context context, SongClickListener listener) {
        this.songs = songs;
        this.context = context;
        clickListener = listener;


        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Once the ad is dismissed, open the song that was clicked
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so a new one is requested before the
                // song is opened.
                requestAd();
                // Reads the outer field rather than the constructor parameter, so a filtered list
                // that replaced songs after construction is the one indexed.
                Song song = FilterableSongListAdapter.this.songs.get(clickedPosition);
                Intent i = new Intent(context, LyricsScrollingActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("Position", clickedPosition);
                Bundle bundle = new Bundle();
                bundle.putParcelable("SongList", song);
                i.putExtras(bundle);
                context.startActivity(i);
                clickListener.onSongClick(song, clickedPosition);
            }
        });


        AdRequest request = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(request);
    }

    /**
     * A new Filter is returned on each call, but all of them share the adapter's songs and
     * allSongs; performFiltering runs on a worker thread and publishResults on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // A null constraint leaves values null, and the list stays as it is.
                if(results.values != null) {
                    // songs is replaced rather than edited, which leaves allSongs intact as the
                    // full list for the next query.
                    songs = (List<Song>) results.values;
                    notifyDataSetChanged();
                }
            }

            // Matches the constraint against title and artist of the full list
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Song> matches = new ArrayList<>();
                // With 10 songs, a query of "ab" may leave 3 in songs; a later query of "a" still
                // searches all 10 because allSongs was captured before songs was first replaced.
                if (allSongs == null)
                    allSongs = songs;
                if (constraint != null) {

                    if (allSongs != null && allSongs.size() > 0) {
                        // An empty constraint matches every song, since any string contains "", so
                        // clearing the query restores the full list.
                        for (final Song song : allSongs) {
                            // Title, artist and constraint are lowercased, so the match ignores case.
                            if (song.getTitle().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                    song.getArtist().toLowerCase().contains(constraint.toString().toLowerCase()))
                                matches.add(song);
                        }
                    }
                    // A null or empty allSongs gives an empty match list, which publishResults
                    // turns into an empty display.
                    results.values = matches;
                }
                return results;
            }
        };
    }


    public void requestAd(){
        AdRequest request = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(request);
    }



    public int getCount() {
        // Any exception from size(), such as songs being null, is reported as zero rows.
        try {
            return songs.size();
        }
        catch (Exception ex) {
            return 0;
        }
    }

    public Object getItem(int position) {
        return null;
    }


    public long getItemId(int position) {
        return 0;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rowView = inflater.inflate(R.layout.single_raw_song_list, parent, false);
        LinearLayout rowLayout = (LinearLayout) rowView.findViewById(R.id.ll_main_single_raw);
        TextView title = (TextView) rowView.findViewById(R.id.tv_single_raw);
        TextView artist = (TextView) rowView.findViewById(R.id.tv_artist_year);
        TextView line_number = (TextView) rowView.findViewById(R.id.tv_line_number);
        // No convertView reuse: each call inflates a new row whose listener captures this position
        // and song.
        final Song song = songs.get(position);
        // The 1-based number follows the position in the current list, so numbering restarts from
        // 1 after filtering.
        lineNumber = String.valueOf(position + 1);
        line_number.setText(lineNumber);
        title.setText(song.getTitle());
        artist.setText(song.getArtist());
        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the ad shows, the song is opened later by onAdClosed using clickedPosition;
                // otherwise it opens here straight away.
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                    clickedPosition = position;
                }
                else {
                    Intent i = new Intent(context, LyricsScrollingActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("Position", position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SongList", song);
                    i.putExtras(bundle);
                    context.startActivity(i);
                    clickListener.onSongClick(song, position);
                }
            }
        });
        return rowView;
    }

}
