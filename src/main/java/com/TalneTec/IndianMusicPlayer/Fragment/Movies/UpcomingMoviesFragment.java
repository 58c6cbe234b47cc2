/*
 * Loads a date-bounded list of upcoming movies into a RecyclerView a page at a time, and filters
 * it from a search bar. The first load starts only once the tab is shown and its view exists,
 * whichever of setMenuVisibility and onCreateView comes second. loadData fixes the date window,
 * wires refresh and search, and calls fetch. fetch starts a MovieDateRangeTask whose reply comes
 * back to onResult or onError, tagged with the request code. The loading flag keeps the scroll
 * listener from asking for another page while one is in flight, and searching stops paging while a
 * filter is active.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Movies;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.main.core.ui.movies.UpcomingMoviesSearch;
import app.model.Movie;
import app.model.MovieParser;
import app.model.RequestLog;
import app.network.MovieDateRangeTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Activity.MoviesTabActivity;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.MovieListCustomAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

/**
 * First movies tab: the movies releasing from today up to Constant.toDayOffset days ahead, loaded
 * from the server a page at a time (code 1 for a fresh load, 2 for the next page), with no cache.
 */
public class UpcomingMoviesFragment extends Fragment implements MovieDateRangeTask.DateRangeCallback,
        UpcomingMoviesSearch {

    @BindView(R.id.swipe_refresh_upcoming_movies)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_upcoming_movies)
    RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    /**
     * Kept across onCreateView calls, so the layout is inflated and bound once and the same view
     * is returned afterwards.
     */
    View rootView;
    MyApplication app;
    AppUtils utils;
    /**
     * Null until loadData runs, which setMenuVisibility uses to load only once.
     */
    ArrayList<Movie> movies;
    /**
     * Null until the first successful fresh load; fetch and the search watcher check for this.
     */
    MovieListCustomAdapter adapter;
    String startDate, endDate;
    /**
     * Movies received since the last fresh load, sent as the next page's offset: after a first
     * page of 20 rows the next request asks from offset 20.
     */
    int itemCount = 0;
    boolean loading = false;
    boolean searching = false;
    boolean menuVisible = false;

    public static UpcomingMoviesFragment newInstance() {
        return new UpcomingMoviesFragment();
    }

    /**
     * Needs the bound views, so it runs only after ButterKnife.bind in onCreateView. The window
     * runs from today to Constant.toDayOffset days later.
     */
    private void loadData() {
        app = (MyApplication) getActivity().getApplication();
        utils = new AppUtils(getActivity());
        Calendar calendar = Calendar.getInstance();
        startDate = utils.formatIsoDate(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, Constant.toDayOffset);
        endDate = utils.formatIsoDate(calendar.getTime());
        movies = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetch(Constant.LOAD_FROM_SERVER_METHOD);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Set before the adapter check, so text typed before the list exists still blocks
                // paging once it appears.
                searching = s.length() > 0;
                if (adapter == null)
                    return;
                adapter.getFilter().filter(s.toString().toLowerCase());
                // No page is requested while filtering, so the footer is hidden; clearing the text
                // does not show it again here.
                if (searching)
                    adapter.hideFooter();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        fetch(Constant.LOAD_FROM_SERVER_METHOD);
    }

    /**
     * Offline, a shown list keeps its rows and only loses the footer; with no list yet the no-data
     * panel appears instead.
     */
    private void fetch(int requestCode) {
        if (!utils.isNetworkConnected()) {
            swipeRefreshLayout.setRefreshing(false);
            if (adapter != null)
                adapter.hideFooter();
            else
                showPanel(ll_no_data);
            utils.showSnackbar(frameLayout, getString(R.string.no_internet));
            return;
        }
        if (requestCode == Constant.LOAD_FROM_SERVER_METHOD) {
            // A fresh load starts again from offset 0, and its reply replaces the list.
            itemCount = 0;
            swipeRefreshLayout.setRefreshing(true);
        }
        loading = true;
        // The request code is passed back to the callback so onResult knows whether to replace or
        // append.
        MovieDateRangeTask task = new MovieDateRangeTask(Constant.GetAppPackage(getActivity()), app.getIpAddress(),
                String.valueOf(Constant.pageSize), String.valueOf(itemCount), startDate, endDate, requestCode);
        task.listener = this;
        task.execute();
    }

    /** Shows the list, or the given panel in its place (null shows the list). */
    private void showPanel(View panel) {
        ll_no_data.setVisibility(panel == ll_no_data ? View.VISIBLE : View.GONE);
        ll_no_record.setVisibility(panel == ll_no_record ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(panel == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResult(String response, int requestCode, RequestLog requestLog) {
        swipeRefreshLayout.setRefreshing(false);
        showPanel(null);
        // The quoted "No Record Found" ends paging: loading stays true until the next fresh load.
        if (response.equals("\"No Record Found\"")) {
            if (requestCode == Constant.LOAD_FROM_SERVER_METHOD)
                showPanel(ll_no_record);
            else
                adapter.hideFooter();
            return;
        }
        try {
            JSONArray movieArray = new JSONArray(response);
            // A next page is appended to the same list the adapter holds, so notifyDataSetChanged
            // is enough in the else branch.
            if (requestCode == Constant.LOAD_FROM_SERVER_METHOD)
                movies = new ArrayList<>();
            for (int i = 0; i < movieArray.length(); i++) {
                movies.add(MovieParser.parse(movieArray.getJSONObject(i)));
                itemCount++;
            }
            if (requestCode == Constant.LOAD_FROM_SERVER_METHOD) {
                adapter = new MovieListCustomAdapter(getActivity(), movies, false, true);
                recyclerView.setAdapter(adapter);
                // Each fresh load replaces the listener. Example: with 20 rows and the last
                // visible at position 19, 20 <= 19 + 1 asks for the next page.
                recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (!loading && !searching
                                && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + 1)
                            fetch(Constant.LOAD_MORE_DATA_METHOD);
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
            // Cleared only after a clean parse; on a parse failure onError clears it instead.
            loading = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            // A parse failure gets the same panels and error report as a network error.
            onError(ex.toString(), requestCode, requestLog);
        }
    }

    @Override
    public void onError(String error, int requestCode, RequestLog requestLog) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        // A failed next page keeps the rows already shown.
        if (requestCode == Constant.LOAD_FROM_SERVER_METHOD)
            showPanel(ll_no_data);
        else
            adapter.hideFooter();
        utils.reportError(app.getIpAddress(), error, "UpcomingMovies -> onError", requestLog);
    }

    /**
     * Shows the list area again before the new load; fetch falls back to the no-data panel if
     * still offline.
     */
    @OnClick(R.id.btn_retry)
    public void setRetry() {
        showPanel(null);
        fetch(Constant.LOAD_FROM_SERVER_METHOD);
    }

    /**
     * The first tap clears the text, and the watcher then refilters and clears searching. A tap
     * with the text already empty hides the bar.
     */
    @OnClick(R.id.iv_search_cancel)
    public void setSearchClear() {
        if (et_search.getText().length() > 0) {
            et_search.setText("");
        } else {
            AppUtils.animateHide(getActivity(), ll_search);
        }
    }

    @Override
    public void showSearch() {
        if (ll_search.getVisibility() == View.GONE) {
            AppUtils.animateShow(getActivity(), ll_search);
            et_search.requestFocus();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Registers with the host so its search action can call showSearch; the cast requires a
        // MoviesTabActivity host.
        super.onAttach(activity);
        ((MoviesTabActivity) activity).upcomingMoviesSearch = this;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            this.menuVisible = true;
            if (rootView != null && movies == null)
                loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_upcoming_movies, container, false);
            ButterKnife.bind(this, rootView);
            if (menuVisible)
                loadData();
        }
        return rootView;
    }
}
