/*
 * Binds the pager, toolbar and tab layout of a MoviesTabActivity by id, throwing if any of them is
 * missing. The first unbind clears them again, and a second unbind throws.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class MoviesTabActivity_ViewBinding implements Unbinder {
    private MoviesTabActivity target;

    public MoviesTabActivity_ViewBinding(MoviesTabActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error thrown when the id is absent or the view
        // has another class.
        this.target.viewPager = Utils.findRequiredViewAsType(source, R.id.movie_view_pager, "field 'viewPager'", ViewPager.class);
        this.target.tool_bar_tab = Utils.findRequiredViewAsType(source, R.id.tool_bar_tab, "field 'tool_bar_tab'", Toolbar.class);
        this.target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MoviesTabActivity target = this.target;
        if (target != null) {
            // Nulling target first marks the binding as released.
            this.target = null;
            target.viewPager = null;
            target.tool_bar_tab = null;
            target.tabLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
