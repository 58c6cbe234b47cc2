/*
 * Shows a list of years, colours each by cycling through the theme colours, and reports a tapped
 * year to the public listener, which must be set before any click. An interstitial ad is loaded up
 * front. A tap while an ad is ready shows it and records the position, and the ad's close callback
 * requests a new ad and then delivers the year. A tap with no ad ready delivers the year at once.
 * Text filtering runs through YearFilter, which swaps the adapter's years list for the matches and
 * refreshes the view.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.screen.GridColumnCalculator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.core.common.listener.YearSelectionListener;

import java.util.ArrayList;

public class YearListAdapter extends RecyclerView.Adapter<YearListAdapter.MyViewHolder> implements Filterable {

    /**
     * The list currently shown; filtering replaces it with the matches.
     */
    private ArrayList<Integer> years;
    /**
     * The list given at construction. The filter searches this one, so a broader query brings back
     * years that an earlier, narrower query hid.
     */
    private ArrayList<Integer> filteredYears;
    public YearSelectionListener listener;
    Context context;
    private YearFilter filter;
    public InterstitialAd interstitialAd;
    /**
     * Position of the last tap that opened an ad, read when that ad closes.
     */
    int selectedPosition;

    public YearListAdapter(Context context, ArrayList<Integer> years) {
        this.years = years;
        this.filteredYears = years;
        this.context = context;
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_id));
        AdRequest firstRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(firstRequest);
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A new ad is requested before the pending year is delivered, so a later tap can
                // find one ready.
                YearListAdapter.this.reloadAd();
                YearListAdapter.this.listener.onYearSelected(years.get(YearListAdapter.this.selectedPosition));
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (this.years != null) {
            return this.years.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        GridColumnCalculator gridColumnCalculator = new GridColumnCalculator();
        gridColumnCalculator.loadMetrics(displayMetrics);
        int columnCount = gridColumnCalculator.getScreenWidth() / gridColumnCalculator.getItemWidth();
        // Larger items on screens wider and taller than 550 per density unit
        if ((gridColumnCalculator.getScreenWidth() / gridColumnCalculator.getDensity()) > 550.0f && (gridColumnCalculator.getScreenHeight() / gridColumnCalculator.getDensity()) > 550.0f) {
            gridColumnCalculator.setItemWidth((int) Math.round(((double) gridColumnCalculator.getScreenHeight()) * 0.66d));
            gridColumnCalculator.setItemHeight((int) Math.round(((double) gridColumnCalculator.getScreenWidth()) * 0.66d));
            gridColumnCalculator.setRowWidth(gridColumnCalculator.getItemWidth() * 3);
        }
        myViewHolder.tv_year.setText(String.valueOf(this.years.get(position)) + "");
        // Colours cycle by position: with five colour ids, position 7 takes the id at index 2.
        myViewHolder.tv_year.setTextColor(ContextCompat.getColor(this.context, Constant.themeColorIds.get(position % Constant.themeColorIds.size())));
        myViewHolder.ll_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While an ad is showing, the year is not delivered here; delivery waits for
                // onAdClosed, which reads selectedPosition.
                if (YearListAdapter.this.interstitialAd.isLoaded()) {
                    YearListAdapter.this.interstitialAd.show();
                    YearListAdapter.this.selectedPosition = position;
                    return;
                }
                YearListAdapter.this.listener.onYearSelected(YearListAdapter.this.years.get(position));
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.singel_raw_year, viewGroup, false);
        return new MyViewHolder(view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_year)
        TextView tv_year;
        
        @BindView(R.id.ll_year)
        LinearLayout ll_year;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Requests a fresh ad so one can be ready for the next tap.
     */
    public void reloadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }

    @Override
    public Filter getFilter() {
        // The filter is built once and reused, always searching the list passed in at
        // construction.
        if (this.filter == null) {
            this.filter = new YearFilter(this.filteredYears, this);
        }
        return this.filter;
    }

    private class YearFilter extends Filter {
        YearListAdapter adapter;
        ArrayList<Integer> years;

        
        public YearFilter(ArrayList<Integer> years, YearListAdapter yearAdapter) {
            this.adapter = yearAdapter;
            this.years = years;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query restores the full original list.
            if (charSequence == null || charSequence.length() <= 0) {
                filterResults.count = this.years.size();
                filterResults.values = this.years;
                return filterResults;
            }
            // Each year is compared as its decimal string, so "19" matches 1990 through 1999 and
            // also 2019.
            String query = charSequence.toString().toLowerCase();
            ArrayList<Integer> matches = new ArrayList<>();
            for (int i = 0; i < this.years.size(); i++) {
                if (this.years.get(i).toString().toLowerCase().contains(query)) {
                    matches.add(this.years.get(i));
                }
            }
            filterResults.count = matches.size();
            filterResults.values = matches;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            if (filterResults.values != null) {
                // The matches replace the adapter's shown list, and the whole list is redrawn.
                this.adapter.years = (ArrayList<Integer>) filterResults.values;
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
