/*
 * Lists songs in a RecyclerView with an optional header and footer row, a title/artist search
 * filter and an interstitial ad shown before the lyrics screen. BaseRecyclerAdapter creates rows
 * through the create hooks. onBindViewHolder fills song rows from visibleSongs, which SongFilter
 * swaps for a filtered list while allSongs stays the source. A row tap shows the ad when one is
 * loaded and records the tapped index in clickedPosition. onAdClosed then reads that index to open
 * LyricsScrollingActivity and notify the SongClickListener. With no ad loaded, the tap opens the
 * screen and notifies the listener at once.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Song;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalneTec.IndianMusicPlayer.Activity.LyricsScrollingActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.BaseRecyclerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class SongListCustomAdapter extends BaseRecyclerAdapter<Song> implements Filterable {

    /**
     * Both lists start as the same list passed in; the filter replaces only visibleSongs.
     */
    private ArrayList<Song> allSongs;
    private ArrayList<Song> visibleSongs;
    private SongFilter filter;
    private Context context;
    /**
     * Overwritten on each bind with the one-based number of the row just bound.
     */
    public String positionText;
    /**
     * Index into visibleSongs of the last row tapped while an ad was ready; onAdClosed reads it.
     */
    int clickedPosition;
    public AppUtils utils;
    /**
     * Mirror the base class flags; used here for counting rows and for shifting positions past the
     * header.
     */
    private boolean showFooter, showHeader;
    SongClickListener clickListener;
    public InterstitialAd interstitialAd;

    /**
     * The listener is stored in clickListener and also captured directly by the ad listener below.
     */
    public SongListCustomAdapter(final Context context, final ArrayList<Song> songs, boolean showHeader, boolean showFooter, final SongClickListener listener) {
        super(songs, showHeader, showFooter);
        allSongs = songs;
        visibleSongs = songs;
        this.context = context;
        utils = new AppUtils(context);
        this.showFooter = showFooter;
        this.showHeader = showHeader;
        clickListener = listener;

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
                // A new ad is requested before leaving, because an interstitial can be shown only
                // once.
                reloadAd();
                // clickedPosition already has the header offset removed, so it indexes
                // visibleSongs directly; the same value goes out as the Position extra and to the
                // listener.
                Song song = visibleSongs.get(clickedPosition);
                Intent intent = new Intent(context, LyricsScrollingActivity.class);
                // If LyricsScrollingActivity is already on top, it receives this intent through
                // onNewIntent instead of a new instance being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("Position", clickedPosition);
                Bundle bundle = new Bundle();
                // putParcelable needs the Song type to be Parcelable; the screen reads it back
                // under the key SongList.
                bundle.putParcelable("SongList", song);
                intent.putExtras(bundle);
                context.startActivity(intent);
                listener.onSongClick(song,clickedPosition);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public int getItemCount() {
        // Example: 10 visible songs with both header and footer give 12 rows; with neither, 10.
        int itemCount = visibleSongs.size();
        if (showHeader) {
            itemCount += 1;
        }
        if (showFooter) {
            itemCount += 1;
        }

        return itemCount;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflate here the layout used for the footer view
        View view = inflater.inflate(R.layout.item_footer, parent, false);
        // The footer holder binds nothing; the row shows item_footer as inflated.
        return new SongListCustomAdapter.FooterViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflate here the layout used for the header view
        View view = inflater.inflate(R.layout.item_footer, parent, false);
        // The header reuses the item_footer layout and FooterViewHolder, so onBindViewHolder
        // leaves it untouched like the footer.
        return new SongListCustomAdapter.FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only song rows are filled; header and footer holders fail this check and stay as
        // inflated.
        if (holder instanceof SongListCustomAdapter.MyViewHolder) {
            // A shown header takes position 0, so visibleSongs start one position later.
            final Song song = visibleSongs.get(showHeader ? position - 1 : position);
            utils.getYearOf(song.getReleaseDate());
            // Counted over all rows, so with a header shown the first song displays 2.
            positionText = String.valueOf(position + 1);
            SongListCustomAdapter.MyViewHolder viewHolder = (SongListCustomAdapter.MyViewHolder) holder;
            viewHolder.tv_number.setText(positionText);
            viewHolder.tv_single_raw.setText(song.getTitle());
            viewHolder.tv_artist.setText(song.getArtist());

            viewHolder.ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // isLoaded stays false while a request is pending or after one fails, so the
                    // tap then takes the direct path.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        // Stored as an index into visibleSongs, with the header offset removed,
                        // for onAdClosed to use.
                        clickedPosition = showHeader ? position - 1 : position;
                    } else {
                        Intent intent = new Intent(context, LyricsScrollingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // This branch passes the adapter position unchanged, both here and to the
                        // listener, while the ad branch passes the list index; the two differ by
                        // one when a header is shown.
                        intent.putExtra("Position", position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("SongList", song);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                        clickListener.onSongClick(song, position);
                    }
                }
            });

        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.single_raw_song_list, parent, false);
        return new SongListCustomAdapter.MyViewHolder(view);
    }

    public void hideFooter() {
        // removeFooter and addFooter update the base class, showFooter keeps the local count in
        // step, and notifyDataSetChanged redraws every row.
        removeFooter();
        notifyDataSetChanged();
        showFooter = false;
    }

    public void showFooter() {
        addFooter();
        notifyDataSetChanged();
        showFooter = true;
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

        /**
         * ButterKnife.bind fills the four annotated fields from this row's view.
         */
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface SongClickListener {
        void onSongClick(Song song, int position);
    }

    @Override
    public Filter getFilter() {
        // Built once and reused; it keeps the allSongs list it was given, so each search filters
        // the full list.
        if (filter == null) {
            filter = new SongFilter(allSongs, this);
        }

        return filter;
    }

    /**
     * For search filter
     */
    private class SongFilter extends Filter {
        SongListCustomAdapter adapter;
        ArrayList<Song> songs;

        public SongFilter(ArrayList<Song> list, SongListCustomAdapter myAdapter) {
            adapter = myAdapter;
            songs = list;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the full list, which restores every song.
            if (constraint != null && constraint.length() > 0) {

                // Matching is a case-insensitive substring test on title or artist; the query
                // "love" matches the title "True Love".
                String filterString = constraint.toString().toLowerCase();
                ArrayList<Song> filterList = new ArrayList<>();

                for (int i = 0; i < songs.size(); i++) {
                    if (songs.get(i).getTitle().toString().toLowerCase().contains(filterString) || songs.get(i).getArtist().toString().toLowerCase().contains(filterString)) {

                        filterList.add(songs.get(i));
                    }
                }

                results.count = filterList.size();
                // A new list is built for each query, so the source list is never changed.
                results.values = filterList;

            } else {
                results.count = songs.size();
                results.values = songs;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // publishResults runs on the UI thread, so visibleSongs is replaced there before the
            // redraw.
            if (results.values != null) {
                adapter.visibleSongs = (ArrayList<Song>) results.values;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests a new interstitial ad with a fresh AdRequest
     */
    public void reloadAd() {
        // Called after each ad closes, so a later tap can find a ready ad once this request loads.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


}
