/*
 * Connects a MovieByYearActivity to the views of its inflated layout. The constructor looks up
 * nine views by id and stores them in the activity's fields, then attaches click listeners that
 * forward taps on six more views to activity methods. Those six clicked views are kept in fields
 * of this binder so that unbind can detach their listeners later. unbind releases everything once
 * and leaves the activity's view fields null; a second call throws.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class MovieByYearActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind. A null value marks the binding as
     * already released.
     */
    private MovieByYearActivity target;
    /**
     * Kept only so that unbind can remove the listener from this view. Each of the five fields
     * below plays the same role for its own click target.
     */
    private View viewSearchCancel;
    private View viewSearchBack;
    private View viewSearch;
    private View viewBackHome;
    private View viewOkay;
    private View viewRetry;

    public MovieByYearActivity_ViewBinding(final MovieByYearActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class. The quoted string names the field in that error message.
        this.target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_year, "field 'recyclerView'", RecyclerView.class);
        this.target.listView = Utils.findRequiredViewAsType(source, R.id.lv_year_movie_list, "field 'listView'", ListView.class);
        this.target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        this.target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        this.target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        this.target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
        this.target.ll_movie_list = Utils.findRequiredViewAsType(source, R.id.ll_movie_list, "field 'll_movie_list'", LinearLayout.class);
        this.target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        this.target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        View view;
        // This view is bound only for its click and is not stored on the activity. The same holds
        // for the five click targets after it.
        view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
        viewSearchCancel = view;
        // The debouncing listener ignores a further click that arrives before the previous one has
        // been handled on the main thread. A quick double tap therefore calls iv_search_cancel
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_search_cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'setIvSearchBack'");
        viewSearchBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvSearchBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSearchLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
        viewBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_okay, "method 'okay_press'");
        viewOkay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okay_press();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRetry();
            }
        });
    }

    @Override
    public void unbind() {
        MovieByYearActivity target = this.target;
        if (target != null) {
            // Clearing target before anything else means a repeated call finds null and reaches
            // the exception below.
            this.target = null;
            target.recyclerView = null;
            target.listView = null;
            target.ll_main = null;
            target.ll_search = null;
            target.et_search = null;
            target.tv_header = null;
            target.ll_movie_list = null;
            target.ll_no_record = null;
            target.ll_no_data = null;
            // Removing the listeners drops the anonymous classes that hold the activity, so these
            // views no longer reach it.
            this.viewSearchCancel.setOnClickListener(null);
            this.viewSearchCancel = null;
            this.viewSearchBack.setOnClickListener(null);
            this.viewSearchBack = null;
            this.viewSearch.setOnClickListener(null);
            this.viewSearch = null;
            this.viewBackHome.setOnClickListener(null);
            this.viewBackHome = null;
            this.viewOkay.setOnClickListener(null);
            this.viewOkay = null;
            this.viewRetry.setOnClickListener(null);
            this.viewRetry = null;
            return;
        }
        // Reached only when unbind runs again after an earlier successful call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
