/*
 * Lists upcoming movies with a running line number, title and day-month-year release date, plus an
 * optional header and footer row. An interstitial ad may be shown before a movie's detail screen
 * opens. BaseRecyclerAdapter dispatches row creation to createHeaderViewHolder,
 * createItemViewHolder or createFooterViewHolder; only item rows are bound here. A tap either
 * shows a loaded interstitial and records the item index in clickedPosition, or opens
 * InfoScrollingActivity directly. When the ad closes, its listener reads that index, loads a fresh
 * ad and opens the same screen. MovieCalendarFilter replaces the items list with matches drawn
 * from originalItems.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Movie;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalneTec.IndianMusicPlayer.Activity.InfoScrollingActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.BaseRecyclerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MovieCalendarCustomAdapter extends BaseRecyclerAdapter<Movie> implements Filterable {

    private AppUtils helper;
    private Context context;
    /**
     * Item index of the last row tapped while an ad was loaded. The ad listener reads it after the
     * ad closes, so it must be written before the user can dismiss the ad.
     */
    int clickedPosition;
    /**
     * Both start as the same list. Filtering reassigns items to a new list (or back to
     * originalItems), while originalItems always holds the full data the filter searches.
     */
    private ArrayList<Movie> items,originalItems;
    private MovieCalendarFilter filter;
    /**
     * Mirrors the header and footer state for getItemCount and the index math in onBindViewHolder;
     * hideFooter and showFooter keep it in step with the base class.
     */
    private boolean headerEnabled,footerEnabled;
    public InterstitialAd interstitialAd;
    private String lineNumberText;

    public MovieCalendarCustomAdapter(Context context, ArrayList<Movie> items, boolean header, boolean footer) {
        super(items,header,footer);
        this.items = items;
        this.originalItems = items;
        this.context = context;
        helper = new AppUtils(context);
        footerEnabled = footer;
        headerEnabled = header;

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_id));
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        // Closing the ad triggers two steps. A new ad is requested first, so a later tap can show
        // one, because an interstitial can be shown only once per load. Then the detail screen
        // opens for the recorded item.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewAd();
                // The index is resolved against the current items list, which is the filtered list
                // if a filter ran.
                Movie current = MovieCalendarCustomAdapter.this.items.get(clickedPosition);

                Intent intent = new Intent(context, InfoScrollingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("MovieList", current);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public int getItemCount() {
        // Each enabled extra row adds one position; for example, 10 movies with header and footer
        // give 12 rows.
        int footerRows = footerEnabled ? 1 : 0;
        int headerRows = headerEnabled ? 1 : 0;
        return items.size() + footerRows + headerRows;
    }

    public class MovieCalendarFooterViewHolder extends RecyclerView.ViewHolder {
        public MovieCalendarFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The header reuses the footer layout and holder class, so it appears the same as the footer
     * and is skipped by the instanceof check in onBindViewHolder.
     */
    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_footer, parent, false);
        return new MovieCalendarCustomAdapter.MovieCalendarFooterViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_footer, parent, false);
        return new MovieCalendarCustomAdapter.MovieCalendarFooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Header and footer holders fail this check and receive no data.
        if (holder instanceof MyViewHolder) {

            // The number comes from the adapter position, not the item index: with a header
            // enabled, the first movie sits at position 1 and shows "2".
            lineNumberText = String.valueOf(position+1);
            // An enabled header takes position 0, so items start one position later.
            final Movie movie = items.get(headerEnabled ? position - 1 : position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.tv_line_number.setText(lineNumberText);
            // AppUtils builds an HTML label from the title and the release date reformatted from
            // ISO to day-month-year. Html.fromHtml turns that label into styled text.
            viewHolder.tv_single_raw.setText(Html.fromHtml(helper.buildFontLabel(movie.getTitle(),helper.formatDateDmyFromIso(movie.getReleaseDate()))));

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an ad ready, the detail screen waits for onAdClosed; without one, it
                    // opens at once with the bound movie parcelled under "MovieList".
                    if(interstitialAd.isLoaded()){
                        interstitialAd.show();
                        clickedPosition = headerEnabled ? position - 1 : position;
                    }
                    else{
                        Intent intent = new Intent(context, InfoScrollingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("MovieList", movie);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.single_raw_movie_calender, parent, false);
        return new MovieCalendarCustomAdapter.MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_movie_cal) TextView tv_single_raw;
        @BindView(R.id.tv_line_number) TextView tv_line_number;
        @BindView(R.id.ll_main_single_raw) LinearLayout linearLayout;

        View rootView;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView = view;
        }
    }

    /**
     * removeFooter updates the base adapter, and the local flag then changes what getItemCount
     * reports.
     */
    public void hideFooter(){
        this.removeFooter();
        this.notifyDataSetChanged();
        this.footerEnabled = false;
    }

    public void showFooter(){
        this.addFooter();
        this.notifyDataSetChanged();
        this.footerEnabled = true;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and bound to originalItems, so every query searches the full
        // list, not the previous results.
        if (filter == null) filter = new MovieCalendarFilter(originalItems,this);
        return filter;
    }

    private class MovieCalendarFilter extends Filter {
        ArrayList<Movie> sourceItems;
        MovieCalendarCustomAdapter adapter;

        public MovieCalendarFilter(ArrayList<Movie> orgItems, MovieCalendarCustomAdapter adapter){
            this.adapter = adapter;
            this.sourceItems = orgItems;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResult = new FilterResults();
            // A null or empty query returns the whole source list, which restores the unfiltered
            // view.
            if(charSequence!=null && charSequence.length() > 0){
                String filterPattern = charSequence.toString().toLowerCase();
                ArrayList<Movie> filteredItems = new ArrayList<>();
                for(int i=0;i<sourceItems.size();i++){
                    // Matching is a case-insensitive substring test on the title or the formatted
                    // date, so for example "2019" matches any movie whose formatted release date
                    // contains that year.
                    if(sourceItems.get(i).getTitle().toString().toLowerCase().contains(filterPattern) || helper.formatDateDmyFromIso(sourceItems.get(i).getReleaseDate()).toString().toLowerCase().contains(filterPattern)){
                        filteredItems.add(sourceItems.get(i));
                    }
                }
                filterResult.count = filteredItems.size();
                filterResult.values = filteredItems;
            }
            else {
                filterResult.count = sourceItems.size();
                filterResult.values = sourceItems;
            }
            return filterResult;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The published list becomes the adapter's items, so getItemCount and onBindViewHolder
            // read the filtered list from then on.
            if(filterResults.values != null){
                adapter.items = (ArrayList<Movie>) filterResults.values;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a fresh AdRequest and loads it into the same InterstitialAd; the ad listener calls
     * this after each close.
     */
    public void requestNewAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
