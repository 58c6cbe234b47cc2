/*
 * Lists songs with number, title, album and year, and artist, and opens LyricsScrollingActivity
 * for a tapped song while reporting it to a SongClickListener. An interstitial ad is loaded in the
 * constructor. A tap shows it when loaded and stores the position, and onAdClosed opens the song
 * at that position; without a loaded ad the song opens straight away. Both paths pass "Position"
 * and the song parceled under "SongList", but only the ad path adds FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Activity.LyricsScrollingActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.SongListCustomAdapter.SongClickListener;
import app.model.Song;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class SongListAdapter extends BaseAdapter {
    private List<Song> songs;
    public Context context;
    public AppUtils formatter;
    public InterstitialAd interstitialAd;
    /**
     * Public fields rewritten by every getView call; they only hold the values for the row last
     * built.
     */
    public String year, lineNumber;
    /**
     * Set on a tap that shows the ad and read in onAdClosed to choose the song.
     */
    int clickedPosition;
    SongClickListener clickListener;


    public SongListAdapter(List<Song> songs, Context context, SongClickListener listener) {
        this.songs = songs;
        this.context = context;
        formatter = new AppUtils(context);
        clickListener = listener;

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Once the ad is dismissed, open the song that was clicked
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reads the constructor's list parameter, which is the same object as the songs
                // field because nothing here reassigns it.
                Song clickedSong = songs.get(clickedPosition);
                Intent i = new Intent(context, LyricsScrollingActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("Position", clickedPosition);
                Bundle bundle = new Bundle();
                bundle.putParcelable("SongList", clickedSong);
                i.putExtras(bundle);
                context.startActivity(i);
                clickListener.onSongClick(clickedSong, clickedPosition);
            }
        });



        AdRequest request = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(request);

    }



    @Override
    public int getCount() {
        // Any exception from size(), such as songs being null, is reported as zero rows.
        try {
            return songs.size();
        }
        catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rowView = inflater.inflate(R.layout.single_raw_song_list, parent, false);
        LinearLayout rowLayout = (LinearLayout) rowView.findViewById(R.id.ll_main_single_raw);
        TextView title = (TextView) rowView.findViewById(R.id.tv_single_raw);
        TextView artist = (TextView) rowView.findViewById(R.id.tv_artist_year);
        TextView line_number = (TextView) rowView.findViewById(R.id.tv_line_number);
        // Each call inflates a new row, with a listener bound to this position and song, instead
        // of reusing convertView.
        final Song song = songs.get(position);
        year = formatter.getYearOf(song.getReleaseDate());
        lineNumber = String.valueOf(position + 1);
        line_number.setText(lineNumber);
        // A title "T" with album "A" and year 1999 shows as "T(A-1999)", with no space before the
        // parenthesis.
        title.setText(song.getTitle() + "(" + song.getAlbum() + "-" + year + ")");
        artist.setText(song.getArtist());
        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loaded ad defers opening the song to onAdClosed; otherwise the song opens here
                // and the listener is told at once.
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                    clickedPosition = position;
                }
                else {
                    Intent i = new Intent(context, LyricsScrollingActivity.class);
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
