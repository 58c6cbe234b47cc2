/*
 * Connects SettingActivity's annotated fields and click handlers to views inside a given view
 * tree. The constructor looks up each view by id, checks or casts it to the field's type and
 * assigns it, and for each of the four click targets attaches a listener that calls the matching
 * activity method. Those four views are kept in fields so unbind can later detach their listeners.
 * unbind clears every field and listener and rejects a second call.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.CustomClass.CircularImageView;
import com.TalneTec.IndianMusicPlayer.CustomClass.Header_font_textview;
import com.TalneTec.IndianMusicPlayer.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * These four views are held only so unbind can remove their click listeners.
     */
    private View clearDataView;

    private View privacyPolicyView;

    private View backView;

    private View themeColorView;

    /**
     * The findRequiredView calls throw when an id is missing from source or the view has the wrong
     * type, so the layout must contain every view listed; the quoted text names the field or
     * method in that error.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.radio_every_day = Utils.findRequiredViewAsType(source, R.id.radio_every_day, "field 'radio_every_day'", RadioButton.class);
        target.radio_every_week = Utils.findRequiredViewAsType(source, R.id.radio_every_week, "field 'radio_every_week'", RadioButton.class);
        target.radio_every_month = Utils.findRequiredViewAsType(source, R.id.radio_every_month, "field 'radio_every_month'", RadioButton.class);
        target.radio_every_time = Utils.findRequiredViewAsType(source, R.id.radio_every_time, "field 'radio_every_time'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_update_time, "field 'radioGroup'", RadioGroup.class);
        target.switch_autoplay = Utils.findRequiredViewAsType(source, R.id.switch_auto_play, "field 'switch_autoplay'", SwitchCompat.class);
        target.switch_notification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switch_notification'", SwitchCompat.class);
        target.switch_release_notification = Utils.findRequiredViewAsType(source, R.id.switch_release_notification, "field 'switch_release_notification'", SwitchCompat.class);
        target.switch_birthday_notification = Utils.findRequiredViewAsType(source, R.id.switch_birthday_notification, "field 'switch_birthday_notification'", SwitchCompat.class);
        target.switch_change_mode = Utils.findRequiredViewAsType(source, R.id.switch_change_mode, "field 'switch_change_mode'", SwitchCompat.class);
        target.spinner_from = Utils.findRequiredViewAsType(source, R.id.spinner_from, "field 'spinner_from'", Spinner.class);
        target.spinner_to = Utils.findRequiredViewAsType(source, R.id.spinner_to, "field 'spinner_to'", Spinner.class);
        target.ll_notification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'll_notification'", LinearLayout.class);
        // The theme row is both a field and a click target, so it is found once, cast separately
        // for the field and also given a listener.
        view = Utils.findRequiredView(source, R.id.rl_theme_color, "field 'rl_theme_color' and method 'setThemeColor'");
        target.rl_theme_color = Utils.castView(view, R.id.rl_theme_color, "field 'rl_theme_color'", RelativeLayout.class);
        themeColorView = view;
        // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
        // thread, so a quick double tap calls setThemeColor once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setThemeColor();
            }
        });
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.circularImageViewTheme = Utils.findRequiredViewAsType(source, R.id.civ_theme_color, "field 'circularImageViewTheme'", CircularImageView.class);
        target.header_font_textview = Utils.findRequiredViewAsType(source, R.id.chf_tv_clear_data, "field 'header_font_textview'", Header_font_textview.class);
        target.ll_anniversary_notification_time = Utils.findRequiredViewAsType(source, R.id.ll_anniversary_notification_time, "field 'll_anniversary_notification_time'", LinearLayout.class);
        target.ll_birthday_notification_time = Utils.findRequiredViewAsType(source, R.id.ll_birthday_notification_time, "field 'll_birthday_notification_time'", LinearLayout.class);
        target.tv_anniversary_time = Utils.findRequiredViewAsType(source, R.id.tv_anniversay_time, "field 'tv_anniversary_time'", TextView.class);
        target.tv_birthday_time = Utils.findRequiredViewAsType(source, R.id.tv_birthday_time, "field 'tv_birthday_time'", TextView.class);
        // The privacy, clear-data and back views have no field; only their listeners link them to
        // the activity.
        view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'Privacy_link_click'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Privacy_link_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear_data, "method 'ClearData'");
        clearDataView = view;
        // Debouncing here keeps a fast double tap from opening two confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClearData();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'set_back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.set_back();
            }
        });
    }

    /**
     * Nulling target before clearing means a second call finds null and throws rather than
     * clearing twice.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled so the activity stops holding references to its views after unbind.
        target.radio_every_day = null;
        target.radio_every_week = null;
        target.radio_every_month = null;
        target.radio_every_time = null;
        target.radioGroup = null;
        target.switch_autoplay = null;
        target.switch_notification = null;
        target.switch_release_notification = null;
        target.switch_birthday_notification = null;
        target.switch_change_mode = null;
        target.spinner_from = null;
        target.spinner_to = null;
        target.ll_notification = null;
        target.rl_theme_color = null;
        target.tv_size = null;
        target.tv_header_name = null;
        target.iv_search = null;
        target.circularImageViewTheme = null;
        target.header_font_textview = null;
        target.ll_anniversary_notification_time = null;
        target.ll_birthday_notification_time = null;
        target.tv_anniversary_time = null;
        target.tv_birthday_time = null;

        // The listeners captured the constructor's final target, so they are removed here;
        // otherwise taps would still reach the activity after unbind.
        themeColorView.setOnClickListener(null);
        themeColorView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        clearDataView.setOnClickListener(null);
        clearDataView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
