/*
 * Shows a searchable list of actors and, for a tapped actor, that actor's songs. Both lists load
 * page by page from the server and are also stored in ServiceDatabase. onCreate runs initViews and
 * then checkSyncDate, which uses a stored flag and date to decide whether loadActors fetches the
 * first actor page or showActorList reads the cached rows. onNamesLoaded handles actor pages and
 * onSuccess handles song pages; each task is built with 1 for a first page and 2 for a following
 * one, and the callbacks switch on that number. Two panels, ll_search for actors and ll_main for
 * songs, are swapped by taps, the back buttons and onBackPressed.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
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

import com.TalneTec.IndianMusicPlayer.Adapter.ActorAdapter;
import com.TalneTec.IndianMusicPlayer.Adapter.SongListAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.CustomClass.PinnedHeader.PinnedHeaderCallbacks;
import com.TalneTec.IndianMusicPlayer.CustomClass.PinnedHeader.PinnedHeaderListView;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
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

public class ActorSongSearchActivity extends BaseActivity implements ActorNameTask.ActorNameCallback, UrlSearchTask.UrlSearchCallback, PinnedHeaderCallbacks {

    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @BindView(R.id.lv_dialogues)
    ListView lv_dialogues;
    @BindView(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @BindView(R.id.pin_listview)
    PinnedHeaderListView pinnedHeaderListView;



    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.tv_header_name)
    TextView tv_header;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;
    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;

    @BindView(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;

    private AdView adView;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    InputMethodManager inputMethodManager;
    View focusedView;
    ProgressDialog progressDialog;
    ArrayList<Song> songs;
    SongListAdapter songAdapter;
    MyApplication application;
    ArrayList<NameEntry> actors;
    boolean isSearchMode;
    ActorAdapter actorAdapter;
    View loadingFooter, nameLoadingFooter;
    LayoutInflater inflater;
    Context context;
    AppUtils connectivityHelper;
    ServiceDatabase db;
    JSONArray jsonArray;
    JSONObject jsonObject;
    /**
     * Offset for the next song page: reset to 0 on each actor tap, raised by one per parsed song,
     * and set to the cached count when offline.
     */
    int loadedCount = 0;

    LayoutInflater listInflater;
    /**
     * Offset for the next actor page. showActorList sets it to the cached row count and each
     * parsed actor raises it, so with 40 cached actors the next request asks from offset 40.
     */
    int actorCount = 0;
    /**
     * Guard for song paging. It is true while a song request is out, after a "No Record Found"
     * answer, and while a search query is typed, and then the scroll listener in showResults does
     * not call loadMoreSongs.
     */
    boolean isLoading = false;
    /**
     * Guard for actor paging in onListScroll. It is set while an actor page is out, after a "No
     * Record Found" answer and in onFailure. It is cleared at the start of onNamesLoaded and when
     * loadMoreActors finds no network.
     */
    boolean isLoadingMore = false;
    /**
     * Trimmed name of the tapped actor; loadMoreSongs, retries and the offline fallbacks all query
     * with it.
     */
    String actorName = "";
    String logTag = "_ActorSongSearchActivity_";
    Calendar calendar;
    DateFormat dateFormat;
    /**
     * Taken once in initViews, so the sync date stored in loadActors and the date compared in
     * checkSyncDate are both the time the activity was created, not the time of the call.
     */
    String currentDate;

    /**
     * Resolves a theme attribute such as android.R.attr.colorBackground to the resource it points
     * at (resolveRefs is true), so the result can go to ContextCompat.getColor like a plain color
     * id. An id of 0 returns 0 without touching the theme.
     */
    public static int getThemeResourceId(Activity activity, int id) {
        if (id == 0) {
            return 0;
        }

        TypedValue out = new TypedValue();
        activity.getTheme().resolveAttribute(id, out, true);
        return out.resourceId;
    }

    /**
     * Builds a NameEntry from one server object. optInt gives 0 and optString an empty string for
     * a missing key, so a partial object still yields an entry. Html.fromHtml turns HTML entities
     * in names and movie titles into plain text.
     */
    private NameEntry parseActor(JSONObject object) {

        NameEntry actor = new NameEntry();

        actor.id = object.optInt("Actors_SC_ID");
        actor.name = String.valueOf(Html.fromHtml(object.optString("Name")));
        actor.songCount = object.optInt("SongCount");
        // dialoguesCount -1 and type "Actor" are what insertAllName stores. findNamesByType("Actor")
        // reads the rows back by that type.
        actor.dialoguesCount = -1;
        actor.movieCount = object.optInt("MovieCount");
        actor.firstMovie = Html.fromHtml(object.optString("First_Movie")).toString();
        actor.lastMovie = Html.fromHtml(object.optString("Last_Movie")).toString();
        actor.entryDate = object.optString("Entry_Date");
        actor.modifiedDate = object.optString("Modified_Date");
        actor.type = "Actor";
        return actor;
    }


    /**
     * Sets up the shared objects and views and opens on the actor panel with the song panel
     * hidden. It must run before checkSyncDate, which needs dateFormat, currentDate,
     * connectivityHelper and progressDialog from here.
     */
    private void initViews() {

        application = (MyApplication) getApplication();
        context = ActorSongSearchActivity.this;
        db = new ServiceDatabase(this);

        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        currentDate = dateFormat.format(calendar.getTime());

        et_search.setHint(getResources().getString(R.string.actor_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        connectivityHelper = new AppUtils(this);
        lv_dialogues.setDivider(null);




        // One dialog serves first-page loads of both actors and songs; the callbacks and the
        // offline branch of searchSongs dismiss it.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingFooter = inflater.inflate(R.layout.listview_loading_layout, null);
        nameLoadingFooter = inflater.inflate(R.layout.listview_loading_layout, null);

        // Each list has a footer of its own, as a view can have one parent. Each list adds it only
        // if it has no footer yet, so repeated calls do not stack footers.
        if (lv_dialogues.getFooterViewsCount() <= 0) {
            lv_dialogues.addFooterView(loadingFooter);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (connectivityHelper.isNetworkConnected()) {

                    AppPreferences.setActorHintNameStore(ActorSongSearchActivity.this, false);
                    actorCount = 0;
                    // Pull to refresh clears the synced flag and restarts from offset 0. When the
                    // answer arrives, onNamesLoaded replaces the whole cached actor list.
                    ActorNameTask loadTask = new ActorNameTask(Constant.allActorCountByMovieType, Constant.buildNameListParams(Constant.GetAppPackage(context), application.getIpAddress(), Constant.movieType, String.valueOf(actorCount)), 1);
                    loadTask.listener = ActorSongSearchActivity.this;
                    loadTask.execute();

                } else {
                    // No request is made, so the refresh spinner is stopped here. Otherwise
                    // onNamesLoaded or onFailure stops it.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Shows actors from the database rows of type "Actor". If there are rows, it builds the
     * pinned-header adapter and the tap and filter handlers. If there are none, it fetches the
     * first page when online, and onNamesLoaded calls back into this method once the rows are
     * stored; offline, it shows the no-internet view.
     */
    private void showActorList() {
        ll_no_internet_name.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        actors = db.findNamesByType("Actor");
        if (actors.size() > 0) {
            // Cached rows count as already loaded, so the next actor page continues after them.
            actorCount = actors.size();
            listInflater = LayoutInflater.from(this);
            actorAdapter = new ActorAdapter(this, actors, listInflater, false);
            int color, background;
            // Mode 0 uses the theme background with black text, and any other mode uses the night
            // colors. Both branches yield a resource id for ContextCompat.getColor.
            if (AppPreferences.getCurrentMode(this) == 0) {
                color = ContextCompat.getColor(this, R.color.text_color_black);
                background = getThemeResourceId(this, android.R.attr.colorBackground);
            } else {
                color = ContextCompat.getColor(this, R.color.night_white);
                background = R.color.night_background;
            }
            actorAdapter.setTextColor(color);
            actorAdapter.setBackgroundColor(ContextCompat.getColor(this, background));
            // The adapter holds this activity as its callbacks and, below, also receives the
            // list's scroll events.
            actorAdapter.callbacks = this;
            pinnedHeaderListView.setPinnedHeaderView(listInflater.inflate(R.layout.pinned_header_listview_side_header, pinnedHeaderListView, false));

            pinnedHeaderListView.setAdapter(actorAdapter);
            pinnedHeaderListView.setOnScrollListener(actorAdapter);
            pinnedHeaderListView.setEnableHeaderTransparencyChanges(false);
            if (pinnedHeaderListView.getFooterViewsCount() <= 0) {
                pinnedHeaderListView.addFooterView(nameLoadingFooter);
            }
            pinnedHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    isSearchMode = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    tv_header.setText(actorAdapter.getItemAt(position).getName() + getResources().getString(R.string.s_song_list));
                    // Clearing the text fires the watcher, which clears the filter and turns
                    // headers and fast scroll back on for the next visit to this panel.
                    et_search.setText("");
                    hideKeyboard();
                    actorName = actorAdapter.getItemAt(position).getName().trim();
                    // The reset comes before searchSongs so the first song page asks from offset 0
                    // rather than continuing the previous actor's count.
                    loadedCount = 0;
                    progressDialog.show();
                    searchSongs(actorName);
                    showDialogList();

                }
            });

            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on the lowercase, trimmed query. Headers and fast scroll are on only
                    // while the query is empty, and isLoading follows the query as well.
                    String text = s.toString().toLowerCase();
                    actorAdapter.getFilter().filter(text.trim());
                    actorAdapter.setShowHeaders(TextUtils.isEmpty(s));
                    if (s.length() == 0) {
                        pinnedHeaderListView.setFastScrollEnabled(true);
                        pinnedHeaderListView.setFastScrollAlwaysVisible(true);
                        isLoading = false;
                    } else {
                        isLoading = true;
                        pinnedHeaderListView.setFastScrollEnabled(false);
                        pinnedHeaderListView.setFastScrollAlwaysVisible(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {

            // No cached actors. Online, this fetches page one with apiMethod 1, so onNamesLoaded
            // will replace the cache and show the list.
            if (connectivityHelper.isNetworkConnected()) {
                AppUtils.logDebug(logTag, "else if");
                progressDialog.show();
                actorCount = 0;
                ActorNameTask actorNameTask = new ActorNameTask(Constant.allActorCountByMovieType, Constant.buildNameListParams(Constant.GetAppPackage(context), application.getIpAddress(), Constant.movieType, String.valueOf(actorCount)), 1);
                actorNameTask.listener = this;
                actorNameTask.execute();
            } else {
                ll_no_internet_name.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the first actor page when the synced flag is unset and a network is up. Otherwise it
     * shows the cached list, which itself fetches if the cache is empty. Offline with the flag
     * unset therefore falls through to showActorList.
     */
    private void loadActors() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet_name.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.GONE);
        if (!AppPreferences.isActorHintNameStored(this) && connectivityHelper.isNetworkConnected()) {
            progressDialog.show();
            actorCount = 0;
            ActorNameTask actorNameTask = new ActorNameTask(Constant.allActorCountByMovieType, Constant.buildNameListParams(Constant.GetAppPackage(context), application.getIpAddress(), Constant.movieType, String.valueOf(actorCount)), 1);
            actorNameTask.listener = this;
            actorNameTask.execute();
            // The sync date is recorded when the request starts, not when an answer arrives.
            AppPreferences.setActorServiceCallDate(this, currentDate);
        } else {
            showActorList();


        }
    }

    /**
     * If the stored sync date is at least recentDays days older than now, the synced flag is
     * cleared so loadActors fetches again. If the stored date cannot be parsed, the flag is kept
     * and the cached list is used. Either way loadActors runs.
     */
    private void checkSyncDate() {
        try {

            Date currentDateObj = dateFormat.parse(currentDate);
            String syncDate = AppPreferences.getActorServiceCallDate(this);
            Date syncDateObj = dateFormat.parse(syncDate);
            long diff = currentDateObj.getTime() - syncDateObj.getTime();
            // toDays truncates. For example, with recentDays at 7, a gap of 7 days 5 hours gives 7
            // and clears the flag, while 6 days 23 hours gives 6 and keeps the cache.
            long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

            if (diffDays >= Constant.recentDays) {
                AppPreferences.setActorHintNameStore(this, false);

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        loadActors();
    }

    /**
     * Requests the song page that starts at loadedCount; with a page size of 20 and 40 songs
     * loaded, it asks from offset 40. isLoading blocks more calls until onSuccess or onError
     * answers. Offline, isLoading stays false, so each further scroll near the end shows the
     * snackbar again.
     */
    private void loadMoreSongs() {

        if (connectivityHelper.isNetworkConnected()) {
            isLoading = true;

            UrlSearchTask urlSearchTask = new UrlSearchTask(
                    Constant.GetAppPackage(context),
                    application.getIpAddress(),
                    actorName,
                    Constant.songByActorName,
                    Integer.toString(Constant.pageSize),
                    Integer.toString(loadedCount),
                    2
            );
            urlSearchTask.listener = this;
            urlSearchTask.execute();
            loadingFooter.setVisibility(View.VISIBLE);
        } else {
            loadingFooter.setVisibility(View.GONE);
            connectivityHelper.showSnackbar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Requests the actor page that starts at actorCount with apiMethod 2, so onNamesLoaded appends
     * it. Offline, it hides the footer and leaves isLoadingMore false, so the next scroll to the
     * end tries again.
     */
    private void loadMoreActors() {
        if (connectivityHelper.isNetworkConnected()) {
            isLoadingMore = true;
            nameLoadingFooter.setVisibility(View.VISIBLE);
            ActorNameTask actorNameTask = new ActorNameTask(Constant.allActorCountByMovieType, Constant.buildNameListParams(Constant.GetAppPackage(context), application.getIpAddress(), Constant.movieType, String.valueOf(actorCount)), 2);
            actorNameTask.listener = this;
            actorNameTask.execute();
        } else {
            isLoadingMore = false;
            nameLoadingFooter.setVisibility(View.GONE);

        }

    }

    /**
     * Leaves through onBackPressed, which first closes the song panel if it is open.
     */
    @OnClick(2131296315)
    public void SetOkay() {
        onBackPressed();
    }

    /**
     * The end test holds only when the last row is on screen; for example, firstVisibleItem 10
     * plus 8 visible equals a total of 18.
     */
    @Override
    public void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fetch the next page of actors once the end of the list is visible
        if ((firstVisibleItem + visibleItemCount == totalItemCount) && !isLoadingMore) {
            loadMoreActors();
        }
    }

    @Override
    public void onError(String error, int apiMethod, RequestLog requestLog) {
        progressDialog.dismiss();
        isLoading = false;
        connectivityHelper.reportError(application.getIpAddress(), error, "OnError", requestLog);
        // apiMethod 1 is the first page and shows the no-data view in place of the song list.
        // Later pages keep the songs shown; the list fills the screen above the no-record view.
        if (apiMethod == 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            lv_dialogues.setVisibility(View.GONE);
        } else {
            ll_no_record.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Starts a fresh song list for name. Online, it clears the adapter and requests the page at
     * loadedCount with apiMethod 1. Offline, it dismisses the dialog and shows cached songs for
     * actorName, or the no-internet view if there are none.
     */
    public void searchSongs(String name) {

        ll_no_internet.setVisibility(View.GONE);
        lv_dialogues.setVisibility(View.VISIBLE);
        if (connectivityHelper.isNetworkConnected()) {
            ll_no_record.setVisibility(View.GONE);
            // isLoading stays true until the answer comes, so scrolling cannot request another
            // page in the meantime.
            isLoading = true;

            loadingFooter.setVisibility(View.GONE);

            UrlSearchTask urlSearchTask = new UrlSearchTask(
                    Constant.GetAppPackage(context),
                    application.getIpAddress(),
                    name,
                    Constant.songByActorName,
                    Integer.toString(Constant.pageSize),
                    Integer.toString(loadedCount),
                    1
            );
            urlSearchTask.listener = this;
            urlSearchTask.execute();
            // The previous actor's songs disappear at once; showResults attaches a new adapter
            // when the page arrives.
            lv_dialogues.setAdapter(null);

        } else {
            progressDialog.dismiss();
            lv_dialogues.setAdapter(null);
            try {
                // Offline: fall back to songs cached for this actor
                songs = db.findSongsByActor(actorName);
                if (songs.size() > 0) {

                    // Cached songs count as loaded, so a later page request continues after them.
                    loadedCount = songs.size();
                    showResults();

                } else {
                    ll_no_internet.setVisibility(View.VISIBLE);
                    lv_dialogues.setVisibility(View.GONE);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onSuccess(String result, int apiMethod, RequestLog requestLog) {
        progressDialog.dismiss();
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        lv_dialogues.setVisibility(View.VISIBLE);
        isLoading = false;

        switch (apiMethod) {

            case 1:
                AppUtils.logDebug(logTag, "OnProcessFinish: LOAD_FROM_SERVER_METHOD");
                songs = new ArrayList<Song>();
                songs.clear();
                try {

                    // The empty answer is matched with contains. isLoading is set to true so no
                    // further page is requested for this actor.
                    if (result.contains("No Record Found")) {
                        ll_no_record.setVisibility(View.VISIBLE);
                        lv_dialogues.setVisibility(View.GONE);
                        loadingFooter.setVisibility(View.GONE);
                        isLoading = true;
                    } else {
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song song = MovieParser.parseSong(jsonObject);
                                songs.add(song);
                                db.insertSongWithDates(song, " ", " ", false);
                                loadedCount++;
                            }
                        }
                        showResults();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.logDebug(logTag, e.toString());
                    connectivityHelper.reportError(application.getIpAddress(), e.toString(), "OnProcessFinish -> case Constant.LOAD_FROM_SERVER_METHOD:", requestLog);
                    // If the answer can't be parsed, the songs cached for the actor are shown
                    // instead, or the no-data view if there are none.
                    try {
                        songs = db.findSongsByActor(actorName);
                        if (songs.size() > 0) {
                            showResults();
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                            lv_dialogues.setVisibility(View.GONE);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            case 2:
                AppUtils.logDebug(logTag, "Process finish: LOAD_MORE_DATA_METHOD");
                try {

                    // End of the list: isLoading stays true for the rest of this actor's songs, so
                    // paging stops.
                    if (result.contains("No Record Found")) {
                        isLoading = true;
                        loadingFooter.setVisibility(View.GONE);
                    } else {
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song song = MovieParser.parseSong(jsonObject);
                                songs.add(song);
                                // A failed insert is skipped for that one song, so the rest of the
                                // page still loads and is counted.
                                try {
                                    db.insertSongWithDates(song, " ", " ", false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                loadedCount++;
                            }
                        }

                        // Keep the current scroll position while the list grows
                        int index = lv_dialogues.getFirstVisiblePosition();
                        View firstChild = lv_dialogues.getChildAt(0);
                        // A row partly scrolled off has a negative top, such as -30;
                        // setSelectionFromTop restores it exactly after the list grows.
                        int top = firstChild != null ? firstChild.getTop() : 0;
                        // This relies on songAdapter wrapping the same songs list that was
                        // just extended. Only showResults creates it.
                        songAdapter.notifyDataSetChanged();
                        lv_dialogues.setSelectionFromTop(index, top);
                    }
                } catch (Exception e) {
                    AppUtils.logDebug(logTag, "Error: " + e.toString());
                    connectivityHelper.reportError(application.getIpAddress(), e.toString(), "OnProcessFinish -> case Constant.LOAD_MORE_DATA_METHOD:", requestLog);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(String error, int apiMethod, RequestLog requestLog) {
        isLoadingMore = true;
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        connectivityHelper.reportError(application.getIpAddress(), error, "OnErrorThrow", requestLog);
        if (apiMethod == 1) {
            ll_no_data_name.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(2131296499)
    public void iv_search_cancel() {
        et_search.setText("");
    }

    @OnClick(2131296322)
    public void SetRetryName() {
        loadActors();
    }

    @OnClick(2131296321)
    public void SetRetryInternetName() {
        loadActors();
    }

    /**
     * Back arrow on the search bar, handled the same way as the system back key.
     */
    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack() {
        onBackPressed();
    }

    @Override
    public void onNamesLoaded(String result, int apiMethod, RequestLog requestLog) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        isLoadingMore = false;
        ll_no_data_name.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        switch (apiMethod) {

            case 1:
                AppUtils.logDebug(logTag, "load from server");

                try {

                    // The empty answer is compared whole, quotes included, unlike the song check.
                    // On a first page nothing is redrawn and the synced flag stays as it was.
                    if (result.equals("\"No Record Found\"")) {
                        isLoadingMore = true;
                    } else {
                        jsonArray = new JSONArray(result);
                        actors = new ArrayList<NameEntry>();
                        // The first page replaces every cached actor row, and the flag is set
                        // before the rows are written. If parsing fails midway, the rows written
                        // so far stay and the flag remains set.
                        db.deleteNamesByType("Actor");
                        AppPreferences.setActorHintNameStore(this, true);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                NameEntry actor = parseActor(jsonObject);
                                actors.add(actor);
                                db.insertAllName(
                                        actor.id,
                                        actor.name,
                                        actor.songCount,
                                        actor.dialoguesCount,
                                        actor.movieCount,
                                        actor.firstMovie,
                                        actor.lastMovie,
                                        actor.entryDate,
                                        actor.modifiedDate,
                                        actor.type
                                );
                                // actorCount was reset to 0 before the request, so after a page of
                                // 50 actors it is 50, the next offset.
                                actorCount++;
                            }
                        }
                        // Re-reads the stored rows and rebuilds the adapter and handlers from
                        // them.
                        showActorList();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ll_no_data_name.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    connectivityHelper.reportError(application.getIpAddress(), e.toString(), "OnActorProfileResultCome -> LOAD_FROM_SERVER_METHOD", requestLog);
                }
                break;

            case 2:
                AppUtils.logDebug(logTag, "load more data");
                try {

                    if (result.equals("\"No Record Found\"")) {
                        // The end of the list marks the cache as complete and stops further actor
                        // paging.
                        AppPreferences.setActorHintNameStore(this, true);
                        isLoadingMore = true;
                        nameLoadingFooter.setVisibility(View.GONE);

                    } else {
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                NameEntry actor = parseActor(jsonObject);
                                actors.add(actor);
                                db.insertAllName(
                                        actor.id,
                                        actor.name,
                                        actor.songCount,
                                        actor.dialoguesCount,
                                        actor.movieCount,
                                        actor.firstMovie,
                                        actor.lastMovie,
                                        actor.entryDate,
                                        actor.modifiedDate,
                                        actor.type
                                );

                                actorCount++;
                            }
                        }

                        // setSelection keeps the first visible row after the adapter gets the
                        // longer list; unlike the song list, the row's pixel offset is not kept.
                        int index = pinnedHeaderListView.getFirstVisiblePosition();

                        actorAdapter.setItems(actors);
                        actorAdapter.notifyDataSetChanged();
                        pinnedHeaderListView.setSelection(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    connectivityHelper.reportError(application.getIpAddress(), e.toString(), "OnActorProfileResultCome -> LOAD_MORE_DATA_METHOD", requestLog);
                }
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
    }

    /**
     * Inside the song panel, shows the song list in place of the hint list; showHintList does the
     * reverse.
     */
    public void showDialogList() {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    public void showHintList() {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);

    }

    /**
     * Rebuilds the adapter from songs and reattaches the scroll listener that drives song
     * paging.
     */
    public void showResults() {

        showDialogList();
        // Song taps go to an empty listener, so tapping a row does nothing on this screen.
        songAdapter = new SongListAdapter(songs, this, new SongClickListener() {
            @Override
            public void onSongClick(Song song, int position) {

            }


        });
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(songAdapter);

        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // For example, with 20 rows, firstVisibleItem 10 and 7 visible gives 17 >= 17, so the
            // next page is requested.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // Request the next page shortly before the end of the list
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3 && !isLoading) {
                    loadMoreSongs();
                }
            }
        });
    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_actor);
        ButterKnife.bind(this);
        adView = (AdView) findViewById(R.id.ad_view);


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        initViews();
        checkSyncDate();
    }

    /**
     * Retries the song request for the current actor. loadedCount is not reset here, so the
     * request starts from the current offset.
     */
    @OnClick(2131296319)
    public void setRetry() {
        searchSongs(actorName);
    }

    /**
     * Returns to the actor panel and opens the keyboard on the search field.
     */
    @OnClick(2131296496)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
        et_search.requestFocus();
        showKeyboard();
    }

    /**
     * Hides the soft keyboard using the focused view's window token; with no focused view it does
     * nothing.
     */
    public void hideKeyboard() {
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so a call while the keyboard is already open
     * closes it. Nothing happens when no view has focus.
     */
    public void showKeyboard() {
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
