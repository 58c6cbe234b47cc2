/*
 * Shows a list of older movies in a tab, backed by the ServiceDatabase cache and topped up from
 * the server through MovieProgressTask requests, whose replies arrive in onResult or onError.
 * Loading starts lazily once the view exists and the tab is visible. initViews sets up helpers and
 * reads the stored sync time, then loadData chooses the cache, a recent-items sync or a full
 * reload by how many days have passed. Each successful reply is written into the cache, and most
 * branches then display it by re-reading the cache in showCachedData. Scrolling near the end
 * requests further pages offset by loadedCount, while the loading and searching flags stop
 * requests from overlapping or running during a filter.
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

import app.main.core.ui.movies.OldMoviesSearch;
import app.database.ServiceDatabase;
import app.model.Movie;
import app.model.MovieParser;
import app.model.RequestLog;
import app.model.Setting;
import app.network.MovieProgressTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Activity.MoviesTabActivity;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.MovieListCustomAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tab fragment that lists movies from a local cache and refreshes it from the server through
 * MovieProgressTask, which reports back to this object. The method code decides the branch in
 * onResult: 1 is a full reload, 2 is the next page, 3 is the recent batch and 4 fills the gap after
 * it.
 */
public class OldMoviesFragment extends Fragment implements MovieProgressTask.ProgressCallback, OldMoviesSearch {

    public static String defaultTitle = "90's Movies";

    /**
     * Host activity, cast in onAttach. It receives this fragment as its oldMoviesSearch handler.
     */
    MoviesTabActivity parentActivity;
    Context context;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.rv_old_movies)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_old_movies)
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager layoutManager;
    MovieListCustomAdapter adapter;
    /**
     * Rows of setting 2 from the cache. The first row's value is the time of the last full reload
     * or recent sync.
     */
    ArrayList<Setting> items;
    JSONArray jsonArray;
    JSONObject jsonObject;
    Date date, refreshDate;
    Calendar calendar;
    DateFormat dateFormat;
    ProgressDialog progressDialog;
    MyApplication app;
    AppUtils networkUtil;
    ArrayList<Movie> movies;
    ServiceDatabase cache;
    View focusedView;
    InputMethodManager inputMethodManager;
    /**
     * currentDate is the time initViews ran, in dateFormat's pattern. startDate is the stored time
     * of the last sync, and loadData compares the two.
     */
    String currentDate, startDate;
    View rootView;
    /**
     * Set once the tab has been shown, so onCreateView knows whether to start loading at once.
     */
    boolean menuVisible = false;

    /**
     * Number of movies held, used as the offset of the next page request. showCachedData resets it
     * to the cache size.
     */
    int loadedCount = 0;
    /**
     * True while a request is outstanding, and also after the server reports no more records.
     * Either way it stops the scroll listener from calling loadMore.
     */
    boolean loading = false;
    /**
     * True while the search box holds text, so paging pauses while the adapter is filtered.
     */
    boolean searching = false;
    /**
     * How close to the end, in rows, the last visible row must come before the next page is
     * requested.
     */
    int prefetchThreshold = 1;

    /**
     * Id of the cached movie at index 30, read before a recent sync trims the cache. It is 0 when
     * the cache held 30 or fewer rows. The sync and gap loops stop when they reach this id.
     */
    int lastItemId = 0;


    @OnClick(R.id.iv_search_cancel)
    public void SetSearchClear() {
        // A tap with text present empties the query; once the list is shown, the text watcher then
        // clears the filter and searching. A tap with an empty query hides the search bar and the
        // keyboard.
        if (et_search.getText().toString().length() > 0) {
            et_search.setText("");
        } else {
            AppUtils.animateHide(getActivity(), ll_search);
            hideKeyboard();
        }
    }


    /**
     * Retry from the no-data view. It shows the spinner again and restarts with a full reload from
     * offset 0.
     */
    @OnClick(R.id.btn_retry)
    public void setRetry() {
        progressDialog.show();
        fetchFromServer();
    }

    public static OldMoviesFragment newInstance() {
        return new OldMoviesFragment();
    }

    /*!(@) Overrided Methods */

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a MoviesTabActivity. Registering here lets
        // the activity's search action reach openSearch on this tab.
        parentActivity = (MoviesTabActivity) activity;
        parentActivity.oldMoviesSearch = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and bound only once per fragment instance and is reused if asked
        // for again, so the bound fields and the listeners set on it stay valid.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_old_movies, container, false);
            ButterKnife.bind(this, rootView);
            // Loads only if the tab was already shown. Otherwise setMenuVisibility starts loading
            // later.
            if (menuVisible) {
                initAndLoad();
            }
        }
        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            this.menuVisible = true;
            // Lazy start: loading begins the first time the tab is shown after its view exists.
            // initViews sets movies, so later visibility changes do not reload.
            if (rootView != null && movies == null) {
                initAndLoad();
            }
        }
    }

    /*!(@) Implemented Methods */

    @Override
    public void openSearch() {
        // Opens only when the bar is hidden, so repeat taps do not replay the show animation.
        if (ll_search.getVisibility() == View.GONE) {
            AppUtils.animateShow(getActivity(), ll_search);
            showKeyboard();
            et_search.requestFocus();
        }
    }


    @Override
    public void onError(String result, int method, RequestLog requestLog) {
        // Clearing loading lets the scroll listener request again after a failure.
        loading = false;
        progressDialog.cancel();
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);

        // The server's error text and request log are reported before the fragment falls back to
        // whatever the cache holds.
        networkUtil.reportError(app.getIpAddress(), result, "OnError", requestLog);

        swipeRefreshLayout.setRefreshing(false);
        showCachedData();
    }

    @Override
    public void onResult(String result, int method, RequestLog requestLog) {
        // Every reply clears loading first. Branches that reach the end of the data set it back to
        // true to stop further paging.
        loading = false;
        progressDialog.cancel();
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        switch (method) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // The server answers an empty set with the JSON string "No Record Found", quotes
                // included, rather than an empty array. Setting loading stops the scroll listener
                // from asking again.
                if (result.equals("\"No Record Found\"")) {
                    loading = true;
                } else {
                    try {
                        movies = new ArrayList<>();

                        jsonArray = new JSONArray(result);

                        // The refresh time is stored before clearing, so the next loadData
                        // measures its interval from this reload.
                        cache.updateSetting(2, currentDate);
                        // A full reload replaces the old cache rather than merging into it.
                        cache.clearOldMovies();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            if (jsonObject != null) {
                                Movie movie = MovieParser.parse(jsonObject);
                                movies.add(movie);

                                // An insertOldMovie result of 0 is taken as a failed insert, and
                                // the row is updated in place instead.
                                if (cache.insertOldMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes, movie.wikiLink, movie.dialogUpdateDate) == 0) {
                                    cache.updateOldMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes, movie.wikiLink, movie.dialogUpdateDate);
                                }
                                loadedCount++;
                            }
                        }
                        // Redisplays from the cache, which also replaces movies and resets
                        // loadedCount to the cached count.
                        showCachedData();
                    } catch (Exception e) {
                        // A parse or cache error shows the no-data view, whose retry button calls
                        // setRetry.
                        ll_no_data.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);

                        networkUtil.reportError(app.getIpAddress(), e.toString(), "OnProcessFinish -> case Constant.LOAD_FROM_SERVER_METHOD:", requestLog);

                        e.printStackTrace();
                    }
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                if (result.equals("\"No Record Found\"")) {
                    // No further page: the footer spinner is removed and paging is blocked.
                    adapter.hideFooter();
                    loading = true;
                } else {
                    try {
                        // Rows of the next page are appended to movies and to the cache.
                        // loadedCount grows by one for each parsed row, so the following page
                        // starts after them.
                        jsonArray = new JSONArray(result);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            if (jsonObject != null) {
                                Movie movie = MovieParser.parse(jsonObject);
                                movies.add(movie);

                                if (cache.insertOldMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes, movie.wikiLink, movie.dialogUpdateDate) == 0) {
                                    cache.updateOldMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes, movie.wikiLink, movie.dialogUpdateDate);
                                }
                                loadedCount++;
                            }
                        }

                        // Only redraws the adapter. The cache is not re-read here.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        networkUtil.reportError(app.getIpAddress(), e.toString(), "OnProcessFinish -> case Constant.LOAD_MORE_DATA_METHOD:", requestLog);
                    }
                }
                break;

            case Constant.LOAD_MATCH_DATA_METHOD:
                if (result.equals("\"No Record Found\"")) {
                    loading = true;
                } else {
                    try {
                        jsonArray = new JSONArray(result);

                        // Reset so that a cache of 30 or fewer rows leaves no marker and the loop
                        // below keeps every fetched movie whose id is not 0.
                        lastItemId = 0;

                        // Example: with 50 cached movies, the id at index 30 becomes the marker.
                        // The inner try keeps a failed read from aborting the sync.
                        if (cache.getOldMovies().size() > 30) {
                            try {
                                lastItemId = cache.getOldMovies().get(30).getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Runs after the marker is read, because it changes the cached rows the
                        // marker came from.
                        cache.deleteOldMoviesLimit(30);

                        cache.updateSetting(2, currentDate);

                        movies = new ArrayList<>();

                        // stops at the first movie that is already cached
                        boolean match = false;

                        // Example: if the marker id is 812 and the 12th fetched movie has that id,
                        // the first 11 are cached and match becomes true.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            if (jsonObject != null) {
                                Movie movie = MovieParser.parse(jsonObject);
                                if (movie.id != lastItemId) {
                                    movies.add(movie);
                                    cache.insertOldMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes, movie.wikiLink, movie.dialogUpdateDate);
                                    loadedCount++;
                                } else {
                                    match = true;
                                    break;
                                }
                            }
                        }

                        // no cached movie reached yet: load the rest of the gap
                        if (!match && lastItemId != 0 && networkUtil.isNetworkConnected()) {
                            // In the same argument order as fetchFromServer, this asks for 10 more
                            // movies from offset 40, following the 40-row recent batch.
                            MovieProgressTask sync = new MovieProgressTask(
                                    Constant.GetAppPackage(context),
                                    app.getIpAddress(),
                                    "10",
                                    "40",
                                    Constant.LOAD_UN_MATCH_DATA_METHOD
                            );
                            // The reply comes back to onResult in the LOAD_UN_MATCH_DATA_METHOD
                            // branch below.
                            sync.listener = this;
                            sync.execute();
                        } else {
                            // The marker was found, there was no marker, or the device is offline:
                            // show what the cache now holds.
                            showCachedData();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        networkUtil.reportError(app.getIpAddress(), e.toString(), "OnProcessFinish -> case Constant.LOAD_MATCH_DATA_METHOD:", requestLog);
                    }
                }
                break;

            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                if (result.equals("\"No Record Found\"")) {
                    // An empty gap still shows the cache, because the recent branch left display
                    // to this reply.
                    showCachedData();
                    adapter.hideFooter();
                    loading = true;
                } else {
                    try {
                        jsonArray = new JSONArray(result);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            if (jsonObject != null) {
                                Movie movie = MovieParser.parse(jsonObject);
                                // Stops at the marker so rows already kept in the cache are not
                                // inserted again.
                                if (movie.id == lastItemId) {
                                    break;
                                }
                                movies.add(movie);

                                cache.insertOldMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes, movie.wikiLink, movie.dialogUpdateDate);
                            }
                        }

                        // Mode 3 showed nothing before asking for the gap, so the list is shown
                        // here from the cache, which now holds the gap too.
                        showCachedData();
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        networkUtil.reportError(app.getIpAddress(), e.toString(), "OnProcessFinish -> case Constant.LOAD_UN_MATCH_DATA_METHOD:", requestLog);
                    }
                }

                break;
        }
    }

    //load all data from database if available and fetch from server
    private void loadData() {
        // Pull-to-refresh always does a full reload, not the recent sync.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchFromServer();
            }
        });

        try {
            date = dateFormat.parse(currentDate);
            refreshDate = dateFormat.parse(startDate);
            // Days since the last stored sync, truncated. A gap of 71 hours gives 2, so with an
            // interval of 3 days the cache is used unless it is empty.
            long duration = date.getTime() - refreshDate.getTime();
            long diffInDays = TimeUnit.MILLISECONDS.toDays(duration);
            long update = AppPreferences.getUpdateInterval(getActivity());

            try {
                // Interval reached: sync recent items when online, or show the cache when offline
                // without changing the stored time.
                if (diffInDays >= update) {
                    if (networkUtil.isNetworkConnected()) {
                        fetchRecentMovies();
                    } else {
                        showCachedData();
                    }
                } else {
                    // Interval not reached: use the cache, or do a full reload when the cache
                    // holds nothing.
                    if (cache.getOldMovies().size() > 0) {
                        showCachedData();
                    } else {
                        fetchFromServer();
                    }
                }
            } catch (Exception e) {
                fetchFromServer();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fetchFromServer();
        }
    }

    /**
     * initViews must run first, because loadData relies on the cache, dialog and dates it sets.
     */
    private void initAndLoad() {
        initViews();
        loadData();
    }

    //initialization of all class attributes
    private void initViews() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        networkUtil = new AppUtils(getActivity());                                           //AppUtils methods handler
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        cache = new ServiceDatabase(getActivity());
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // The dialog stays up until showCachedData dismisses it or a reply cancels it.
        progressDialog.show();
        calendar = Calendar.getInstance();
        date = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        currentDate = dateFormat.format(date);
        // On first run, setting row 2 is created with the current time. This gives getSettings(2)
        // a row to read and makes the first interval check count zero days.
        if (AppPreferences.isFirstOld(getActivity())) {
            cache.insertSetting(2, currentDate);
            AppPreferences.setFirstOld(getActivity(), false);
        }
        items = cache.getSettings(2);
        // getSettings(2) must return at least one row; get(0) throws on an empty list.
        startDate = items.get(0).getValue();

        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A non-null movies marks initialisation as done for setMenuVisibility.
        movies = new ArrayList<>();
    }

    /*fetch data from server*/
    private void fetchFromServer() {
        if (networkUtil.isNetworkConnected()) {
            // loadedCount is reset before the request is built, so a full reload always starts at
            // offset 0.
            loading = true;
            loadedCount = 0;
            MovieProgressTask load = new MovieProgressTask(
                    Constant.GetAppPackage(context),
                    app.getIpAddress(),
                    Integer.toString(Constant.pageSize),
                    Integer.toString(loadedCount),
                    Constant.LOAD_FROM_SERVER_METHOD
            );
            load.listener = this;
            load.execute();
        } else {
            // Offline: the dialog shown by initViews or setRetry is closed, the cache is shown and
            // a snackbar explains why.
            progressDialog.dismiss();
            showCachedData();
            networkUtil.showSnackbar(frameLayout, getString(R.string.no_internet));
        }
    }

    private void fetchRecentMovies() {
        if (networkUtil.isNetworkConnected()) {
            loading = true;
            // Asks for up to 40 recent movies. onResult checks them against the marker id.
            MovieProgressTask load = new MovieProgressTask(
                    Constant.GetAppPackage(context),
                    app.getIpAddress(),
                    "40",
                    Integer.toString(loadedCount),
                    Constant.LOAD_MATCH_DATA_METHOD
            );
            load.listener = this;
            load.execute();
        } else {
            showCachedData();
            networkUtil.showSnackbar(frameLayout, getResources().getString(R.string.no_internet));
        }
    }

    private void loadMore() {
        if (networkUtil.isNetworkConnected()) {
            loading = true;
            // The footer spinner marks the pending page. It is hidden when the server has no more
            // rows or the device is offline.
            adapter.showFooter();
            MovieProgressTask load = new MovieProgressTask(
                    Constant.GetAppPackage(context),
                    app.getIpAddress(),
                    Integer.toString(Constant.pageSize),
                    Integer.toString(loadedCount),
                    Constant.LOAD_MORE_DATA_METHOD
            );
            load.listener = this;
            load.execute();
        } else {
            // Offline: loading is cleared so a later scroll can try again.
            loading = false;
            adapter.hideFooter();
            networkUtil.showSnackbar(frameLayout, getResources().getString(R.string.no_internet));
        }
    }

    //show data in recycler view from local database cache
    private void showCachedData() {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);

        try {
            // If the cache read throws, movies and loadedCount keep their previous values.
            movies = cache.getOldMovies();
            loadedCount = movies.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With an empty cache no adapter is set, and the scroll and search hooks are added only
        // when there are rows.
        if (movies.size() > 0) {
            adapter = new MovieListCustomAdapter(getActivity(), movies, false, true);
            recyclerView.setAdapter(adapter);
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 20 rows and prefetchThreshold 1, last visible position 19
                    // gives 20 <= 20 and requests the next page. Position 18 gives 20 <= 19 and
                    // waits.
                    if (!loading && !searching && totalItemCount <= lastVisiblePosition + prefetchThreshold) {
                        loadMore();
                    }
                }
            });

            et_search.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {

                }

                @Override
                public void beforeTextChanged(CharSequence text, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence query, int start, int before, int count) {
                    // The query is lowercased before filtering. How rows are matched is up to the
                    // adapter's filter.
                    adapter.getFilter().filter(query.toString().toLowerCase());
                    if (query.length() > 0) {
                        // A non-empty query pauses paging and hides the footer. Clearing the query
                        // lets scrolling request pages again.
                        searching = true;
                        adapter.hideFooter();
                    } else {
                        searching = false;
                    }
                }
            });
        }
    }

    public void hideKeyboard() {
        // The keyboard call needs the window token of the focused view. With no focus, nothing
        // happens.
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as SetSearchClear
            // does through hideKeyboard.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
