/*
 * Wires a ShuffleSongFragment to the views of an inflated layout. The constructor finds each
 * required view by id, assigns it to the fragment's fields, and attaches debounced click listeners
 * that call SetSearchClear and SetRetry. The three clickable views are kept here so unbind can
 * later remove their listeners and null every reference, releasing the fragment and its views.
 * unbind may run only once; a second call throws.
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

public class ShuffleSongFragment_ViewBinding implements Unbinder {
  private ShuffleSongFragment target;

  private View viewSearchCancel;

  private View viewRetry;

  private View viewRetryInternet;

  public ShuffleSongFragment_ViewBinding(final ShuffleSongFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing from source or the view is of
    // another type; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shuffle_song, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_song, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_shuffle_song, "field 'linearLayout'", LinearLayout.class);
    // dummy_view is a plain View, so it needs no type check; the fragment uses it only as an
    // anchor for its guide overlay.
    target.dummy_view = Utils.findRequiredView(source, R.id.dummy_view, "field 'dummy_view'");
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.btn_okay = Utils.findRequiredViewAsType(source, R.id.btn_okay, "field 'btn_okay'", Button.class);
    // Click-only views have no field on the fragment; they are stored here solely so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchClear'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetSearchClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    // Both retry buttons share SetRetry, so the no-data and no-internet panels reload the same
    // way.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
  }

  @Override
  public void unbind() {
    ShuffleSongFragment target = this.target;
    // target is nulled just below, so a second unbind finds null here and fails rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.linearLayout = null;
    target.dummy_view = null;
    target.ll_search = null;
    target.et_search = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.ll_no_record = null;
    target.btn_okay = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // fragment.
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
  }
}
