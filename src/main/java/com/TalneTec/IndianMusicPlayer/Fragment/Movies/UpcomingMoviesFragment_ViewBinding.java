/*
 * Fills UpcomingMoviesFragment's bound view fields from the inflated layout and attaches its retry
 * and search-cancel click handlers; unbind undoes both. Each lookup goes through
 * Utils.findRequiredView or findRequiredViewAsType. The description string passed with each lookup
 * names the field or method in the error raised when the view is missing or has the wrong type.
 * The two clicked views are kept in fields so unbind can detach their listeners.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Movies;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

/**
 * Binds the UpcomingMoviesFragment views and its retry and search-cancel clicks.
 */
public class UpcomingMoviesFragment_ViewBinding implements Unbinder {
    private UpcomingMoviesFragment target;

    private View retryView;

    private View searchCancelView;

    public UpcomingMoviesFragment_ViewBinding(final UpcomingMoviesFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_upcoming_movies, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upcoming_movies, "field 'recyclerView'", RecyclerView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        retryView = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // on retry does not call setRetry twice.
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setRetry();
            }
        });
        searchCancelView = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'setSearchClear'");
        searchCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setSearchClear();
            }
        });
    }

    @Override
    public void unbind() {
        UpcomingMoviesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.frameLayout = null;
        target.ll_search = null;
        target.et_search = null;
        target.ll_no_data = null;
        target.ll_no_record = null;

        // Detaching the listeners drops their references to the fragment.
        retryView.setOnClickListener(null);
        retryView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
    }
}
