/*
 * Binds the activity's view fields to their layout ids and routes clicks on the back-home icon to
 * setHomeBack; unbind later clears these fields and the listener.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class MoreAppActivity_ViewBinding implements Unbinder {
  private MoreAppActivity target;

  private View homeButton;

  /**
   * Each required lookup fails with an exception naming the field or method when its id is missing
   * from the source view, so a layout without one of these ids cannot be bound.
   */
  @UiThread
  public MoreAppActivity_ViewBinding(final MoreAppActivity target, View source) {
    this.target = target;

    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_more_app, "field 'recyclerView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_more_app, "field 'linearLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setHomeBack'");
    homeButton = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on the back icon
    // calls setHomeBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHomeBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAppActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header_name = null;
    target.iv_search = null;
    target.recyclerView = null;
    target.linearLayout = null;
    target.swipeRefreshLayout = null;
    target.viewStub = null;

    // Removing the listener drops the button's reference to the activity through the click
    // handler.
    homeButton.setOnClickListener(null);
    homeButton = null;
  }
}
