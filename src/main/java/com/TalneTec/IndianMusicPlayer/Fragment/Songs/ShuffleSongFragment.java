/*
 * Shows a list of songs fetched for the current year, refreshed by pull-to-refresh, a shake of the
 * device or a retry button, and falls back to a locally cached copy when there is no network.
 * Loading starts only once the view exists and setMenuVisibility has reported the fragment
 * visible; loadData then builds helpers, shows a progress dialog and calls loadSongs, which either
 * starts a YearSearchTask or reads the cache. The task answers through onSuccess or onError, which
 * clear the loading flag, close the dialog and choose the list, no-record or no-data panel;
 * onSuccess also rebuilds the cache. Text typed in the search bar filters the adapter, and a
 * two-step guide overlay appears on first use.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Songs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.database.ServiceDatabase;
import app.model.MovieParser;
import app.model.RequestLog;
import app.model.Song;
import app.network.YearSearchTask;
import app.music.core.ui.listener.SearchListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Activity.SongsTabActivity;
import com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter.SongListCustomAdapter;
import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.CustomClass.guide.GuideOverlay;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.shake.ShakeDetector;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShuffleSongFragment extends Fragment implements YearSearchTask.YearSearchCallback, SearchListener {
    public static String title = "Shuffle";
    @BindView(R.id.rv_shuffle_song)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_shuffle_song)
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
    ServiceDatabase songDatabase;
    SongListCustomAdapter songAdapter;
    @BindView(R.id.dummy_view)
    View dummy_view;
    Context context;
    AppUtils utils;
    /**
     * songs stays null until setupViews runs, so setMenuVisibility uses it to tell whether loading
     * has already happened.
     */
    ArrayList<Song> songs;
    ProgressDialog progressDialog;
    JSONArray songsArray;
    JSONObject songObject;
    SongsTabActivity tabActivity;
    View focusedView;
    InputMethodManager inputMethodManager;
    MyApplication app;
    /**
     * Inflated once and reused, so when the view is requested again the same tree, bindings and
     * loaded list come back without a reload.
     */
    private View rootView;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ShakeDetector shakeDetector;
    private YearSearchTask yearSearchTask;
    GuideOverlay guideOverlay;
    /**
     * True while a YearSearchTask is outstanding; swipe and shake ignore new requests until
     * onSuccess or onError clears it.
     */
    boolean loading = false;
    /**
     * Records that the fragment has been made visible, so onCreateView can start loading if
     * visibility came before the view existed.
     */
    boolean pendingLoad = false;

    /**
     * Returns a new instance of this fragment.
     */
    public static ShuffleSongFragment newInstance() {
        ShuffleSongFragment fragment = new ShuffleSongFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a SongsTabActivity fails here with a ClassCastException; registering
        // as shuffleSearchListener lets the activity's search action reach onSearchClick.
        tabActivity = (SongsTabActivity) activity;
        tabActivity.shuffleSearchListener = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shuffle_song, container, false);
            ButterKnife.bind(this, rootView);
            // Covers the case where setMenuVisibility(true) ran while rootView was still null and
            // could not load then.
            if (pendingLoad) {
                loadData();
            }
        }
        return rootView;
    }

    private void setupViews() {
        context = getActivity();
        songDatabase = new ServiceDatabase(context);
        utils = new AppUtils(context);
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A non-null songs marks the fragment as loaded for setMenuVisibility, even before any
        // result arrives.
        songs = new ArrayList<>();
        btn_okay.setVisibility(View.GONE);
    }

    private void loadData() {
        initApp();
        setupViews();
        setupListeners();
        // The preference is set at the start of showShakeTutorial, so the guide appears only on
        // the first load, even if the user leaves it early.
        if (!AppPreferences.isShuffleSongActivityShown(getActivity())) {
            showShakeTutorial();
        }
    }

    private void setupListeners() {
        progressDialog.show();
        loadSongs();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a request is running the gesture starts nothing; its spinner stays until
                // the callback calls setRefreshing(false).
                if (!loading) {
                    loadSongs();
                }
            }
        });
        // The shake detector is created and registered here; onResume and onPause register and
        // unregister it once sensorManager is non-null.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shakeDetector = new ShakeDetector();
        shakeDetector.setOnShakeListener(new ShakeDetector.ShakeListener() {
            @Override
            public void onShake(int count) {
                if (!loading) {
                    progressDialog.show();
                    loadSongs();
                }
            }
        });
        sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    private void loadSongs() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (utils.isNetworkConnected()) {
            // The request carries the app package, the address held by MyApplication and the
            // current year from the device calendar as a string.
            yearSearchTask = new YearSearchTask(Constant.GetAppPackage(context), app.getIpAddress(), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
            yearSearchTask.listener = this;
            yearSearchTask.execute();
            // Set after execute; only onSuccess and onError clear it again.
            loading = true;
        } else {
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            // Offline, the list comes from what onSuccess last stored with insertShuffleSong; an
            // empty cache shows the no-internet panel instead.
            songs = songDatabase.getShuffleSongs();
            if (songs.size() > 0) {
                showList();
            } else {
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showList() {
        // A new adapter replaces the old one on every call; song taps do nothing in this screen.
        songAdapter = new SongListCustomAdapter(getActivity(), songs, false, false, new SongListCustomAdapter.SongClickListener() {
            @Override
            public void onSongClick(Song song, int position) {
            }
        });
        recyclerView.setAdapter(songAdapter);
        // for search song
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased and trimmed first, so "  Love " filters as "love";
                // SetSearchClear clearing the box sends an empty query.
                songAdapter.getFilter().filter(s.toString().toLowerCase().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showShakeTutorial() {
        guideOverlay = GuideOverlay.create(getActivity());
        // Marked as shown before the overlay appears, so it never returns even if the app closes
        // mid-guide.
        AppPreferences.setShuffleSongActivityShown(getActivity(), true);
        // Sizes in dp are converted to pixels with the screen density: at density 2.0 the 24 dp
        // padding becomes 48 px and the 8 dp radius 16 px.
        guideOverlay.anchorTo(dummy_view)
                .setBackgroundColor(0xEE4D4D4D)
                .setTextColor(0xCC8E8E8E)
                .setMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()))
                .setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))
                .setLayout(R.layout.description_shake_device, Gravity.BOTTOM)
                .setFullWidth(false)
                .setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        guideOverlay.dismiss();
                        // Touching outside or pressing Next moves on to the swipe guide; Skip ends
                        // the guide after this step.
                        showSwipeTutorial();
                        return false;
                    }
                });
        guideOverlay.setOnClickListener(R.id.tv_skip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideOverlay.dismiss();
            }
        });
        guideOverlay.setOnClickListener(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideOverlay.dismiss();
                showSwipeTutorial();
            }
        });
        guideOverlay.show();
    }

    private void showSwipeTutorial() {
        // Reuses the same overlay object, replacing its layout, width and listeners for the second
        // step; here both an outside touch and Next just close it.
        guideOverlay.anchorTo(dummy_view)
                .setLayout(R.layout.description_swip_down, Gravity.BOTTOM)
                .setFullWidth(true)
                .setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        guideOverlay.dismiss();
                        return false;
                    }
                });
        guideOverlay.setOnClickListener(R.id.tv_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideOverlay.dismiss();
            }
        });
        guideOverlay.show();
    }

    private void initApp() {
        app = (MyApplication) getActivity().getApplication();
    }

    @OnClick({R.id.btn_retry_internet, R.id.btn_retry})
    public void SetRetry() {
        // Shared by both retry buttons; unlike swipe and shake it does not check loading, so it
        // can start a second request.
        progressDialog.show();
        loadSongs();
    }

    @Override
    public void onSearchClick() {
        // Opens the bar only when it is hidden, so repeated search taps do not animate it again.
        if (ll_search.getVisibility() == View.GONE) {
            AppUtils.animateShow(getActivity(), ll_search);
            showKeyboard();
            et_search.requestFocus();
        }
    }

    @OnClick(R.id.iv_search_cancel)
    public void SetSearchClear() {
        // With text in the box the first tap clears it, which through the watcher resets the
        // filter; a tap on an empty box hides the bar and the keyboard.
        if (et_search.getText().toString().length() > 0)
            et_search.setText("");
        else {
            AppUtils.animateHide(getActivity(), ll_search);
            hideKeyboard();
        }
    }

    public void hideKeyboard() {
        // Check if no view has focus:
        focusedView = getActivity().getCurrentFocus();
        // hideSoftInputFromWindow needs a window token, taken from the focused view; with nothing
        // focused no keyboard is hidden.
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        // Check if no view has focus:
        focusedView = getActivity().getCurrentFocus();
        // The focused view only gates the call; the forced toggle itself does not use it.
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rootView != null) {
            // sensorManager is null until setupListeners has run, so a fragment that never loaded
            // skips sensor work here and in onResume.
            if (sensorManager != null)
                sensorManager.unregisterListener(shakeDetector);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null) {
            if (sensorManager != null)
                sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen is gone: its dialog is closed and a request still running no longer
        // answers here.
        if (progressDialog != null)
            progressDialog.dismiss();
        if (yearSearchTask != null)
            yearSearchTask.listener = null;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // Set even when loading cannot start yet; a later setMenuVisibility(false) does not
            // clear it.
            pendingLoad = true;
            // songs is null only before loadData has run, so this path loads at most once.
            if (rootView != null && songs == null) {
                loadData();
            }
        }
    }

    @Override
    public void onSuccess(String result, RequestLog requestLog) {
        loading = false;
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        try {
            songs = new ArrayList<>();
            songs.clear();
            // Two bodies count as empty: an empty JSON array and the JSON string "No Record
            // Found"; both show the no-record panel and leave the cache unchanged.
            if (result.equals("[]") || result.equals("\"No Record Found\"")) {
                ll_no_record.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                songsArray = new JSONArray(result);
                // The cache is cleared only after new JSONArray has parsed the body, so a
                // non-array body keeps the old cache; a failure later in the loop leaves it partly
                // rebuilt.
                songDatabase.clearShuffleSongs();
                for (int j = 0; j < songsArray.length(); j++) {
                    songObject = songsArray.getJSONObject(j);
                    if (songObject != null) {
                        Song song = MovieParser.parseSong(songObject);
                        songs.add(song);
                        songDatabase.insertShuffleSong(song.id, song.movieId, song.name, song.releaseDate, song.artist, song.lyrics, " ", " ", song.songModifyDate, song.actorName, song.movieName, song.language, song.music, song.viewCount, false);
                    }
                }
                showList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            utils.reportError(app.getIpAddress(), e.toString(), "OnResponse", requestLog);
        }
    }

    @Override
    public void onError(String error, RequestLog requestLog) {
        // Clearing loading lets swipe and shake start a new request; the no-data panel offers the
        // retry button.
        loading = false;
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        utils.reportError(app.getIpAddress(), error, "OnError", requestLog);
    }
}
