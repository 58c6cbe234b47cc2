/*
 * Finds DebutMovieActivity's eight view fields in a source view and attaches debouncing click
 * listeners to four more views. The back arrow and the okay button both call setBackHome, and both
 * retry buttons call setRefresh. The four clickable views are held here so unbind can detach them.
 * unbind nulls the activity's fields and can run only once.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class DebutMovieActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private DebutMovieActivity target;

  private View viewBackHome;

  private View viewOkay;

  private View viewRetryInternet;

  private View viewRetry;

  /**
   * Every lookup is required, so source must contain all twelve ids; a missing id or a wrong view
   * type throws with the quoted field or method name.
   */
  public DebutMovieActivity_ViewBinding(final DebutMovieActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    // The clickable views are kept only in this object's fields, not in the activity. Two
    // different views share each handler, and each gets its own listener instance.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBackHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setBackHome'");
    viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBackHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRefresh'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRefresh'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRefresh();
      }
    });
  }

  /**
   * target is nulled before the fields are cleared, so a repeated call throws without touching any
   * view.
   */
  @Override
  public void unbind() {
    DebutMovieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listView = null;
    target.linearLayout = null;
    target.iv_search = null;
    target.tv_header_name = null;
    target.ll_no_internet = null;
    target.ll_no_data = null;
    target.ll_no_record = null;

    // Removing the listeners drops their captured reference to the activity; the views themselves
    // are then released.
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
