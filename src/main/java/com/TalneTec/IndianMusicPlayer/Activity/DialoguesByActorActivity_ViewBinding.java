/*
 * Binds the views of a dialogues-by-actor screen to the target activity's fields, attaches its
 * click handlers, and later undoes both. The constructor looks up each required view in `source`,
 * casts it, and stores it on the target. For clickable views it also keeps the view in a private
 * field, so that `unbind` can detach the listener again. `unbind` clears the target's fields and
 * those listeners, and may run only once, because a second call throws. Each pair of retry buttons
 * shares one handler on the activity.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.CustomClass.PinnedHeader.PinnedHeaderListView;
import com.TalneTec.IndianMusicPlayer.R;

public class DialoguesByActorActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until `unbind`. A null value here marks the bindings as already cleared.
   */
  private DialoguesByActorActivity target;

  /**
   * The `view*` fields keep each clickable view only so that `unbind` can remove its listener. The
   * target holds no field for most of these views.
   */
  private View viewSearch;

  private View viewSearchBack;

  private View viewOkay;

  private View viewSearchCancel;

  private View viewRetry;

  private View viewRetryName;

  private View viewRetryInternetName;

  private View viewRetryInternet;

  private View viewBackHome;

  public DialoguesByActorActivity_ViewBinding(final DialoguesByActorActivity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` finds the id in `source` and casts the view to the given class. The
    // quoted description names the binding in the exception raised when the view is missing or has
    // the wrong type.
    target.lv_dialogues = Utils.findRequiredViewAsType(source, R.id.lv_dialogues, "field 'lv_dialogues'", ListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
    target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // `iv_search_back` is both a field and a click target, so it is looked up once as a plain
    // `View`. It is then cast for the field and also kept for `unbind`.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    viewSearchBack = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a double tap reaches `setIvSearchBack` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    target.pinnedHeaderListView = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinnedHeaderListView'", PinnedHeaderListView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
    // The id is spelled `iv_search_canclce` as it stands. Only a listener is bound here; no field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_search_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'SetOkay'");
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetOkay();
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
    // Both name-retry buttons, here and below, call the same `SetRetryName`.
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
    // Both retry buttons, here and below, call the same `setRetry`.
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

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any cleanup, so a repeated
    // call sees null and throws.
    DialoguesByActorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the activity's references to these views.
    target.lv_dialogues = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.tv_header = null;
    target.linearlayout = null;
    target.ll_dialog_list = null;
    target.ll_hint_list = null;
    target.swipeRefreshLayout = null;
    target.iv_search_back = null;
    target.pinnedHeaderListView = null;
    target.ll_no_data = null;
    target.ll_no_data_name = null;
    target.ll_no_record = null;
    target.ll_no_internet = null;
    target.ll_no_internet_name = null;

    // Each anonymous listener captures the target, so removing the listeners stops clicks from
    // reaching the activity after `unbind`.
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
