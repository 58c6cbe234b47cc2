/*
 * Connects a MovieSearchActivity to its layout. The constructor fills six view fields by id and
 * wires two click targets, the back icon and the cancel icon, to setSerchBack and setSerchCancle.
 * unbind clears those fields and listeners once; a second call throws.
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

public class MovieSearchActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as already released.
     */
    private MovieSearchActivity target;
    private View viewBackHome;
    private View viewSearchCancel;

    public MovieSearchActivity_ViewBinding(final MovieSearchActivity target, View source) {
        this.target = target;

        this.target.linearLayout = Utils.findRequiredViewAsType(source, R.id.llMovieListActivity, "field 'linearLayout'", LinearLayout.class);
        this.target.ac_textview = Utils.findRequiredViewAsType(source, R.id.ac_textview, "field 'ac_textview'", AutoCompleteTextView.class);
        this.target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
        this.target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The back view is both stored on the activity and clicked, so it is found once and then
        // cast to ImageView. The cast throws if the view is of another class.
        View view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setSerchBack'");
        this.target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
        this.viewBackHome = view;
        // Repeated taps that arrive before the previous one is handled are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSerchBack();
            }
        });
        this.target.ll_empty_display = Utils.findRequiredViewAsType(source, R.id.ll_empty_diaplay, "field 'll_empty_display'", LinearLayout.class);
        // The cancel icon is bound only for its click and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'setSerchCancle'");
        this.viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSerchCancle();
            }
        });
    }

    @Override
    public void unbind() {
        MovieSearchActivity target = this.target;
        if (target != null) {
            // Clearing target before the rest makes any later unbind throw below.
            this.target = null;
            target.linearLayout = null;
            target.ac_textview = null;
            target.listView = null;
            target.swipeRefreshLayout = null;
            target.iv_back_home = null;
            target.ll_empty_display = null;
            // Detaching the listeners stops these views from holding the activity through them.
            this.viewBackHome.setOnClickListener(null);
            this.viewBackHome = null;
            this.viewSearchCancel.setOnClickListener(null);
            this.viewSearchCancel = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
