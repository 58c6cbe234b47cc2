/*
 * Shows the movies for one actor, whose name arrives in the intent extra "Actor_name", and pages
 * more in as the user scrolls. onCreate loads a banner ad, then init builds the helpers and shows
 * the progress dialog before setupListeners starts the first loadMovies request. Online requests
 * run through MovieSearchTask and come back to onSuccess or onFailure, with service number 1 for a
 * fresh first page or 2 for an appended page. Offline, the list comes from ServiceDatabase
 * instead. The fields movieList, pageOffset and loadingMore are shared by these callbacks and the
 * scroll listener, which switch between the list and the no-internet, no-data and no-record panels
 * by toggling their visibility.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.database.ServiceDatabase;
import app.model.Movie;
import app.model.MovieParser;
import app.model.RequestLog;
import app.network.MovieSearchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.MovieListAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActorMoviesActivity extends BaseActivity implements MovieSearchTask.MovieSearchCallback{
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_movie_list)
    ListView listview;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    Context context;
    AppUtils networkHelper;
    ProgressDialog progressDialog;
    MovieListAdapter adapter;
    JSONArray movieArray;
    JSONObject currentItem;
    ServiceDatabase dbHelper;
    MyApplication app;
    /**
     * Loading row under the list, shown while a next-page request runs and hidden when it finishes
     * or there is no network.
     */
    View footerView;
    LayoutInflater inflater;
    /**
     * True while a next-page request is running, and also left true after a "No Record Found"
     * reply, so the scroll listener stops asking for more pages.
     */
    boolean loadingMore = false;
    String actorName = "";
    /**
     * Count of movies already loaded, sent as the offset of the next page request; loadMovies sets
     * it to 0 and each parsed movie raises it by one.
     */
    int pageOffset = 0;
    private AdView adView;
    /**
     * Backing list of the adapter: a first-page load or the database replaces it, and later pages
     * append to it.
     */
    ArrayList<Movie> movieList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_movies);
        ButterKnife.bind(this);

        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest); // This line loads ads in Activity

        init();
        setupListeners();
    }
    private void init() {
        context = this;
        app = (MyApplication) getApplication();
        networkHelper = new AppUtils(context);
        dbHelper = new ServiceDatabase(context);
        iv_search.setVisibility(View.GONE);
        // Null if the intent lacks the extra; the name serves as the header text and as the search
        // key for both the server and the database.
        actorName = getIntent().getStringExtra("Actor_name");
        tv_header_name.setText(actorName+getResources().getString(R.string.s_movie_list));
        inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent, so the same footer view can be attached to the list and
        // toggled later.
        footerView = inflater.inflate(R.layout.listview_loading_layout, null);

        progressDialog = new ProgressDialog(this,R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // The dialog stays up until onSuccess, onFailure or the offline branch of loadMovies
        // dismisses it.
        progressDialog.show();
    }
    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageOffset = 0;
                loadMovies();
            }
        });
        loadMovies();
    }
    private void loadMovies() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        if (networkHelper.isNetworkConnected()) {
            // Every fresh load, including a swipe refresh, restarts from the first page; service
            // number 1 marks this request so onSuccess replaces the list.
            pageOffset = 0;
            MovieSearchTask serviceTask = new MovieSearchTask(Constant.GetAppPackage(context),app.getIpAddress(),actorName,String.valueOf(Constant.pageSize),String.valueOf(pageOffset),1);
            serviceTask.listener = this;
            // The task reports back through onSuccess or onFailure with service number 1.
            serviceTask.execute();
        }
        else {
            // Offline: fall back to the movies stored locally for this actor
            progressDialog.dismiss();
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            movieList = dbHelper.findMoviesByActorName(actorName);
            // Stops the swipe spinner here, because no callback will arrive in this branch.
            swipeRefreshLayout.setRefreshing(false);
            // If the database holds movies, showMovies makes the list visible again and hides the
            // no-internet panel; with none stored, the no-internet panel stays.
            showMovies();
        }
    }
    private void showMovies(){
        // An empty list changes nothing, so whatever panel the caller set stays on screen.
        if(movieList.size() > 0) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_internet.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            adapter = new MovieListAdapter(movieList, this);
            listview.setAdapter(adapter);
            // Guard so repeated loads do not stack a second footer under the list.
            if (listview.getFooterViewsCount() <= 0)
                listview.addFooterView(footerView);
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {}
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // totalItemCount includes the footer row, so this fires once the footer
                    // scrolls into view; loadingMore keeps it from firing again while a request
                    // runs.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && !loadingMore) loadMore();
                }
            });
        }
    }

    public void loadMore(){
        try {
            // When no online page has been counted yet, the offset starts after the movies stored
            // locally for this actor, so with 12 stored movies the next request asks from offset
            // 12. A failure reading the database is printed and leaves the offset at 0.
            if(pageOffset == 0) pageOffset = dbHelper.findMoviesByActorName(actorName).size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (networkHelper.isNetworkConnected()) {

            loadingMore = true;
            footerView.setVisibility(View.VISIBLE);
            // Service number 2 tells onSuccess to append to movieList rather than replace it.
            MovieSearchTask serviceTask = new MovieSearchTask(Constant.GetAppPackage(context),app.getIpAddress(),actorName,String.valueOf(Constant.pageSize),String.valueOf(pageOffset),2);
            serviceTask.listener = this;
            serviceTask.execute();
        }
        else {
            // Offline, the flag is cleared so the next scroll to the end tries again.
            loadingMore = false;
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String output, final int serviceNumber, final RequestLog requestLog) {
        try {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_internet.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            loadingMore = false;
            progressDialog.dismiss();
            ll_no_data.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            // The reset above runs for both kinds of reply before the switch decides what to draw.
            switch(serviceNumber){
                case 1:
                    // The server signals an empty result with a JSON string literal, quotes
                    // included, rather than an empty array.
                    if(output.equals("\"No Record Found\"")) {
                        ll_no_record.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        // Setting the flag stops the scroll listener from paging for an actor with
                        // no movies.
                        loadingMore = true;
                    }
                    else {
                        movieArray = new JSONArray(output);
                        movieList = new ArrayList<>();
                        for(int j=0; j<movieArray.length();j++){
                            currentItem  = movieArray.getJSONObject(j);
                            if(currentItem != null){
                                Movie item = MovieParser.parse(currentItem);
                                movieList.add(item);
                                // pageOffset was reset to 0 before this request, so a first page
                                // of 10 movies leaves it at 10, the offset the next request sends.
                                pageOffset++;
                            }
                        }
                        showMovies();
                    }
                    break;
                case 2:
                    // No further pages: the flag stays true, so scrolling no longer triggers
                    // loadMore.
                    if(output.equals("\"No Record Found\"")) loadingMore = true;
                    else {
                        movieArray = new JSONArray(output);
                        for(int j=0; j<movieArray.length();j++){
                            currentItem  = movieArray.getJSONObject(j);
                            if(currentItem != null){
                                Movie item = MovieParser.parse(currentItem);
                                movieList.add(item);
                                pageOffset++;
                            }
                        }
                        // Keep the scroll position while the list is refreshed
                        int currentPosition = listview.getFirstVisiblePosition();
                        View view=listview.getChildAt(0);
                        int top = (view == null ? 0 : view.getTop());

                        // Setting the adapter again makes the list jump back to the top, which is
                        // why the first visible row and its pixel offset are read first and
                        // restored afterwards.
                        listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        listview.setSelectionFromTop(currentPosition, top);

                        loadingMore = false;
                    }
                    break;
            }
        } catch (Exception e) {
            // Any JSON or view error lands here: it is reported with the request log, and the
            // no-data panel replaces the list.
            e.printStackTrace();
            networkHelper.reportError(app.getIpAddress(),e.toString(),"OnProcessFinish",requestLog);
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String error, final int serviceNumber, final RequestLog requestLog) {
        progressDialog.dismiss();
        loadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
        networkHelper.reportError(app.getIpAddress(),error,"OnError",requestLog);
        // Only a failed first-page request hides the list behind the no-data panel; a failed next
        // page just clears loadingMore, so the next scroll to the end retries.
        if(serviceNumber == 1){
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The back arrow and the okay button both simply leave the screen.
     */
    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }
    @OnClick(R.id.btn_okay)
    public void SetOkay() {
        onBackPressed();
    }
    /**
     * Both retry buttons rerun the first-page load from offset 0.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        loadMovies();
        progressDialog.show();
    }
}
