/*
 * Shows recently released songs in a paged RecyclerView with a text filter. setMenuVisibility and
 * onCreateView both lead to loadData, which runs once the tab is both shown and inflated. loadData
 * prepares the progress dialog, date, refresh and search handlers and then calls loadFromServer
 * for the first page. The scroll listener that showList installs calls loadMore for later pages.
 * Both paths go through requestPage into a UrlSearchTask, whose reply reaches onSuccess or onError
 * with the method code that tells the two apart. offset, loading and filtering are shared by these
 * paths and decide what the next page request asks for and whether it may start.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.model.MovieParser;
import app.model.RequestLog;
import app.model.Song;
import app.music.core.ui.listener.SearchListener;
import app.network.UrlSearchTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Activity.SongsTabActivity;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.SongListCustomAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tab listing the newest songs, those released up to today, newest first, from
 * Constant.songByDate with today's date as the search term. It loads lazily when it first becomes
 * visible and pages as the list is scrolled. Nothing is cached, so offline it shows the
 * no-internet panel.
 */
public class NewReleaseSongFragment extends Fragment implements UrlSearchTask.UrlSearchCallback, SearchListener {
    public static String title = "New Release";
    @BindView(R.id.rv_new_release_song)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_new_release)
    SwipeRefreshLayout swipeRefreshLayout;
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
    @BindView(R.id.iv_cartoon)
    ImageView iv_cartoon;
    /**
     * Kept so the layout is inflated and bound only once, even when onCreateView is called again.
     */
    View rootView;
    Context context;
    MyApplication app;
    AppUtils utils;
    /**
     * Shown when loading starts and on retry; dismissed by every reply and by the offline path of
     * loadFromServer.
     */
    ProgressDialog progressDialog;
    SongsTabActivity tabActivity;
    SongListCustomAdapter songAdapter;
    ArrayList<Song> songs;
    JSONArray songsArray;
    JSONObject songObject;
    View focusedView;
    InputMethodManager inputMethodManager;
    /**
     * Today as yyyy-MM-dd, the latest release date asked for.
     */
    String today;
    /**
     * Number of songs received, sent as the offset of the next page.
     */
    int offset = 0;
    /**
     * How close to the end the last visible row must be before the next page is asked for; with 1,
     * only the last row triggers it.
     */
    int loadThreshold = 1;
    /**
     * True while a request is in flight, and after a "No Record Found" reply so no further pages
     * are requested.
     */
    boolean loading = false;
    /**
     * True while search text is present, so scrolling a filtered list never requests a page.
     */
    boolean filtering = false;
    /**
     * Records that the tab has been shown, so onCreateView can start the load if visibility
     * arrived before the view existed.
     */
    boolean menuVisible = false;

    public static NewReleaseSongFragment newInstance() {
        return new NewReleaseSongFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires a SongsTabActivity host. Registering lets that activity's search
        // action reach onSearchClick.
        super.onAttach(activity);
        tabActivity = (SongsTabActivity) activity;
        tabActivity.newReleaseSearchListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_release_song, container, false);
            ButterKnife.bind(this, rootView);
            // Covers the case where the tab became visible before its view existed.
            if (menuVisible) {
                loadData();
            }
        }
        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            this.menuVisible = true;
            // songs stays null until loadData runs, so the first load happens only once.
            if (rootView != null && songs == null) {
                loadData();
            }
        }
    }

    /**
     * Touches bound views, so it must run after ButterKnife.bind.
     */
    private void loadData() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        utils = new AppUtils(context);
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // The dialog stays up until onSuccess, onError or the offline branch dismisses it.
        progressDialog.show();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        songs = new ArrayList<>();
        btn_okay.setVisibility(View.GONE);
        // Computed once, when the tab first loads; later refreshes and pages reuse the same date.
        today = utils.formatIsoDate(Calendar.getInstance().getTime());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFromServer();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the first list arrives has nothing to filter yet.
                if (songAdapter == null)
                    return;
                // The filter receives the text lowercased and with surrounding spaces removed.
                songAdapter.getFilter().filter(s.toString().toLowerCase().trim());
                // Clearing the text lets paging go on; loadMore shows the footer again.
                filtering = s.length() > 0;
                if (filtering)
                    songAdapter.hideFooter();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadFromServer();
    }

    /**
     * Requests the first page again; the reply replaces the whole list.
     */
    private void loadFromServer() {
        // Every panel is reset first, so only the outcome of this attempt stays visible.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (utils.isNetworkConnected()) {
            // Reset before requestPage reads it, so the first page always starts at offset 0.
            offset = 0;
            loading = true;
            requestPage(Constant.LOAD_FROM_SERVER_METHOD);
        } else {
            // Offline, the no-internet panel replaces the list even if rows were already shown.
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called only from the scroll listener, which exists once showList has created songAdapter.
     */
    private void loadMore() {
        if (utils.isNetworkConnected()) {
            // The footer row shows that a page is loading; a no-record reply, an error or the
            // offline branch hides it again.
            songAdapter.showFooter();
            loading = true;
            requestPage(Constant.LOAD_MORE_DATA_METHOD);
        } else {
            // Cleared so a later scroll can try again once the network is back.
            loading = false;
            songAdapter.hideFooter();
            utils.showSnackbar(swipeRefreshLayout, getResources().getString(R.string.no_internet));
        }
    }

    private void requestPage(int method) {
        // The task receives today's date, Constant.songByDate as the lookup kind, the page size
        // and the current offset as strings. The method code is handed back to onSuccess or
        // onError.
        UrlSearchTask task = new UrlSearchTask(Constant.GetAppPackage(context), app.getIpAddress(), today,
                Constant.songByDate, Integer.toString(Constant.pageSize), Integer.toString(offset), method);
        task.listener = this;
        task.execute();
    }

    /**
     * Binds a new adapter to songs; later pages are added to the same list.
     */
    private void showList() {
        songAdapter = new SongListCustomAdapter(getActivity(), songs, false, true, new SongListCustomAdapter.SongClickListener() {
            @Override
            public void onSongClick(Song song, int position) {
            }
        });
        recyclerView.setAdapter(songAdapter);
        // The layout manager is read once here. Each fresh load installs a new listener that
        // replaces the old one.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Example: 20 rows with the last visible at position 19 gives 20 <= 19 + 1, so the
                // next page is requested.
                if (!loading && !filtering && totalItemCount <= (lastVisiblePosition + loadThreshold)) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void onSuccess(String result, int method, RequestLog requestLog) {
        // Cleared first, so a successful page allows the next one; the no-record branches set it
        // back to true.
        loading = false;
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        switch (method) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // The server sends this literal, including the quotes, when there are no rows.
                if (result.equals("\"No Record Found\"")) {
                    // Stops paging until the next fresh load; loadFromServer sets loading again
                    // and onSuccess clears it.
                    loading = true;
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    break;
                }
                try {
                    // A fresh list; offset was reset by loadFromServer and counts up from 0 as
                    // rows are added.
                    songs = new ArrayList<>();
                    songsArray = new JSONArray(result);
                    for (int i = 0; i < songsArray.length(); i++) {
                        songObject = songsArray.getJSONObject(i);
                        // Only non-null objects are added and counted in offset.
                        if (songObject != null) {
                            songs.add(MovieParser.parseSong(songObject));
                            offset++;
                        }
                    }
                    // Builds a new adapter around the new list, replacing the previous one.
                    showList();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the list is hidden behind the no-data panel and the
                    // failure is reported.
                    ll_no_data.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    utils.reportError(app.getIpAddress(), e.toString(), "OnSuccess -> case Constant.LOAD_FROM_SERVER_METHOD:", requestLog);
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                if (result.equals("\"No Record Found\"")) {
                    loading = true;
                    // Paging ends here and the rows already shown stay.
                    songAdapter.hideFooter();
                    break;
                }
                try {
                    songsArray = new JSONArray(result);
                    for (int i = 0; i < songsArray.length(); i++) {
                        songObject = songsArray.getJSONObject(i);
                        if (songObject != null) {
                            // Appended to the same list the adapter holds, so notifyDataSetChanged
                            // is enough.
                            songs.add(MovieParser.parseSong(songObject));
                            offset++;
                        }
                    }
                    songAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A next-page parse failure is only reported; the panels stay as they are.
                    utils.reportError(app.getIpAddress(), e.toString(), "OnSuccess -> case Constant.LOAD_MORE_DATA_METHOD:", requestLog);
                }
                break;
        }
    }

    @Override
    public void onError(String error, int method, RequestLog requestLog) {
        // Cleared so a later scroll can ask for the page again.
        loading = false;
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        utils.reportError(app.getIpAddress(), error, "OnError", requestLog);
        // A failed next page only removes the footer; a failed first page shows the no-data panel.
        if (method == Constant.LOAD_MORE_DATA_METHOD) {
            songAdapter.hideFooter();
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles both retry buttons. The dialog is shown here because loadFromServer does not show
     * it.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        progressDialog.show();
        loadFromServer();
    }

    /**
     * The first tap clears the text, and the watcher then refilters and clears filtering. A tap
     * with empty text hides the bar and the keyboard.
     */
    @OnClick(R.id.iv_search_cancel)
    public void SetSearchClear() {
        if (et_search.getText().toString().length() > 0)
            et_search.setText("");
        else {
            AppUtils.animateHide(getActivity(), ll_search);
            hideKeyboard();
        }
    }

    @Override
    public void onSearchClick() {
        // Acts only while the bar is hidden, so repeated search actions do not replay the
        // animation.
        if (ll_search.getVisibility() == View.GONE) {
            AppUtils.animateShow(getActivity(), ll_search);
            showKeyboard();
            et_search.requestFocus();
        }
    }

    /**
     * Uses the window token of the activity's focused view; if no view has focus, nothing happens.
     */
    public void hideKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state rather than only opening it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
