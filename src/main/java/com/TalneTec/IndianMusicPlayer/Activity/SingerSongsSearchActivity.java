/*
 * Shows a searchable list of singers and, once one is picked, a paged list of that singer's songs.
 * Singer names come from the local ServiceDatabase when the stored flag says the cached list is
 * complete or the device is offline. Otherwise onCreate, through checkCacheExpiry and loadArtists,
 * starts an ActorNameTask whose onNamesLoaded callback replaces the stored singers and then chains
 * page requests until the service answers "No Record Found". Picking a singer runs a UrlSearchTask
 * through loadSongsFor, onSuccess fills the song list, and scrolling near its end asks for further
 * pages. The callbacks share songOffset, artistOffset and isLoading to track paging.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.database.ServiceDatabase;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.SongListCustomAdapter.SongClickListener;
import app.model.NameEntry;
import app.model.MovieParser;
import app.model.RequestLog;
import app.model.Song;
import app.network.ActorNameTask;
import app.network.UrlSearchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Adapter.ActorAdapter;
import com.TalneTec.IndianMusicPlayer.Adapter.SongListAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.CustomClass.PinnedHeader.PinnedHeaderListView;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Two panels share the screen: ll_search holds the search box and singer list, and ll_main holds
 * the song list. onBackPressed and the click handlers switch between them. Song and name requests
 * share one progress dialog and the two method numbers, which decide whether a result starts a
 * list or extends it.
 */
public class SingerSongsSearchActivity extends BaseActivity implements ActorNameTask.ActorNameCallback, UrlSearchTask.UrlSearchCallback {

    /**
     * Tag for the Log.d call in the load-more song error path.
     */
    String logTag = "#############";
    /**
     * Number of songs received so far for the current singer, sent as the offset of the next page.
     * It grows by one for each parsed song and is set to 0 when a singer is picked.
     */
    int songOffset = 0;
    /**
     * Number of singer entries received in the current name load, sent as the offset of the next
     * name page. The swipe refresh and the empty-database path reset it to 0.
     */
    int artistOffset = 0;
    /**
     * While true, scrolling near the end of the song list starts no new page. It is set when a
     * song request goes out and cleared in onSuccess, except after "No Record Found", where it
     * stays true and so ends paging.
     */
    boolean isLoading = false;
    ProgressDialog progressDialog;
    Context context;
    /**
     * Trimmed name of the picked singer, used for song requests, cached song lookups and the
     * recent search entry.
     */
    String singerName = "";
    /**
     * Time at which initViews ran, in dateFormat's pattern. loadArtists stores it as the singer
     * service call date, and checkCacheExpiry compares it with the stored value.
     */
    String currentDate;
    AppUtils connectionHelper;
    /**
     * Backs songAdapter. A first page replaces it and load-more pages append to it in place.
     */
    ArrayList<Song> songs;
    /**
     * Scratch holder reused by both result callbacks while parsing, as is jsonObject.
     */
    JSONArray jsonArray;
    MyApplication app;
    ServiceDatabase database;
    SongListAdapter songAdapter;
    JSONObject jsonObject;
    InputMethodManager inputMethodManager;
    View currentFocus;
    boolean songListShown;
    Calendar calendar;
    DateFormat dateFormat;
    Handler handler;
    /**
     * Makes the progress dialog cancelable again once showLoadingTimeout's delay has passed.
     */
    Runnable progressTimeout;
    /**
     * loadingView is the paging footer of the song list and nameLoadingView that of the singer
     * list.
     */
    View loadingView, nameLoadingView;
    LayoutInflater layoutInflater;
    LayoutInflater headerInflater;
    ActorAdapter artistAdapter;
    /**
     * Singer entries shown by artistAdapter, loaded from the database and extended by load-more
     * name pages.
     */
    ArrayList<NameEntry> artists;
    private AdView adView;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.lv_dialogues)
    ListView lv_dialogues;
    @BindView(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.tv_header_name)
    TextView tv_header;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;
    @BindView(R.id.pin_listview)
    PinnedHeaderListView pinnedHeaderListView;
    @BindView(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;
    @BindView(R.id.ll_no_record_name)
    LinearLayout ll_no_record_name;

    /**
     * Builds a singer entry from one JSON object of the name service. Missing keys become 0 or an
     * empty string through optInt/optString. HTML entities in the name are decoded, dialoguesCount is
     * always -1 and type is always "Singer", which is how the database groups these rows.
     */
    private NameEntry parseArtist(JSONObject jo) {
        NameEntry actor = new NameEntry();
        actor.id = jo.optInt("Artist_SC_ID");
        actor.name = Html.fromHtml(jo.optString("Name")).toString();
        actor.songCount = jo.optInt("SongCount");
        actor.dialoguesCount = -1;
        actor.movieCount = jo.optInt("MovieCount");
        actor.firstMovie = jo.optString("First_Movie");
        actor.lastMovie = jo.optString("Last_Movie");
        actor.entryDate = jo.optString("Entry_Date");
        actor.modifiedDate = jo.optString("Modified_Date");
        actor.type = "Singer";
        return actor;
    }

    /**
     * Must run before checkCacheExpiry, because it creates the dateFormat, currentDate, handler,
     * connectionHelper and progress dialog that the loading methods use.
     */
    private void initViews() {

        app = (MyApplication) getApplication();
        context = this;
        database = new ServiceDatabase(this);
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.singer_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        handler = new Handler();
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        currentDate = dateFormat.format(calendar.getTime());
        connectionHelper = new AppUtils(this);
        iv_search_back.setImageResource(R.drawable.btn_back);
        iv_search_back.setPadding(10, 10, 10, 10);
        lv_dialogues.setDivider(null);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingView = layoutInflater.inflate(R.layout.listview_loading_layout, null);
        nameLoadingView = layoutInflater.inflate(R.layout.listview_loading_layout, null);

        // Adds the song footer only when the list has none yet, so the same view is never added
        // twice.
        if (lv_dialogues.getFooterViewsCount() <= 0)
            lv_dialogues.addFooterView(loadingView);

        // setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts from the first name page. Clearing the stored flag first
                // means that if the chained pages stop before "No Record Found", the next
                // loadArtists goes to the server again.
                if (connectionHelper.isNetworkConnected()) {

                    AppPreferences.setSingerHintNameStore(SingerSongsSearchActivity.this, false);
                    artistOffset = 0;
                    showLoadingTimeout();
                    ActorNameTask task = new ActorNameTask(Constant.allSingerCountByMovieType, Constant.buildNameListParams(Constant.GetAppPackage(context), app.getIpAddress(),
                            Constant.movieType, String.valueOf(artistOffset)), Constant.LOAD_FROM_SERVER_METHOD);
                    task.listener = SingerSongsSearchActivity.this;
                    task.execute();
                } else {
                    // Offline, only the spinner stops and the current list stays shown.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        progressTimeout = new Runnable() {

            @Override
            public void run() {
                progressDialog.setCancelable(true);
            }
        };
    }

    /**
     * Builds the singer list from the database rows of type "Singer". When there are none, it
     * fetches the first name page if online, which later calls back into this method, or shows the
     * no-internet view.
     */
    private void setupArtistList() {
        ll_no_internet_name.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        artists = database.findNamesByType("Singer");
        if (artists.size() > 0) {
            headerInflater = LayoutInflater.from(this);
            artistAdapter = new ActorAdapter(this, artists, headerInflater, false);

            int bg_color;
            // Mode 0 uses the theme's colorBackground with black text; any other mode uses the
            // night colours.
            if (AppPreferences.getCurrentMode(this) == 0) {
                artistAdapter.setTextColor(getResources().getColor(R.color.text_color_black));
                bg_color = getResources().getColor(ActorSongSearchActivity.getThemeResourceId(this, android.R.attr.colorBackground));

            } else {
                artistAdapter.setTextColor(getResources().getColor(R.color.night_white));
                bg_color = getResources().getColor(R.color.night_background);
            }
            artistAdapter.setBackgroundColor(bg_color);

            pinnedHeaderListView.setPinnedHeaderView(headerInflater.
                    inflate(R.layout.pinned_header_listview_side_header, pinnedHeaderListView, false));
            pinnedHeaderListView.setAdapter(artistAdapter);
            pinnedHeaderListView.setOnScrollListener(artistAdapter);
            pinnedHeaderListView.setEnableHeaderTransparencyChanges(false);
            // The name list has a loading footer of its own, as a view can have one parent.
            if (pinnedHeaderListView.getFooterViewsCount() <= 0)
                pinnedHeaderListView.addFooterView(nameLoadingView);
            nameLoadingView.setVisibility(View.GONE);
            pinnedHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Switches to the song panel. Clearing the search text also fires the
                    // TextWatcher below, which drops the name filter. songOffset is reset so the
                    // first song page starts at 0.
                    songListShown = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    tv_header.setText(artistAdapter.getItemAt(position).getName() + getResources().getString(R.string.s_song_list));
                    et_search.setText("");
                    hideKeyboard();
                    singerName = artistAdapter.getItemAt(position).getName().trim();
                    songOffset = 0;
                    progressDialog.show();
                    loadSongsFor(singerName);
                    showSongList();

                }
            });
            et_search.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The filter gets lower-cased text, and section headers show only while the
                    // search box is empty.
                    artistAdapter.getFilter().filter(s.toString().toLowerCase());
                    artistAdapter.setShowHeaders(TextUtils.isEmpty(s));

                    // With an empty search the full list is shown, so fast scroll and the paging
                    // footer come back. While filtering, both are hidden.
                    if (s.length() == 0) {
                        pinnedHeaderListView.setFastScrollEnabled(true);
                        pinnedHeaderListView.setFastScrollAlwaysVisible(true);
                        nameLoadingView.setVisibility(View.VISIBLE);
                    } else {
                        pinnedHeaderListView.setFastScrollEnabled(false);
                        pinnedHeaderListView.setFastScrollAlwaysVisible(false);
                        nameLoadingView.setVisibility(View.GONE);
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

        } else {
            // The database holds no singers, so the first name page is requested. onNamesLoaded
            // stores it and rebuilds this list.
            if (connectionHelper.isNetworkConnected()) {
                progressDialog.show();
                artistOffset = 0;
                ActorNameTask task = new ActorNameTask(Constant.allSingerCountByMovieType, Constant.buildNameListParams(Constant.GetAppPackage(context), app.getIpAddress(),
                        Constant.movieType, String.valueOf(artistOffset)), Constant.LOAD_FROM_SERVER_METHOD);
                task.listener = this;
                task.execute();
            } else {
                ll_no_internet_name.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the name error views, then reads the database when the stored flag says the list is
     * complete or when offline. Otherwise it requests the first name page. The retry buttons for
     * names come back here.
     */
    private void loadArtists() {

        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_record_name.setVisibility(View.GONE);
        ll_no_internet_name.setVisibility(View.GONE);
        if ((AppPreferences.isSingerHintNameStored(this))
                || !connectionHelper.isNetworkConnected()) {
            setupArtistList();

        } else {
            showLoadingTimeout();
            ActorNameTask task = new ActorNameTask(Constant.allSingerCountByMovieType, Constant.buildNameListParams(Constant.GetAppPackage(context), app.getIpAddress(),
                    Constant.movieType, String.valueOf(artistOffset)), Constant.LOAD_FROM_SERVER_METHOD);
            task.listener = this;
            task.execute();
            // The call date is stored when the request starts, not when it succeeds, so the expiry
            // check counts from this moment.
            AppPreferences.setSingerServiceCallDate(SingerSongsSearchActivity.this, currentDate);
        }
    }

    /**
     * Clears the stored flag when the last singer service call is Constant.recentDays or more
     * whole days old, so loadArtists fetches again. If either date throws ParseException, the flag
     * is left unchanged and loadArtists still runs.
     */
    private void checkCacheExpiry() {

        Date currentDateDate;
        Date callDateDate;
        long dateDiffToMiliseconds;
        long dateDiffToDays;

        try {

            currentDateDate = dateFormat.parse(currentDate);
            callDateDate = dateFormat.parse(AppPreferences.getSingerServiceCallDate(this));

            dateDiffToMiliseconds = currentDateDate.getTime() - callDateDate.getTime();
            // The difference is truncated to whole days, e.g. 1 day 23 hours counts as 1. The
            // cache is invalidated once it reaches Constant.recentDays.
            dateDiffToDays = TimeUnit.MILLISECONDS.toDays(dateDiffToMiliseconds);

            if (dateDiffToDays >= Constant.recentDays)
                AppPreferences.setSingerHintNameStore(this, false);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        loadArtists();
    }

    /**
     * Requests the next song page at songOffset with Constant.defaultLimit rows, and its result
     * comes back to onSuccess as a load-more call. Offline, isLoading is not set, so the next
     * scroll event near the end calls this again.
     */
    private void loadMoreSongs() {

        if (connectionHelper.isNetworkConnected()) {
            isLoading = true;
            loadingView.setVisibility(View.VISIBLE);
            UrlSearchTask urlTask = new UrlSearchTask(
                    Constant.GetAppPackage(context),
                    app.getIpAddress(),
                    singerName,
                    Constant.songBySingerName,
                    Integer.toString(Constant.defaultLimit),
                    Integer.toString(songOffset), Constant.LOAD_MORE_DATA_METHOD);
            urlTask.listener = this;
            urlTask.execute();
        } else {
            loadingView.setVisibility(View.GONE);
            connectionHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Shows a dialog that can't be dismissed for 7000 ms, after which progressTimeout makes it
     * cancelable. Removing the pending callback first means repeated calls restart the 7 second
     * window rather than stacking several.
     */
    private void showLoadingTimeout() {

        progressDialog.setCancelable(false);
        progressDialog.show();

        handler.removeCallbacks(progressTimeout);
        handler.postDelayed(progressTimeout, 7000L);
    }

    /**
     * songOffset is not reset here, so the request uses the count of songs already received.
     */
    @OnClick(R.id.btn_retry_internet)
    //retry no internet
    public void SetRetriInternet() {

        loadSongsFor(singerName);
    }

    @OnClick(R.id.btn_retry_internet_name)
    //retry internet name
    public void SetRetryInternetName() {

        loadArtists();
    }

    @OnClick(R.id.btn_retry_name)
    //retry no data
    public void SetRetryName() {

        loadArtists();
    }

    /**
     * Clears the dialog and reports the error code with the request log before choosing the error
     * view.
     */
    @Override
    public void onError(String errorCode, int methodNumber, RequestLog requestLog) {

        progressDialog.dismiss();
        connectionHelper.reportError(app.getIpAddress(), errorCode, "OnError", requestLog);
        // Method number 1 is the first song search and 2 is the load more request. Only the first
        // shows the no data screen in place of the song list; a later page keeps the songs shown,
        // and the list fills the screen above the no record view.
        if (methodNumber == Constant.LOAD_FROM_SERVER_METHOD) {
            ll_no_data.setVisibility(View.VISIBLE);
            lv_dialogues.setVisibility(View.GONE);
        } else
            ll_no_record.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the first song page for keyword. Online, isLoading blocks scroll paging until
     * onSuccess, and the adapter is removed so the previous singer's songs disappear at once.
     * Offline, it shows cached songs for singerName, which is what all callers pass as keyword.
     */
    public void loadSongsFor(String keyword) {

        ll_no_internet.setVisibility(View.GONE);
        lv_dialogues.setVisibility(View.VISIBLE);
        if (connectionHelper.isNetworkConnected()) {
            // The footer belongs to paging, so it is hidden while a first page loads.
            loadingView.setVisibility(View.GONE);
            isLoading = true;
            UrlSearchTask urlTask = new UrlSearchTask(
                    Constant.GetAppPackage(context),
                    app.getIpAddress(),
                    keyword, Constant.songBySingerName, Integer.toString(Constant.defaultLimit),
                    Integer.toString(songOffset), Constant.LOAD_FROM_SERVER_METHOD);
            urlTask.listener = this;
            urlTask.execute();
            lv_dialogues.setAdapter(null);
        } else {
            progressDialog.dismiss();
            lv_dialogues.setAdapter(null);
            loadingView.setVisibility(View.GONE);
            try {
                songs = database.findSongsByArtist(singerName);
                if (songs.size() > 0) {
                    setupSongAdapter();
                } else {
                    connectionHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
                    ll_no_internet.setVisibility(View.VISIBLE);
                    lv_dialogues.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                connectionHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    /**
     * Handles song results. Each call first clears the dialog and error views and lets paging run
     * again, then the method number decides whether the result starts the list or extends it.
     */
    @Override
    public void onSuccess(String result, int methodNumber, RequestLog requestLog) {

        progressDialog.dismiss();
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        lv_dialogues.setVisibility(View.VISIBLE);
        isLoading = false;
        switch (methodNumber) {

            case Constant.LOAD_FROM_SERVER_METHOD:
                // A new list, so songAdapter, which is rebuilt in setupSongAdapter, never shares
                // it with the previous singer's results.
                songs = new ArrayList<>();
                songs.clear();
                try {
                    // With no songs, isLoading stays true, so the empty list starts no paging.
                    if (result.contains("No Record Found")) {
                        lv_dialogues.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        isLoading = true;
                    } else {
                        jsonArray = new JSONArray(result);
                        // The recent search is recorded once per singer and type, and only when
                        // the service returned songs.
                        if (!database.hasRecentSearch(singerName, "Singer")) {
                            database.insertRecentSearch(singerName, "Singer");
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song song = MovieParser.parseSong(jsonObject);
                                songs.add(song);
                                database.insertSongWithDates(song, " ", " ", false);
                                // Counts each parsed song, e.g. a first page of 20 songs from
                                // offset 0 leaves songOffset at 20 for the next page.
                                songOffset = songOffset + 1;
                            }
                        }
                        setupSongAdapter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    connectionHelper.reportError(app.getIpAddress(), e.toString(), "OnProcessFinish->Constant.LOAD_FROM_SERVER_METHOD:", requestLog);
                    // If the response can't be parsed, songs already cached for this singer are
                    // shown. The no-data view appears only when there are none.
                    try {
                        songs = database.findSongsByArtist(singerName);
                        if (songs.size() > 0) {
                            setupSongAdapter();
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                            lv_dialogues.setVisibility(View.GONE);
                        }
                    } catch (Exception ee) {
                        connectionHelper.showSnackbar(linearlayout, getResources()
                                .getString(R.string.something_went_wrong));
                    }
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                try {
                    // "No Record Found" on a later page ends paging: isLoading stays true and the
                    // footer is hidden. The break leaves the switch.
                    if (result.contains("No Record Found")) {
                        isLoading = true;
                        loadingView.setVisibility(View.GONE);
                        break;
                    }
                    jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            Song song = MovieParser.parseSong(jsonObject);
                            songs.add(song);
                            // A failed insert is only logged, so one bad row does not drop the
                            // rest of the page from the list.
                            try {
                                database.insertSongWithDates(song, " ", " ", false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            songOffset = songOffset + 1;
                        }
                    }

                    // Saves the first visible row and its pixel offset before the adapter
                    // refreshes, then restores both, so appended rows don't move what the user
                    // sees. For example, row 12 with top -40 stays 40 px above the top edge.
                    int index = lv_dialogues.getFirstVisiblePosition();
                    View v = lv_dialogues.getChildAt(0);
                    int top = (v == null) ? 0 : v.getTop();

                    songAdapter.notifyDataSetChanged();
                    lv_dialogues.setSelectionFromTop(index, top);

                } catch (Exception e) {
                    Log.d(logTag, "Error: " + e.toString());
                    connectionHelper.reportError(app.getIpAddress(), e.toString(), "OnProcessFinish -> Constant.LOAD_MORE_DATA_METHOD:", requestLog);
                }
                break;

        }
    }

    /**
     * Clears the dialog and the refresh spinner and reports the result. A first-page failure shows
     * the name no-data view in place of the singer list.
     */
    @Override
    public void onFailure(String result, int methodNumber, RequestLog requestLog) {

        connectionHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        connectionHelper.reportError(app.getIpAddress(), result, "OnErrorThrow", requestLog);

        if (methodNumber == Constant.LOAD_FROM_SERVER_METHOD) {
            ll_no_data_name.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_search_canclce)
    //cancel search
    public void iv_search_cancel() {

        et_search.setText("");
    }

    /**
     * Handles name results. A first page replaces the stored singers and rebuilds the list, then
     * each page requests the next one at artistOffset until the service answers "No Record Found".
     */
    @Override
    public void onNamesLoaded(String result, int methodNumber, RequestLog requestLog) {

        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_record_name.setVisibility(View.GONE);
        ll_no_internet_name.setVisibility(View.GONE);
        switch (methodNumber) {

            case Constant.LOAD_FROM_SERVER_METHOD:
                // The first name page having no entries shows the no-record view in place of the
                // list.
                if (result.contains("No Record Found")) {
                    ll_no_record_name.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    try {
                        jsonArray = new JSONArray(result);
                        artists = new ArrayList<>();
                        // All "Singer" rows are deleted before the new ones are inserted, so the
                        // database holds only the freshly fetched list and no duplicates from
                        // earlier loads.
                        database.deleteNamesByType("Singer");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                NameEntry actor = parseArtist(jsonObject);
                                artists.add(actor);
                                database.insertAllName(actor.id, actor.name, actor.songCount, actor.dialoguesCount, actor.movieCount,
                                        actor.firstMovie, actor.lastMovie, actor.entryDate, actor.modifiedDate, actor.type);
                                artistOffset = artistOffset + 1;
                            }
                        }
                        // Rebuilds the adapter from the rows just inserted, which also reassigns
                        // artists from the database.
                        setupArtistList();

                        // Chains the next name page, starting after the artistOffset entries
                        // received so far.
                        if (connectionHelper.isNetworkConnected()) {
                            nameLoadingView.setVisibility(View.VISIBLE);
                            ActorNameTask task = new ActorNameTask(Constant.allSingerCountByMovieType, Constant.buildNameListParams(Constant.GetAppPackage(context), app.getIpAddress(),
                                    Constant.movieType, String.valueOf(artistOffset)), Constant.LOAD_MORE_DATA_METHOD);
                            task.listener = this;
                            task.execute();
                        } else {
                            nameLoadingView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ll_no_data_name.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        connectionHelper.reportError(app.getIpAddress(), e.toString(), "OnResultCome -> LOAD_FROM_SERVER_METHOD", requestLog);
                    }
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                // The end of the paged list marks the stored names as complete, so later
                // loadArtists calls read the database until checkCacheExpiry clears the flag.
                if (result.contains("No Record Found")) {
                    nameLoadingView.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    AppPreferences.setSingerHintNameStore(SingerSongsSearchActivity.this, true);
                    return;
                } else {
                    try {
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                NameEntry actor = parseArtist(jsonObject);
                                artists.add(actor);
                                database.insertAllName(actor.id, actor.name, actor.songCount, actor.dialoguesCount, actor.movieCount,
                                        actor.firstMovie, actor.lastMovie, actor.entryDate, actor.modifiedDate, actor.type);
                                artistOffset = artistOffset + 1;
                            }
                        }

                        // setSelection keeps the first visible row's index but not its pixel
                        // offset, so the view may shift slightly after an append.
                        int index = pinnedHeaderListView.getFirstVisiblePosition();
                        artistAdapter.setItems(artists);
                        artistAdapter.notifyDataSetChanged();
                        pinnedHeaderListView.setSelection(index);

                        //checking for internet state
                        if (connectionHelper.isNetworkConnected()) {
                            ActorNameTask task = new ActorNameTask(Constant.allSingerCountByMovieType, Constant.buildNameListParams(Constant.GetAppPackage(context), app.getIpAddress(),
                                    Constant.movieType, String.valueOf(artistOffset)), Constant.LOAD_MORE_DATA_METHOD);
                            task.listener = this;
                            task.execute();
                        } else {
                            nameLoadingView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectionHelper.showSnackbar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        connectionHelper.reportError(app.getIpAddress(), e.toString(), "OnResultCome -> LOAD_MORE_DATA_METHOD", requestLog);
                    }
                }
                break;

        }
    }

    /**
     * Exactly one of the hint panel and the song panel is visible after this, and showHintList
     * does the reverse.
     */
    public void showSongList() {

        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    public void showHintList() {

        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the song adapter over songs and installs a new scroll listener each time. Setting a
     * null adapter first detaches the previous one.
     */
    public void setupSongAdapter() {

        showSongList();
        songAdapter = new SongListAdapter(songs, this, new SongClickListener() {
            @Override
            public void onSongClick(Song item, int method) {

            }
        });
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(songAdapter);
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This fires once the last visible row is within three rows of the end, e.g.
                // first 10 + visible 7 = 17 with total 20. isLoading keeps repeated scroll
                // events at that position from starting overlapping page requests.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3
                ) {
                    if (!isLoading) {
                        loadMoreSongs();
                    }
                }
            }
        });
    }

    /**
     * From the song panel, back returns to the singer search panel. Only when the song panel is
     * hidden does the default behaviour finish the activity.
     */
    @Override
    public void onBackPressed() {

        if (ll_main.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            ll_main.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            showHintList();
        }
    }

    /**
     * Views are bound before initViews uses them, and checkCacheExpiry runs last because it needs
     * the date format and helpers initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialogues_by_actor);
        ButterKnife.bind(this);
        adView = (AdView) findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        initViews();
        checkCacheExpiry();
    }

    /**
     * Hides the keyboard using the focused view's window token. With no focused view it does
     * nothing.
     */
    public void hideKeyboard() {

        currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Forces the keyboard up only when some view has focus, as after setSearchLayout requests
     * focus for the search box.
     */
    public void showKeyboard() {

        currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Returns to the singer panel like onBackPressed does, without the option of finishing the
     * activity.
     */
    @OnClick(R.id.iv_back_home)
    //back on song list page
    public void setIvBack() {

        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
    }

    /**
     * Both buttons go through onBackPressed, so from the song panel they return to the singers and
     * from the singer panel they finish.
     */
    @OnClick({R.id.iv_search_back, R.id.btn_okay})
    //back on search page
    public void setIvSearchBack() {
        onBackPressed();
    }

    /**
     * As with the internet retry, songOffset keeps its current value for the retried request.
     */
    @OnClick(R.id.btn_retry)
    //retry for songs
    public void setRetry() {
        loadSongsFor(singerName);
    }

    /**
     * Opens the singer search panel with the search box focused and the keyboard shown.
     */
    @OnClick(R.id.iv_search)
    //open search layout
    public void setSearchLayout() {

        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
        et_search.requestFocus();
        showKeyboard();
    }

}
