/*
 * Lists the dialogues of one movie, chosen by the "DialoguesList" int extra, with a search box
 * that filters the list. onCreate binds the views and requests a banner ad. showDialogues then
 * reads the cached dialogues for that id from the local database and shows them, and fetches
 * through DialogueListTask when the cache is empty. Results arrive in onDialoguesLoaded, which
 * replaces the cached rows for the id and redisplays from the database, or in onDialoguesError.
 * Pull-to-refresh starts the same fetch, so fresh data always passes through the database before
 * it reaches the list. Search mode swaps ll_main for ll_search and sends each text change to the
 * adapter's filter.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Dialogue;
import app.model.RequestLog;
import app.network.DialogueListTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.DialogueAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import app.database.ServiceDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialoguesActivity extends BaseActivity implements DialogueListTask.DialogueListListener {
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.lv_dialog)
    ListView listView;
    @BindView(R.id.swipe_refresh_dialogues)
    SwipeRefreshLayout swipRefresh;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    AppUtils networkHelper;
    InputMethodManager inputMethodManager;
    ProgressDialog progressDialog;
    ServiceDatabase localDatabase;
    ArrayList<Dialogue> dialogues;
    Filter filter;
    /**
     * getIntExtra yields 0 when the extra is missing, and 0 is then used both for the database
     * lookup and as the request id "0".
     */
    int dialogueListId = 0;
    /**
     * Used only for the first header text; once data loads, the header is taken from the first
     * dialogue's movie name instead.
     */
    String movieName = "";
    Context context;
    MyApplication application;
    DialogueAdapter dialogueAdapter;
    JSONArray dialogueArray;
    JSONObject dialogueObject;
    View focusedView;
    private AdView adView;

    /**
     * Must run after ButterKnife.bind, since it writes to tv_header_name and registers on
     * swipRefresh.
     */
    private void initialize() {
        context = this;
        application = (MyApplication) getApplication();
        networkHelper = new AppUtils(this);
        localDatabase = new ServiceDatabase(this);
        dialogueListId = getIntent().getIntExtra("DialoguesList", 0);
        movieName = getIntent().getStringExtra("Movie_name");
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // The header is set from the extra only when it is non-null and non-empty; otherwise the
        // layout's text stays until data loads.
        if (movieName != null && movieName.length() > 0) {
            tv_header_name.setText(movieName + " " + getResources().getString(R.string.s_movie_dialogues));
        }
        // Unlike fetchDialogues, a refresh shows no progress dialog and changes no panels; the
        // swipe spinner is stopped later by onDialoguesLoaded or onDialoguesError. Without a
        // network it stops the spinner at once and shows a snackbar, and the current list stays on
        // screen.
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (networkHelper.isNetworkConnected()) {
                    DialogueListTask task = new DialogueListTask(Constant.GetAppPackage(context), application.getIpAddress(), Integer.toString(dialogueListId));
                    task.listener = DialoguesActivity.this;
                    task.execute();
                } else {
                    swipRefresh.setRefreshing(false);
                    networkHelper.showSnackbar(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        });
    }

    /**
     * Resets the panels to the list-visible state, then starts the task and the progress dialog.
     * Without a network it shows only the no-internet panel.
     */
    private void fetchDialogues() {
        swipRefresh.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (networkHelper.isNetworkConnected()) {
            DialogueListTask task = new DialogueListTask(Constant.GetAppPackage(context), application.getIpAddress(), Integer.toString(dialogueListId));
            task.listener = this;
            task.execute();
            progressDialog.show();
        } else {
            progressDialog.dismiss();
            swipRefresh.setRefreshing(false);
            ll_no_internet.setVisibility(View.VISIBLE);
            swipRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Reads dialogues.get(0), so dialogues must be non-empty; showDialogues calls this only when
     * size is above 0.
     */
    private void setupList() {
        tv_header_name.setText(dialogues.get(0).getMovieName());
        dialogueAdapter = new DialogueAdapter(this, dialogues, dialogues.get(0).getMovieName() + " " + getResources().getString(R.string.s_movie_dialogues));
        listView.setAdapter(dialogueAdapter);
        listView.setDivider(null);
        filter = dialogueAdapter.getSearchFilter();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter gets lowercased, trimmed text. For example, "  Hero " becomes "hero",
                // while setFilterText on the next line receives the untrimmed original.
                filter.filter(s.toString().toLowerCase().trim());
                listView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Always reloads dialogues from the database, so the list shows what is stored, not what the
     * last response held.
     */
    private void showDialogues() {
        dialogues = localDatabase.findDialoguesByMovie(dialogueListId);
        if (dialogues.size() > 0) {
            setupList();
            // Overwrites the plain movie name that setupList put in the header with the name plus
            // the dialogues suffix.
            tv_header_name.setText(dialogues.get(0).getMovieName() + " " + getResources().getString(R.string.s_movie_dialogues));
        } else {
            // onDialoguesLoaded calls this only after storing at least one dialogue, so this
            // fetch runs for an empty cache on opening.
            fetchDialogues();
        }
    }

    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        fetchDialogues();
    }

    /**
     * Hides the keyboard while the search field still has focus, then leaves search mode. Clearing
     * the text fires onTextChanged with an empty query, so the filter receives "".
     */
    @OnClick(2131296497)
    public void SetSearchBack() {
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
    }

    /**
     * Focus is requested first because showKeyboard does nothing when no view has focus.
     */
    @OnClick(2131296496)
    public void setSerchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        showKeyboard();
    }

    /**
     * matches("") is true only for empty text. So a tap on a filled box clears it, and a second
     * tap on the empty box leaves search mode.
     */
    @OnClick(2131296499)
    public void setSerchCancle() {
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    /**
     * Any body that contains "No Record Found" shows the no-record panel; anything else must parse
     * as a JSON array, or the catch below shows the no-data panel.
     */
    @Override
    public void onDialoguesLoaded(String result, RequestLog log) {
        swipRefresh.setRefreshing(false);
        progressDialog.dismiss();
        swipRefresh.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        try {
            if (result.contains("No Record Found")) {
                ll_no_record.setVisibility(View.VISIBLE);
                swipRefresh.setVisibility(View.GONE);
            } else {
                dialogueArray = new JSONArray(result);
                dialogues = new ArrayList<>();
                dialogues.clear();
                // The cached rows for this id are deleted before the new ones are inserted, so a
                // full run leaves exactly the server's set. A failure partway through leaves only
                // the rows inserted before it.
                localDatabase.deleteDialoguesByMovie(dialogueListId);
                for (int i = 0; i < dialogueArray.length(); i++) {
                    dialogueObject = dialogueArray.getJSONObject(i);
                    if (dialogueObject != null) {
                        Dialogue dialogue = new Dialogue();
                        // optInt gives 0 for a missing or non-numeric id. The text fields go
                        // through Html.fromHtml, which decodes markup and entities into plain text
                        // before storage.
                        dialogue.id = dialogueObject.optInt("Dia_Id");
                        dialogue.movieId = dialogueObject.optInt("MovieId");
                        dialogue.movieName = Html.fromHtml(dialogueObject.optString("MovieName")).toString();
                        dialogue.movieType = dialogueObject.optString("MovieType");
                        dialogue.hindi = Html.fromHtml(dialogueObject.optString("Dialogues_Hindi")).toString();
                        dialogue.english = Html.fromHtml(dialogueObject.optString("Dialogues_English")).toString();
                        dialogue.star = Html.fromHtml(dialogueObject.optString("Star")).toString();
                        dialogue.category = Html.fromHtml(dialogueObject.optString("Category")).toString();
                        dialogue.updateDate = Html.fromHtml(dialogueObject.optString("ModifiedDate")).toString();
                        dialogue.releaseDate = dialogueObject.optString("Release_Date");
                        dialogues.add(dialogue);
                        // The English text is stored through getEnglishDialogue, not read straight
                        // from the english field.
                        localDatabase.insertDialogue(dialogue.id, dialogue.movieId, dialogue.movieName, dialogue.hindi, dialogue.getEnglishDialogue(), dialogue.star,
                                dialogue.category, dialogue.updateDate, dialogue.releaseDate);
                    }
                }
                // The list is re-read from the database rather than built from the parsed objects.
                // This keeps the screen consistent with what was stored. An empty array stores
                // nothing, so it shows the no-record view instead of fetching again.
                if (dialogues.size() > 0) {
                    showDialogues();
                } else {
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipRefresh.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            networkHelper.reportError(application.getIpAddress(), e.toString(), "OnResultOk DialoguesService", log);
            ll_no_data.setVisibility(View.VISIBLE);
            swipRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Stops both progress indicators and swaps the list for the no-data panel before reporting the
     * error.
     */
    @Override
    public void onDialoguesError(String error, RequestLog log) {
        progressDialog.dismiss();
        swipRefresh.setRefreshing(false);
        ll_no_data.setVisibility(View.VISIBLE);
        swipRefresh.setVisibility(View.GONE);
        networkHelper.reportError(application.getIpAddress(), error, "OnErrorResult", log);
    }

    /**
     * Uses the focused view's window token to hide the keyboard; when nothing has focus it does
     * nothing.
     */
    public void hideKeyboard() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput toggles the keyboard rather than only showing it; the focus check is the
     * only condition applied before the call.
     */
    public void showKeyboard() {
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Both ids lead to the same back navigation.
     */
    @OnClick({R.id.btn_okay, R.id.iv_back_home})
    public void ok_press() {
        onBackPressed();
    }

    /**
     * The ad is requested after bind, and showDialogues runs last because it needs localDatabase
     * and dialogueListId from initialize.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues);
        ButterKnife.bind(this);

        adView = (AdView)findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        initialize();
        showDialogues();


    }
}
