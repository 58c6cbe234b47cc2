/*
 * Fills the movie detail screen's song list from the local database, and downloads the movie's
 * songs only when none are stored and the network is up. Each received item is parsed by
 * MovieParser and stored with dates looked up in the database, then the list is rebuilt from the
 * database, so it shows stored rows only. An empty or failed load shows a message in tv_empty in
 * place of the list.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.MovieInfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.ServiceDatabase;
import app.model.Movie;
import app.model.MovieParser;
import app.model.RequestLog;
import app.model.Song;
import app.network.AppDetailsTask;

import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.SongListCustomAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * "Songs" tab of the movie detail screen. Stored songs of the movie are shown at once; when none
 * are stored they are fetched by movie id, stored, and read back.
 */
public class MovieSongFragment extends Fragment implements AppDetailsTask.AppDetailsCallback {
    /**
     * Must be set through setMovie before the view is created, since onCreateView reads its id at
     * once.
     */
    Movie movie;
    ServiceDatabase database;
    RecyclerView recyclerView;
    TextView tv_empty;

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_movie_song, container, false);
        recyclerView = rootView.findViewById(R.id.rv_movie_song);
        tv_empty = rootView.findViewById(R.id.tv_empty);
        // The layout manager is set before any adapter, whether the songs come from storage now or
        // after the download.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        database = new ServiceDatabase(getActivity());
        if (database.findSongsByMovie(movie.getId()).size() > 0) {
            showSongs();
        } else if (new AppUtils(getActivity()).isNetworkConnected()) {
            AppDetailsTask task = new AppDetailsTask(Constant.GetAppPackage(getActivity()),
                    ((MyApplication) getActivity().getApplication()).getIpAddress(), Integer.toString(movie.getId()));
            // Assigned before execute so the reply comes back to onSuccess or onFailure on this
            // fragment.
            task.listener = this;
            task.execute();
        } else {
            showEmpty(R.string.no_internet);
        }
        return rootView;
    }

    private void showSongs() {
        ArrayList<Song> songs = database.findSongsByMovie(movie.getId());
        if (songs.size() > 0) {
            recyclerView.setAdapter(new SongListCustomAdapter(getActivity(), songs, false, false,
                    new SongListCustomAdapter.SongClickListener() {
                        @Override
                        public void onSongClick(Song song, int position) {
                        }
                    }));
        } else {
            showEmpty(R.string.no_song_found);
        }
    }

    private void showEmpty(int textId) {
        tv_empty.setText(textId);
        tv_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String result, RequestLog log) {
        try {
            // A reply with this marker skips parsing; showSongs then finds no stored songs and
            // shows no_song_found.
            if (!result.contains("No Record Found")) {
                JSONArray items = new JSONArray(result);
                for (int i = 0; i < items.length(); i++) {
                    Song song = MovieParser.parseSong(items.getJSONObject(i));
                    // Both dates are looked up by the song's own movieId as read from the reply,
                    // not by the movie field.
                    database.insertSongWithDates(song, database.getLocalDate(song.movieId),
                            database.getUpdateDate(song.movieId), false);
                }
            }
            showSongs();
        } catch (Exception e) {
            // A JSON error, an exception from parsing or inserting, or a null result all land here
            // with the generic message.
            e.printStackTrace();
            showEmpty(R.string.something_went_wrong);
        }
    }

    @Override
    public void onFailure(String failureError, RequestLog log) {
        // A failed request leaves the database untouched and shows the generic message.
        showEmpty(R.string.something_went_wrong);
    }
}
