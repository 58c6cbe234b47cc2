/*
 * Shows an indexed, scrollable list of singer names that is cached in a local ServiceDatabase,
 * filled from paged SingerListRequest calls that are executed, and opens a singer profile on tap.
 * The first onCreateView inflates and runs setup; initViews creates the helpers, and loadData then
 * picks the cache, a first-page request or the offline panel with a snackbar. onResponse handles
 * code 33 by replacing the stored singers and code 44 by appending to them, then rebuilds the
 * list. The isLoading and offset fields are shared by refresh, retry, scrolling and both
 * callbacks.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.database.ServiceDatabase;
import app.network.SingerListRequest;
import app.music.core.listener.NameItemListener;
import app.model.RequestLog;
import app.model.Singer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Activity.SingerProfileActivity;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.SingerNameAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.PinHeader.IndexLayoutManager;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the callback for the requests it sends and as the adapter's NameItemListener, which
 * setupRecycler wires up.
 */
public class SingerNameListFragment extends Fragment implements SingerListRequest.Callback, NameItemListener {
    public static String singerType = "Singer";
    public static String TITLE = "Singers";
    View rootView;
    /**
     * Holds the last parsed array and row; every response overwrites them.
     */
    JSONArray items;
    JSONObject currentObject;

    /**
     * Backs the adapter; it is refilled from the table on each setupRecycler, so rows added in
     * onResponse are replaced when the list is rebuilt.
     */
    ArrayList<Singer> singerList;
    SingerNameAdapter adapter;
    ProgressDialog progressDialog;
    ServiceDatabase nameDatabase;
    Context context;
    AppUtils connectionChecker;
    /**
     * Prevents the scroll listener from paging while a request is out. After an empty page or an
     * error it stays true until the next response resets it.
     */
    boolean isLoading = false;
    /**
     * Counts the singer rows stored and is sent as the request offset. For example, a cache of 30
     * rows makes the next page ask from "30", and refresh or retry send "0".
     */
    int offset = 0;

    LinearLayoutManager layoutManager;
    MyApplication app;


    @BindView(R.id.index_layout)
    IndexLayoutManager indexLayoutManager;
    @BindView(R.id.frameLayout_name_list_fragment)
    FrameLayout frameLayout;

    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    public static SingerNameListFragment newInstance() {
        SingerNameListFragment fragment = new SingerNameListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and sends requests; later calls reuse rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_name_list, container, false);
            // Binding precedes setup, which uses the bound swipe layout, panels and frame.
            ButterKnife.bind(this, rootView);
            setup();
        }
        return rootView;
    }

    private void setup() {
        initViews();
        loadData();
    }


    private void initViews() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        connectionChecker = new AppUtils(getActivity());
        nameDatabase = new ServiceDatabase(getActivity());
        progressDialog = new ProgressDialog(getActivity(),R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setCancelable(true);
        // The dialog shows immediately; loadData's cache and offline branches or the first
        // callback dismiss it.
        progressDialog.show();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh needs a connection; offline it only stops the spinner.
                if (connectionChecker.isNetworkConnected()) {
                    // Restarting at zero keeps offset in step with the table clear that the
                    // code-33 reply performs.
                    offset = 0;
                    isLoading = true;
                    new SingerListRequest(Constant.GetAppPackage(context), app.getIpAddress(), Constant.allProfileSingerNameByType,
                            Integer.toString(offset), 33, SingerNameListFragment.this).execute();
                    // Clears the cached-names flag, so a later loadData skips the cache until an
                    // empty follow-up page sets it again.
                    AppPreferences.setSingerProfileName(getActivity(), false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    // Uses the cached names when present, otherwise requests the first page (code 33)
    private void loadData() {
        // The cache counts only when the flag is set and the table is not empty.
        if (AppPreferences.hasSingerProfileName(getActivity()) && nameDatabase.getAllSingers().size() > 0) {
            progressDialog.dismiss();
            // Paging continues after the stored singers.
            offset = nameDatabase.getAllSingers().size();
            setupRecycler();
        } else if (connectionChecker.isNetworkConnected()) {
            new SingerListRequest(Constant.GetAppPackage(context), app.getIpAddress(), Constant.allProfileSingerNameByType,
                    Integer.toString(offset), 33, this).execute();
            isLoading = true;
        } else {
            // Offline with no cache: the no-internet panel replaces the list and a snackbar on
            // frameLayout repeats the message.
            progressDialog.dismiss();
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);

            connectionChecker.showSnackbar(frameLayout
                    , getResources().getString(R.string.no_internet));
        }
    }


    // Requests the next page (code 44) starting at the current offset
    private void loadMore() {
        if (connectionChecker.isNetworkConnected()) {
            isLoading = true;
            new SingerListRequest(Constant.GetAppPackage(context), app.getIpAddress(), Constant.allProfileSingerNameByType,
                    Integer.toString(offset), 44, this).execute();
        } else {
            // When offline, isLoading is cleared so that the next scroll to the bottom tries
            // again.
            isLoading = false;
        }
    }


    private void setupRecycler() {
        // Each rebuild reads the whole table and creates a new layout manager and adapter.
        singerList = nameDatabase.getAllSingers();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SingerNameAdapter(getActivity(), singerList);
        recyclerView.setAdapter(adapter);
        adapter.listener = this;
        indexLayoutManager.attachRecyclerView(recyclerView);
        // setOnScrollListener keeps a single listener, so rebuilds do not stack listeners.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisible = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();

                // With 12 items, reaching lastVisible 11 gives 12 <= 12 and asks for more; setting
                // isLoading first keeps further scroll events from sending duplicate requests.
                if (!isLoading && itemCount <= lastVisible + 1) {
                    isLoading = true;
                    loadMore();
                }
            }
        });
    }

    /**
     * Shared by both retry buttons. Panels are reset, then a first-page request (code 33) is sent
     * from offset zero, or the no-internet panel returns when offline.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry()
    {

        // Every panel is reset before the connection check decides which one reappears.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);


        if (connectionChecker.isNetworkConnected())
        {
            progressDialog.show();
            // Zero lines up with the table clear in the code-33 reply.
            offset = 0;
            new SingerListRequest(Constant.GetAppPackage(context), app.getIpAddress(), Constant.allProfileSingerNameByType,
                    Integer.toString(offset), 33, this).execute();
            isLoading = true;
        } else
        {
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void openProfile(String name) {
        Intent i = new Intent(getContext(), SingerProfileActivity.class);
        // The tapped name travels under the "Singer_name" extra.
        i.putExtra("Singer_name", name);
        startActivity(i);
    }


    @Override
    public void onError(String message, int request, RequestLog log) {
        // Any failure swaps the list for the no-data panel, whose button leads back to SetRetry,
        // and stops both spinners.
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        // Stays true so scrolling cannot request pages after a failure.
        isLoading = true;
        connectionChecker.reportError(app.getIpAddress(), message, "OnErrorThrow", log);

    }


    @Override
    public void onResponse(String response, int request, RequestLog log) {
        // The spinners and panels reset and paging is re-enabled before the code check, whatever
        // the code.
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        isLoading = false;

        if (request == 33) {
            try {
                // An empty page means there is nothing more to load
                if (response.equals("[]\n")) {
                    // Stops paging and leaves the existing table and list untouched.
                    isLoading = true;
                    return;
                }
                items = new JSONArray(response);
                // Clearing happens only after the body parses as an array, so unparsable text
                // keeps the stored singers.
                nameDatabase.clearSingers();
                for (int index = 0; index < items.length(); index++) {
                    // A non-object entry makes getJSONObject throw and moves control to the catch
                    // block.
                    currentObject = items.getJSONObject(index);
                    if (currentObject != null) {
                        Singer singer = new Singer();
                        // Converts HTML markup and entities in the name to plain text.
                        singer.name = Html.fromHtml(currentObject.optString("SingerName")).toString();
                        singer.dateOfBirth = currentObject.optString("DateOfBirth");
                        // optInt yields 0 when SingerID is missing or not a number.
                        singer.id = currentObject.optInt("SingerID");
                        nameDatabase.insertSinger(singer);
                        offset++;
                    }
                }
                // The list is rebuilt from the table that was just refilled.
                setupRecycler();

            } catch (Exception e) {
                e.printStackTrace();
                // A broken first page leaves only the no-data panel visible.
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                connectionChecker.reportError(app.getIpAddress(), e.toString(), "OnSingerProfileResultCome -> Constant.LOAD_FROM_SERVER_SINGER", log);
            }
        }

        if (request == 44) {
            try {
                if (response.equals("[]\n")) {
                    // An empty follow-up page sets the cached-names flag, so a later creation
                    // loads from the table.
                    AppPreferences.setSingerProfileName(getActivity(), true);
                    isLoading = true;
                    return;
                }
                items = new JSONArray(response);
                for (int index = 0; index < items.length(); index++) {
                    currentObject = items.getJSONObject(index);
                    if (currentObject != null) {
                        Singer singer = new Singer();
                        singer.name = Html.fromHtml(currentObject.optString("SingerName")).toString();
                        singer.dateOfBirth = currentObject.optString("DateOfBirth");
                        singer.id = currentObject.optInt("SingerID");
                        nameDatabase.insertSinger(singer);
                        singerList.add(singer);
                        // Each appended singer advances offset by one; a page of 20 after offset
                        // 40 leaves it at 60.
                        offset++;
                    }
                }
                // Rebuild the list and return to where the user was
                int positionIndex = layoutManager.findFirstVisibleItemPosition();
                setupRecycler();
                recyclerView.scrollToPosition(positionIndex);
            } catch (Exception e) {
                e.printStackTrace();
                // Follow-up failures are only reported; the current list stays visible.
                connectionChecker.reportError(app.getIpAddress(), e.toString(), "OnSingerProfileResultCome -> Constant.LOAD_MORE_DATA_SINGER", log);
            }
        }
    }
}
