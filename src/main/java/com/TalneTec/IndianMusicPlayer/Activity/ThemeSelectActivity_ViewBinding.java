/*
 * Connects ThemeSelectActivity's header, the apply button and two lists of six views each. It also
 * attaches debounced click listeners that call ApplyTheme and SetBack. unbind clears the fields
 * and both listeners.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.CustomClass.CircularImageView;
import com.TalneTec.IndianMusicPlayer.R;

public class ThemeSelectActivity_ViewBinding implements Unbinder {
    private ThemeSelectActivity target;

    /**
     * Kept so that unbind can detach the apply listener.
     */
    private View applyThemeView;

    /**
     * Kept so that unbind can detach the back listener.
     */
    private View backView;

    public ThemeSelectActivity_ViewBinding(final ThemeSelectActivity target, View source) {
        this.target = target;

        View view;
        target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_apply_theme, "field 'tv_apply_theme' and method 'ApplyTheme'");
        target.tv_apply_theme = Utils.castView(view, R.id.tv_apply_theme, "field 'tv_apply_theme'", TextView.class);
        applyThemeView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap saves the theme only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ApplyTheme();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'SetBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SetBack();
            }
        });
        // The order here must match the @BindViews order, so index i names the same theme in both
        // lists and in ThemeSelect.
        target.list_circular_imageview = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.civ_six, "field 'list_circular_imageview'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.civ_one, "field 'list_circular_imageview'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.civ_two, "field 'list_circular_imageview'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.civ_three, "field 'list_circular_imageview'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.civ_four, "field 'list_circular_imageview'", CircularImageView.class),
                Utils.findRequiredViewAsType(source, R.id.civ_five, "field 'list_circular_imageview'", CircularImageView.class));
        target.list_relative_layout = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.rl_six, "field 'list_relative_layout'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'list_relative_layout'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'list_relative_layout'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'list_relative_layout'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'list_relative_layout'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'list_relative_layout'", RelativeLayout.class));
    }

    @Override
    public void unbind() {
        ThemeSelectActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_header = null;
        target.tv_apply_theme = null;
        target.list_circular_imageview = null;
        target.list_relative_layout = null;

        // Detaching both listeners drops their anonymous classes' references to the activity.
        applyThemeView.setOnClickListener(null);
        applyThemeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
