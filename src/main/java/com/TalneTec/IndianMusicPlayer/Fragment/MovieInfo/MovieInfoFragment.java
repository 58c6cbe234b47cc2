/*
 * Copies the movie's detail fields into the text views of the info layout.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.MovieInfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.R;
import app.model.Movie;

/**
 * "Info" tab of the movie detail screen: the movie's stored details, one labelled line each.
 */
public class MovieInfoFragment extends Fragment {
    /**
     * Set through setMovie before the view is created; onCreateView reads every field from it.
     */
    Movie movie;

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_movie_info, container, false);
        // ids and values are parallel arrays where ids[i] shows values[i], so a new line needs an
        // entry at the same index in both; tv_runtime at index 6 takes movie.runtime.
        int[] ids = {R.id.tv_plot, R.id.tv_cast, R.id.tv_director, R.id.tv_writer, R.id.tv_language, R.id.tv_country,
                R.id.tv_runtime, R.id.tv_rated, R.id.tv_awards, R.id.tv_metascore, R.id.tv_imdb_votes};
        String[] values = {movie.getOverview(), movie.getActors(), movie.getDirector(), movie.writer, movie.language,
                movie.country, movie.runtime, movie.rated, movie.awards, movie.metascore, movie.imdbVotes};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) rootView.findViewById(ids[i])).setText(values[i]);
        }
        return rootView;
    }
}
