/*
 * Shows one actor's songs in a RecyclerView that fetches more pages as the user scrolls and saves
 * every song locally. onCreate reads the name, loads stored songs and calls loadPage. loadPage
 * starts a UrlSearchTask at the current offset, and the task reports back through onSuccess or
 * onError on this activity. The extra key, service URL and stored songs come only from the three
 * small methods before onCreate, so a subclass that overrides them reuses the whole paging flow.
 * offset and loading are shared by the scroll listener, loadPage and both callbacks.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.ServiceDatabase;
import app.model.MovieParser;
import app.model.RequestLog;
import app.model.Song;
import app.network.UrlSearchTask;

import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.SongListCustomAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Songs of the actor named by the "Actor_name" extra. The songs stored for that name are shown
 * first; when online the service's first page replaces them, and scrolling to the last row asks
 * for the next page. Every song received is stored.
 */
public class ActorSongsActivity extends BaseActivity implements UrlSearchTask.UrlSearchCallback {
    RecyclerView recyclerView;
    LinearLayout ll_no_internet;
    LinearLayout ll_no_record;
    ProgressDialog progressDialog;
    MyApplication app;
    AppUtils utils;
    ServiceDatabase database;
    SongListCustomAdapter adapter;
    ArrayList<Song> songs = new ArrayList<>();
    String name;
    int offset = 0;
    /**
     * True while a page is on its way, and kept true once the service has no more pages.
     */
    boolean loading = false;

    /**
     * Read once in onCreate to choose the intent extra that supplies name.
     */
    String nameExtra() {
        return "Actor_name";
    }

    /**
     * Passed to every UrlSearchTask along with the name, page size and offset.
     */
    String songsUrl() {
        return Constant.songByActorName;
    }

    /**
     * Depends on name, so it is only valid after onCreate has read the extra, as it does before
     * the call below.
     */
    ArrayList<Song> storedSongs() {
        return database.findSongsByActor(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_songs);
        app = (MyApplication) getApplication();
        utils = new AppUtils(this);
        database = new ServiceDatabase(this);
        name = getIntent().getStringExtra(nameExtra());
        ((TextView) findViewById(R.id.tv_header_name)).setText(name + getResources().getString(R.string.s_song_list));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ll_no_internet = (LinearLayout) findViewById(R.id.ll_no_internet);
        ll_no_record = (LinearLayout) findViewById(R.id.ll_no_record);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setCancelable(true);

        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_retry_internet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });

        songs.addAll(storedSongs());
        adapter = new SongListCustomAdapter(this, songs, false, false, new SongListCustomAdapter.SongClickListener() {
            @Override
            public void onSongClick(Song song, int position) {
            }
        });
        // The scroll listener casts back to this LinearLayoutManager; a different layout manager
        // would make that cast fail.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // Loads when the last song is visible: with 20 songs, a last visible position of
                // 19 equals 20 - 1. Without the size check, an empty list gives 0 - 1 = -1, which
                // findLastVisibleItemPosition also returns when nothing is visible, so it would
                // match.
                if (!loading && songs.size() > 0 && manager.findLastVisibleItemPosition() == songs.size() - 1) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    /**
     * Asks for the page that starts at offset; offline, the no-internet panel shows when no song
     * is on screen.
     */
    void loadPage() {
        ll_no_internet.setVisibility(View.GONE);
        if (utils.isNetworkConnected()) {
            loading = true;
            // The blocking dialog is shown only for an empty list; stored songs stay usable while
            // the first page loads.
            if (songs.size() == 0) {
                progressDialog.show();
            }
            UrlSearchTask task = new UrlSearchTask(Constant.GetAppPackage(this), app.getIpAddress(), name, songsUrl(),
                    Integer.toString(Constant.pageSize), Integer.toString(offset), offset == 0 ? 1 : 2);
            task.listener = this;
            task.execute();
        } else if (songs.size() == 0) {
            ll_no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String response, int requestCode, RequestLog log) {
        progressDialog.dismiss();
        if (response.contains("No Record Found")) {
            // Nothing more to page through.
            if (songs.size() == 0) {
                ll_no_record.setVisibility(View.VISIBLE);
            }
            return;
        }
        try {
            JSONArray array = new JSONArray(response);
            if (requestCode == 1) {
                // Stored songs are dropped on the first page so they are not listed next to their
                // fresh copies.
                songs.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                // Field mapping is left to MovieParser.parseSong; each parsed song is both shown
                // and saved.
                Song song = MovieParser.parseSong(array.getJSONObject(i));
                songs.add(song);
                database.insertSongWithDates(song, " ", " ", false);
            }
            // After a page of 20 at offset 0, the next request starts at offset 20 with request
            // code 2.
            offset += array.length();
            adapter.notifyDataSetChanged();
            loading = false;
        } catch (Exception e) {
            e.printStackTrace();
            utils.reportError(app.getIpAddress(), e.toString(), "OnSuccess", log);
        }
    }

    @Override
    public void onError(String error, int requestCode, RequestLog log) {
        progressDialog.dismiss();
        // Cleared so a later scroll or the retry button can ask for the same offset again.
        loading = false;
        utils.reportError(app.getIpAddress(), error, "OnError", log);
        if (songs.size() == 0) {
            ll_no_internet.setVisibility(View.VISIBLE);
        }
    }
}
