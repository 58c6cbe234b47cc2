/*
 * Lets the user search movies by name and shows the matches in a paged list. performSearch checks
 * the text, then either starts MovieNameSearchTask at offset 0 or, with no network, reads the
 * local movie cache. The task answers through onSuccess or onError, passing back the method
 * constant it was started with. Replies are parsed into movieList and written to the cache, and
 * showSearchResults attaches a scroll listener that requests the next page at the list's end. The
 * offset and loading fields are shared between that listener and the callbacks so that only one
 * page request is in flight.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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
import app.model.Category;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches movies by name, online through MovieNameSearchTask with paged results, or offline from the
 * local cache when there is no network.
 */
public class MovieSearchActivity extends BaseActivity implements MovieNameSearchTask.MovieSearchCallback {

    /**
     * Scratch fields reused while parsing a server reply in onSuccess.
     */
    JSONObject movieJsonObject;
    JSONArray moviesJsonArray;
    @BindView(R.id.ac_textview)
    AutoCompleteTextView ac_textview;
    @BindView(R.id.lv_movie_list)
    ListView listView;
    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;
    @BindView(R.id.llMovieListActivity)
    LinearLayout linearLayout;

    // Ad Add
    private AdView adView;

    @BindView(R.id.ll_empty_diaplay)
    LinearLayout ll_empty_display;

    String logTag = "_movie_search_activity_";


    /**
     * Index of the first movie to request. It is reset to 0 for a new online search and set to
     * movieList.size() around each next page, so with 20 movies loaded the next request starts at
     * 20.
     */
    int offset = 0;
    /**
     * Set to true while a next page is in flight and once a page comes back empty, so that
     * scrolling to the bottom does not request further pages.
     */
    boolean loading = false;
    MyApplication app;
    Context context;
    MovieListAdapter movieAdapter;
    ServiceDatabase movieDatabase;
    /**
     * Rows shown by movieAdapter. The list is null until the first search, replaced by cache reads
     * and first pages, and extended in place by next pages.
     */
    ArrayList<Movie> movieList;
    ArrayList<Category> recentSearches;
    ArrayList<String> suggestions;
    ProgressDialog progressDialog;

    AppUtils uiHelper;
    /**
     * Trimmed text of the last accepted search, reused by next-page requests and by cache
     * fallbacks.
     */
    String searchText = "";
    View loadingFooterView;
    LayoutInflater layoutInflater;
    InputMethodManager inputMethodManager;
    View currentFocus;

    /**
     * The back icon simply goes back through the normal back handling.
     */
    @OnClick(R.id.iv_back_home)
    public void setSerchBack(){
        onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        // Views must be bound before initViews and setupSearchView touch them.
        ButterKnife.bind(this);
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        initViews();
        setupSearchView();

    }

    private void performSearch() {
        // Spaces are removed only for the length check, so "a b" counts as 2 characters and
        // passes, while " a " counts as 1 and is rejected. The search itself uses the trimmed text
        // with inner spaces kept.
        String text = ac_textview.getText().toString().replace(" ", "");
        if (text.length() == 0) {
            uiHelper.showSnackbar(linearLayout, getResources().getString(R.string.movie_name_error));
        } else if (text.length() < 2) {
            uiHelper.showSnackbar(linearLayout, getResources().getString(R.string.movie_character_limit));
        } else {
            hideKeyboard();
            searchText = ac_textview.getText().toString().trim();
            if (uiHelper.isNetworkConnected()){
                // A new search restarts paging from the first row.
                offset = 0;
                fetchMoviesFromServer();
            }else {
                try {
                    // Offline, only movies cached by earlier online searches can match. A failed
                    // read shows the same no-internet message as an empty result.
                    movieList = this.movieDatabase.findSearchMoviesByName(searchText);
                    if (movieList.size() > 0) {
                        showSearchResults();
                    } else {
                      uiHelper.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
                    }
                } catch (Exception e) {
                  uiHelper.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        }
    }


    private void initViews() {
        this.app = (MyApplication) getApplication();
        context = this;
        // The swipe layout only wraps the list, and pull-to-refresh is turned off.
        swipeRefreshLayout.setEnabled(false);
        uiHelper = new AppUtils(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        movieDatabase = new ServiceDatabase(this);
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because ListView adds it as a footer row.
        loadingFooterView = layoutInflater.inflate(R.layout.listview_loading_layout, null);

        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        listView.setDivider(null);

        // Adding the footer only when none exists avoids a second copy. It is added before
        // showSearchResults sets any adapter, which older Android versions require.
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(loadingFooterView);
        }
    }

    private void loadRecentSuggestions() {
        suggestions = new ArrayList<>();
        try {
            // getRecentMovieSearches is read twice: once for the size check and once for the loop.
            if (this.movieDatabase.getRecentMovieSearches().size() > 0) {
                recentSearches = this.movieDatabase.getRecentMovieSearches();
                for (int i = 0; i < recentSearches.size(); i++) {
                    // Inserting at index 0 reverses the stored order, so recent searches A, B, C
                    // appear as suggestions C, B, A.
                    suggestions.add(0, recentSearches.get(i).getName());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no suggestions, the text box keeps whatever adapter it had before, or none.
        if (suggestions.size() > 0) {
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.single_raw_suggestion, suggestions);
            ac_textview.setAdapter(adapter);
            // A threshold of 1 shows matching suggestions after the first typed character.
            ac_textview.setThreshold(1);
        }


    }

    private void setupSearchView() {
        loadRecentSuggestions();
        ac_textview.setHint(getResources().getString(R.string.movie_hint));
        ac_textview.setSingleLine(true);
        ac_textview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ac_textview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocused) {
                // Showing the dropdown on focus lists recent searches before anything is typed.
                if (isFocused) {
                    try {
                        ac_textview.showDropDown();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        ac_textview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // AutoCompleteTextView fills in the chosen suggestion before this listener runs,
                // so the search uses that name.
                performSearch();
            }
        });
        ac_textview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // search key also runs.
                return false;
            }
        });
    }

    private void loadMoreMovies() {
        Log.d(logTag, "Offset :" + offset);
        // Same request as fetchMoviesFromServer, but tagged LOAD_MORE_DATA_METHOD and shown
        // without the progress dialog. onSuccess therefore appends this reply instead of replacing
        // the list.
        MovieNameSearchTask searchTask = new MovieNameSearchTask(Constant.GetAppPackage(this.context), app.getIpAddress(), searchText, Integer.toString(Constant.pageSize), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
        searchTask.listener = this;
        searchTask.execute();
    }

    private void fetchMoviesFromServer() {
        progressDialog.show();
        Log.d(logTag, "ServiceCallTask offset: " + offset);
        // Tagged LOAD_FROM_SERVER_METHOD so that the reply replaces movieList. Constant.pageSize
        // rows are requested starting at offset.
        MovieNameSearchTask movieTask = new MovieNameSearchTask(Constant.GetAppPackage(this.context), app.getIpAddress(), searchText, Integer.toString(Constant.pageSize), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
        movieTask.listener = this;
        movieTask.execute();
    }

    private void showSearchResults() {
        ll_empty_display.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // Every call attaches a new adapter and a new scroll listener, and both read the current
        // movieList.
        movieAdapter = new MovieListAdapter(movieList, this);
        listView.setAdapter(movieAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            // totalItemCount includes the loading footer, so with 20 movies it is 21, and the end
            // is reached when, for example, row 14 is first and 7 rows are visible. onScroll fires
            // repeatedly at that point, which is why the loading flag guards the request.
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // check scroller hits the bottom
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // Scroller is at the bottom
                    if (!loading) {
                        // load more movies
                        offset = movieList.size();
                        // Set until the page's reply arrives, so further onScroll calls at the
                        // bottom do not request the same page again.
                        loading = true;
                        loadMoreMovies();
                    }

                }
            }
        });

    }

    private void hideKeyboard() {
        Log.d(logTag, "method call close keyboard");
        currentFocus = getCurrentFocus();
        // With nothing focused there is no window token to pass, so the keyboard is left as it is.
        if (currentFocus != null) {
            Log.d(logTag, "close keyboard");
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

    }

    @Override
    public void onError(String error, int method, RequestLog movieLog) {
        // Clearing loading lets the next scroll to the bottom retry a failed page, because offset
        // is unchanged.
        loading = false;
        progressDialog.dismiss();
        uiHelper.reportError(app.getIpAddress(), error, "OnError", movieLog);
        switch (method) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    // A failed first page falls back to cached matches for the same text.
                    movieList = this.movieDatabase.findSearchMoviesByName(searchText);
                    if (movieList.size() > 0) showSearchResults();
                    else
                        uiHelper.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                } catch (Exception e) {
                    uiHelper.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                uiHelper.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                break;
        }
    }

    @Override
    public void onSuccess(String result, int method, RequestLog movieLog) {
        Log.d(logTag, "OnProcessFinish");
        // Cleared first. Branches that return keep it false, while the breaks below reach the
        // final assignment that stops paging.
        loading = false;
        progressDialog.cancel();
        // The footer is shown again for every reply and hidden only when no records come back.
        loadingFooterView.setVisibility(View.VISIBLE);
        switch (method) {

            case Constant.LOAD_FROM_SERVER_METHOD:
                // The server signals no matches with this quoted JSON string instead of an array.
                if (!result.equals("\"No Record Found\"")) {
                    try {
                        // Before the first search movieList is still null, so clear throws and a
                        // new list is made.
                        movieList.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                        movieList = new ArrayList<Movie>();
                    }
                    try {
                        moviesJsonArray = new JSONArray(result);
                        for (int i = 0; i < moviesJsonArray.length(); i++) {
                            movieJsonObject = moviesJsonArray.getJSONObject(i);
                            if (movieJsonObject != null) {
                                Movie movie = MovieParser.parseMovie(movieJsonObject);
                                movieList.add(movie);
                                // A 0 result from insertSearchMovie leads to updateSearchMovie
                                // with the same fields for that movie.
                                if (this.movieDatabase.insertSearchMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes
                                        , movie.wikiLink, movie.dialogUpdateDate) == 0) {
                                    this.movieDatabase.updateSearchMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes
                                            , movie.wikiLink, movie.dialogUpdateDate);
                                }
                                // Each title is recorded once under the Movie category, so
                                // repeated searches do not add duplicate suggestions.
                                if (!movieDatabase.hasRecentSearch(movie.getTitle(),"Movie")) {
                                    movieDatabase.insertRecentSearch(movie.getTitle(), "Movie");
                                }
                            }
                        }
                        showSearchResults();
                    } catch (Exception ex) {
                        uiHelper.reportError(app.getIpAddress(), ex.toString(), "OnProcessFinish -> case:LOAD_FROM_SERVER_METHOD", movieLog);
                        ex.printStackTrace();
                        try {
                            // Any rows parsed before the failure are dropped here, because
                            // movieList is replaced by the cache matches.
                            movieList = this.movieDatabase.findSearchMoviesByName(searchText);
                            if (movieList.size() > 0) showSearchResults();
                            else
                                uiHelper.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                        } catch (Exception e) {
                            uiHelper.showSnackbar(linearLayout, getResources().getString(R.string.something_went_wrong));
                        }

                    }
                    // Returning skips the final loading = true, so paging stays enabled after a
                    // non-empty first page.
                    return;

                } else {
                    // With no matches the previous list stays on screen, and paging is then
                    // disabled by the final assignment.
                    loadingFooterView.setVisibility(View.GONE);
                    uiHelper.showSnackbar(linearLayout, getResources().getString(R.string.no_match_record_found));
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:

                if (!result.equals("\"No Record Found\"")) {
                    try {
                        moviesJsonArray = new JSONArray(result);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // An unparsable page becomes an empty array, so nothing is appended and
                        // paging stays enabled.
                        moviesJsonArray = new JSONArray();
                    }
                    for (int i = 0; i < moviesJsonArray.length(); i++) {
                        // A failure on one item is reported, and the loop moves on to the next
                        // item.
                        try {
                            movieJsonObject = moviesJsonArray.getJSONObject(i);
                            if (movieJsonObject != null) {
                                Movie movie = MovieParser.parseMovie(movieJsonObject);
                                movieList.add(movie);
                                if (this.movieDatabase.insertSearchMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes
                                        , movie.wikiLink, movie.dialogUpdateDate) == 0) {
                                    this.movieDatabase.updateSearchMovie(movie.id, movie.releaseDate, movie.name, movie.actors, movie.updateDate, movie.localDate, movie.description, movie.director, movie.language, movie.country, movie.awards, movie.writer, movie.rated, movie.runtime, movie.genre, movie.metascore, movie.imdbRating, movie.imdbVotes
                                            , movie.wikiLink, movie.dialogUpdateDate);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            uiHelper.reportError(app.getIpAddress(), ex.toString(), "OnProcessFinish -> case:LOAD_MORE_DATA_METHOD", movieLog);

                        }
                    }
                    // The first visible row and its pixel offset are saved before
                    // notifyDataSetChanged and restored after it, which keeps the list from
                    // jumping. With row 12 first and its top at -30, row 12 is put back 30 pixels
                    // above the top edge.
                    int currentPosition = listView.getFirstVisiblePosition();
                    View v = listView.getChildAt(0);
                    int top = (v == null) ? 0 : v.getTop();
                    movieAdapter.notifyDataSetChanged();
                    listView.setSelectionFromTop(currentPosition, top);
                    // The next request starts after the rows now held.
                    offset = movieList.size();
                    Log.d(logTag, "movieList.size" + movieList.size());
                    return;
                } else {
                    // An empty page ends paging: the footer is hidden and the break reaches
                    // loading = true below.
                    loadingFooterView.setVisibility(View.GONE);
                }
                break;
            default:
                // An unknown method returns with loading left false.
                return;
        }
        // no further pages to load
        loading = true;
    }

    /**
     * Clearing the text and reloading suggestions picks up the titles recorded by the last search.
     */
    @OnClick(R.id.iv_search_cancel)
    public void setSerchCancle() {
        ac_textview.setText("");
        loadRecentSuggestions();
    }
}
