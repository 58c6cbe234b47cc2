/*
 * Binds the DialoguesByMovieNameActivity fields to views in its layout, and routes clicks on the
 * back and cancel icons to setSearchBack and setSearchCancel. The two clickable views are also
 * held here so unbind can detach their listeners. unbind clears every bound field and throws if it
 * is called a second time.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class DialoguesByMovieNameActivity_ViewBinding implements Unbinder {
    private DialoguesByMovieNameActivity target;

    private View viewBackHome;

    private View viewSearchCancel;

    public DialoguesByMovieNameActivity_ViewBinding(final DialoguesByMovieNameActivity target, View source) {
        this.target = target;

        View view;
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.llMovieListActivity, "field 'linearLayout'", LinearLayout.class);
        target.ac_textview = Utils.findRequiredViewAsType(source, R.id.ac_textview, "field 'ac_textview'", AutoCompleteTextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // iv_back_home is both a field and a click target, so one lookup serves the cast field and
        // the listener. The debouncing listener drops rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setSearchBack'");
        target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
        viewBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSearchBack();
            }
        });
        // Looks up the id ll_empty_diaplay and stores it in the field ll_empty_display. A layout
        // without that exact id makes this lookup throw.
        target.ll_empty_display = Utils.findRequiredViewAsType(source, R.id.ll_empty_diaplay, "field 'll_empty_display'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'setSearchCancel'");
        viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSearchCancel();
            }
        });
    }

    /**
     * target is nulled first, so a repeat call fails with IllegalStateException before anything
     * else is cleared. The listeners are then removed so the views no longer reference the
     * activity.
     */
    @Override
    public void unbind() {
        DialoguesByMovieNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.ac_textview = null;
        target.listView = null;
        target.swipeRefreshLayout = null;
        target.iv_back_home = null;
        target.ll_empty_display = null;

        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
    }
}
