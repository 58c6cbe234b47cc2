/*
 * Shows one actor's dialogues as a list backed by a local store that loads more as the user
 * scrolls. onCreate fills the list from ServiceDatabase, attaches a scroll listener and calls
 * loadPage. loadPage starts a SearchTask for the page at offset, and the task reports back through
 * onSuccess or onError on this activity, which is the task's listener. The fields dialogues,
 * offset and loading are shared by these methods: dialogues backs the adapter, offset counts rows
 * received from the service, and loading stops the scroll listener from starting a second request.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.database.ServiceDatabase;
import app.model.Dialogue;
import app.model.RequestLog;
import app.network.SearchTask;

import com.TalneTec.IndianMusicPlayer.Adapter.DialogueAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dialogues of the actor named by the "Actor_name" extra. The dialogues stored for that actor are
 * shown first; when online the service's first page replaces them, and scrolling to the last row
 * asks for the next page. Every dialogue received is stored.
 */
public class ActorDialoguesActivity extends BaseActivity implements SearchTask.SearchResultListener {
    ListView lv_dialogues;
    LinearLayout ll_no_internet;
    LinearLayout ll_no_record;
    ProgressDialog progressDialog;
    MyApplication app;
    AppUtils utils;
    ServiceDatabase database;
    DialogueAdapter adapter;
    ArrayList<Dialogue> dialogues = new ArrayList<>();
    String actorName;
    /**
     * Number of dialogues received from the service so far. Stored rows shown at start are not
     * counted, so the first request always starts at zero.
     */
    int offset = 0;
    /**
     * True while a page is on its way, and kept true once the service has no more pages.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_dialogues);
        app = (MyApplication) getApplication();
        utils = new AppUtils(this);
        database = new ServiceDatabase(this);
        actorName = getIntent().getStringExtra("Actor_name");
        ((TextView) findViewById(R.id.tv_header_name)).setText(actorName + getResources().getString(R.string.s_as_dialogues));
        lv_dialogues = (ListView) findViewById(R.id.lv_dialogues);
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

        // Stored dialogues go into the list before the adapter is built, so they show at once.
        // When at least one is found, the first loadPage skips the progress dialog.
        dialogues.addAll(database.findDialoguesByStar(actorName));
        // The adapter holds this same list object, which is why later changes only need
        // notifyDataSetChanged rather than a new adapter.
        adapter = new DialogueAdapter(this, dialogues, actorName + getResources().getString(R.string.s_as_dialogues));
        lv_dialogues.setAdapter(adapter);
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This fires when the last row is on screen: with 20 rows, first visible 14 and 6
                // visible, 14 + 6 == 20 starts the next page. The count check stops an empty list
                // from matching 0 + 0 == 0, and loading stops repeated scroll events from queueing
                // duplicate requests.
                if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    /**
     * Asks for the page that starts at offset; offline, the no-internet panel shows when no
     * dialogue is on screen.
     */
    void loadPage() {
        // Hidden first so that a retry that now reaches the network does not leave the panel over
        // the results.
        ll_no_internet.setVisibility(View.GONE);
        if (utils.isNetworkConnected()) {
            loading = true;
            // The blocking dialog appears only when nothing is shown yet; later pages load behind
            // the existing rows.
            if (dialogues.size() == 0) {
                progressDialog.show();
            }
            SearchTask task = new SearchTask(Constant.GetAppPackage(this), app.getIpAddress(), actorName,
                    Integer.toString(Constant.pageSize), Integer.toString(offset), offset == 0 ? 1 : 2);
            task.listener = this;
            task.execute();
        } else if (dialogues.size() == 0) {
            ll_no_internet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String response, int requestCode, RequestLog log) {
        progressDialog.dismiss();
        if (response.contains("No Record Found")) {
            // Nothing more to page through.
            if (dialogues.size() == 0) {
                ll_no_record.setVisibility(View.VISIBLE);
            }
            return;
        }
        try {
            JSONArray array = new JSONArray(response);
            // The first page replaces the stored dialogues rather than adding to them, so rows are
            // not listed twice.
            if (requestCode == 1) {
                dialogues.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Dialogue d = new Dialogue();
                d.id = item.optInt("Dia_Id");
                d.movieId = item.optInt("MovieId");
                // Html.fromHtml turns markup and entities in the service's text into plain text
                // before it is shown or stored.
                d.movieName = Html.fromHtml(item.optString("MovieName")).toString();
                d.movieType = item.optString("MovieType");
                d.hindi = Html.fromHtml(item.optString("Dialogues_Hindi")).toString();
                d.english = Html.fromHtml(item.optString("Dialogues_English")).toString();
                d.star = Html.fromHtml(item.optString("Star")).toString();
                d.category = Html.fromHtml(item.optString("Category")).toString();
                d.updateDate = item.optString("ModifiedDate");
                d.releaseDate = item.optString("Release_Date");
                dialogues.add(d);
                database.insertDialogue(d.id, d.movieId, d.movieName, d.hindi, d.getEnglishDialogue(),
                        d.star, d.category, d.updateDate, d.releaseDate);
            }
            // Advances by the number actually received: after a first page of 20, the next request
            // uses offset 20 and request code 2.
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
        // Cleared so that the next scroll to the bottom, or the retry button, can request the same
        // page again; offset is unchanged.
        loading = false;
        utils.reportError(app.getIpAddress(), error, "OnError", log);
        if (dialogues.size() == 0) {
            ll_no_internet.setVisibility(View.VISIBLE);
        }
    }
}
