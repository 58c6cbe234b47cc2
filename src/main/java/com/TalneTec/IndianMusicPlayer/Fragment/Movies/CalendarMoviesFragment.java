/*
 * Shows a paged, searchable list of movies in a pull-to-refresh view and keeps the rows in a local
 * database cache. Once the fragment is both visible and has a view, loadData builds its helpers.
 * It then shows the cached movies, or asks MoviePageTask for the first page when the cache is
 * empty. Scrolling near the end asks for the next page at offset itemCount. Results come back
 * through onResultReceive or onFailure, and the method id tells a first load from a later page.
 * The flags loading, noMoreRecords and searching are shared by the scroll listener, the refresh
 * listener and these callbacks, and they decide when another request may start.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Movies;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.database.ServiceDatabase;
import app.model.Movie;
import app.model.MovieParser;
import app.model.RequestLog;
import app.core.common.network.MoviePageTask;
import app.main.core.ui.movies.CalendarMoviesSearch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Activity.MoviesTabActivity;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.MovieCalendarCustomAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives MoviePageTask replies through the callback interface. It also acts as the host
 * activity's search target, which onAttach registers, so the activity's search action reaches
 * openSearch.
 */
public class CalendarMoviesFragment extends Fragment implements MoviePageTask.MovieCallback,
        CalendarMoviesSearch {

    public static String title = "Movies Calendar";
    @BindView(R.id.swipe_refresh_calendar_movies)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_calendar_movie)
    RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Inflated once and then reused: onCreateView returns this same view on later calls, and
     * setMenuVisibility treats non-null as "views are bound".
     */
    View rootView;
    MyApplication app;
    Context context;
    View focusedView;
    InputMethodManager inputManager;
    private JSONArray movieArray;
    /**
     * Server offset for the next page. Parsed rows are counted even when the cache rejects them,
     * so the offset follows what the server sent rather than movies.size().
     */
    private int itemCount = 0;
    /**
     * True while a request is in flight, and the scroll listener starts no page while it is set.
     * It is also set after "No Record Found", which stops paging until a new first load clears it.
     */
    boolean loading = false;
    /**
     * Set once the server reports no more records, so a refresh still loads although loading
     * stays true.
     */
    boolean noMoreRecords = false;
    /**
     * True while the search box holds text, so filtering a short list cannot trigger page loads.
     */
    boolean searching = false;
    /**
     * How close to the end the list must scroll before the next page loads. With 20 rows, a last
     * visible position of 19 gives 20 <= 19 + 1, so a page is requested.
     */
    int threshold = 1;
    boolean menuVisible = false;
    MovieCalendarCustomAdapter adapter;
    /**
     * Null until initViews runs; setMenuVisibility uses null to mean no data has been loaded yet.
     * This list is handed to each new adapter.
     */
    private ArrayList<Movie> movies;
    private ServiceDatabase movieCache;
    private JSONObject currentObject;
    private LinearLayoutManager layoutManager;
    private AppUtils utils;
    private ProgressDialog progressDialog;
    private DateFormat dateFormat;
    private Date date;
    private Calendar calendar;
    /**
     * Captured once in initViews and written with updateSetting after every successful first load,
     * so a refresh stores the fragment's setup time, not the refresh time.
     */
    private String formattedDate;

    public static CalendarMoviesFragment newInstance() {

        return new CalendarMoviesFragment();
    }

    /**
     * Needs an attached activity and views already bound by ButterKnife. It opens the progress
     * dialog, which loadCachedMovies, a task callback or the offline branch closes later.
     */
    private void initViews() {

        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        utils = new AppUtils(getActivity());
        movieCache = new ServiceDatabase(getActivity());

        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();

        calendar = Calendar.getInstance();
        date = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        formattedDate = dateFormat.format(date);

        // setupAdapter later reads this layout manager back with a cast, so it must stay a
        // LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        movies = new ArrayList<>();
    }

    /**
     * initViews must run first, because it creates utils, movieCache and the dialog that
     * setupRefresh uses.
     */
    private void loadData() {

        initViews();
        setupRefresh();
    }

    /**
     * Chooses cache or server only once, at start. If reading the cache throws, the error is only
     * printed, neither load runs and the dialog stays open.
     */
    private void setupRefresh() {

        try {

            if (movieCache.getAllMovies().size() > 0) {
                loadCachedMovies();
            } else {
                loadFromServer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh goes ahead when no request is running, or when paging stopped at the
                // end of data (noMoreRecords keeps loading true). Otherwise the spinner is cleared
                // at once so a page already in flight is not duplicated.
                itemCount = 0;
                if (!loading || noMoreRecords)
                    loadFromServer();
                else
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Shows the cached rows without the network. itemCount becomes the cached count, so 40 cached
     * rows make the next page request use offset "40".
     */
    private void loadCachedMovies() {

        progressDialog.cancel();
        try {
            movies = movieCache.getAllMovies();
            setupAdapter();
            itemCount = movies.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Brings back the list that an earlier failure hid, then clears both paging flags so scrolling
     * can resume. The reply arrives in onResultReceive with LOAD_FROM_SERVER_METHOD. When offline,
     * it stops the spinner, closes the dialog and shows a snackbar.
     */
    private void loadFromServer() {

        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        if (utils.isNetworkConnected()) {
            // A fresh load always starts at offset 0, for example "0" with Constant.pageSize rows.
            itemCount = 0;
            loading = true;
            noMoreRecords = false;
            MoviePageTask task = new MoviePageTask(Constant.GetAppPackage(context), app.getIpAddress(),
                    Integer.toString(Constant.pageSize), Integer.toString(itemCount), Constant.LOAD_FROM_SERVER_METHOD);
            task.listener = this;
            task.execute();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            progressDialog.dismiss();
            utils.showSnackbar(frameLayout, getString(R.string.no_internet));
        }
    }

    /**
     * Reached only from the scroll listener, and only after setupAdapter has created adapter. When
     * offline, loading is cleared so the next scroll tries again.
     */
    private void loadMore() {

        if (utils.isNetworkConnected()) {
            loading = true;
            MoviePageTask task = new MoviePageTask(Constant.GetAppPackage(context), app.getIpAddress(),
                    Integer.toString(Constant.pageSize), Integer.toString(itemCount), Constant.LOAD_MORE_DATA_METHOD);
            task.listener = this;
            task.execute();
        } else {
            loading = false;
            adapter.hideFooter();
            utils.showSnackbar(frameLayout, getString(R.string.no_internet));
        }
    }

    /**
     * Runs after every successful first load and binds a new adapter, a new scroll listener and a
     * new text watcher to the current movies list.
     */
    private void setupAdapter() {

        adapter = new MovieCalendarCustomAdapter(getActivity(), movies, false, true);
        recyclerView.setAdapter(adapter);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (!loading && !searching && totalItemCount <= (lastVisiblePosition + threshold)) {
                    loadMore();
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The filter receives lower-cased text. Non-empty text hides the footer and pauses
                // paging, and empty text shows the footer and lets paging resume.
                adapter.getFilter().filter(s.toString().toLowerCase());
                if (s.length() > 0) {

                    searching = true;
                    adapter.hideFooter();
                } else {

                    searching = false;
                    adapter.showFooter();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Bound to btn_retry by the view binding. It reopens the dialog because loadFromServer does
     * not show it.
     */
    @OnClick(R.id.btn_retry)
    public void setRetry() {

        progressDialog.show();
        loadFromServer();
    }

    /**
     * The first tap clears the text, which the text watcher turns into an unfiltered list. A tap
     * on an empty box hides the search bar and the keyboard.
     */
    @OnClick(R.id.iv_search_cancel)
    public void SetSearchClear() {

        if (et_search.getText().toString().length() > 0) {
            et_search.setText("");
        } else {

            AppUtils.animateHide(getActivity(), ll_search);
            hideKeyboard();
        }
    }

    /**
     * Does nothing if the search bar is already showing.
     */
    @Override
    public void openSearch() {

        if (ll_search.getVisibility() == View.GONE) {

            AppUtils.animateShow(getActivity(), ll_search);
            showKeyboard();
            et_search.requestFocus();
        }
    }

    /**
     * Hides the keyboard using the focused view's window token, and does nothing when no view has
     * focus.
     */
    public void hideKeyboard() {

        // Check if no view has focus:
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Runs before et_search takes focus in openSearch, so the keyboard is toggled only if some
     * other view already holds focus.
     */
    public void showKeyboard() {

        // Check if no view has focus:
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Only a failed first load swaps the list for the no-data panel. A failed later page keeps the
     * rows, and since loading is now false the next scroll asks for the same offset again.
     */
    @Override
    public void onFailure(String json, int methodId, RequestLog requestLog) {

        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        loading = false;

        if (methodId == Constant.LOAD_FROM_SERVER_METHOD) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
        utils.reportError(app.getIpAddress(), json, "OnFailure", requestLog);
    }

    @Override
    public void onResultReceive(String json, int methodId, RequestLog requestLog) {

        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        loading = false;
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        switch (methodId) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    // The list is emptied before the end-of-data check, so a first load that finds
                    // no records leaves movies empty.
                    movies.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    movies = new ArrayList<>();
                }
                // The server marks the end with a JSON string literal, quotes included, compared
                // exactly. Setting both flags stops scroll paging but still lets a pull-to-refresh
                // through.
                if (json.equals("\"No Record Found\"")) {
                    loading = true;
                    noMoreRecords = true;
                    return;
                }
                try {

                    movieArray = new JSONArray(json);
                    // The cache is cleared only after the response has parsed as an array, so a
                    // malformed reply throws first and the old cached rows survive.
                    movieCache.updateSetting(1, formattedDate);
                    movieCache.clearMovies();
                    for (int i = 0; i < movieArray.length(); i++) {
                        currentObject = movieArray.getJSONObject(i);
                        if (currentObject != null) {
                            Movie movie = MovieParser.parse(currentObject);
                            // Only rows the cache accepts (insertMovie returns 1) are shown. If 20
                            // rows arrive and 2 are rejected, 18 are shown and the next offset is
                            // 20.
                            if (movieCache.insertMovie(movie) == 1) {
                                movies.add(movie);
                            }
                            itemCount++;
                        }
                    }
                    setupAdapter();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ll_no_data.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    utils.reportError(app.getIpAddress(), ex.toString(),
                            "OnResultReceive -> case Constant.LOAD_FROM_SERVER_METHOD:", requestLog);
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                // End of data on a later page hides the footer and stops paging for good, until a
                // refresh.
                if (json.equals("\"No Record Found\"")) {
                    loading = true;
                    noMoreRecords = true;
                    adapter.hideFooter();
                    return;
                }
                try {
                    movieArray = new JSONArray(json);

                    for (int i = 0; i < movieArray.length(); i++) {

                        currentObject = movieArray.getJSONObject(i);
                        if (currentObject != null) {

                            Movie movie = MovieParser.parse(currentObject);
                            if (movieCache.insertMovie(movie) == 1) {

                                movies.add(movie);
                            }

                            itemCount++;
                        }
                    }

                    adapter.notifyDataSetChanged();
                    layoutManager.requestLayout();
                    adapter.notifyDataSetChanged();
                    loading = false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    utils.reportError(app.getIpAddress(), ex.toString(),
                            "OnResultReceive -> case Constant.LOAD_MORE_DATA_METHOD:", requestLog);
                    // A parse failure on a later page keeps the rows already shown and leaves
                    // paging enabled.
                    loading = false;
                }
                break;
        }
    }

    /**
     * The cast requires the host to be a MoviesTabActivity, or it throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        ((MoviesTabActivity) activity).calendarMoviesSearch = this;
    }

    /**
     * Together with onCreateView, this makes loadData run once, from whichever of "became visible"
     * and "view created" happens second. The movies null check prevents a repeat, because
     * initViews sets movies.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {

        super.setMenuVisibility(menuVisible);
        if (menuVisible) {

            this.menuVisible = true;
            if (rootView != null && movies == null)
                loadData();
        }
    }

    /**
     * Inflates and binds the view only once, so loadData does not run again when the view is
     * requested again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_calendar_movies, container, false);
            ButterKnife.bind(this, rootView);
            if (menuVisible) {
                loadData();
            }
        }
        return rootView;
    }
}
