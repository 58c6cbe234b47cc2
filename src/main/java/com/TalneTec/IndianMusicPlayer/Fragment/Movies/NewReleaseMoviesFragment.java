/*
 * Lists movies released in a date range that ends today, fetched page by page from the server
 * without local caching, in a pull-to-refresh view with a search box. Once the fragment is both
 * visible and has a view, loadData fixes the range and requests the first page. Scrolling near the
 * end requests the next page at offset itemCount. MovieDateRangeTask answers through onResult or
 * onError, and the request code tells a first page from a later one. Each fetch and each callback
 * set the visibility of the list and the no-internet, no-data and no-record panels.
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
import app.network.MovieDateRangeTask;
import app.main.core.ui.movies.NewReleaseMoviesSearch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Activity.MoviesTabActivity;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.MovieListCustomAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives MovieDateRangeTask replies through the callback interface, and acts as the host
 * activity's search target, which onAttach registers.
 */
public class NewReleaseMoviesFragment extends Fragment implements MovieDateRangeTask.DateRangeCallback,
        NewReleaseMoviesSearch {

    public static String title = "New Release";
    @BindView(R.id.swipe_refresh_new_release_movies)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_new_release_movies)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Inflated once and reused; a non-null value tells setMenuVisibility that the views are bound.
     */
    View rootView;
    MyApplication app;
    Context context;
    AppUtils utils;
    JSONArray movieArray;
    /**
     * Offset sent with the next page request. fetchFromServer sets it to 0, and each parsed row
     * adds one, so a 20-row first page leads to offset "20".
     */
    int itemCount = 0;
    /**
     * True while a later page is loading. It is also set after "No Record Found", which stops
     * scroll paging until the next callback clears it.
     */
    boolean loading = false;
    /**
     * True while the search box holds text, so the scroll listener requests no pages.
     */
    boolean searching = false;
    int threshold = 1;
    boolean menuVisible = false;
    ArrayList<Movie> movies;
    ProgressDialog progressDialog;
    MoviesTabActivity activity;
    MovieListCustomAdapter adapter;
    View focusedView;
    InputMethodManager inputManager;
    JSONObject currentObject;
    Calendar calendar;
    /**
     * Set once in initViews, so every request for the life of the fragment uses the same range.
     */
    String startDate;
    String endDate;
    private LinearLayoutManager layoutManager;

    public static NewReleaseMoviesFragment newInstance() {

        return new NewReleaseMoviesFragment();
    }

    /**
     * Needs an attached activity and bound views. It opens the progress dialog, which
     * setupAdapter, a callback or the offline branch of fetchFromServer closes later.
     */
    private void initViews() {

        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        utils = new AppUtils(getActivity());
        new ServiceDatabase(getActivity());

        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();

        calendar = Calendar.getInstance();
        // The end date is today. Adding Constant.fromDayOffset to it gives the start date, so the range
        // is ordered correctly only if that constant is negative.
        endDate = utils.formatIsoDate(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, Constant.fromDayOffset);
        startDate = utils.formatIsoDate(calendar.getTime());

        movies = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void loadData() {

        initViews();
        setupRefresh();
    }

    /**
     * Starts the first request at once. The refresh listener repeats the same request without
     * checking loading, so a pull during a page load sends a second request.
     */
    private void setupRefresh() {

        fetchFromServer();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                fetchFromServer();
            }
        });
    }

    /**
     * Hides every status panel before requesting, so a retry from any panel starts with only the
     * list visible. When offline, it swaps the list for the no-internet panel.
     */
    private void fetchFromServer() {

        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        if (utils.isNetworkConnected()) {
            itemCount = 0;
            MovieDateRangeTask movieDateRangeTask = new MovieDateRangeTask(Constant.GetAppPackage(context),
                    app.getIpAddress(), String.valueOf(Constant.pageSize), String.valueOf(itemCount), startDate,
                    endDate, Constant.LOAD_FROM_SERVER_METHOD);
            movieDateRangeTask.listener = this;
            movieDateRangeTask.execute();
        } else {
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached only from the scroll listener, after setupAdapter has created adapter. When offline,
     * it clears loading so the next scroll tries again.
     */
    private void loadMore() {

        if (utils.isNetworkConnected()) {
            // The blocking dialog is shown for each extra page as well as the footer. setupAdapter
            // is not called on this path, so only onResult or onError dismiss it.
            progressDialog.show();
            loading = true;
            adapter.showFooter();
            MovieDateRangeTask movieDateRangeTask = new MovieDateRangeTask(Constant.GetAppPackage(context),
                    app.getIpAddress(), String.valueOf(Constant.pageSize), String.valueOf(itemCount), startDate,
                    endDate, Constant.LOAD_MORE_DATA_METHOD);
            movieDateRangeTask.listener = this;
            movieDateRangeTask.execute();
        } else {
            loading = false;
            adapter.hideFooter();
            utils.showSnackbar(frameLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Runs after each successful first load and binds a new adapter to the current movies list.
     * Each call also adds a scroll listener and a text watcher.
     */
    private void setupAdapter() {

        progressDialog.dismiss();

        adapter = new MovieListCustomAdapter(getActivity(), movies, false, true);
        recyclerView.setAdapter(adapter);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // With threshold 1 and 20 rows, the next page is requested once position 19 is
                // visible (20 <= 19 + 1), as long as no page is loading and no search is active.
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

                // Filters on lower-cased text. Clearing the text restores paging but does not
                // bring the footer back.
                adapter.getFilter().filter(s.toString().toLowerCase());
                if (s.length() > 0) {
                    searching = true;
                    adapter.hideFooter();
                } else {
                    searching = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Both retry buttons lead here. The progress dialog is not reopened, so only the refresh
     * spinner and panels show progress.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {

        fetchFromServer();
    }

    /**
     * The first tap clears the text. A tap on an empty box hides the search bar and the keyboard.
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

    @Override
    public void onResult(String response, int requestTypeCode, RequestLog requestLog) {

        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        loading = false;

        swipeRefreshLayout.setRefreshing(false);

        switch (requestTypeCode) {

            case Constant.LOAD_FROM_SERVER_METHOD:

                // An empty first page shows the no-record panel above the list, which keeps
                // whatever it showed before. It also blocks scroll paging.
                if (response.equals("\"No Record Found\"")) {
                    loading = true;
                    ll_no_record.setVisibility(View.VISIBLE);
                    return;
                }
                try {
                    // A new list is created for each first page, so the adapter built by
                    // setupAdapter holds only this page. itemCount counts up from the 0 set in
                    // fetchFromServer.
                    movies = new ArrayList<>();
                    movieArray = new JSONArray(response);
                    for (int i = 0; i < movieArray.length(); i++) {
                        currentObject = movieArray.getJSONObject(i);
                        if (currentObject != null) {
                            Movie movie = MovieParser.parse(currentObject);
                            movies.add(movie);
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

                // End of data on a later page hides the footer and leaves loading set, so
                // scrolling requests nothing more until a refresh.
                if (response.equals("\"No Record Found\"")) {
                    loading = true;
                    adapter.hideFooter();
                    return;
                }
                try {
                    movieArray = new JSONArray(response);
                    for (int i = 0; i < movieArray.length(); i++) {
                        currentObject = movieArray.getJSONObject(i);
                        if (currentObject != null) {
                            Movie movie = MovieParser.parse(currentObject);
                            movies.add(movie);
                            itemCount++;
                        }
                    }
                    // On a parse error, rows added before the failing row stay in movies, and the
                    // error is reported with the request log.
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    utils.reportError(app.getIpAddress(), ex.toString(),
                            "OnResultReceive -> case Constant.LOAD_MORE_DATA_METHOD:", requestLog);
                }
                break;
        }
    }

    /**
     * Any failure, on a first or a later page, replaces the list with the no-data panel and its
     * retry button.
     */
    @Override
    public void onError(String json, int requestTypeCode, RequestLog requestLog) {

        progressDialog.dismiss();
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        utils.reportError(app.getIpAddress(), json, "OnErrorCome", requestLog);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // The cast requires the host to be a MoviesTabActivity, or it throws ClassCastException.
        // The reference is kept so this fragment can register itself as the activity's search
        // target.
        this.activity = (MoviesTabActivity) activity;
        this.activity.newReleaseMoviesSearch = this;
    }

    /**
     * With onCreateView, this makes loadData run once, from whichever of "became visible" and
     * "view created" happens second. initViews sets movies, so the null check blocks a repeat.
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
     * Inflates and binds only on the first call, and later calls return the same view without
     * reloading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_new_release_movies, container, false);
            ButterKnife.bind(this, rootView);
            if (menuVisible) {
                loadData();
            }
        }
        return rootView;
    }
}
