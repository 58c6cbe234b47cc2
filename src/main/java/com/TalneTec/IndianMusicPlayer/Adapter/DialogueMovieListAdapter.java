/*
 * Supplies one row per Movie to a list view, showing its number, title with year, actors and
 * readable release date, and opens DialoguesActivity with that movie's dialogues and title when a
 * row is tapped. An interstitial ad is loaded when the adapter is built. A tap shows it if it has
 * loaded and records the tapped position, and the ad listener opens the movie at that position
 * once the ad is closed and asks for the next ad. If no ad is ready, the tap opens the movie at
 * once. Both paths put the same two extras, "DialoguesList" and "Movie_name".
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Activity.DialoguesActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import app.model.Movie;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class DialogueMovieListAdapter extends BaseAdapter {
    private List<Movie> movies;
    public Context context;
    private String year;
    private String lineNumber;
    private AppUtils formatter;
    public InterstitialAd interstitialAd;
    /**
     * Position of the row tapped while an ad was showing; onAdClosed reads it to pick the movie,
     * so it indexes whatever the movies list holds when the ad closes.
     */
    int clickedPosition;

    public DialogueMovieListAdapter(List<Movie> movies, Context context) {
        this.movies = movies;
        this.context = context;
        formatter = new AppUtils(context);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Once the ad is dismissed, open the movie that was clicked
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial can be shown only once per load, so a new request is made right
                // away; the next tap sees isLoaded true again once it completes.
                requestAd();
                Movie clickedMovie = movies.get(clickedPosition);
                Intent i = new Intent(context, DialoguesActivity.class);
                i.putExtra("DialoguesList", clickedMovie.getDialogues());
                i.putExtra("Movie_name", clickedMovie.getTitle());
                context.startActivity(i);
            }
        });



        AdRequest request = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(request);
    }



    /**
     * Builds a default AdRequest and reloads the shared interstitialAd; onAdClosed calls it so
     * later taps can show an ad again.
     */
    public void requestAd(){
        AdRequest request = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(request);
    }

    @Override
    public int getCount() {
        return movies.size();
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
        // A fresh row is inflated on every call and convertView is never reused, so each row gets
        // its own click listener bound to its own final position.
        View rowView = inflater.inflate(R.layout.single_raw_movie_list, parent, false);
        LinearLayout rowLayout = (LinearLayout) rowView.findViewById(R.id.ll_main_single_raw);
        TextView title = (TextView) rowView.findViewById(R.id.tv_single_raw);
        TextView artist = (TextView) rowView.findViewById(R.id.tv_artist_year);
        TextView line_number = (TextView) rowView.findViewById(R.id.tv_line_number);
        TextView date = (TextView) rowView.findViewById(R.id.tv_date);
        final Movie movie = movies.get(position);
        // year and lineNumber are fields rewritten on every getView call; they only carry values
        // within a single call.
        year = formatter.getYearOf(movie.getReleaseDate());
        // Numbering is 1-based: position 0 shows "1".
        lineNumber = String.valueOf(position + 1);
        date.setText(formatter.formatDateReadable(movie.getReleaseDate()));
        line_number.setText(lineNumber);
        // The year goes in parentheses after the title, e.g. a getYearOf result of 2001 gives
        // "Title (2001)".
        title.setText(movie.getTitle() + " (" + year + ")");
        artist.setText(movie.getActors());
        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad loaded, opening the movie is deferred to onAdClosed; otherwise it
                // happens here with the movie captured for this row.
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                    clickedPosition = position;
                }
                else {
                    Intent i = new Intent(context, DialoguesActivity.class);
                    i.putExtra("DialoguesList", movie.getDialogues());
                    i.putExtra("Movie_name", movie.getTitle());
                    context.startActivity(i);
                }
            }
        });
        return rowView;
    }
}
