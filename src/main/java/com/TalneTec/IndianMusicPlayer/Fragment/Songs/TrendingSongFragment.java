/*
 * Shows a list of trending songs that is cached in a local database and refreshed from a server
 * once the cache is older than the update interval. setupFragment runs once, when the view exists
 * and the fragment is visible. It records the current time and reads the cache time from setting
 * 3, and loadData then picks loadLatest, loadFromCache or loadFromServer. Each request goes
 * through MovieSimpleTask, whose onResult and onError callbacks branch on the method constant.
 * Most successful paths end in showList, which rebuilds the adapter from the database. The songs
 * list, offset and the loading and filtering flags are shared by all these paths and gate the
 * infinite scroll.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Songs;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.database.ServiceDatabase;
import app.network.MovieSimpleTask;

import app.model.MovieParser;
import app.model.RequestLog;
import app.model.Setting;
import app.model.Song;
import app.music.core.ui.listener.SearchListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Activity.SongsTabActivity;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.SongListCustomAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the callback for every MovieSimpleTask it starts and as the search listener of its host
 * activity.
 */
public class TrendingSongFragment extends Fragment implements MovieSimpleTask.SimpleCallback, SearchListener {
    public static String title = "Trending";

    Context context;

    @BindView(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_trending_song)
    RecyclerView recyclerView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.btn_okay)
    Button btn_okay;

    View rootView;


    SongListCustomAdapter songListAdapter;
    MyApplication app;
    AppUtils utils;
    JSONArray songsJsonArray;
    JSONObject songJsonObject;
    SongsTabActivity songsTabActivity;
    ProgressDialog progressDialog;
    ArrayList<Song> songs;
    View currentFocus;
    InputMethodManager inputMethodManager;
    Date cacheDate,currentDate;
    DateFormat dateFormat;
    ArrayList<Setting> settings;
    ServiceDatabase dbHelper;
    Calendar calendar;
    String currentDateString, cacheDateString;
    /**
     * The scroll listener loads more once the last visible position plus this value reaches the
     * item count. For example, with 20 items, last visible position 19 gives 20 <= 20, so it
     * loads.
     */
    int loadThreshold = 1;
    /**
     * Blocks overlapping page requests. It is also left true after a "No Record Found" reply so
     * that scrolling stops asking for pages.
     */
    boolean loading = false;
    /**
     * True while the search box has text; paging is suppressed during filtering.
     */
    boolean filtering = false;
    /**
     * Set by setMenuVisibility so that onCreateView runs setup only when the fragment is already
     * visible.
     */
    boolean menuVisible = false;
    /**
     * Id of the 31st cached song (index 30), or 0 when the cache holds 30 songs or fewer. The
     * match and unmatch cases stop at this id.
     */
    int lastSongId = 0;
    /**
     * Number of songs taken so far; it is sent as the starting offset of the next request.
     */
    int offset = 0;

    private void initApplication() {
        // variable initialization
        app = (MyApplication) getActivity().getApplication();
    }

    /**
     * Must run after ButterKnife.bind, because it touches recyclerView and btn_okay. The progress
     * dialog shown here is dismissed later by showList, onResult, onError or the empty-cache path.
     */
    private void initialize() {
        context = getActivity();
        dbHelper = new ServiceDatabase(getActivity());
        utils = new AppUtils(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressDialog = new ProgressDialog(getActivity(),R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        btn_okay.setVisibility(View.GONE);

        songs = new ArrayList<>();
        calendar = Calendar.getInstance();
        currentDate = calendar.getTime();
        // The same pattern builds currentDateString and parses both strings in loadData, so stored
        // values must use it.
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        currentDateString = dateFormat.format(currentDate);

        // While the flag is set, a setting-3 row is inserted with the current time and the flag is
        // cleared, so later reads find a row.
        if (AppPreferences.isPopularEnabled(getActivity())) {
            dbHelper.insertSetting(3,currentDateString);
            AppPreferences.setPopularEnabled(getActivity(),false);
        }

        settings = dbHelper.getSettings(3);
        // Assumes at least one row for key 3; an empty list throws here.
        cacheDateString = settings.get(0).getValue();

    }

    public static TrendingSongFragment newInstance()
    {
        return new TrendingSongFragment();
    }

    /**
     * Bound to both retry buttons; it reloads from the current offset.
     */
    @OnClick({R.id.btn_retry,R.id.btn_retry_internet})
    public void SetRetry(){
        progressDialog.show();
        loadFromServer();
    }

    /**
     * The first tap clears the text, which fires the watcher and removes the filter. A tap on an
     * empty box hides the bar and the keyboard.
     */
    @OnClick(R.id.iv_search_cancel)
    public void SetSearchClear(){
        if (et_search.getText().toString().length() > 0)
            et_search.setText("");
        else {
            AppUtils.animateHide(getActivity(), ll_search);
            hideKeyboard();
        }
    }

    /**
     * Called through the searchListener registered in onAttach; it acts only while the search bar
     * is hidden.
     */
    @Override
    public void onSearchClick() {
        if (ll_search.getVisibility() == View.GONE) {
            AppUtils.animateShow(getActivity(), ll_search);
            showKeyboard();
            et_search.requestFocus();
        }
    }


    /**
     * The order matters: app is needed for getIpAddress in the loaders, and initialize sets the
     * dates, dateFormat and dbHelper that loadData reads.
     */
    public void setupFragment(){
        initApplication();
        initialize();
        loadData();
    }

    private void loadData() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first row.
                offset = 0;
                loadFromServer();
            }
        });

        try {
            currentDate = dateFormat.parse(currentDateString);
            cacheDate = dateFormat.parse(cacheDateString);

            // Refresh from the server once the cached list is older than the update interval
            long diff = currentDate.getTime() - cacheDate.getTime();
            // toDays truncates the gap. With an interval of 1, a cache 47 hours old gives 1 and
            // refreshes, while one 23 hours old gives 0 and uses the cache if the table has rows.
            long difference = TimeUnit.MILLISECONDS.toDays(diff);
            long updateInterval = AppPreferences.getUpdateInterval(getActivity());
            try {
                if (difference >= updateInterval) {
                    if (utils.isNetworkConnected())
                        loadLatest();
                    else
                        loadFromCache();
                } else {
                    if (dbHelper.getTrendingSongs().size() > 0)
                        loadFromCache();
                    else
                        loadFromServer();
                }
            } catch (Exception e) {
                // Any failure while choosing the source falls back to a full server load.
                loadFromServer();
            }
        } catch (Exception e) {
            // If a date fails to parse, it is only logged and no load is started.
            e.printStackTrace();
        }

    }

    /**
     * Uses the focused view's window token; it does nothing when no view has focus.
     */
    public void hideKeyboard(){
        currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Forces the keyboard open only when some view has focus.
     */
    public void showKeyboard(){
        currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        }
    }

    /**
     * Sends "40" where the other requests send Constant.pageSize, together with the current
     * offset. The reply is handled by the LOAD_MATCH_DATA_METHOD case. When offline, it shows the
     * cache and a snackbar.
     */
    public void loadLatest(){
        if(utils.isNetworkConnected()) {
            MovieSimpleTask task = new MovieSimpleTask(Constant.GetAppPackage(context), app.getIpAddress(), "40", Integer.toString(offset), Constant.LOAD_MATCH_DATA_METHOD);
            task.listener = this;
            task.execute();
        }
        else {
            loadFromCache();
            utils.showSnackbar(linearLayout,getResources().getString(R.string.no_internet));
        }
    }

    public void loadFromCache(){
        ArrayList<Song> songsToDisplay = new ArrayList<>();
        songsToDisplay = dbHelper.getTrendingSongs();
        try {
            if (songsToDisplay.size() > 0) {
                songs = songsToDisplay;
                // Later pages continue after the cached rows. With 25 cached songs, the next
                // loadMore asks from offset 25.
                offset = songsToDisplay.size();
                showList();
                songListAdapter.hideFooter();
            } else {
                // With an empty cache, the spinner is stopped and a no-internet or no-data panel
                // replaces the list.
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);

                // Internet error
                if(!utils.isNetworkConnected())
                    ll_no_internet.setVisibility(View.VISIBLE);
                else // No Data
                    ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception here, for example one from the adapter call, ends with a generic
            // snackbar and a hidden list.
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            utils.showSnackbar(linearLayout,getResources().getString(R.string.something_went_wrong));
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every empty-state panel before the request so that a retry clears them. When offline,
     * the cache path may show one again.
     */
    public void loadFromServer() {

        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        if(utils.isNetworkConnected()) {
            MovieSimpleTask task = new MovieSimpleTask(Constant.GetAppPackage(context), app.getIpAddress(),
                    Integer.toString(Constant.pageSize), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
            task.listener = this;
            task.execute();
        }else {
            progressDialog.dismiss();
            loadFromCache();
        }
    }

    /**
     * Usually reached from the scroll listener, which has already set loading. When offline,
     * loading is cleared so a later scroll can try again.
     */
    public void loadMore() {

        if(utils.isNetworkConnected()) {
            songListAdapter.showFooter();
            // Set before the request goes out and cleared in onResult or onError.
            loading = true;

            MovieSimpleTask task = new MovieSimpleTask(Constant.GetAppPackage(context), app.getIpAddress(),
                    Integer.toString(Constant.pageSize), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
            task.listener = TrendingSongFragment.this;
            task.execute();

        }else {
            loading = false;
            songListAdapter.hideFooter();
            utils.showSnackbar(linearLayout,getResources().getString(R.string.no_internet));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a SongsTabActivity; any other host fails this cast.
        songsTabActivity = (SongsTabActivity) activity;
        songsTabActivity.searchListener = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated and bound only once and then kept, so a recreated view reuses the
        // same widgets.
        if(rootView==null) {
            rootView = inflater.inflate(
                    R.layout.fragment_trending_song, container, false);
            ButterKnife.bind(this, rootView);
            if (menuVisible) {
                setupFragment();
            }
        }
        return rootView;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            menuVisible = true;
            // songs stays null until initialize runs, so setup runs here only when visibility
            // arrives after the view was created and setup has not run yet.
            if (rootView != null && songs == null) {
                setupFragment();
            }
        }

    }
    /**
     * Resets the shared UI state (flags, panels, spinner, dialog) first, then handles the reply
     * according to the request's method.
     */
    @Override
    public void onResult(String result, int method, RequestLog requestLog) {

        Song song;
        loading = false;
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();

        switch (method){

            // Data from server
            case Constant.LOAD_FROM_SERVER_METHOD:

                try {
                    // If songs is still null, clear throws and a new list takes its place.
                    songs.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    songs = new ArrayList<>();
                }

                // The server's empty reply is the JSON string literal, quotes included. Leaving
                // loading true stops further paging.
                if(result.equals("\"No Record Found\""))
                {
                    loading = true;
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
                else {
                    try {
                        songsJsonArray = new JSONArray(result);
                        // The timestamp is updated and the table emptied only after the reply has
                        // parsed as an array.
                        dbHelper.updateSetting(3,currentDateString);
                        dbHelper.deleteTrendingSongs();

                        for (int i = 0; i < songsJsonArray.length(); i ++) {
                            songJsonObject = songsJsonArray.getJSONObject(i);

                            if (songJsonObject != null) {
                                song = MovieParser.parseSong(songJsonObject);

                                songs.add(song);
                                offset ++;
                                // When insertSong returns 0, the row is written with refreshSong
                                // instead.
                                if (dbHelper.insertSong(song) == 0)
                                    dbHelper.refreshSong(song);
                            }
                        }
                        // The list is rebuilt from the database, not from the songs built above.
                        showList();
                        loading = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ll_no_data.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                        utils.reportError(app.getIpAddress(), e.toString(), "OnResult -> case Constant.LOAD_FROM_SERVER_METHOD:", requestLog);
                    }
                }

                break;

            // Lazy Loading
            case Constant.LOAD_MORE_DATA_METHOD:

                // End of data: the footer is hidden and loading stays true, so no more pages are
                // requested.
                if(result.equals("\"No Record Found\"")){
                    songListAdapter.hideFooter();
                    loading = true;
                } else {
                    try {
                        songsJsonArray = new JSONArray(result);
                        for (int i = 0; i < songsJsonArray.length(); i++) {
                            songJsonObject = songsJsonArray.getJSONObject(i);
                            if (songJsonObject != null) {
                                song = MovieParser.parseSong(songJsonObject);
                                songs.add(song);
                                offset ++;

                                if (dbHelper.insertSong(song) == 0)
                                    dbHelper.refreshSong(song);
                            }
                        }

                        // The new songs were added to songs, the list passed to the adapter's
                        // constructor in showList.
                        songListAdapter.notifyDataSetChanged();
                        loading = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        swipeRefreshLayout.setRefreshing(false);
                        utils.reportError(app.getIpAddress(), e.toString(), "OnResult -> case Constant.LOAD_MORE_DATA_METHOD:", requestLog);
                        loading = false;
                    }
                }
                break;

            // Matching latest data
            case Constant.LOAD_MATCH_DATA_METHOD:

                try {
                    songsJsonArray = new JSONArray(result);
                    boolean isSame = false;
                    lastSongId = 0;
                    // The reference id is taken only when more than 30 songs are cached. Otherwise
                    // lastSongId stays 0 and the whole reply is inserted.
                    if (dbHelper.getTrendingSongs().size()>30){
                        try {
                            lastSongId = dbHelper.getTrendingSongs().get(30).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Updated before the loop, so the cache counts as fresh even if later steps
                    // fail.
                    dbHelper.updateSetting(3,currentDateString);
                    for (int i = 0; i < songsJsonArray.length(); i++) {
                        songJsonObject = songsJsonArray.getJSONObject(i);

                        if (songJsonObject != null) {
                            song = MovieParser.parseSong(songJsonObject);

                            // Example: the 31st cached song has id 812 and appears fifth in the
                            // reply. The four songs before it are stored, and isSame ends the
                            // walk.
                            if (song.id == lastSongId) {
                                isSame = true;
                                break;
                            }
                            else {
                                offset ++;
                                songs.add(song);
                                if (dbHelper.insertSong(song) == 0)
                                    dbHelper.refreshSong(song);
                            }
                        }
                    }

                    // Set recycler
                    if (isSame || lastSongId == 0 || !utils.isNetworkConnected())
                        showList();
                    else {
                        // Uses a fixed offset of 40, not the offset field.
                        MovieSimpleTask task = new MovieSimpleTask(Constant.GetAppPackage(context), app.getIpAddress(), "10", Integer.toString(40), Constant.LOAD_UN_MATCH_DATA_METHOD);
                        task.listener = TrendingSongFragment.this;
                        task.execute();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showList();
                    utils.reportError(app.getIpAddress(), e.toString(), "OnResult -> case Constant.LOAD_MATCH_DATA_METHOD:", requestLog);
                }
                break;

            //  Not matching latest data
            case Constant.LOAD_UN_MATCH_DATA_METHOD:

                try {
                    songsJsonArray = new JSONArray(result);
                    for (int i = 0; i < songsJsonArray.length(); i++) {
                        songJsonObject = songsJsonArray.getJSONObject(i);

                        if (songJsonObject != null) {
                            song = MovieParser.parseSong(songJsonObject);

                            // Same walk as the match case: it stops at lastSongId and stores the
                            // rows before it.
                            if (song.id == lastSongId) {
                                break;
                            } else {
                                songs.add(song);
                                offset ++;

                                if (dbHelper.insertSong(song) == 0)
                                    dbHelper.refreshSong(song);
                            }
                        }
                    }

                    // Set recycler
                    showList();

                } catch (Exception e) {
                    // Whatever was stored before the error is still shown.
                    showList();
                    utils.reportError(app.getIpAddress(), e.toString(), "OnResult -> case Constant.LOAD_UN_MATCH_DATA_METHOD:", requestLog);
                }
                break;
        }
    }

    @Override
    public void onError(String result, int method, RequestLog requestLog) {
        // Every failure is reported first; then each method gets its own recovery.
        utils.reportError(app.getIpAddress(), result, "OnFailure", requestLog);

        switch (method){
            case Constant.LOAD_FROM_SERVER_METHOD:
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                loading = false;
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                loading = false;
                // The adapter exists only after showList has built it.
                if (songListAdapter != null)
                    songListAdapter.hideFooter();
                break;
            case Constant.LOAD_MATCH_DATA_METHOD:
                // A failed freshness check falls back to the cached list.
                loadFromCache();
                break;
            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                showList();
                break;
        }
    }

    /**
     * Rebuilds the list from the database with a new adapter, and adds a search watcher that
     * filters the current adapter. It returns early when the database is empty, leaving the dialog
     * and any earlier adapter as they were.
     */
    private void showList() {

        swipeRefreshLayout.setVisibility(View.VISIBLE);

        try {
            songs.clear();
        } catch (Exception e) {
            songs = new ArrayList<>();
        }

        // The database is what gets displayed, so rows inserted by onResult appear in the order
        // getTrendingSongs returns them.
        songs = dbHelper.getTrendingSongs();

        try {
            if (songs.size() == 0)
                return;
        } catch (Exception e) {
            return;
        }

        songListAdapter = new SongListCustomAdapter(getActivity(), songs, false, true, new SongListCustomAdapter.SongClickListener() {
            @Override
            public void onSongClick(Song song, int position) {

            }
        });

        recyclerView.setAdapter(songListAdapter);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // setOnScrollListener keeps a single listener, so the latest showList call replaces any
        // earlier one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Paging needs no request in flight and no active filter.
                if (!loading && !filtering && totalItemCount <= (lastVisiblePosition + loadThreshold)) {
                    loading = true;
                    loadMore();
                }
            }
        });
        // The watcher reads the songListAdapter field when the text changes, so it filters
        // whichever adapter is current.
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence search_text, int start, int before, int count) {

                // The query is lowercased before filtering.
                songListAdapter.getFilter().filter(search_text.toString().toLowerCase());

                // Any text turns filtering on, which blocks paging, and hides the footer; clearing
                // the text restores both.
                if (search_text.length() > 0) {
                    filtering = true;
                    songListAdapter.hideFooter();
                } else {
                    filtering = false;
                    songListAdapter.showFooter();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
