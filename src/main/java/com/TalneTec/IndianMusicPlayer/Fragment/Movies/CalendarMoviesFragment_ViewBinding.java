/*
 * Connects CalendarMoviesFragment to its layout. The constructor looks up six views by id into the
 * fragment's fields and sends clicks on the search-cancel icon and the retry button to
 * SetSearchClear and setRetry, and unbind undoes all of it. Each findRequired lookup throws if the
 * view is missing or has another type, and the quoted field or method name appears in that error
 * message.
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

public class CalendarMoviesFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private CalendarMoviesFragment target;
    /**
     * Kept so that unbind can detach the click listener.
     */
    private View searchCancelView;
    private View retryView;

    public CalendarMoviesFragment_ViewBinding(final CalendarMoviesFragment target, View source) {

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_calendar_movie, "field 'recyclerView'",
                RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_calendar_movies,
                "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout,
                "field 'frameLayout'", FrameLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search,
                "field 'll_search'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search,
                "field 'et_search'", EditText.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data,
                "field 'll_no_data'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchClear'");
        searchCancelView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click on
        // a bound view is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.SetSearchClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setRetry();
            }
        });
    }

    /**
     * Clears target before touching any view, so a repeated call throws before doing anything
     * else. After unbind, fragment code sees null in every bound view field.
     */
    @Override
    public void unbind() {

        CalendarMoviesFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.frameLayout = null;
        target.ll_search = null;
        target.et_search = null;
        target.ll_no_data = null;

        searchCancelView.setOnClickListener(null);
        searchCancelView = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
