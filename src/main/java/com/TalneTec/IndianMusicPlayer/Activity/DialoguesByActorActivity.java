/*
 * Lets the user pick an actor from a locally stored list with pinned headers, then shows that
 * actor's dialogues in a paged list, and keeps both lists in the app database for reuse and
 * offline reading. On start, onCreate runs initViews and then checkCacheExpiry, which leads to
 * loadInitialData; that either downloads actor names or builds the list from the database. Actor
 * pages arrive in onNamesLoaded: request code 1 replaces the stored actors and code 2 appends, and
 * each page requests the next until the server answers "No Record Found". Picking an actor calls
 * fetchDialogues, and scrolling near the end calls loadMoreDialogues; both results come back
 * through onSuccess. The counters actorOffset and loadedDialogueCount serve as server offsets, and
 * isLoadingMore stops duplicate page requests.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import app.model.NameEntry;
import app.model.Dialogue;
import app.model.RequestLog;
import app.network.ActorNameTask;
import app.network.SearchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.ActorAdapter;
import com.TalneTec.IndianMusicPlayer.Adapter.DialogueAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.CustomClass.PinnedHeader.PinnedHeaderListView;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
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
import org.apache.http.NameValuePair;

public class DialoguesByActorActivity extends BaseActivity implements ActorNameTask.ActorNameCallback, SearchTask.SearchResultListener {

    Context context;
    MyApplication application;
    boolean isSearchActive;

    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;

    @BindView(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.pin_listview)
    PinnedHeaderListView pinnedHeaderListView;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.ll_hint_list)
    LinearLayout ll_hint_list;

    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.tv_header_name)
    TextView tv_header;

    @BindView(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;

    @BindView(R.id.lv_dialogues)
    ListView lv_dialogues;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;

    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;

    ArrayList<Dialogue> dialogues;
    ArrayList<NameEntry> actors;
    DialogueAdapter dialogueAdapter;

    InputMethodManager inputMethodManager;
    View focusedView;
    AppUtils networkUtil;
    ServiceDatabase database;
    ProgressDialog progressDialog;
    JSONArray responseArray;
    JSONObject currentItem;
    DateFormat dateFormat;
    Calendar calendar;

    String currentDateText;
    LayoutInflater footerInflater;
    View loadingFooter;
    /**
     * Number of dialogues received for the selected actor, sent as the offset of the next page
     * request. It is reset to 0 when an actor is picked and grows by one for each parsed item in
     * onSuccess.
     */
    int loadedDialogueCount=0;

    ActorAdapter actorAdapter;
    LayoutInflater inflater;

    /**
     * Number of actors received since the last page-one request. Callers set it to 0 before
     * sending request code 1, and onNamesLoaded adds one per parsed actor, so it becomes the
     * offset for the next page.
     */
    int actorOffset = 0;
    /**
     * While true, the scroll listener will not call loadMoreDialogues. It is set while a request
     * is in flight and also after "No Record Found", so paging stops once the server has no more
     * dialogues.
     */
    boolean isLoadingMore = false;
    /**
     * The trimmed name of the picked actor, used in dialogue requests and the offline database
     * lookup. actorName keeps the untrimmed text, which is used only for titles.
     */
    String selectedActorName="";

    String actorName;

    private AdView adView;

    /**
     * Builds an actor from one server item. songCount, firstMovie and lastMovie get fixed
     * placeholder values. type must match the key that setupActorList and onNamesLoaded use with the
     * database.
     */
    private NameEntry parseActor(JSONObject actorObject) {
        NameEntry a=new NameEntry();
        a.id=actorObject.optInt("Dialogues_ID");
        a.name= Html.fromHtml(actorObject.optString("Name")).toString();
        a.dialoguesCount=actorObject.optInt("DialougesCount");
        a.songCount=-1;
        a.movieCount=actorObject.optInt("MovieCount");
        a.firstMovie="null";
        a.lastMovie="null";
        a.entryDate=actorObject.optString("Entry_Date");
        a.modifiedDate=actorObject.optString("Modified_Date");
        a.type= "ActorByDialogues";
        return a;
    }

    /**
     * Builds a dialogue from one server item. optInt and optString give 0 or an empty string for
     * missing keys, so a missing field never throws here. Html.fromHtml turns HTML entities in the
     * text fields into plain characters.
     */
    private Dialogue parseDialogue(JSONObject dialogueObject) {
        Dialogue d=new Dialogue();
        d.id=dialogueObject.optInt("Dia_Id");
        d.movieId=dialogueObject.optInt("MovieId");
        d.movieName=Html.fromHtml(dialogueObject.optString("MovieName")).toString();
        d.movieType=dialogueObject.optString("MovieType");
        d.hindi=Html.fromHtml(dialogueObject.optString("Dialogues_Hindi")).toString();
        d.english=Html.fromHtml(dialogueObject.optString("Dialogues_English")).toString();
        d.star=Html.fromHtml(dialogueObject.optString("Star")).toString();
        d.category=Html.fromHtml(dialogueObject.optString("Category")).toString();
        d.releaseDate=Html.fromHtml(dialogueObject.optString("Release_Date")).toString();
        d.updateDate=Html.fromHtml(dialogueObject.optString("ModifiedDate")).toString();
        d.releaseDate=dialogueObject.optString("Release_Date");
        return d;
    }

    /**
     * Sets up shared helpers, the search-screen view state, the progress dialog and the
     * pull-to-refresh handler. It must run before checkCacheExpiry, because dateFormat,
     * currentDateText and networkUtil are used there.
     */
    private void initViews() {
        application= (MyApplication) getApplication();
        context=DialoguesByActorActivity.this;
        database=new ServiceDatabase(this);

        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.actor_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        calendar=Calendar.getInstance();
        // The same format both writes the fetch date and parses it back in checkCacheExpiry, so
        // the two must use one pattern or the parse fails.
        dateFormat=new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        currentDateText=dateFormat.format(calendar.getTime());

        networkUtil=new AppUtils(DialoguesByActorActivity.this);

        lv_dialogues.setDivider(null);

        progressDialog=new ProgressDialog(this,R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        footerInflater= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        loadingFooter=footerInflater.inflate(R.layout.listview_loading_layout,null);
        // The guard keeps the loading footer from being added a second time if the list already
        // has one.
        if (lv_dialogues.getFooterViewsCount() <= 0)
            lv_dialogues.addFooterView(loadingFooter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing sets the stored flag and then asks for page one again with code 1.
                // onNamesLoaded then deletes the stored actors and rebuilds them, so a refresh
                // replaces the list instead of duplicating it.
                if (networkUtil.isNetworkConnected()) {
                    AppPreferences.setActorByDialoguesStore(DialoguesByActorActivity.this, true);
                    actorOffset = 0;
                    ArrayList<NameValuePair> params = Constant.buildMovieParams(Constant.GetAppPackage(context),
                            application.getIpAddress(), Constant.defaultPageCount, String.valueOf(actorOffset));
                    ActorNameTask actorNameTask = new ActorNameTask(Constant.allActorDialoguesCountByMovieType,
                            params, 1);
                    actorNameTask.listener = DialoguesByActorActivity.this;
                    actorNameTask.execute();
                } else {
                    // Offline, nothing is requested, so the spinner is stopped here; otherwise it
                    // would keep turning.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Builds the actor list from the database when it holds any actors of this type. When it is
     * empty, it fetches page one from the server (code 1) if online, or shows the no-internet view
     * if not. After a successful fetch, onNamesLoaded calls this method again and the database
     * branch runs.
     */
    private void setupActorList() {
        actors = database.findNamesByType("ActorByDialogues");
        if (actors.size() > 0) {
            inflater = LayoutInflater.from(DialoguesByActorActivity.this);
            actorAdapter = new ActorAdapter(DialoguesByActorActivity.this, actors, inflater, true);
            //define default colors of Listview
            int curTextColor = 0, curBackground = 0;
            if(AppPreferences.getCurrentMode(DialoguesByActorActivity.this)==0) {
                curTextColor=R.color.text_color_black;
                actorAdapter.setTextColor(ContextCompat.getColor(DialoguesByActorActivity.this, curTextColor));
                curBackground= ActorSongSearchActivity.getThemeResourceId(DialoguesByActorActivity.this, android.R.attr.colorBackground);
            }else{
                actorAdapter.setTextColor(ContextCompat.getColor(DialoguesByActorActivity.this, R.color.night_white));
                curBackground=R.color.night_background;
            }
            int textBackgroundColor = ContextCompat.getColor(DialoguesByActorActivity.this, curBackground);
            actorAdapter.setBackgroundColor(textBackgroundColor);

            pinnedHeaderListView.setPinnedHeaderView(inflater.inflate(R.layout.pinned_header_listview_side_header, pinnedHeaderListView, false));
            pinnedHeaderListView.setAdapter(actorAdapter);
            // The adapter also acts as the scroll listener, which lets it update the pinned header
            // as the list moves.
            pinnedHeaderListView.setOnScrollListener(actorAdapter);
            pinnedHeaderListView.setEnableHeaderTransparencyChanges(false);

            pinnedHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Switches to the dialogue screen for the tapped actor. Resetting
                    // loadedDialogueCount to 0 makes the first request start at offset 0 instead
                    // of carrying on from the previous actor.
                    isSearchActive = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    tv_header.setText(actorAdapter.getItemAt(position).getName() +
                            getResources().getString(R.string.s_as_dialogues));

                    actorName =actorAdapter.getItemAt(position).getName();
                    et_search.setText("");
                    hideKeyboard();

                    selectedActorName = actorAdapter.getItemAt(position).getName().trim();
                    loadedDialogueCount = 0;
                    progressDialog.show();
                    fetchDialogues(selectedActorName);
                    showDialogueList();
                }
            });
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on lowercased text. Section headers and the fast-scroll bar are
                    // shown only while the box is empty, because a filtered list no longer follows
                    // the section layout.
                    actorAdapter.getFilter().filter(s.toString().toLowerCase());
                    actorAdapter.setShowHeaders(TextUtils.isEmpty(s));
                    if (s.length() == 0) {
                        pinnedHeaderListView.setFastScrollEnabled(true);
                        pinnedHeaderListView.setFastScrollAlwaysVisible(true);
                    } else {
                        pinnedHeaderListView.setFastScrollEnabled(false);
                        pinnedHeaderListView.setFastScrollAlwaysVisible(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            // The database holds no actors, so the list has to come from the server. The response
            // goes to onNamesLoaded as code 1.
            if(networkUtil.isNetworkConnected()) {
                progressDialog.show();
                actorOffset = 0;
                ArrayList<NameValuePair> params = Constant.buildMovieParams(Constant.GetAppPackage(context),
                        application.getIpAddress(), Constant.defaultPageCount, String.valueOf(actorOffset));
                ActorNameTask actorNameTask = new ActorNameTask(Constant.allActorDialoguesCountByMovieType,
                        params, 1);
                actorNameTask.listener = this;
                actorNameTask.execute();
            }else{
                ll_no_internet_name.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the actor-screen views, then downloads actor names only when the stored flag is false
     * and the device is online. Otherwise it falls back to setupActorList, which can still fetch
     * if the database is empty.
     */
    private void loadInitialData() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_internet_name.setVisibility(View.GONE);
        if (!AppPreferences.isActorByDialogues(DialoguesByActorActivity.this) && networkUtil.isNetworkConnected()) {
            progressDialog.show();
            actorOffset = 0;
            ArrayList<NameValuePair> params = Constant.buildMovieParams(Constant.GetAppPackage(context),
                    application.getIpAddress(), Constant.defaultPageCount, String.valueOf(actorOffset));
            ActorNameTask actorNameTask = new ActorNameTask(Constant.allActorDialoguesCountByMovieType,
                    params, 1);
            actorNameTask.listener = this;
            actorNameTask.execute();
            // Records when the list was fetched, which checkCacheExpiry compares with the current
            // time on a later start.
            AppPreferences.setActorDialogueServiceCallDate(DialoguesByActorActivity.this, currentDateText);
        } else {
            setupActorList();
        }
    }

    /**
     * Clears the stored flag once the last actor fetch is at least recentDays days old. toDays
     * truncates, so a gap of 2 days 23 hours counts as 2. If either date fails to parse, the check
     * is skipped and loading still goes ahead.
     */
    private void checkCacheExpiry() {
        try {
            long diff;
            Date current = dateFormat.parse(currentDateText);
            Date oldDate = dateFormat.parse(AppPreferences.getActorDialogueServiceCallDate(DialoguesByActorActivity.this));
            diff = current.getTime() - oldDate.getTime();
            long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

            // the stored actor list is reloaded from the server once it is old enough
            if (diffDays >= Constant.recentDays) {
                AppPreferences.setActorByDialoguesStore(DialoguesByActorActivity.this, false);
            }
        } catch (ParseException pex) {
            pex.printStackTrace();
        }
        loadInitialData();
    }

    /**
     * Asks for the next dialogue page with code 2, starting at loadedDialogueCount. For example,
     * once 20 dialogues have arrived, the request asks from offset 20. Setting isLoadingMore first
     * keeps further scroll events from sending a second request before onSuccess clears it.
     */
    private void loadMoreDialogues() {
        if (networkUtil.isNetworkConnected()) {
            isLoadingMore = true;
            loadingFooter.setVisibility(View.VISIBLE);
            SearchTask searchTask = new SearchTask(Constant.GetAppPackage(context),
                    application.getIpAddress(), selectedActorName, Integer.toString(Constant.pageSize),
                    Integer.toString(loadedDialogueCount), 2);
            searchTask.listener=DialoguesByActorActivity.this;
            searchTask.execute();
        } else {
            loadingFooter.setVisibility(View.GONE);
            networkUtil.showSnackbar(linearlayout,getResources().getString(R.string.no_internet));
        }
    }

    @OnClick(R.id.btn_okay)
    public void SetOkay() {
        onBackPressed();
    }

    @OnClick({2131296322, 2131296321})
    public void SetRetryName() {
        loadInitialData();
    }

    /**
     * Shows the first page of dialogues for an actor. Online, it sends a code 1 request and clears
     * the adapter, so the previous actor's rows are not shown while waiting. Offline, it shows the
     * dialogues stored for selectedActorName, or the no-internet view when there are none.
     */
    public void fetchDialogues(final String actorName) {
        lv_dialogues.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (networkUtil.isNetworkConnected()) {
            SearchTask searchTask = new SearchTask(Constant.GetAppPackage(context),
                    application.getIpAddress(), actorName, Integer.toString(Constant.pageSize),
                    Integer.toString(loadedDialogueCount), 1);
            searchTask.listener=DialoguesByActorActivity.this;
            searchTask.execute();
            loadingFooter.setVisibility(View.GONE);
            // Paging stays blocked until the first page has arrived and onSuccess clears the flag.
            isLoadingMore = true;
            lv_dialogues.setAdapter(null);
            progressDialog.show();
        } else {
            progressDialog.dismiss();
            lv_dialogues.setAdapter(null);
            try{
                dialogues = database.findDialoguesByStar(selectedActorName);
                if (dialogues.size() > 0) {
                    setupDialogueList();
                } else {
                    lv_dialogues.setVisibility(View.GONE);
                    ll_no_internet.setVisibility(View.VISIBLE);
                }
            }catch (Exception ex){
                networkUtil.showSnackbar(linearlayout,getResources().getString(R.string.no_internet));
            }
        }
    }

    @Override
    public void onSuccess(String response, int requestCode, RequestLog requestLog) {
        progressDialog.dismiss();
        isLoadingMore = false;
        lv_dialogues.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        switch (requestCode){
            case 1:
                // A substring check, so any response that contains the marker counts as empty.
                // Setting isLoadingMore to true stops the scroll listener from asking for more.
                if (response.contains("No Record Found")) {
                    ll_no_record.setVisibility(View.VISIBLE);
                    lv_dialogues.setVisibility(View.GONE);
                    loadingFooter.setVisibility(View.GONE);
                    isLoadingMore = true;
                    lv_dialogues.setAdapter(null);
                } else {
                    try {
                        // A parse failure anywhere in the page falls into the catch, which shows
                        // the no-data view instead of a partial list.
                        responseArray = new JSONArray(response);
                        dialogues = new ArrayList<>();
                        dialogues.clear();

                        for (int i = 0; i < responseArray.length(); i++) {
                            currentItem = responseArray.getJSONObject(i);

                            if (currentItem != null) {
                                Dialogue d = parseDialogue(currentItem);
                                dialogues.add(d);

                                database.insertDialogue(d.id, d.movieId, d.movieName, d.hindi, d.getEnglishDialogue(),
                                        d.star, d.category, d.updateDate, d.releaseDate);
                                loadedDialogueCount++;
                            }
                        }
                        setupDialogueList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ll_no_data.setVisibility(View.VISIBLE);
                        lv_dialogues.setVisibility(View.GONE);
                        networkUtil.reportError(application.getIpAddress(), e.toString(),
                                "OnResult -> Constant.LOAD_FROM_SERVER_METHOD", requestLog);
                    }
                }
                break;
            case 2:
                // Reaching the end of the pages hides the footer and leaves isLoadingMore true, so
                // no further page requests are sent.
                if (response.contains("No Record Found")) {
                    loadingFooter.setVisibility(View.GONE);
                    isLoadingMore = true;
                } else {
                    try {
                        responseArray = new JSONArray(response);
                        for (int i = 0; i < responseArray.length(); i++) {
                            currentItem = responseArray.getJSONObject(i);

                            if (currentItem != null) {
                                Dialogue d = parseDialogue(currentItem);
                                dialogues.add(d);
                                database.insertDialogue(d.id, d.movieId, d.movieName, d.hindi, d.getEnglishDialogue(), d.star,
                                        d.category, d.updateDate, d.releaseDate);
                                loadedDialogueCount++;
                            }
                        }
                        // setAdapter scrolls the list back to the top. The first visible position
                        // and its pixel offset are saved first and restored afterwards, so
                        // appending a page does not move the user's view.
                        int index = lv_dialogues.getFirstVisiblePosition();
                        View v = lv_dialogues.getChildAt(0);
                        int top = (v == null) ? 0 : v.getTop();
                        lv_dialogues.setAdapter(dialogueAdapter);
                        dialogueAdapter.notifyDataSetChanged();
                        lv_dialogues.setSelectionFromTop(index, top);

                    } catch (Exception e) {
                        e.printStackTrace();
                        networkUtil.reportError(application.getIpAddress(), e.toString(),
                                "OnResult -> Constant.LOAD_MORE_DATA_METHOD", requestLog);
                    }
                }
        }
    }

    @Override
    public void onFailure(String errorMsg, int requestCode, RequestLog requestLog) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        networkUtil.reportError(application.getIpAddress(), errorMsg,
                "OnErrorThrow", requestLog);
        if (requestCode == 1) {
            ll_no_data_name.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String errorMsg, int requestCode, RequestLog requestLog) {
        progressDialog.dismiss();
        isLoadingMore = false;
        networkUtil.reportError(application.getIpAddress(), errorMsg, "OnErrorOccure", requestLog);
        if (requestCode == 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            lv_dialogues.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel() {
        et_search.setText("");
    }

    @Override
    public void onNamesLoaded(String response, int requestCode, RequestLog requestLog) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_internet_name.setVisibility(View.GONE);
        switch (requestCode) {
            case 1:
                try {
                    // An exact match on the quoted JSON string. Unlike the dialogue check in
                    // onSuccess, extra text around the marker would not match.
                    if (response.equals("\"No Record Found\"")) {
                        return;
                    }
                    responseArray = new JSONArray(response);
                    actors = new ArrayList<>();
                    database.deleteNamesByType("ActorByDialogues");
                    for (int i = 0; i < responseArray.length(); i++) {
                        currentItem = responseArray.getJSONObject(i);
                        if (currentItem != null) {
                            NameEntry a = parseActor(currentItem);
                            actors.add(a);
                            database.insertAllName(a.id, a.name, a.songCount, a.dialoguesCount, a.movieCount, a.firstMovie, a.lastMovie, a.entryDate, a.modifiedDate, a.type);
                            actorOffset++;
                        }
                    }
                    setupActorList();
                    if (networkUtil.isNetworkConnected()) {
                        ArrayList<NameValuePair> params = Constant.buildMovieParams(Constant.GetAppPackage(context),
                                application.getIpAddress(), Constant.defaultPageCount, String.valueOf(actorOffset));
                        ActorNameTask actorNameTask = new ActorNameTask(Constant.allActorDialoguesCountByMovieType,
                                params, 2);
                        actorNameTask.listener = this;
                        actorNameTask.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ll_no_data_name.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    networkUtil.reportError(application.getIpAddress(), e.toString(),
                            "OnActorProfileResultCome: LOAD_FROM_SERVER_METHOD", requestLog);
                }
                break;
            case 2:
                try {
                    if (response.equals("\"No Record Found\"")) {
                        // Only a completed download sets the stored flag. From then on,
                        // loadInitialData reads actors from the database until checkCacheExpiry
                        // clears the flag.
                        AppPreferences.setActorByDialoguesStore(DialoguesByActorActivity.this, true);
                        return;
                    }
                    responseArray = new JSONArray(response);
                    for (int i = 0; i < responseArray.length(); i++) {
                        currentItem = responseArray.getJSONObject(i);
                        if (currentItem != null) {
                            NameEntry a = parseActor(currentItem);
                            actors.add(a);
                            database.insertAllName(a.id, a.name, a.songCount, a.dialoguesCount, a.movieCount, a.firstMovie, a.lastMovie, a.entryDate, a.modifiedDate, a.type);
                            actorOffset++;
                        }
                    }
                    // setItems and notifyDataSetChanged would otherwise leave the list at a
                    // different position. Reselecting the first visible row keeps the user where
                    // they were.
                    int index = pinnedHeaderListView.getFirstVisiblePosition();
                    actorAdapter.setItems(actors);
                    actorAdapter.notifyDataSetChanged();
                    pinnedHeaderListView.setSelection(index);
                    if (networkUtil.isNetworkConnected()) {
                        ArrayList<NameValuePair> params = Constant.buildMovieParams(Constant.GetAppPackage(context),
                                application.getIpAddress(), Constant.defaultPageCount, String.valueOf(actorOffset));
                        ActorNameTask actorNameTask = new ActorNameTask(Constant.allActorDialoguesCountByMovieType,
                                params, 2);
                        actorNameTask.listener = this;
                        actorNameTask.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    networkUtil.reportError(application.getIpAddress(), e.toString(),
                            "OnActorProfileResultCome : LOAD_MORE_DATA_METHOD", requestLog);
                }

                break;
        }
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

    public void showHintList() {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    public void showDialogueList() {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new adapter over the current dialogues list, titled with actorName, and attaches
     * the scroll listener that drives paging. Both the first server page and the offline cache
     * path lead here.
     */
    public void setupDialogueList() {
        showDialogueList();
        dialogueAdapter = new DialogueAdapter(DialoguesByActorActivity.this,
                dialogues, actorName+ getResources().getString(R.string.s_as_dialogues));
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(dialogueAdapter);

        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // request the next page shortly before the end of the list is reached
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3) {
                    if (!isLoadingMore) {
                        loadMoreDialogues();
                    }
                }
            }
        });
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
        checkCacheExpiry();
    }

    /**
     * Hides the soft keyboard only when some view has focus, because the window token comes from
     * that view.
     */
    public void hideKeyboard() {
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Toggles the soft keyboard only when a view has focus. SHOW_FORCED keeps it open until it is
     * hidden explicitly.
     */
    public void showKeyboard() {
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
    }

    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack() {
        onBackPressed();
    }

    @OnClick({2131296319, 2131296320})
    public void setRetry() {
        fetchDialogues(selectedActorName);
    }

    @OnClick(2131296496)
    public void setSearchLayout() {

        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
        et_search.requestFocus();
        showKeyboard();
    }
}
