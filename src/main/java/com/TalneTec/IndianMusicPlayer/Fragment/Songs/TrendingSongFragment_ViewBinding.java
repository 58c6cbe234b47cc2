/*
 * Connects the fragment's bound fields and click methods to views in its inflated layout, and
 * detaches them again. The constructor looks up each view by id, assigns it to the matching field
 * and sets click listeners on the search-cancel button and both retry buttons. It keeps those
 * three clickable views so unbind can remove their listeners. Each instance is bound once; calling
 * unbind a second time throws.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Songs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

/**
 * Holds the fragment only between construction and unbind.
 */
public class TrendingSongFragment_ViewBinding implements Unbinder {
  private TrendingSongFragment target;

  private View searchCancelView;

  private View retryView;

  private View retryInternetView;

  public TrendingSongFragment_ViewBinding(final TrendingSongFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_trending_song, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_song, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.btn_okay = Utils.findRequiredViewAsType(source, R.id.btn_okay, "field 'btn_okay'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchClear'");
    searchCancelView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap clears or retries only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetSearchClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetry();
      }
    });
    // Both retry buttons call the same SetRetry method.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    retryInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetry();
      }
    });
  }

  @Override
  public void unbind() {
    TrendingSongFragment target = this.target;
    // target is cleared before the work, so any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds references to the layout's views.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.linearLayout = null;
    target.ll_search = null;
    target.et_search = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.ll_no_record = null;
    target.btn_okay = null;

    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
  }
}
