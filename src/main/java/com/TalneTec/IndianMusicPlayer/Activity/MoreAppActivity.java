/*
 * Shows a grid of other apps, filled from a local database cache or, when the cache is empty, from
 * a server one page at a time. onCreate binds the views, initViews sets up the helpers and asks
 * for storage permission, and loadApps either builds the grid from the cache or starts a
 * MoreAppTask whose reply reaches onResult. A first-page or pull-to-refresh reply replaces both
 * the cache and the list and rebuilds the grid, while scrolling to the end calls loadNextPage,
 * whose reply is appended. The fields apps, loadedCount and allLoaded carry state between these
 * steps: the list shown, the offset for the next request and the gate that stops paging.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.database.ServiceDatabase;
import app.core.common.network.MoreAppTask;

import app.model.AppItem;
import app.model.RequestLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.MoreAppRvAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the listener of every MoreAppTask it starts, so all replies come back through
 * onResult or onError and are told apart by their request type.
 */
public class MoreAppActivity extends BaseActivity implements MoreAppTask.OnResultListener {

    @BindView(R.id.rv_more_app)
    RecyclerView recyclerView;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_more_app)
    LinearLayout linearLayout;
    @BindView(R.id.view_stub)
    ViewStub viewStub;

    /**
     * Shown while the first page or a next page loads; a pull to refresh relies on the swipe
     * spinner instead.
     */
    ProgressDialog progressDialog;

    MyApplication app;
    AppUtils utils;
    ServiceDatabase database;
    MoreAppRvAdapter adapter;
    ArrayList<AppItem> apps;

    /**
     * calculateColumnCount overwrites this for portrait (4) and landscape (6); for any other
     * orientation value the field keeps whatever it held before.
     */
    int columnCount = 251;
    /**
     * Offset sent with each request: set to the cache size when the grid comes from the database,
     * raised by one for each parsed item, and reset to zero by a pull to refresh.
     */
    int loadedCount = 0;
    int itemWidth;
    int itemHeight;
    /**
     * True while a next-page request is pending, or after the server answers with no record found;
     * the scroll listener pages only while it is false, and each onResult first resets it to
     * false.
     */
    boolean allLoaded = false;

    JSONArray jsonArray;
    JSONObject jsonItem;
    /**
     * Handed to the adapter when it is built, so a change only shows once setupRecyclerView builds
     * a new adapter.
     */
    Boolean hasStoragePermission = false;
    /**
     * The same code is matched in onRequestPermissionsResult and in onActivityResult, so both
     * routes back from a permission prompt are recognised.
     */
    private int permissionRequestCode = 123;

    //Methods
    private void initViews() {
        app = (MyApplication) getApplication();
        tv_header_name.setText(getResources().getString(R.string.more_app));
        iv_search.setVisibility(View.GONE);

        utils = new AppUtils(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        database = new ServiceDatabase(this);

        // The current grant is read before the request is made; a later grant arrives through
        // onRequestPermissionsResult or onActivityResult, which update this flag.
        hasStoragePermission = utils.hasWriteStoragePermission(this);
        AppUtils.requestWriteStoragePermission(this, permissionRequestCode);
    }

    /**
     * Only when the database cache is empty does it contact the server, and loadedCount is still 0
     * then, so the request starts from the first item.
     */
    private void loadApps() {

        apps = database.getMoreApps();
        if (apps.size() > 0) {
            // Paging continues after the cached items: with 20 apps cached, the first next-page
            // request sends offset "20".
            loadedCount = apps.size();
            setupRecyclerView();
        } else {
            if (utils.isNetworkConnected()) {
                progressDialog.show();
                MoreAppTask task = new MoreAppTask(
                        app.getIpAddress(),
                        getPackageName(),
                        Constant.maxDialogueCount,
                        String.valueOf(loadedCount),
                        Constant.LOAD_FROM_SERVER_METHOD);
                task.listener = this;
                task.execute();
            } else {
                // Offline with an empty cache only a toast is shown; the grid stays hidden because
                // setupRecyclerView is what makes it visible.
                utils.showShortToast(getResources().getString(R.string.no_internet));
            }
        }

        //refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the offset and uses LOAD_FROM_SERVER_METHOD, so its reply
                // replaces the cache and the list; offline, the spinner is stopped here, since no
                // callback will stop it.
                if (utils.isNetworkConnected()) {
                    loadedCount = 0;
                    MoreAppTask task = new MoreAppTask(app.getIpAddress(),
                            getPackageName(),
                            Constant.maxDialogueCount,
                            String.valueOf(loadedCount),
                            Constant.LOAD_FROM_SERVER_METHOD);
                    task.listener = MoreAppActivity.this;
                    task.execute();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Does nothing when offline. Setting allLoaded before the request keeps further scroll events
     * from starting duplicate requests until onResult clears it.
     */
    private void loadNextPage() {
        if (utils.isNetworkConnected()) {
            progressDialog.show();
            allLoaded = true;
            MoreAppTask task = new MoreAppTask(
                    app.getIpAddress(),
                    getPackageName(),
                    Constant.maxDialogueCount,
                    String.valueOf(loadedCount),
                    Constant.LOAD_MORE_DATA_METHOD);
            task.listener = this;
            task.execute();
        }
    }

    /**
     * Each call builds a new layout manager, adapter and scroll listener; it runs after a cache
     * load, after a first-page reply and after storage permission is granted.
     */
    private void setupRecyclerView() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        final GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), calculateColumnCount());
        recyclerView.setLayoutManager(layoutManager);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double widthDivider = 0.8;
        // The extra 0.8 leaves spare width: a 1080 px wide portrait screen with 4 columns gives
        // 1080 / 4.8 = 225 px per item.
        double width = metrics.widthPixels / (calculateColumnCount() + widthDivider);
        itemWidth = (int) width;
        // Height is one and a half times the width, with integer halving: 225 + 225 / 2 = 225 +
        // 112 = 337 px.
        itemHeight = (int) (itemWidth + (itemWidth / 2));

        adapter = new MoreAppRvAdapter(this,
                apps,
                hasStoragePermission,
                itemWidth,
                itemHeight
        );
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The sum is the position just past the last visible item: with 20 items loaded,
                // first visible at 12 and 8 children shown, 8 + 12 = 20 reaches the total and
                // paging starts.
                int passVisibleThreshold = layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition();
                int totalLoadedItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (passVisibleThreshold >= totalLoadedItemCount) {
                    // findFirstVisibleItemPosition returns -1 when nothing is visible, so an empty
                    // grid never triggers a page load.
                    if (firstVisibleItemPosition >= 0) {
                        if (!allLoaded) {
                            loadNextPage();
                        }
                    }
                }
            }
        });

    }

    /**
     * Reads the orientation on every call, so a grid rebuilt after rotation gets 4 or 6 columns to
     * match.
     */
    private int calculateColumnCount() {
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            columnCount = 4;
        } else if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            columnCount = 6;
        }

        return columnCount;
    }

    /**
     * Each of the five card ids opens rate_us_link followed by the package of the app at index 0
     * to 4; any exception, such as fewer than five apps or no activity to open the link, is caught
     * and printed.
     */
    public void OnCardClick(View view) {

        try {
            Intent intent = null;
            switch (view.getId()) {
                case R.id.card_1:
                    String appLink_0 = getString(R.string.rate_us_link)
                            + apps.get(0).getAppPackage();
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink_0));
                    startActivity(intent);
                    break;
                case R.id.card_2:
                    String appLink_1 = getString(R.string.rate_us_link)
                            + apps.get(1).getAppPackage();
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(appLink_1));
                    startActivity(intent);
                    break;

                case R.id.card_3:
                    String appLink_2 = getString(R.string.rate_us_link)
                            + apps.get(2).getAppPackage();
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink_2));
                    startActivity(intent);
                    break;
                case R.id.card_4:
                    String appLink_3 = getString(R.string.rate_us_link)
                            + apps.get(3).getAppPackage();
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink_3));
                    startActivity(intent);
                    break;
                case R.id.card_5:
                    String appLink_4 = getString(R.string.rate_us_link)
                            + apps.get(4).getAppPackage();
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink_4));
                    startActivity(intent);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Callbacks
    @Override
    public void onError(String errorMessage, int requestType, RequestLog log) {

        // Clears both loading indicators, since either may have been started by the failed
        // request, then reports the error with its request log.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        swipeRefreshLayout.setRefreshing(false);
        utils.reportError(app.getIpAddress(), errorMessage, "OnErrorFind", log);
    }

    @Override
    public void onResult(String outPut, int requestType, RequestLog log) {
        // Both indicators are cleared whichever request this reply answers, and allLoaded is reset
        // so paging resumes unless the reply says otherwise.
        if (progressDialog.isShowing()) progressDialog.dismiss();

        allLoaded = false;
        swipeRefreshLayout.setRefreshing(false);

        switch (requestType) {
            // first page or refresh: replaces the cached list
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    // The server signals no data with a JSON string literal, quotes included,
                    // compared ignoring case; returning here leaves the list and grid unchanged
                    // and allLoaded true, which stops further paging.
                    if (outPut.equalsIgnoreCase("\"no record found\"")) {
                        allLoaded = true;
                        return;
                    }

                    jsonArray = new JSONArray(outPut);
                    apps = new ArrayList<>();
                    apps.clear();
                    // The database and share caches are cleared only after the reply has parsed as
                    // an array, so a malformed reply throws at the JSONArray constructor and
                    // leaves the old cache in place.
                    database.clearMoreApps();
                    utils.clearShareCache();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonItem = jsonArray.getJSONObject(i);
                        // getJSONObject throws JSONException for an element that is not an object,
                        // which ends the loop in the catch with earlier items already stored but
                        // the grid not rebuilt.
                        if (jsonItem != null) {

                            AppItem item = new AppItem();
                            item.id = jsonItem.optInt("Assignapp_ID");
                            // Html.fromHtml turns markup and entities in the text fields into
                            // plain text; the icon, priority and entry date are stored exactly as
                            // received.
                            item.assignPackage =
                                    Html.fromHtml(
                                            jsonItem.optString("Assignapp_Package"))
                                            .toString();
                            item.appName =
                                    Html.fromHtml(
                                            jsonItem.optString("App_Name"))
                                            .toString();
                            item.appPackage =
                                    Html.fromHtml(
                                            jsonItem.optString("App_Package"))
                                            .toString();
                            item.appLink =
                                    Html.fromHtml(
                                            jsonItem.optString("App_Link"))
                                            .toString();
                            item.appIcon = jsonItem.optString("App_Icon");
                            item.priorityId = jsonItem.optString("PriorityID");
                            item.description =
                                    Html.fromHtml(
                                            jsonItem.optString("Description"))
                                            .toString();
                            item.entryDate = jsonItem.optString("EntryDate");

                            database.insertMoreApp(
                                    item.id,
                                    item.assignPackage,
                                    item.appName,
                                    item.appPackage,
                                    item.appLink,
                                    item.appIcon,
                                    item.priorityId,
                                    item.description,
                                    item.entryDate
                            );
                            apps.add(item);

                            // Both routes into this case start from an offset of zero, so after
                            // the loop loadedCount equals the number of items stored.
                            loadedCount += 1;
                        }
                    }

                    // Rebuilds the grid around the new list even when the array was empty, which
                    // leaves an empty grid.
                    if (apps != null) setupRecyclerView();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    utils.reportError(app.getIpAddress(), ex.toString(), "OnResultOut",
                            log);
                }
                break;
            // next page: appends to the current list
            case Constant.LOAD_MORE_DATA_METHOD:
                // Reached only from loadNextPage, which the scroll listener set up in
                // setupRecyclerView starts, so adapter already exists when this case runs.
                try {
                    if (outPut.equalsIgnoreCase("\"no record found\"")) {
                        allLoaded = true;
                        return;
                    }


                    // Items are appended to apps and inserted into the database without clearing
                    // either, so the cache grows by one page per reply.
                    jsonArray = new JSONArray(outPut);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonItem = jsonArray.getJSONObject(i);
                        if (jsonItem != null) {
                            AppItem item = new AppItem();
                            item.id = jsonItem.optInt("Assignapp_ID");
                            item.assignPackage =
                                    Html.fromHtml(
                                            jsonItem.optString("Assignapp_Package"))
                                            .toString();
                            item.appName =
                                    Html.fromHtml(
                                            jsonItem.optString("App_Name"))
                                            .toString();
                            item.appPackage =
                                    Html.fromHtml(
                                            jsonItem.optString("App_Package"))
                                            .toString();
                            item.appLink =
                                    Html.fromHtml(
                                            jsonItem.optString("App_Link"))
                                            .toString();
                            item.appIcon = jsonItem.optString("App_Icon");
                            item.priorityId = jsonItem.optString("PriorityID");
                            item.description =
                                    Html.fromHtml(
                                            jsonItem.optString("Description"))
                                            .toString();
                            item.entryDate = jsonItem.optString("EntryDate");

                            database.insertMoreApp(
                                    item.id,
                                    item.assignPackage,
                                    item.appName,
                                    item.appPackage,
                                    item.appLink,
                                    item.appIcon,
                                    item.priorityId,
                                    item.description,
                                    item.entryDate
                            );
                            apps.add(item);

                            loadedCount += 1;
                        }
                    }
                    // The adapter shares the grown list, so it is told of the appended items and
                    // the grid keeps its layout manager and scroll position.
                    adapter.notifyDataSetChanged();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    utils.reportError(app.getIpAddress(), ex.toString(),
                            "OnResultOut", log);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The app settings screen opened from the permission dialog returns here with the same
        // code; only RESULT_OK counts as a grant.
        if (resultCode == Activity.RESULT_OK && requestCode == permissionRequestCode) {
            hasStoragePermission = true;
            setupRecyclerView();
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setHomeBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        // Binding must come before initViews, which writes to bound views, and initViews must come
        // before loadApps, which uses the database, utils and dialog it creates.
        ButterKnife.bind(this);
        initViews();
        loadApps();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // A grant counts only when exactly one result came back and it is PERMISSION_GRANTED.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With an empty list there is no grid to rebuild yet; the grid built later reads
                // the flag.
                hasStoragePermission = true;
                if (apps.size() > 0) {
                    setupRecyclerView();
                }

            } else if (!ActivityCompat
                    .shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Reached on a denial when shouldShowRequestPermissionRationale is false, as
                // happens once the user has blocked further prompts; the dialog offers the app's
                // settings page instead.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.permission))
                        .setMessage(getString(R.string.storage_permission))
                        .setCancelable(true)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(Settings
                                        .ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // Using the same request code routes the return from settings to
                                // onActivityResult, which rebuilds the grid when the result is
                                // RESULT_OK.
                                startActivityForResult(intent,
                                        permissionRequestCode);
                                Toast.makeText(MoreAppActivity.this,
                                        getString(R.string.grant_storage), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                builder.show();
            }
        }
    }
}
