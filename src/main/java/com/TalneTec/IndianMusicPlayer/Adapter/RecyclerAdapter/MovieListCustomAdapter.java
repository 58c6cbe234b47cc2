/*
 * Lists movies with a line number, title, actors and readable release date, plus an optional
 * header and footer row. An interstitial ad may be shown before the detail screen opens.
 * BaseRecyclerAdapter picks the header, item or footer holder, and this class binds only item
 * rows. A tap with a loaded ad shows it and stores the item index in clickedPosition. The ad
 * listener then reloads an ad and opens InfoScrollingActivity for that index; without a loaded ad,
 * the screen opens immediately. MovieListFilter swaps the items list for matches taken from
 * originalItems.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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

public class MovieListCustomAdapter extends BaseRecyclerAdapter<Movie> implements Filterable {

    private Context context;
    /**
     * Set by a row tap when an ad is shown and read in onAdClosed; it holds an index into items,
     * not an adapter position.
     */
    int clickedPosition;
    private AppUtils helper;
    /**
     * items is what the adapter displays and gets replaced by filtering; originalItems stays the
     * full list every filter pass searches.
     */
    private ArrayList<Movie> items,originalItems;
    private MovieListFilter filter;
    private boolean headerEnabled,footerEnabled;
    public InterstitialAd interstitialAd;
    private String lineNumberText;

    public MovieListCustomAdapter(final Activity context, ArrayList<Movie> items, boolean header, boolean footer) {
        super(items,header,footer);
        this.context = context;
        this.helper = new AppUtils(context);
        this.items = items;
        this.originalItems = items;
        this.footerEnabled = footer;
        this.headerEnabled = header;

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_id));
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        // After the ad closes, a new ad is requested first so the next tap can show one, then the
        // detail screen opens for the stored index.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewAd();
                Movie current = MovieListCustomAdapter.this.items.get(clickedPosition);

                Intent intent = new Intent(context, InfoScrollingActivity.class);
                // This path sends the item index as "Position", while the direct path in
                // onBindViewHolder sends the adapter position, which is one higher when a header
                // is shown.
                intent.putExtra("Position", clickedPosition);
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
        // Count is movies plus one per enabled extra row, for example 25 movies with only a footer
        // gives 26.
        int footerRows = footerEnabled ? 1 : 0;
        int headerRows = headerEnabled ? 1 : 0;
        return items.size() + footerRows + headerRows;
    }

    public class MovieListFooterViewHolder extends RecyclerView.ViewHolder {
        public MovieListFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_footer, parent, false);
        return new MovieListCustomAdapter.MovieListFooterViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_footer, parent, false);
        return new MovieListCustomAdapter.MovieListFooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            lineNumberText = String.valueOf(position+1);
            // Position 0 belongs to an enabled header, so the item index is the position minus
            // one; without a header they are equal.
            final Movie movie = items.get(headerEnabled ? position - 1 : position);
            helper.getYearOf(movie.getReleaseDate());
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.tv_line_number.setText(lineNumberText);
            viewHolder.tv_name.setText(movie.getTitle());
            viewHolder.tv_artist_year.setText(movie.getActors());
            // The date shown is the release date passed through AppUtils.formatDateReadable.
            viewHolder.tv_date.setText(helper.formatDateReadable(movie.getReleaseDate()));

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An ad being ready defers navigation to onAdClosed; otherwise the bound movie
                    // opens immediately, parcelled under "MovieList".
                    if(interstitialAd.isLoaded()){
                        interstitialAd.show();
                        clickedPosition = headerEnabled ? position - 1 : position;
                    }
                    else{
                        Intent intent = new Intent(context, InfoScrollingActivity.class);
                        intent.putExtra("Position", position);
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
        View view = inflater.inflate(R.layout.single_raw_movie_list, parent, false);
        // ButterKnife binding inside the holder constructor resolves the row's four text views, so
        // a layout missing one of the ids fails here.
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_single_raw) TextView tv_name;
        @BindView(R.id.tv_artist_year) TextView tv_artist_year;
        @BindView(R.id.tv_line_number) TextView tv_line_number;
        @BindView(R.id.tv_date) TextView tv_date;

        View rootView;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView = view;
        }
    }

    /**
     * The base class drops the footer, and the local flag then shrinks getItemCount by one.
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
        // Lazily created and reused, always filtering over originalItems rather than the current
        // results.
        if (filter == null) filter = new MovieListFilter(originalItems,this);
        return filter;
    }

    private class MovieListFilter extends Filter {
        ArrayList<Movie> sourceItems;
        MovieListCustomAdapter adapter;

        public MovieListFilter(ArrayList<Movie> orgItems, MovieListCustomAdapter adapter){
            this.adapter = adapter;
            this.sourceItems = orgItems;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResult = new FilterResults();
            // No query text means the full source list is published, undoing any earlier filter.
            if(charSequence!=null && charSequence.length() > 0){
                String filterPattern = charSequence.toString().toLowerCase();
                ArrayList<Movie> filteredItems = new ArrayList<>();
                for(int i=0;i<sourceItems.size();i++){
                    // A movie matches when the lowercase query is contained in its title, actors
                    // or raw release-date string. This matches the unformatted date, so "2019-"
                    // can match while a readable form like a month name cannot.
                    if(sourceItems.get(i).getTitle().toString().toLowerCase().contains(filterPattern) ||
                            sourceItems.get(i).getActors().toString().toLowerCase().contains(filterPattern) ||
                            sourceItems.get(i).getReleaseDate().toString().toLowerCase().contains(filterPattern)){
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
            if(filterResults.values != null){
                // The adapter now displays the filtered list; originalItems is left untouched so
                // clearing the query brings everything back.
                adapter.items = (ArrayList<Movie>) filterResults.values;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads a new ad into the existing InterstitialAd, since a shown interstitial must be reloaded
     * before it can be shown again.
     */
    public void requestNewAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
