/*
 * Shows the movies released on one month and day, today's date at first. onCreate binds the views,
 * then initViews sets today's day and month and shows a progress dialog. setupDatePicker then
 * starts the first load. When the device is online, ShowtimeTask fetches the data in the
 * background and answers through onSuccess or onError. When offline, the movies are read from the
 * local ServiceDatabase by a "MM-DD" key. Either path fills movieList, which showMovieList puts
 * into both the list view and a pager. The search field filters the list, and picking a new date
 * updates day and month and loads again.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.MovieParser;
import app.model.Movie;
import app.model.RequestLog;
import app.network.ShowtimeTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.MovieListAdapter;
import com.TalneTec.IndianMusicPlayer.Adapter.MovieReleasePagerAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import app.database.ServiceDatabase;

/**
 * {@link BaseActivity} - Use to show the list of movies released on a selected date.
 */

public class TodayReleaseActivity extends BaseActivity implements ShowtimeTask.DateResultListener {

    /**
     * Scratch state for onSuccess only: the parsed response array and the element being turned
     * into a Movie.
     */
    JSONArray movie_records;
    JSONObject json_movie;
    @BindView(R.id.llMovieListActivity)
    LinearLayout linearLayout;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Taken from whichever adapter showMovieList last built, so it always filters the list on
     * screen. It stays null until a list has been shown.
     */
    Filter listFilter;
    @BindView(R.id.lv_movie_list)
    ListView listView;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.ll_no_release)
    LinearLayout ll_no_release;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.ll_nointernet)
    LinearLayout ll_no_internet;
    MyApplication app;
    Context context;
    AppUtils networkUtil;
    ProgressDialog progressDialog;
    InputMethodManager inputMethodManager;
    View currentFocus;
    /**
     * day and month are the date used by both the server request and the local lookup. month is
     * 1-based (January is 1), unlike Calendar.MONTH.
     */
    int day;
    int month;
    ServiceDatabase dataManager;
    ArrayList<Movie> movieList;
    /**
     * Keeps the last picked date so the picker reopens on it. It starts as today.
     */
    Calendar calendar;
    /**
     * Created in setupDatePicker, so the picker must not be opened before onCreate has finished.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    MovieListAdapter adapter;
    private AdView adView;

    /**
     * Used to initialization view..
     */
    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;
        // The swipe gesture is turned off; reloading happens only through the retry, refresh and
        // date buttons.
        swipeRefreshLayout.setEnabled(false);
        networkUtil = new AppUtils(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        dataManager = new ServiceDatabase(this);

        tv_header_name.setText(getResources().getString(R.string.today_release_header));
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // This dialog covers the first load started by setupDatePicker. The local path, onSuccess
        // and onError all dismiss it.
        progressDialog.show();

        listView.setDivider(null);
        iv_search_back.setImageResource(R.drawable.ic_arrow_back);

        Calendar c = Calendar.getInstance();
        day = c.get(Calendar.DAY_OF_MONTH);

        month = c.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0. For example, March gives 2, which is stored as 3 to match
        // the request and the "MM-DD" key.
        month = 1 + month;

        calendar = Calendar.getInstance();
        iv_search.setImageResource(R.drawable.vac_moive_calender);
    }

    /**
     * Used to make visible list view and hide not release layout..
     */
    private void showListView() {
        ll_no_release.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the date picker listener and loads the movies for the current date.
     */
    private void setupDatePicker() {
        // The picked date is copied into calendar for the next time the picker opens, and into day
        // and month (month + 1) before reloading. The reload reads the new values, so this order
        // matters.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                TodayReleaseActivity.this.day = dayOfMonth;
                TodayReleaseActivity.this.month =monthOfYear+1;
                if (networkUtil.isNetworkConnected()) {
                    fetchMoviesFromServer();
                }else {
                    loadLocalMovies();
                }

            }
        };

        // The first load chooses the server or the local database by connectivity, using the date
        // set in initViews.
        if (networkUtil.isNetworkConnected()) {
            fetchMoviesFromServer();
        }else
        {
            loadLocalMovies();
        }

    }

    /**
     * Used to get the release movies of the selected date from the local database.
     * */
    private void loadLocalMovies() {
        // The local path has no background wait, so the dialog shown in initViews is closed at
        // once.
        progressDialog.dismiss();
        // Zero-pads both parts. Month 3, day 7 gives "03-07"; month 11, day 25 gives "11-25".
        String dateKey = (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
        movieList = dataManager.logMoviesByReleaseSuffix(dateKey);
        try {
            // A null or empty result shows the no-release layout instead of the list.
            if (movieList!=null&&movieList.size() > 0) {
                showMovieList();
            } else {
                showNoRelease();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Used to get the release movies of the selected date from the server.
     * */
    private void fetchMoviesFromServer() {
        // Clears earlier no-data and no-internet layouts, so only the outcome of this request is
        // shown.
        progressDialog.show();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        // Connectivity is checked again here because the retry and refresh buttons call this
        // method directly.
        if (networkUtil.isNetworkConnected()) {
            // Sends the package name, IP address, day, month, the default limit and "0", all as
            // strings. The reply comes back through onSuccess or onError.
            ShowtimeTask showtimeTask = new ShowtimeTask(Constant.GetAppPackage(context), app.getIpAddress(), Integer.toString(day),
                    Integer.toString(month), Integer.toString(Constant.defaultLimit), "0");
            // The listener has to be set before execute so the callbacks reach this activity.
            showtimeTask.listener = this;
            showtimeTask.execute();
        } else {
            progressDialog.dismiss();
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used to display movies list.
     * */
    private void showMovieList() {
        progressDialog.dismiss();
        showListView();
        // The same movieList feeds both the list adapter and the pager adapter, so both show the
        // same movies.
        adapter = new MovieListAdapter(movieList, this);
        listFilter = adapter.getFilter();
        listView.setAdapter(adapter);
        ((ViewPager) findViewById(R.id.vp_today_release)).setAdapter(new MovieReleasePagerAdapter(this, movieList));
        // Each keystroke filters with lowercased, trimmed text, so " Drama " becomes "drama". The
        // list view's filter text gets the raw text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listFilter.filter(s.toString().toLowerCase().trim());
                listView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Used to display no release layout when there are no movies.
     * */
    private void showNoRelease() {
        // The no-release layout takes the place of the whole list container.
        ll_no_release.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_back_home)
    public void setMenuOpen() {
        onBackPressed();
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        // Closes the search bar and goes back to the header. Clearing the text also resets the
        // list filter through the text watcher, once one has been attached.
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
    }

    @OnClick(R.id.iv_search)
    public void ShowDatePicker() {
        // Opens on the date held in calendar. The chosen date goes to dateSetListener.
        new DatePickerDialog(this,R.style.date_picker_theme, dateSetListener, calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onError(String message, RequestLog requestLog) {
        // A failed request shows the no-data layout and reports the message under the tag
        // "OnErrorReceive" with its request log.
        progressDialog.dismiss();
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        networkUtil.reportError(app.getIpAddress(), message, "OnErrorReceive",
                requestLog);
    }

    @Override
    public void onSuccess(String response, RequestLog requestLog) {
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
        // The server marks an empty day with a JSON string literal that includes its quotes, so
        // the whole body is compared exactly.
        if (response.equals("\"No Record Found\"")) {
            showNoRelease();
        } else {
            try {
                movieList = new ArrayList<Movie>();
                movieList.clear();
                // Any other body is read as a JSON array. Each non-null element becomes one Movie,
                // in array order.
                movie_records = new JSONArray(response);
                for (int i = 0; i < movie_records.length(); i++) {
                    json_movie = movie_records.getJSONObject(i);
                    if(json_movie!=null) {
                        Movie m = MovieParser.parseMovie(json_movie);
                        movieList.add(m);
                    }
                }
                showMovieList();
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                networkUtil.reportError(app.getIpAddress(), e.toString(),"OnResponse", requestLog);
            }
        }
    }

    /**
     * The retry and refresh buttons both go back to the server for the current day and month.
     */
    @OnClick({R.id.btn_retry, R.id.btn_refresh})
    public void setRetry() {
        fetchMoviesFromServer();
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        // When the query is already empty, the cancel button closes the search bar. Otherwise the
        // first press only clears the text.
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    /**
     * Does the same as the calendar icon in the header.
     */
    @OnClick(R.id.btn_change_date)
    public void change_date() {
        ShowDatePicker();
    }

    public void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token. When nothing has focus,
        // nothing is done.
        currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the ad view and the bound views can be found in it.
        setContentView(R.layout.activity_movie_list);
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Views are bound before initViews, which uses them. setupDatePicker runs last because it
        // uses networkUtil, progressDialog, day and month from initViews.
        ButterKnife.bind(this);
        initViews();
        setupDatePicker();


    }
}
