/*
 * Lists songs with a one-based number, title and artist, and places an interstitial ad before
 * LyricsScrollingActivity opens. A row tap shows the ad when one is loaded and records the
 * position in clickedPosition. onAdClosed reads that position to start the activity and call
 * SongSelectListener. With no ad loaded, the tap does both at once. This adapter requests no new
 * ad after one closes.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Song;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalneTec.IndianMusicPlayer.Activity.LyricsScrollingActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SongListRvAdapter extends RecyclerView.Adapter<SongListRvAdapter.MyViewHolder> {

    private ArrayList<Song> songs;
    private Context context;
    private String positionText;
    SongSelectListener listener;
    /**
     * Position of the last tap made while an ad was ready; with no header row, it indexes songs
     * directly.
     */
    int clickedPosition;
    public InterstitialAd interstitialAd;

    public SongListRvAdapter(final Context context, final ArrayList<Song> songs, final SongSelectListener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;

        /**
         * Interstitial ad shown before opening the lyrics screen
         */
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        /**
         * Open the lyrics screen once the ad is closed
         */
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The Position extra, the Parcelable song and the listener call match the direct
                // path in onClick.
                Song song = songs.get(clickedPosition);
                Intent intent = new Intent(context, LyricsScrollingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("Position", clickedPosition);
                Bundle bundle = new Bundle();
                bundle.putParcelable("SongList", songs.get(clickedPosition));
                intent.putExtras(bundle);
                context.startActivity(intent);
                listener.onSongSelected(song, clickedPosition);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Row 0 shows "1"; the field is overwritten on every bind.
        positionText = String.valueOf(position + 1);
        final Song song = songs.get(position);
        holder.tv_number.setText(positionText);
        holder.tv_single_raw.setText(song.getTitle());
        holder.tv_artist.setText(song.getArtist());
        // A new listener per bind captures this position and song, so a recycled row opens the
        // song it now shows.
        holder.ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    clickedPosition = position;
                } else {
                    Intent intent = new Intent(context, LyricsScrollingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The song goes as a Parcelable under SongList and the row index under
                    // Position, as in onAdClosed.
                    intent.putExtra("Position", position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SongList", (songs.get(position)));
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    listener.onSongSelected(song, position);
                }

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false; viewType is unused because
        // every row is a song row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_raw_song_list, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_single_raw)
        TextView tv_single_raw;
        @BindView(R.id.tv_artist_year)
        TextView tv_artist;
        @BindView(R.id.tv_line_number)
        TextView tv_number;
        @BindView(R.id.ll_main_single_raw)
        LinearLayout ll_main_single_raw;

        MyViewHolder(View view) {
            super(view);
            // Fills the four annotated fields from this row's view through the matching binding
            // class.
            ButterKnife.bind(this,view);
        }
    }

    public interface SongSelectListener {
        void onSongSelected(Song song, int position);
    }
}
