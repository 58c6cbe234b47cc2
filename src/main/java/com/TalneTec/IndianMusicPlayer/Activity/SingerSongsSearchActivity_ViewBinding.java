/*
 * Binds views of the activity's layout to SingerSongsSearchActivity's fields and routes nine
 * clickable views to its handler methods, then undoes all of it in unbind. The constructor looks
 * up each view by id inside source and casts it to the field's declared type. It also keeps every
 * clickable view in a field of its own, so unbind can later detach that view's listener. unbind
 * may run only once per binding: it clears target first, so a second call fails.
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

/**
 * Wires SingerSongsSearchActivity's fields and click handlers to the views of activity_dialogues_by_actor.
 */
public class SingerSongsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private SingerSongsSearchActivity target;

  /**
   * This and the eight View fields below hold the clickable views only so that unbind can remove
   * their listeners.
   */
  private View viewIvSearchBack;

  private View viewBtnOkay;

  private View viewIvSearchCanclce;

  private View viewBtnRetryName;

  private View viewBtnRetryInternetName;

  private View viewBtnRetryInternet;

  private View viewIvBackHome;

  private View viewBtnRetry;

  private View viewIvSearch;

  /**
   * source is the root searched for every id. Each lookup throws if the id is absent or the view
   * has another type, so the layout must contain every id named here.
   */
  public SingerSongsSearchActivity_ViewBinding(final SingerSongsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted string only names the field
    // in the error raised when the lookup fails.
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
    target.lv_dialogues = Utils.findRequiredViewAsType(source, R.id.lv_dialogues, "field 'lv_dialogues'", ListView.class);
    target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
    target.pinnedHeaderListView = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinnedHeaderListView'", PinnedHeaderListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
    target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // iv_search_back is both a field and a click target, so it is found untyped first, then cast
    // for the field, and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    viewIvSearchBack = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvSearchBack();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record_name = Utils.findRequiredViewAsType(source, R.id.ll_no_record_name, "field 'll_no_record_name'", LinearLayout.class);
    // btn_okay has no field and leads to the same setIvSearchBack handler as the back arrow above.
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setIvSearchBack'");
    viewBtnOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvSearchBack();
      }
    });
    // The id is matched with its spelling as it stands in the layout resources.
    view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    viewIvSearchCanclce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_search_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetryName'");
    viewBtnRetryName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetryName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetryInternetName'");
    viewBtnRetryInternetName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetryInternetName();
      }
    });
    // Goes to SetRetriInternet, a handler separate from SetRetryInternetName bound just above.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetriInternet'");
    viewBtnRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetriInternet();
      }
    });
    // iv_back_home goes to setIvBack, not to setIvSearchBack.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    viewIvBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSearchLayout();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the target's views are released.
    SingerSongsSearchActivity target = this.target;
    // A second unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer holds the views through them.
    target.linearlayout = null;
    target.ll_dialog_list = null;
    target.lv_dialogues = null;
    target.ll_hint_list = null;
    target.pinnedHeaderListView = null;
    target.ll_main = null;
    target.ll_search = null;
    target.tv_header = null;
    target.ll_no_record = null;
    target.ll_no_data_name = null;
    target.ll_no_internet_name = null;
    target.et_search = null;
    target.iv_search_back = null;
    target.swipeRefreshLayout = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.ll_no_record_name = null;

    // Each listener is removed before its view field is cleared. These fields are never null while
    // the binding is live, because the constructor throws before finishing if any lookup fails.
    viewIvSearchBack.setOnClickListener(null);
    viewIvSearchBack = null;
    viewBtnOkay.setOnClickListener(null);
    viewBtnOkay = null;
    viewIvSearchCanclce.setOnClickListener(null);
    viewIvSearchCanclce = null;
    viewBtnRetryName.setOnClickListener(null);
    viewBtnRetryName = null;
    viewBtnRetryInternetName.setOnClickListener(null);
    viewBtnRetryInternetName = null;
    viewBtnRetryInternet.setOnClickListener(null);
    viewBtnRetryInternet = null;
    viewIvBackHome.setOnClickListener(null);
    viewIvBackHome = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
