/*
 * Shows a list of movies that match the name passed in the "Movie_name" extra. onCreate binds the
 * views, initialize creates the helpers and the progress dialog, and loadMovies starts a
 * MovieNameSearchTask with this activity as its listener when the network is up. The task answers
 * through onSuccess or onError, and these choose between the list and the no-record, no-data and
 * no-internet panels. On success, each parsed movie is also written to the local search-movie
 * table. If parsing fails, the screen falls back to movies already stored there under the same
 * name. The retry buttons run loadMovies again, and the back buttons leave the screen.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Movie;
import app.model.MovieParser;
import app.model.RequestLog;
import app.network.MovieNameSearchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.MovieListAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import app.database.ServiceDatabase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebutMovieActivity  extends BaseActivity implements MovieNameSearchTask.MovieSearchCallback {

    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_movie_list)
    ListView listView;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    /**
     * Not bound from the layout; it is created in initialize and reused for every load.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    JSONArray movieArray;
    JSONObject movieObject;
    Context context;
    AppUtils networkHelper;
    ServiceDatabase localDatabase;
    /**
     * Replaced in initialize by the intent extra; getStringExtra returns null when that extra is
     * missing, so the value can become null.
     */
    String movieName="";
    MyApplication application;
    /**
     * Starts as null and is first created inside onSuccess; it is later replaced by the database
     * result when the fallback runs.
     */
    ArrayList<Movie> movies;
    MovieListAdapter movieAdapter;

    /**
     * Must run after ButterKnife.bind, because it uses iv_search and tv_header_name. It must also
     * run before loadMovies, which needs networkHelper, application and progressDialog from here.
     */
    private void initialize() {
        this.application = (MyApplication) getApplication();
        this.context = this;
        networkHelper=new AppUtils(context);
        localDatabase=new ServiceDatabase(context);
        iv_search.setVisibility(View.GONE);
        movieName=getIntent().getStringExtra("Movie_name");
        tv_header_name.setText(movieName);
        progressDialog = new ProgressDialog(this,R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
    }

    /**
     * Resets every panel to the list-visible state first, so a retry after an error starts clean.
     * Without a network it shows only the no-internet panel and sends no request.
     */
    private void loadMovies() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (networkHelper.isNetworkConnected()){
            progressDialog.show();
            // Requests the first page: offset "0" and Constant.pageSize rows. Paging is not
            // continued anywhere in this activity.
            MovieNameSearchTask searchTask=new MovieNameSearchTask(Constant.GetAppPackage(context),application.getIpAddress(),movieName,Integer.toString(Constant.pageSize),"0",1);
            searchTask.listener=this;
            searchTask.execute();
        } else {
            progressDialog.dismiss();
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a new adapter over the current movies list each time, rather than notifying an
     * existing adapter.
     */
    private void showMovies(){
        movieAdapter=new MovieListAdapter(movies,DebutMovieActivity.this);
        listView.setAdapter(movieAdapter);
    }

    /**
     * Both ids lead to the same back navigation.
     */
    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void setBackHome() {
        onBackPressed();
    }

    /**
     * Hides the no-internet panel and shows the list before reloading. loadMovies also resets the
     * other panels, so any earlier error state is cleared.
     */
    @OnClick({R.id.btn_retry_internet, R.id.btn_retry})
    public void setRefresh() {
        ll_no_internet.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        loadMovies();
    }

    /**
     * Reports the failure with its request log, stops both progress indicators, and shows the
     * no-data panel in place of the list.
     */
    @Override
    public void onError(String message, int requestCode, RequestLog log) {
        networkHelper.reportError(application.getIpAddress(), message, "OnError", log);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String result, int requestCode, RequestLog log) {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        // An empty result comes back as a JSON string literal, quotes included, so the comparison
        // contains the escaped quotes; any other body is parsed as an array.
        if(result.equals("\"No Record Found\"")){
            ll_no_record.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            // On the first success movies is still null, so clear throws, and the catch replaces
            // it with a new empty list. On later successes the existing list is emptied and
            // reused.
            try{
                movies.clear();
            }
            catch (Exception e){
                e.printStackTrace();
                movies=new ArrayList<>();
            }
            try{
                movieArray=new JSONArray(result);
                for (int i=0;i<movieArray.length();i++){
                    movieObject=movieArray.getJSONObject(i);
                    // JSONArray.getJSONObject throws for an element that is not an object instead
                    // of returning null. Such an element therefore sends the whole response to the
                    // database fallback below.
                    if(movieObject!=null){
                        Movie movie = MovieParser.parseMovie(movieObject);
                        movies.add(movie);
                        // An insert result other than 1 is taken to mean the row could not be
                        // added, and the same values are then written with updateSearchMovie. A
                        // movie already stored under that id is refreshed instead of being
                        // skipped.
                        int inserted=localDatabase.insertSearchMovie(movie.id,movie.releaseDate,movie.name,movie.actors,movie.updateDate,movie.localDate,movie.description,movie.director,movie.language,movie.country,movie.awards,movie.writer,movie.rated,movie.runtime,movie.genre,movie.metascore,movie.imdbRating,movie.imdbVotes,movie.wikiLink,movie.dialogUpdateDate);
                        if(inserted!=1){
                            localDatabase.updateSearchMovie(movie.id,movie.releaseDate,movie.name,movie.actors,movie.updateDate,movie.localDate,movie.description,movie.director,movie.language,movie.country,movie.awards,movie.writer,movie.rated,movie.runtime,movie.genre,movie.metascore,movie.imdbRating,movie.imdbVotes,movie.wikiLink,movie.dialogUpdateDate);
                        }
                    }
                }
                showMovies();
            } catch (Exception e){
                networkHelper.reportError(application.getIpAddress(), e.toString(), "OnProcessFinish -> case:LOAD_FROM_SERVER_METHOD", log);
                e.printStackTrace();
                // Fall back to the movies cached in the local database
                try{
                    movies=localDatabase.findSearchMoviesByName(movieName);
                    if(movies.size()>0){
                        showMovies();
                    } else {
                        ll_no_data.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * The order matters: setContentView must precede bind so the ids exist, and bind must precede
     * initialize and loadMovies, which use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debut_movie);
        ButterKnife.bind(this);
        initialize();
        loadMovies();
    }
}
