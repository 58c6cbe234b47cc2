/*
 * Connects SwipeStackActivity's three view fields and makes iv_back_home call SetBack. unbind
 * clears the fields and removes that click listener.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.CustomClass.SwipeStack.SwipeStack;
import com.TalneTec.IndianMusicPlayer.R;

public class SwipeStackActivity_ViewBinding implements Unbinder {
    private SwipeStackActivity target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View backHomeView;

    public SwipeStackActivity_ViewBinding(final SwipeStackActivity target, View source) {
        this.target = target;

        View view;
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.swipeStack = Utils.findRequiredViewAsType(source, R.id.swipeStack, "field 'swipeStack'", SwipeStack.class);
        // Looked up without a type cast, because only a click listener is attached to it; it
        // throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
        backHomeView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap runs SetBack only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SetBack();
            }
        });
    }

    @Override
    public void unbind() {
        SwipeStackActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_search = null;
        target.tv_header_name = null;
        target.swipeStack = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backHomeView.setOnClickListener(null);
        backHomeView = null;
    }
}
