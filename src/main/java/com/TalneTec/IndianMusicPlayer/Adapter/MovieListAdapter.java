/*
 * Shows movies as numbered rows with title, year, actors and a readable date, lets a text query
 * filter them, and opens InfoScrollingActivity for the tapped movie. movies is what the rows show
 * and allMovies is the full list that searches run on; both start as the caller's list. While a
 * filter is applied, movies is a separate list, so movies the caller appends show up only after
 * the query is cleared or run again.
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
import android.widget.Filterable;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Activity.InfoScrollingActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import app.model.Movie;

import java.util.ArrayList;

/**
 * List adapter for movies; a row click opens InfoScrollingActivity with the movie. The list is
 * kept by reference, so callers may append to it and call notifyDataSetChanged.
 */
public class MovieListAdapter extends BaseAdapter implements Filterable {
    private ArrayList<Movie> movies, allMovies;
    private Context context;
    /**
     * Turns each release date into the year and the readable date shown in the row.
     */
    private AppUtils formatter;
    private Filter filter;

    public MovieListAdapter(ArrayList<Movie> movies, Context context) {
        this.movies = movies;
        this.allMovies = movies;
        this.context = context;
        formatter = new AppUtils(context);
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public Object getItem(int position) {
        return movies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so the listener below is never shared between
        // positions.
        View rowView = LayoutInflater.from(context).inflate(R.layout.single_raw_movie_list, parent, false);
        TextView title = (TextView) rowView.findViewById(R.id.tv_single_raw);
        TextView artist = (TextView) rowView.findViewById(R.id.tv_artist_year);
        TextView lineNumber = (TextView) rowView.findViewById(R.id.tv_line_number);
        TextView date = (TextView) rowView.findViewById(R.id.tv_date);
        final Movie movie = movies.get(position);
        // Numbers are positions in the shown list plus one, so filtering renumbers the rows and
        // the first match always shows 1.
        lineNumber.setText(String.valueOf(position + 1));
        // For example, a movie titled X whose release year is 1975 shows as "X (1975)".
        title.setText(movie.getTitle() + " (" + formatter.getYearOf(movie.getReleaseDate()) + ")");
        artist.setText(movie.getActors());
        date.setText(formatter.formatDateReadable(movie.getReleaseDate()));
        // Only the ll_main_single_raw container responds to taps, not the whole row.
        rowView.findViewById(R.id.ll_main_single_raw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InfoScrollingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("MovieList", movie);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return rowView;
    }

    /**
     * Matches the lower-cased query against title, actors and release date; an empty query shows
     * every movie again, backed by the caller's list.
     */
    @Override
    public Filter getFilter() {
        // The filter is created once and reused for every query.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence query) {
                    // With no query the result is allMovies itself, so the adapter goes back to
                    // the caller's list and later appends show again.
                    ArrayList<Movie> found = allMovies;
                    if (query != null && query.length() > 0) {
                        found = new ArrayList<>();
                        for (Movie movie : allMovies) {
                            // The raw release date is matched, not the formatted text shown in the
                            // row. The three parts are joined with spaces and compared in lower
                            // case.
                            if ((movie.getTitle() + " " + movie.getActors() + " " + movie.getReleaseDate())
                                    .toLowerCase().contains(query.toString().toLowerCase())) {
                                found.add(movie);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence query, FilterResults results) {
                    // The unchecked cast holds because performFiltering always returns an
                    // ArrayList of movies; this runs on the main thread.
                    movies = (ArrayList<Movie>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
