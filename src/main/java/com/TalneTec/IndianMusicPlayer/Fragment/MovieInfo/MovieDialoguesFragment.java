/*
 * Fills the movie detail screen's dialogue list from the local database, and downloads a movie's
 * dialogues only when none are stored and the network is up. The download callback writes each
 * received row to the database, then rebuilds the list by reading the database again, so the list
 * shows stored rows only. An empty or failed result shows one message in tv_empty in place of the
 * list.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.MovieInfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.database.ServiceDatabase;
import app.model.Dialogue;
import app.model.Movie;
import app.model.RequestLog;
import app.network.DialogueListTask;

import com.TalneTec.IndianMusicPlayer.Adapter.DialogueAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "Dialogues" tab of the movie detail screen. Stored dialogues of the movie are shown at once;
 * when none are stored they are fetched by movie id, stored, and read back.
 */
public class MovieDialoguesFragment extends Fragment implements DialogueListTask.DialogueListListener {
    /**
     * Must be set through setMovie before the view is created, since onCreateView reads its id
     * right away.
     */
    Movie movie;
    ServiceDatabase database;
    ListView listView;
    TextView tv_empty;

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_movie_dialogues, container, false);
        listView = rootView.findViewById(R.id.lv_movie_dialogues);
        tv_empty = rootView.findViewById(R.id.tv_empty);
        database = new ServiceDatabase(getActivity());
        if (database.findDialoguesByMovie(movie.getId()).size() > 0) {
            showDialogues();
        } else if (new AppUtils(getActivity()).isNetworkConnected()) {
            DialogueListTask task = new DialogueListTask(Constant.GetAppPackage(getActivity()),
                    ((MyApplication) getActivity().getApplication()).getIpAddress(), Integer.toString(movie.getId()));
            // Set before execute so the reply reaches onDialoguesLoaded or onDialoguesError on
            // this fragment.
            task.listener = this;
            task.execute();
        } else {
            showEmpty(R.string.no_internet);
        }
        return rootView;
    }

    private void showDialogues() {
        ArrayList<Dialogue> dialogues = database.findDialoguesByMovie(movie.getId());
        // Empty here after a download means the reply stored no dialogues under this movie's id.
        if (dialogues.size() > 0) {
            listView.setAdapter(new DialogueAdapter(getActivity(), dialogues,
                    movie.getTitle() + " " + getResources().getString(R.string.s_movie_dialogues)));
        } else {
            showEmpty(R.string.no_dialogue_found);
        }
    }

    private void showEmpty(int textId) {
        tv_empty.setText(textId);
        tv_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDialoguesLoaded(String result, RequestLog log) {
        try {
            // A reply containing this marker is not parsed; showDialogues then finds nothing
            // stored and shows no_dialogue_found.
            if (!result.contains("No Record Found")) {
                JSONArray items = new JSONArray(result);
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // Text fields go through Html.fromHtml to turn markup and entities into plain
                    // text; missing keys store 0 for ids and an empty string for text, through
                    // optInt and optString.
                    database.insertDialogue(item.optInt("Dia_Id"), item.optInt("MovieId"),
                            Html.fromHtml(item.optString("MovieName")).toString(),
                            Html.fromHtml(item.optString("Dialogues_Hindi")).toString(),
                            Html.fromHtml(item.optString("Dialogues_English")).toString(),
                            Html.fromHtml(item.optString("Star")).toString(),
                            Html.fromHtml(item.optString("Category")).toString(),
                            item.optString("ModifiedDate"), item.optString("Release_Date"));
                }
            }
            showDialogues();
        } catch (Exception e) {
            e.printStackTrace();
            showEmpty(R.string.something_went_wrong);
        }
    }

    @Override
    public void onDialoguesError(String result, RequestLog log) {
        showEmpty(R.string.something_went_wrong);
    }
}
