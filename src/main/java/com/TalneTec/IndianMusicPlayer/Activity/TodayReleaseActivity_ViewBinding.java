/*
 * Binds the views and click handlers of TodayReleaseActivity. The constructor finds each required
 * view by id in the source view, casts it, and stores it in the matching activity field. It then
 * attaches click listeners that call the activity's handler methods. Every view that gets a
 * listener is also kept here, so unbind can detach the listeners and clear the activity's fields.
 * unbind can be called only once.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class TodayReleaseActivity_ViewBinding implements Unbinder {
    private TodayReleaseActivity target;

    /**
     * Each of these views holds a click listener that unbind must remove, including the views that
     * are not stored in activity fields.
     */
    private View backHomeView;
    private View searchView;
    private View searchBackView;
    private View searchCancelView;
    private View retryView;
    private View refreshView;
    private View changeDateView;

    public TodayReleaseActivity_ViewBinding(final TodayReleaseActivity target, View source) {
        this.target = target;

        View view;
        // Finds the view by id and casts it to the given type. The text names the field in the
        // error raised when the view is absent or of the wrong type.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.llMovieListActivity, "field 'linearLayout'", LinearLayout.class);
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The back icon is both a field and a click target, so it is found once, then cast for the
        // field and also given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setMenuOpen'");
        target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
        backHomeView = view;
        // The debouncing listener ignores rapid repeated taps, then forwards the click to
        // setMenuOpen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setMenuOpen();
            }
        });
        // The calendar icon in the header opens the date picker through ShowDatePicker.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'ShowDatePicker'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ShowDatePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'SetSearchBack'");
        target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
        searchBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SetSearchBack();
            }
        });
        target.ll_no_release = Utils.findRequiredViewAsType(source, R.id.ll_no_release, "field 'll_no_release'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_nointernet, "field 'll_no_internet'", LinearLayout.class);
        // The cancel, retry, refresh and change-date views are only click targets and have no
        // activity field.
        view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
        searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSerchCancle();
            }
        });
        // btn_retry and btn_refresh each get their own listener, but both call setRetry.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'setRetry'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_date, "method 'change_date'");
        changeDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.change_date();
            }
        });
    }

    @Override
    public void unbind() {
        final TodayReleaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.tv_header_name = null;
        target.et_search = null;
        target.listView = null;
        target.ll_main = null;
        target.ll_search = null;
        target.swipeRefreshLayout = null;
        target.iv_back_home = null;
        target.iv_search = null;
        target.iv_search_back = null;
        target.ll_no_release = null;
        target.ll_no_data = null;
        target.ll_no_internet = null;

        // The anonymous listeners refer to the activity, so removing them lets the views stop
        // referring to it.
        backHomeView.setOnClickListener(null);
        backHomeView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        searchBackView.setOnClickListener(null);
        searchBackView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        changeDateView.setOnClickListener(null);
        changeDateView = null;
    }
}
