/*
 * Connects ActorMoviesActivity to its layout. The constructor looks up each view by id in source
 * and stores it in the matching activity field, then attaches click listeners that call setBack,
 * SetOkay or SetRetry, with both retry ids routed to SetRetry. unbind reverses this by nulling
 * those fields and detaching all four listeners, and it may run only once per binding.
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

public class ActorMoviesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private ActorMoviesActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View viewOkay;

  private View viewRetry;

  private View viewRetryInternet;

  private View viewBackHome;

  public ActorMoviesActivity_ViewBinding(final ActorMoviesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field from its description string, if the id is
    // missing from the layout or the view has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listview'", ListView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'SetOkay'");
    viewOkay = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetOkay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetRetry();
      }
    });
    // Second retry view bound to the same method, stored separately so its listener can be cleared
    // too.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    ActorMoviesActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listview = null;
    target.tv_header_name = null;
    target.linearLayout = null;
    target.iv_search = null;
    target.ll_no_data = null;
    target.ll_no_record = null;
    target.ll_no_internet = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
