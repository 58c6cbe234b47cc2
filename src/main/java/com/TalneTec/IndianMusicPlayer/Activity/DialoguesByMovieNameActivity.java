/*
 * Lets the user search movies by name from an autocomplete box, shows the results in a list, and
 * loads more pages as the list is scrolled to its end. searchMovies checks the text and then
 * either starts a request-type-1 MovieNameSearchTask or, when offline, reads matching movies from
 * ServiceDatabase. Scrolling to the end starts a type 2 task. onSuccess and onError parse the
 * JSON, cache movies and recent searches in the database, and update the shared movies list,
 * adapter and offset. The loading flag, shared by onScroll, loadMoreMovies and both callbacks,
 * keeps a second next-page request from starting while one is pending.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.database.ServiceDatabase;
import app.network.MovieNameSearchTask;

import app.model.Category;
import app.model.Movie;
import app.model.MovieParser;
import app.model.RequestLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.DialogueMovieListAdapter;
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

public class DialoguesByMovieNameActivity extends BaseActivity implements MovieNameSearchTask.MovieSearchCallback {
    @BindView(R.id.llMovieListActivity)
    LinearLayout linearLayout;
    @BindView(R.id.ac_textview)
    AutoCompleteTextView ac_textview;
    @BindView(R.id.lv_movie_list)
    ListView listView;
    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;
    @BindView(R.id.ll_empty_diaplay)
    LinearLayout ll_empty_display;
    ServiceDatabase dbHelper;
    LayoutInflater inflater;
    AppUtils appUtil;
    InputMethodManager inputMethodManager;
    Context context;
    View currentFocusView;
    ProgressDialog progressDialog;
    /**
     * Number of movies already held, sent as the server offset for the next page. A new online
     * search resets it to 0.
     */
    int offset = 0;
    View loadingFooter;
    /**
     * True while a next-page request is running. It is also left true after a "No Record Found"
     * reply, so further scrolling requests nothing more.
     */
    boolean loading = false;
    DialogueMovieListAdapter adapter;
    ArrayList<Movie> movies;
    ArrayList<Category> searchHistory;
    private AdView adView;
    ArrayList<String> suggestions;
    JSONObject movieObject;
    JSONArray movieArray;
    /**
     * The query exactly as typed, spaces included. It is reused for every page request and for
     * offline database lookups.
     */
    String movieName = "";
    MyApplication app;
    String logTag = "_dialoguesByMovie_";

    @OnClick(R.id.iv_search_cancel)
    public void setSearchCancel() {
        ac_textview.setText("");
        loadSuggestions();
    }

    /**
     * Spaces are stripped only to measure length. For example, "a b" becomes "ab" with length 2
     * and passes, while movieName keeps "a b". A length of 0 shows movie_name_error and a length
     * of 1 shows movie_character_limit.
     */
    private void searchMovies() {
        String replaceStr = ac_textview.getText().toString().replace(" ", "");
        if (replaceStr.length() == 0) {
            appUtil.showSnackbar(linearLayout, getResources().getString(R.string.movie_name_error));
        } else if (replaceStr.length() >= 2) {

            hideKeyboard();
            movieName = ac_textview.getText().toString();
            // When online, a new search restarts paging from offset 0. When offline, cached search
            // results from the database are shown instead; an empty list or any database exception
            // ends in the no_internet message.
            if (appUtil.isNetworkConnected()) {
                offset = 0;
                fetchMoviesFromServer();
            } else {
                try {
                    movies = dbHelper.findSearchMoviesByName(movieName);
                    if (movies.size() > 0) {
                        showMovieList();
                    } else {
                        appUtil.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
                    }
                } catch (Exception e) {
                    appUtil.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        } else {
            appUtil.showSnackbar(linearLayout, getResources().getString(R.string.movie_character_limit));
        }

    }

    /**
     * Must run after ButterKnife.bind, because it uses bound views. It must also run before
     * setupSearchView, whose loadSuggestions needs dbHelper.
     */
    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;
        swipeRefreshLayout.setEnabled(false);
        appUtil = new AppUtils(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        dbHelper = new ServiceDatabase(this);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        loadingFooter = inflater.inflate(R.layout.listview_loading_layout, null);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        listView.setDivider(null);
        // The footer count check keeps a second initViews call from adding the loading footer
        // twice.
        if (listView.getFooterViewsCount() <= 0)
            listView.addFooterView(loadingFooter);
    }

    /**
     * Rebuilds the suggestions from recent movie searches. Each name is inserted at index 0, which
     * reverses the order: history [A, B, C] yields [C, B, A]. If there is no history or the query
     * throws, no new adapter is set and the previous one stays on the text view.
     */
    private void loadSuggestions() {
        suggestions = new ArrayList<>();

        try {
            if (dbHelper.getRecentMovieSearches().size() > 0) {
                searchHistory = dbHelper.getRecentMovieSearches();
                for (int i = 0; i < searchHistory.size(); i++) {
                    suggestions.add(0, searchHistory.get(i).getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (suggestions.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.single_raw_suggestion, suggestions);
            ac_textview.setAdapter(adapter);
            // A threshold of 1 makes the dropdown appear after the first typed character.
            ac_textview.setThreshold(1);
        }
    }

    private void setupSearchView() {
        loadSuggestions();
        ac_textview.setHint(getResources().getString(R.string.movie_hint));
        ac_textview.setSingleLine(true);
        ac_textview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Focusing the box opens the suggestion dropdown at once. A failure in showDropDown is
        // only logged.
        ac_textview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    try {
                        ac_textview.showDropDown();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // AutoCompleteTextView puts the picked suggestion into the box before this listener runs,
        // so searchMovies reads the chosen text.
        ac_textview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchMovies();
            }
        });
        ac_textview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMovies();
                }
                // Returning false leaves the event to the default editor handling, even after a
                // search has started.
                return false;
            }
        });
    }

    /**
     * Called from onScroll after offset has been set to the current movie count. When offline, the
     * footer is hidden and loading stays false, so the next scroll event at the end tries again.
     */
    private void loadMoreMovies() {
        AppUtils.logDebug(logTag, "Offset :" + offset);
        if (appUtil.isNetworkConnected()) {
            loading = true;
            // request type 2: next page
            MovieNameSearchTask searchTask = new MovieNameSearchTask(Constant.GetAppPackage(context), app.getIpAddress(), movieName, Integer.toString(Constant.defaultLimit), Integer.toString(offset), 2);
            searchTask.listener = this;
            searchTask.execute();
        } else
            loadingFooter.setVisibility(View.GONE);

    }

    /**
     * The progress dialog stays open until onSuccess or onError closes it. Request type 1 tells
     * the callbacks to replace the list rather than append to it.
     */
    private void fetchMoviesFromServer() {
        progressDialog.show();
        AppUtils.logDebug(logTag, "ServiceCallTask offset: " + offset);
        // request type 1: first page
        MovieNameSearchTask searchTask = new MovieNameSearchTask(Constant.GetAppPackage(context), app.getIpAddress(), movieName, Integer.toString(Constant.defaultLimit), Integer.toString(offset), 1);
        searchTask.listener = this;
        searchTask.execute();
    }

    /**
     * Builds a new adapter over the current movies list, so later appends to that same list show
     * up after notifyDataSetChanged. totalItemCount includes the footer. With 10 movies plus the
     * footer, firstVisibleItem 3 and visibleItemCount 8 give 11, so offset becomes 10 and the next
     * page is requested.
     */
    private void showMovieList() {
        ll_empty_display.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        adapter = new DialogueMovieListAdapter(movies, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //not needed
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The !loading check stops repeated scroll events from starting another page
                // request before the pending one answers.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !loading) {
                    offset = movies.size();
                    loadMoreMovies();
                }
            }
        });
    }

    private void hideKeyboard() {
        AppUtils.logDebug(logTag, "method call close keyboard");
        currentFocusView = getCurrentFocus();
        if (currentFocusView != null) {
            AppUtils.logDebug(logTag, "close keyboard");
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    /**
     * loading is cleared first so scrolling can retry a failed page. A failed first page falls
     * back to cached database matches for movieName, while a failed next page only shows a
     * message.
     */
    @Override
    public void onError(String error, int requestCode, RequestLog requestLog) {

        loading = false;
        progressDialog.dismiss();
        appUtil.reportError(app.getIpAddress(), error, "OnError", requestLog);


        // 1: first page from server, 2: next page
        switch (requestCode) {
            case 1:
                try {
                    movies = dbHelper.findSearchMoviesByName(movieName);
                    if (movies.size() > 0) {
                        showMovieList();
                    } else {
                        appUtil.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                    }
                } catch (Exception e) {
                    appUtil.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                }
                break;
            case 2:
                appUtil.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                break;
        }
    }

    /**
     * The footer is made visible up front. It is hidden again only when the server reports no
     * records.
     */
    @Override
    public void onSuccess(String response, int requestCode, RequestLog requestLog) {

        AppUtils.logDebug(logTag, "OnProcessFinish");
        loading = false;
        progressDialog.cancel();
        loadingFooter.setVisibility(View.VISIBLE);

        // 1: first page from server, 2: next page
        switch (requestCode) {
            case 1:
                // The server signals an empty result with the quoted string "No Record Found"
                // instead of a JSON array.
                if (!response.equals("\"No Record Found\"")) {
                    // If movies has not been created yet, clear() throws and a new empty list is
                    // made instead.
                    try {
                        movies.clear();
                    } catch (Exception e) {
                        movies = new ArrayList<>();
                    }
                    try {
                        movieArray = new JSONArray(response);
                        for (int a = 0; a < movieArray.length(); a++) {
                            movieObject = movieArray.getJSONObject(a);
                            if (movieObject != null) {
                                Movie movie = MovieParser.parse(movieObject);
                                movies.add(movie);
                                // When insertSearchMovie returns 0, the same movie's fields are
                                // written with updateSearchMovie instead.
                                if (dbHelper.insertSearchMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes, movie.wikiLink, movie.dialogUpdateDate) == 0)
                                    dbHelper.updateSearchMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes, movie.wikiLink, movie.dialogUpdateDate);
                                // Only first-page titles are recorded as recent "Movie" searches,
                                // each once; loadSuggestions reads these later.
                                if (!dbHelper.hasRecentSearch(movie.getTitle(), "Movie"))
                                    dbHelper.insertRecentSearch(movie.getTitle(), "Movie");
                            }
                        }
                        showMovieList();
                    } catch (Exception e) {
                        appUtil.reportError(app.getIpAddress(), e.toString(), "OnProcessFinish -> case:LOAD_FROM_SERVER_METHOD", requestLog);
                        e.printStackTrace();
                        try {
                            movies = dbHelper.findSearchMoviesByName(movieName);
                            if (movies.size() > 0)
                                showMovieList();
                            else
                                appUtil.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                        } catch (Exception e2) {
                            appUtil.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                        }
                    }
                    // Returning here skips the final loading = true, so scrolling to the end can
                    // request the next page.
                    return;
                } else {

                    loadingFooter.setVisibility(View.GONE);
                    appUtil.showSnackbar(linearLayout, getResources().getString(R.string.no_match_record_found));
                }
                break;
            case 2:
                if (response.equals("\"No Record Found\""))
                    loadingFooter.setVisibility(View.GONE);
                else {
                    // A next-page reply that is not a JSON array is reported and dropped. Because
                    // of the return, loading stays false and a later scroll can ask again.
                    try {
                        movieArray = new JSONArray(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        appUtil.reportError(app.getIpAddress(), e.toString(), "OnProcessFinish -> case:LOAD_MORE_DATA_METHOD", requestLog);
                        return;
                    }
                    for (int a = 0; a < movieArray.length(); a++) {
                        // Each object is parsed inside its own try, so one bad entry is reported
                        // and skipped while the rest are still added.
                        try {
                            movieObject = movieArray.getJSONObject(a);
                            if (movieObject != null) {
                                Movie movie = MovieParser.parse(movieObject);
                                movies.add(movie);
                                if (dbHelper.insertSearchMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes, movie.wikiLink, movie.dialogUpdateDate) == 0)
                                    dbHelper.updateSearchMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes, movie.wikiLink, movie.dialogUpdateDate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            appUtil.reportError(app.getIpAddress(), e.toString(), "OnProcessFinish -> case:LOAD_MORE_DATA_METHOD", requestLog);
                        }
                    }

                    // The first visible row and its pixel offset are captured before
                    // notifyDataSetChanged and restored after it, so appended rows do not move
                    // what the user is looking at.
                    int firstVisiblePosition = listView.getFirstVisiblePosition();
                    View v = listView.getChildAt(0);
                    int top = (v == null) ? 0 : v.getTop();

                    adapter.notifyDataSetChanged();
                    listView.setSelectionFromTop(firstVisiblePosition, top);

                    // The next page starts after everything now held. For example, 10 movies plus
                    // 10 more gives an offset of 20.
                    offset = movies.size();
                    AppUtils.logDebug(logTag, "movieList.size" + movies.size());
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only after a "No Record Found" reply to either request type. Setting loading
        // here stops onScroll from asking for more pages.
        loading = true;
    }


    @OnClick(R.id.iv_back_home)
    public void setSearchBack() {
        onBackPressed();
    }

    /**
     * Back first clears a non-empty query and restores the suggestions; only an empty box leaves
     * the activity. The back icon goes through this same path via setSearchBack.
     */
    @Override
    public void onBackPressed() {
        if (ac_textview.getText().length() > 0) {
            ac_textview.setText("");
            loadSuggestions();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The ad is requested before binding. ButterKnife.bind must come before initViews, which
     * touches bound views such as listView and swipeRefreshLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        ButterKnife.bind(this);
        initViews();
        setupSearchView();
    }

}
