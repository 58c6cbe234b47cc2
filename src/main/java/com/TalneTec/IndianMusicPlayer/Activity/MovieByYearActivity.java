/*
 * Lets the user pick a year from a searchable grid and then lists that year's movies. onCreate
 * loads a banner ad, then initViews and initYears build a descending year list and its filtered
 * grid; the adapter reports a pick through onYearSelected, which switches to the movie layout and
 * calls loadMovies. Online, a MovieDateRangeTask requests the year's date range and onResult
 * parses the reply, writes each movie to the database and shows the list; offline, the list comes
 * straight from the database. The visibility of ll_main records which screen is showing, and
 * onBackPressed uses it to return to the years before leaving the activity.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.database.ServiceDatabase;
import app.network.MovieDateRangeTask;

import app.core.common.listener.YearSelectionListener;
import app.model.Movie;
import app.model.MovieParser;
import app.model.RequestLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.YearListAdapter;
import com.TalneTec.IndianMusicPlayer.Adapter.MovieListAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.screen.GridColumnCalculator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieByYearActivity extends BaseActivity implements YearSelectionListener,
        MovieDateRangeTask.DateRangeCallback {

    @BindView(R.id.rv_year)
    RecyclerView recyclerView;
    @BindView(R.id.lv_year_movie_list)
    ListView listView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_movie_list)
    LinearLayout ll_movie_list;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    private AdView adView;
    ArrayList<Movie> movies;
    MyApplication app;
    Context context;
    ServiceDatabase database;
    AppUtils utils;
    MovieListAdapter movieAdapter;
    YearListAdapter yearAdapter;
    JSONArray jsonArray;
    JSONObject jsonItem;
    int currentYear;
    /**
     * The year loop stops before this value, so the earliest year offered is minYear + 1.
     */
    int minYear = 1929;
    ProgressDialog progressDialog;
    int selectedYear;
    ArrayList<Integer> yearList;
    View focusedView;
    InputMethodManager inputMethodManager;

    //Methods
    private void loadMovies() {
        // Clears a no-record state left by the previous year before loading a new one.
        listView.setVisibility(View.VISIBLE);
        ll_no_record.setVisibility(View.GONE);

        if (utils.isNetworkConnected()) {

            // The offset is fixed at "0", so only the first page of up to maxMovieCount movies is
            // requested for the selected year's start and end dates.
            MovieDateRangeTask task = new MovieDateRangeTask(Constant.GetAppPackage(context),
                    app.getIpAddress(),
                    Constant.maxMovieCount,
                    "0",
                    utils.getYearStart(selectedYear),
                    utils.getYearEnd(selectedYear),
                    0
            );
            task.listener = this;
            task.execute();

        } else {
            // No callback will arrive offline, so the dialog shown by onYearSelected is dismissed
            // here.
            progressDialog.dismiss();
            movies = database.findMoviesByYear(selectedYear);
            if (movies.size() > 0) {
                setMovieAdapter();
            } else {
                listView.setAdapter(null);
                listView.setVisibility(View.GONE);
                ll_no_record.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;

        utils = new AppUtils(this);
        database = new ServiceDatabase(this);
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);

        et_search.setHint(getResources().getString(R.string.year_hint));

        currentYear = utils.getCurrentYear();

        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

    }

    private void initYears() {
        yearList = new ArrayList<>();
        // Counts down, so the grid starts at the current year and ends at minYear + 1.
        for (int i = currentYear; i > minYear; i--) {
            yearList.add(i);
        }
        setupYearList();
    }

    private void setMovieAdapter() {
        movieAdapter = new MovieListAdapter(movies, this);
        listView.setAdapter(movieAdapter);
    }

    private void setupYearList() {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        GridColumnCalculator calculator = new GridColumnCalculator();
        calculator.loadMetrics(metrics);
        // The column count comes from GridColumnCalculator, given the display metrics.
        int colNumber = calculator.calculateColumns(this);

        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(),
                colNumber);
        recyclerView.setLayoutManager(layoutManager);
        yearAdapter = new YearListAdapter(this, yearList);
        recyclerView.setAdapter(yearAdapter);
        yearAdapter.listener = this;
        // The phone input type brings up a numeric keypad, which suits year search.
        et_search.setInputType(InputType.TYPE_CLASS_PHONE);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters the year grid with the trimmed, lower-cased text; an
                // empty string from the cancel button goes through the same path.
                yearAdapter.getFilter().filter(s.toString().toLowerCase().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void showMovies() {
        recyclerView.setVisibility(View.GONE);
        ll_movie_list.setVisibility(View.VISIBLE);
    }

    public void showYears() {
        recyclerView.setVisibility(View.VISIBLE);
        ll_movie_list.setVisibility(View.GONE);
    }

    public void toggleKeyboard() {
        focusedView = getCurrentFocus();
        // The soft keyboard is toggled only when some view holds focus; setSearchLayout requests
        // focus on the search box just before calling this.
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onYearSelected(int year) {
        // selectedYear is kept so the retry button can reload the same year later.
        selectedYear = year;
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        tv_header.setText(Integer.toString(year) + getResources().getString(R.string.s_movie_list));
        showMovies();

        progressDialog.show();
        loadMovies();

    }
    //Callbacks

    @Override
    public void onResult(String response, int type, RequestLog log) {
        // Any earlier error or empty layout is reset before the reply is examined.
        progressDialog.dismiss();
        ll_no_data.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // Unlike the exact quoted check in MoreAppActivity, this test is a case-sensitive
        // substring match on the reply.
        if (response.contains("No Record Found")) {
            listView.setAdapter(null);
            listView.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.VISIBLE);
            return;
        }

        try {
            jsonArray = new JSONArray(response);
            // A new list replaces the previous year's movies; each parsed movie is also written to
            // the database as it is added.
            movies = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonItem = jsonArray.getJSONObject(i);
                if (jsonItem != null) {
                    Movie movie = MovieParser.parseMovie(jsonItem);
                    movies.add(movie);

                    database.insertMovieByYear(movie.id,
                            movie.releaseDate,
                            movie.name,
                            movie.actors,
                            movie.updateDate,
                            movie.localDate,
                            movie.description,
                            movie.director,
                            movie.language,
                            movie.country,
                            movie.awards,
                            movie.writer,
                            movie.rated,
                            movie.runtime,
                            movie.genre,
                            movie.metascore,
                            movie.imdbRating,
                            movie.imdbVotes,
                            movie.wikiLink,
                            movie.dialogUpdateDate);
                }
            }

            setMovieAdapter();

        } catch (Exception ex) {
            // A reply that is not a JSON array of objects ends here, showing the no-data layout in
            // place of the list.
            progressDialog.dismiss();
            ll_no_data.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            utils.reportError(app.getIpAddress(), ex.toString(),
                    "OnProcessFinish -> case Constant.LOAD_FROM_SERVER_METHOD:", log);
            ex.printStackTrace();
        }

    }

    @Override
    public void onError(String error, int type, RequestLog log) {
        progressDialog.dismiss();
        ll_no_data.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        utils.reportError(app.getIpAddress(), error, "OnErrorCome", log);
    }

    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        // Returns to the year grid without leaving the activity.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showYears();
    }

    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack() {
        // Leaves only when the year search is showing; otherwise onBackPressed goes back to the
        // years.
        onBackPressed();
    }

    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showYears();
        et_search.requestFocus();
        toggleKeyboard();
    }

    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel() {
        // Clearing the text fires the watcher, which resets the year filter.
        et_search.setText("");
    }

    @OnClick(R.id.btn_okay)
    public void okay_press() {
        onBackPressed();
    }

    @OnClick(R.id.btn_retry)
    public void setRetry() {
        // Reloads the last selected year without showing the progress dialog.
        loadMovies();
    }


    @Override
    public void onBackPressed() {
        // ll_main is gone only while the year search is showing, so back leaves the activity from
        // there and otherwise returns to the years.
        if (ll_main.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            ll_main.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            showYears();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_by_year);
        ButterKnife.bind(this);
        //add ad

        this.adView = (AdView) findViewById(R.id.ad_view);
        // The ad request is built and loaded before initViews, using the view found after binding.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        initViews();
        // initYears needs currentYear, which initViews sets, so the order matters.
        initYears();

    }
}
