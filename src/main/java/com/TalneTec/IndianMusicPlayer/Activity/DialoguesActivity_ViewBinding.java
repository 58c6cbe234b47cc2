/*
 * Binds views from a layout root into a DialoguesActivity. The constructor looks up each view by
 * id and stores eleven of them in the activity's fields. It also attaches click handlers to seven
 * views that call activity methods, some of which share one handler. The view fields kept here
 * exist only so unbind can later detach those listeners. Call unbind exactly once after
 * construction, because a second call throws.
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

import com.TalneTec.IndianMusicPlayer.R;

public class DialoguesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there as the marker that bindings were already released.
   */
  private DialoguesActivity target;

  /**
   * Each of these seven fields holds a clicked view so unbind can remove its listener.
   */
  private View viewIvSearch;

  private View viewIvSearchCancel;

  private View viewBtnRetry;

  private View viewBtnRetryInternet;

  private View viewIvSearchBack;

  private View viewBtnOkay;

  private View viewIvBackHome;

  public DialoguesActivity_ViewBinding(final DialoguesActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup fails immediately, and the
    // quoted text names the field in that error.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_dialog, "field 'listView'", ListView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    // Fetched as a plain View first because the same view both fills a field and gets a click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSerchLayout'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewIvSearch = view;
    // The debouncing listener keeps a burst of rapid taps from running setSerchLayout several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSerchLayout();
      }
    });
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_dialogues, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    // Only a click handler is bound here, so this view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
    viewIvSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSerchCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetRetry();
      }
    });
    // Both retry buttons, on the no-data panel and the no-internet panel, go through the same
    // SetRetry.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    viewBtnRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    viewIvSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetSearchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'ok_press'");
    viewBtnOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ok_press();
      }
    });
    // The home-back icon and the okay button share ok_press, so changing that method affects both.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'ok_press'");
    viewIvBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ok_press();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled before the activity's fields are cleared.
    DialoguesActivity target = this.target;
    // A second unbind fails here rather than running into null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding the view hierarchy after
    // unbinding.
    target.linearLayout = null;
    target.listView = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.swipRefresh = null;
    target.ll_no_record = null;
    target.ll_search = null;
    target.ll_main = null;
    target.et_search = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;

    // Each listener captures the activity, so clearing it stops the views from keeping the
    // activity reachable.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvSearchCancel.setOnClickListener(null);
    viewIvSearchCancel = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewBtnRetryInternet.setOnClickListener(null);
    viewBtnRetryInternet = null;
    viewIvSearchBack.setOnClickListener(null);
    viewIvSearchBack = null;
    viewBtnOkay.setOnClickListener(null);
    viewBtnOkay = null;
    viewIvBackHome.setOnClickListener(null);
    viewIvBackHome = null;
  }
}
