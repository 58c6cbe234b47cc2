/*
 * Wires a DialoguesByCategoryActivity to its layout. The constructor looks up every required view
 * under the given root, stores each one in an activity field, and attaches click handlers that
 * forward to activity methods. The nine clickable views are also kept in this object's own fields
 * so that unbind can later detach their listeners. The constructor must run once the activity's
 * content view exists. unbind may be called only once; a second call throws because target is
 * already null.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class DialoguesByCategoryActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. unbind sets it to null, and that null is how a repeat
     * unbind is detected.
     */
    private DialoguesByCategoryActivity target;

    /**
     * Each of these View fields holds a clickable view only so unbind can clear its listener. Of
     * these views, the activity has a field only for iv_search_back.
     */
    private View viewSearchBack;

    private View viewSearchCancel;

    private View viewOkay;

    private View viewSearch;

    private View viewBackHome;

    private View viewRetryName;

    private View viewRetryInternetName;

    private View viewRetry;

    private View viewRetryInternet;

    /**
     * The quoted strings passed to the Utils lookups describe each binding and appear in the error
     * thrown when an id is missing from source or has the wrong type. A layout that drops any of
     * these ids therefore fails here, not later with a null field.
     */
    public DialoguesByCategoryActivity_ViewBinding(final DialoguesByCategoryActivity target, View source) {
        this.target = target;

        View view;
        target.lv_dialogues = Utils.findRequiredViewAsType(source, R.id.lv_dialogues, "field 'lv_dialogues'", ListView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
        target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
        target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.gv_category_list = Utils.findRequiredViewAsType(source, R.id.gv_category_list, "field 'gv_category_list'", GridView.class);
        // iv_search_back is both a field and a click target. It is found once as a plain View,
        // cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
        target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
        viewSearchBack = view;
        // Each DebouncingOnClickListener filters rapid repeat taps, so a double tap does not call
        // the activity method twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvSearchBack();
            }
        });
        target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
        viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_search_cancel();
            }
        });
        // btn_okay calls the same setIvSearchBack as iv_search_back, so both views close the
        // search in the same way.
        view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setIvSearchBack'");
        viewOkay = view;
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
        // Both name-related retry buttons call SetRetryName, and the two plain retry buttons below
        // both call setRetry. Changing one of these handlers changes two buttons.
        view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetryName'");
        viewRetryName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SetRetryName();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetryName'");
        viewRetryInternetName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SetRetryName();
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
        view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRetry'");
        viewRetryInternet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRetry();
            }
        });
    }

    /**
     * target is read into a local before the field is nulled, so a second call throws before any
     * state is touched.
     */
    @Override
    public void unbind() {
        DialoguesByCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_dialogues = null;
        target.ll_main = null;
        target.ll_search = null;
        target.et_search = null;
        target.tv_header = null;
        target.linearlayout = null;
        target.ll_dialog_list = null;
        target.ll_hint_list = null;
        target.swipeRefreshLayout = null;
        target.gv_category_list = null;
        target.iv_search_back = null;
        target.ll_no_data_name = null;
        target.ll_no_data = null;
        target.ll_no_internet = null;
        target.ll_no_record = null;
        target.ll_no_internet_name = null;

        // Each listener is removed before its view reference is dropped, so the anonymous
        // listeners, which capture the activity, stop being reachable from the views.
        viewSearchBack.setOnClickListener(null);
        viewSearchBack = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
        viewOkay.setOnClickListener(null);
        viewOkay = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
        viewRetryName.setOnClickListener(null);
        viewRetryName = null;
        viewRetryInternetName.setOnClickListener(null);
        viewRetryInternetName = null;
        viewRetry.setOnClickListener(null);
        viewRetry = null;
        viewRetryInternet.setOnClickListener(null);
        viewRetryInternet = null;
    }
}
