/*
 * Finds the header text, search icon, both arrows and the pager of ViewPagerActivity by id, and
 * stores them in its fields. It also sends back-icon clicks to SetBack through a debouncing
 * listener that ignores rapid repeated taps. unbind clears the fields and removes that listener,
 * and it can run only once.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
    private ViewPagerActivity target;

    /**
     * The back icon is not stored in an activity field, so it is kept here for unbind to detach
     * its listener.
     */
    private View backHomeView;

    public ViewPagerActivity_ViewBinding(final ViewPagerActivity target, View source) {
        this.target = target;

        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.iv_left_arrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'iv_left_arrow'", ImageView.class);
        target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        // The text names the handler method in the error raised when the back icon is missing from
        // the layout.
        View view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
        backHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SetBack();
            }
        });
    }

    @Override
    public void unbind() {
        ViewPagerActivity target = this.target;
        // Clearing target first makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_header_name = null;
        target.iv_search = null;
        target.iv_left_arrow = null;
        target.iv_right_arrow = null;
        target.viewPager = null;

        backHomeView.setOnClickListener(null);
        backHomeView = null;

    }
}
