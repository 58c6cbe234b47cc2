/*
 * Shows a searchable grid of dialogue categories; tapping one loads that category's dialogues page
 * by page, caches each dialogue in the local database, and falls back to that cache when offline.
 * `onCreate` binds the views, `init` prepares helpers, and `loadCategories` either starts a
 * category request (when no names are stored yet and the device is online) or shows the names
 * already stored. Category results arrive in `onSuccess`, which stores them and calls
 * `loadCategories` again so the stored path runs. Dialogue pages arrive in `onCategoryResult`,
 * with code 1 for a first page and code 2 for an appended page. `dialogueOffset` and
 * `isLoadingMore` coordinate paging with the scroll listener, and the visibility of `ll_main`
 * versus `ll_search` decides which screen is shown, including on back press.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.Category;
import app.model.Dialogue;
import app.model.RequestLog;
import app.network.CategoryTask;
import app.network.CategoryTask.CategoryResultListener;
import app.network.MovieListTask;
import app.network.MovieListTask.MovieListCallback;
import app.database.ServiceDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.CategoryAdapter;
import com.TalneTec.IndianMusicPlayer.Adapter.DialogueAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class DialoguesByCategoryActivity extends BaseActivity implements CategoryResultListener, MovieListCallback {

    private AdView adView;
    @BindView(R.id.lv_dialogues)
    ListView lv_dialogues;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header;

    @BindView(R.id.gv_category_list)
    GridView gv_category_list;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @BindView(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    ServiceDatabase dbHelper;
    DialogueAdapter dialogueAdapter;
    CategoryAdapter categoryAdapter;
    ArrayList<Dialogue> dialogues;
    ArrayList<Category> categories;
    ProgressDialog progressDialog;

    MyApplication app;
    InputMethodManager inputMethodManager;
    View focusedView;

    /**
     * Counts the dialogues parsed for the current category and is sent as the offset of the next
     * page. For example, if `Constant.pageSize` were 20, after the first page it is 20 and the
     * next request asks for 20 rows starting at 20. It is reset to 0 whenever a category is
     * chosen.
     */
    int dialogueOffset = 0;

    /**
     * True while a page request is in flight, or after the server reported no more records. While
     * true, the scroll listener makes no further requests; results and errors clear it.
     */
    boolean isLoadingMore = false;
    JSONArray jsonArray;
    JSONObject currentJsonObject;
    AppUtils networkChecker;
    Context context;
    View loadingFooter;
    LayoutInflater layoutInflater;

    /**
     * Holds the trimmed name of the chosen category. It is used for page requests, the offline
     * database lookup and the adapter's header text.
     */
    String categoryName = "";
    boolean isFiltering;
    Filter filter;
    String[] removedCategories;

    /**
     * `optInt` and `optString` return 0 or an empty string for a missing key, so an incomplete
     * object still yields a `Dialogue` instead of throwing. `Html.fromHtml` turns HTML markup and
     * entities in the text fields into plain text.
     */
    private Dialogue parseDialogue(JSONObject jsonObject) {
        Dialogue dialogue = new Dialogue();

        dialogue.id = jsonObject.optInt("Dia_Id");
        dialogue.movieId = jsonObject.optInt("MovieId");
        dialogue.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
        dialogue.movieType = jsonObject.optString("MovieType");
        dialogue.hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
        dialogue.english = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
        dialogue.star = Html.fromHtml(jsonObject.optString("Star")).toString();
        dialogue.category = Html.fromHtml(jsonObject.optString("Category")).toString();
        dialogue.releaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
        dialogue.updateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
        dialogue.releaseDate = jsonObject.optString("Release_Date");

        return dialogue;
    }

    /**
     * Must run after `ButterKnife.bind`, since it dereferences bound views. The category search
     * panel is shown first and the dialogue panel is hidden.
     */
    private void init() {

        app = (MyApplication) this.getApplication();

        context = this;
        dbHelper = new ServiceDatabase(context);
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.category_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        networkChecker = new AppUtils(DialoguesByCategoryActivity.this);
        lv_dialogues.setDivider(null);

        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        // A cancelable dialog lets the user dismiss the spinner by pressing back while a request
        // is pending.
        progressDialog.setCancelable(true);

        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingFooter = layoutInflater.inflate(R.layout.listview_loading_layout, null);

        // The footer is added only when the list has none yet, so the loading row never appears
        // twice.
        if (lv_dialogues.getFooterViewsCount() <= 0) {
            lv_dialogues.addFooterView(loadingFooter);
        }

        // Category names listed in this resource are dropped from server results in
        // onSuccess.
        removedCategories = getResources().getStringArray(R.array.category_remove_array);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the refresh spinner is stopped at once, because no result callback
                // will arrive to stop it.
                if (networkChecker.isNetworkConnected()) {
                    new MovieListTask(Constant.GetAppPackage(context),
                            app.getIpAddress()).listener = (DialoguesByCategoryActivity.this);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Reads the category names stored in the database. When any exist, it builds the grid adapter,
     * its filter, the item click handler and the search watcher. When none exist, it clears the
     * stored flag so the next `loadCategories` fetches again, and shows the no-internet panel if
     * offline.
     */
    private void showCategories() {

        progressDialog.dismiss();

        categories = dbHelper.getRecentCategorySearches();

        if (categories.size() > 0) {

            categoryAdapter = new CategoryAdapter(DialoguesByCategoryActivity.this, categories);
            gv_category_list.setAdapter(categoryAdapter);

            filter = categoryAdapter.getFilter();

            // on grid view Item Click Listener
            gv_category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

                    isFiltering = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);

                    // `position` indexes the adapter's own list, so the name is read from
                    // `categoryAdapter.categories` rather than from the activity's `categories`
                    // field.
                    tv_header.setText(categoryAdapter.categories.get(position).getName() + " " + getResources().getString(R.string.s_dialogues));
                    et_search.setText("");

                    hideKeyboard();

                    categoryName = categoryAdapter.categories.get(position).getName().trim();
                    // The offset is reset so the first request for the new category starts at row
                    // 0 and code 1 replaces the list.
                    dialogueOffset = 0;

                    progressDialog.show();
                    loadDialogues(categoryName);

                    showDialogList();

                }
            });

            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // The filter receives lowercased, trimmed text, while `setFilterText` is given
                    // the raw text as typed.
                    filter.filter(charSequence.toString().toLowerCase().trim());
                    gv_category_list.setFilterText(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } else {
            AppPreferences.setCategoryHintNameStore(this, false);
            if (!networkChecker.isNetworkConnected()) {
                ll_no_internet_name.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the error panels before choosing a path. Because `onSuccess` sets the stored flag and
     * then calls this method again, the second pass skips the network branch and goes to
     * `showCategories`.
     */
    private void loadCategories() {

        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_internet_name.setVisibility(View.GONE);

        if (!AppPreferences.hasCategoryHintNameStore(DialoguesByCategoryActivity.this) &&
                networkChecker.isNetworkConnected()) {

            progressDialog.show();
            new MovieListTask(Constant.GetAppPackage(context),
                    app.getIpAddress()).listener = (DialoguesByCategoryActivity.this);
        } else {
            showCategories();
        }
    }

    /**
     * Uses request code 2 so the result is appended rather than replacing the list.
     * `isLoadingMore` is set before the request, so further scroll events do not start a duplicate
     * one. When offline, only the footer is hidden.
     */
    private void loadMoreDialogues() {
        if (networkChecker.isNetworkConnected()) {
            isLoadingMore = true;
            loadingFooter.setVisibility(View.VISIBLE);

            CategoryTask categoryTask = new CategoryTask(Constant.GetAppPackage(context),
                    app.getIpAddress(),
                    categoryName,
                    Integer.toString(Constant.pageSize),
                    Integer.toString(dialogueOffset),
                    2);
            categoryTask.listener = DialoguesByCategoryActivity.this;
            categoryTask.execute();
        } else {
            loadingFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Uses request code 1, which replaces the list with the first page. Online, the adapter is
     * cleared so the previous category's rows vanish while the request runs. Offline, cached
     * dialogues for `categoryName` are shown, or the no-internet panel if none exist; database
     * exceptions are only printed.
     */
    public void loadDialogues(String category) {
        lv_dialogues.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        loadingFooter.setVisibility(View.GONE);

        if (networkChecker.isNetworkConnected()) {
            CategoryTask categoryTask = new CategoryTask(Constant.GetAppPackage(context),
                    app.getIpAddress(),
                    category,
                    Integer.toString(Constant.pageSize),
                    Integer.toString(dialogueOffset),
                    1);
            categoryTask.listener = DialoguesByCategoryActivity.this;
            categoryTask.execute();
            isLoadingMore = true;
            progressDialog.show();
            lv_dialogues.setAdapter(null);
        } else {
            progressDialog.dismiss();
            lv_dialogues.setAdapter(null);
            try {
                dialogues = dbHelper.findDialoguesByCategory(categoryName);
                if (dialogues.size() > 0) {
                    setDialogueAdapter();
                } else {
                    ll_no_internet.setVisibility(View.VISIBLE);
                    lv_dialogues.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns to the category search panel and focuses the search box before requesting the
     * keyboard, because `showKeyboard` needs a focused view.
     */
    @OnClick(R.id.iv_search)
    public void setSearchLayout() {

        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();

        et_search.requestFocus();
        showKeyboard();
    }

    /**
     * Both buttons go through `onBackPressed`, so they follow the same rule: leave the activity
     * from the category screen, otherwise return to it.
     */
    @OnClick({R.id.iv_search_back, R.id.btn_okay})
    public void setIvSearchBack() {
        onBackPressed();
    }

    /**
     * Switches back to the category panel without finishing the activity.
     */
    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        showHintList();
    }

    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel() {
        et_search.setText("");
    }

    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void setRetry() {
        // Retries the first-page load of the last chosen category, using the current
        // `dialogueOffset`.
        loadDialogues(categoryName);
    }

    @OnClick({R.id.btn_retry_internet_name, R.id.btn_retry_name})
    public void SetRetryName() {
        // Reruns the category decision: fetch when nothing is stored and online, otherwise show
        // the stored names.
        loadCategories();
    }

    public void showDialogList() {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    public void showHintList() {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh adapter over the current dialogues list; onCategoryResult mode 2 relies on
     * this adapter sharing that same list when it appends.
     */
    public void setDialogueAdapter() {

        showDialogList();

        dialogueAdapter = new DialogueAdapter(DialoguesByCategoryActivity.this, dialogues, categoryName + " " + getResources().getString(R.string.s_dialogues));
        // Clearing the adapter first detaches the old adapter before the new one is set.
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(dialogueAdapter);
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Request the next page once the list is three items from its end
                if (((firstVisibleItem + visibleItemCount) >= (totalItemCount - 3)) && !isLoadingMore) {
                    loadMoreDialogues();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {

        // A hidden `ll_main` means the category screen is showing, so back leaves the activity.
        // Otherwise back only returns from the dialogue list to the categories.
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
        setContentView(R.layout.activity_dialogues_by_category_new);

        // Binding must precede `init` and `loadCategories`, since both use the bound views.
        ButterKnife.bind(this);

        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        init();
        loadCategories();
    }

    public void hideKeyboard() {
        focusedView = DialoguesByCategoryActivity.this.getCurrentFocus();
        // Hiding the keyboard needs a window token, so nothing is done when no view has focus.
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) DialoguesByCategoryActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        focusedView = DialoguesByCategoryActivity.this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) DialoguesByCategoryActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // `SHOW_FORCED` toggles the keyboard open even though this call is not tied to the
            // focused view.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Handles a failed category fetch. It stops both spinners and replaces the grid with the
     * no-data panel, whose retry button leads back to `loadCategories`.
     */
    @Override
    public void onFailure(String error, int requestCode, RequestLog log) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);

        swipeRefreshLayout.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.VISIBLE);

        networkChecker.reportError(app.getIpAddress(), error, "OnError", log);
    }

    @Override
    public void onSuccess(String response, int requestCode, RequestLog log) {
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_internet_name.setVisibility(View.GONE);

        // A "No Record Found" response leaves the stored categories and flag unchanged.
        if (response.contains("No Record Found")) {

        } else {
            categories = new ArrayList<>();
            categories.clear();

            try {
                jsonArray = new JSONArray(response);

                // The flag is set and the stored category entries are deleted only after the
                // response parses as a JSON array, so a malformed response keeps the old names.
                AppPreferences.setCategoryHintNameStore(DialoguesByCategoryActivity.this, true);
                dbHelper.deleteRecentSearch("Category");

                for (int i = 0; i < jsonArray.length(); i++) {

                    // We are creating JSONObject of each item in array
                    currentJsonObject = jsonArray.getJSONObject(i);

                    if (currentJsonObject != null) {

                        Category category = new Category();

                        category.name = Html.fromHtml(currentJsonObject.optString("CategoryName")).toString();

                        // The match is exact and case-sensitive against the resource array,
                        // applied after HTML conversion. Excluded names are neither shown nor
                        // stored.
                        if (!Arrays.asList(removedCategories).contains(category.name)) {
                            categories.add(category);
                            dbHelper.insertRecentSearch(category.name, "Category");
                        }
                    }
                }

                // The flag is now set, so this call goes straight to `showCategories` and displays
                // the names just inserted.
                loadCategories();

            } catch (Exception e) {
                e.printStackTrace();
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_no_data_name.setVisibility(View.VISIBLE);
                networkChecker.reportError(app.getIpAddress(), e.toString(), "OnResultOk", log);
            }
        }
    }

    /**
     * Code 1 replaces the list with the first page; code 2 appends a further page to the existing
     * list.
     */
    @Override
    public void onCategoryResult(String response, int requestCode, RequestLog log) {
        progressDialog.dismiss();
        lv_dialogues.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        // The flag is cleared up front. Each branch that must block further paging sets it back to
        // true.
        isLoadingMore = false;

        switch (requestCode) {

            case 1:

                if (response.contains("No Record Found")) {
                    ll_no_record.setVisibility(View.VISIBLE);
                    lv_dialogues.setVisibility(View.GONE);
                    loadingFooter.setVisibility(View.GONE);
                    // An empty first page sets the flag to true, so scrolling cannot request more
                    // for this category until a new load starts.
                    isLoadingMore = true;
                    lv_dialogues.setAdapter(null);

                } else {

                    try {

                        jsonArray = new JSONArray(response);
                        // A fresh list is created here, and the adapter built in
                        // `setDialogueAdapter` holds this same list.
                        dialogues = new ArrayList<>();
                        dialogues.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            // We are creating JSONObject of each item in array
                            currentJsonObject = jsonArray.getJSONObject(i);

                            if (currentJsonObject != null) {

                                Dialogue dialogue = parseDialogue(currentJsonObject);

                                dialogues.add(dialogue);

                                dbHelper.insertDialogue(dialogue.id,
                                        dialogue.movieId,
                                        dialogue.movieName,
                                        dialogue.hindi,
                                        dialogue.getEnglishDialogue(),
                                        dialogue.star,
                                        dialogue.category,
                                        dialogue.updateDate,
                                        dialogue.releaseDate);

                                // One increment per parsed dialogue, so the next offset equals the
                                // rows received so far.
                                dialogueOffset++;
                            }
                        }

                        isLoadingMore = false;
                        setDialogueAdapter();

                    } catch (Exception e) {
                        e.printStackTrace();
                        // When parsing fails, cached dialogues for the category are shown instead.
                        // The error is reported only when no cached rows exist.
                        dialogues = dbHelper.findDialoguesByCategory(categoryName);

                        if (dialogues.size() > 0) {
                            setDialogueAdapter();
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                            lv_dialogues.setVisibility(View.GONE);
                            networkChecker.reportError(app.getIpAddress(), e.toString(), "OnResult -> Constant.LOAD_FROM_SERVER_METHOD", log);
                        }
                    }
                }
                break;

            case 2:

                if (response.contains("No Record Found")) {
                    loadingFooter.setVisibility(View.GONE);
                    // No more pages: the footer is hidden and the flag stays true, so scrolling
                    // stops requesting.
                    isLoadingMore = true;
                } else {

                    try {

                        jsonArray = new JSONArray(response);

                        // The first visible index and that row's pixel top are saved, because
                        // resetting the adapter below moves the list to the top. For example,
                        // index 12 with top -30 is restored by `setSelectionFromTop(12, -30)`.
                        int currentPosition = lv_dialogues.getFirstVisiblePosition();

                        View currentView = lv_dialogues.getChildAt(0);

                        int top = (currentView == null) ? 0 : currentView.getTop();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // We are creating JSONObject of each item in array
                            currentJsonObject = jsonArray.getJSONObject(i);

                            if (currentJsonObject != null) {

                                Dialogue dialogue = parseDialogue(currentJsonObject);

                                // Appends to the list the existing adapter already holds, so
                                // `notifyDataSetChanged` shows the new rows.
                                dialogues.add(dialogue);

                                dbHelper.insertDialogue(dialogue.id,
                                        dialogue.movieId,
                                        dialogue.movieName,
                                        dialogue.hindi,
                                        dialogue.getEnglishDialogue(),
                                        dialogue.star,
                                        dialogue.category,
                                        dialogue.updateDate,
                                        dialogue.releaseDate);

                                dialogueOffset++;
                            }
                        }

                        lv_dialogues.setAdapter(dialogueAdapter);
                        dialogueAdapter.notifyDataSetChanged();

                        lv_dialogues.setSelectionFromTop(currentPosition, top);

                        isLoadingMore = false;

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Only the footer is hidden. The flag was already cleared at the start of
                        // this method, so the next scroll retries the same offset.
                        loadingFooter.setVisibility(View.GONE);
                        networkChecker.reportError(app.getIpAddress(), e.toString(), "OnResult -> Constant.LOAD_MORE_DATA_METHOD", log);
                    }
                }
                break;
        }
    }

    /**
     * For code 1, the list is replaced by the no-data panel. For code 2, clearing the flag lets a
     * later scroll retry the page.
     */
    @Override
    public void onError(String error, int requestCode, RequestLog log) {
        progressDialog.dismiss();
        isLoadingMore = false;

        networkChecker.reportError(app.getIpAddress(), error, "OnErrorOccur", log);

        if (requestCode == 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            lv_dialogues.setVisibility(View.GONE);
        }
    }
}
