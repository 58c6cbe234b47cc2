/*
 * Wires a NewReleaseSongFragment to the views of an inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches debounced click listeners
 * that call the fragment's SetSearchClear and SetRetry. It keeps the three clickable views in its
 * own fields so that unbind can later detach their listeners and drop every reference, letting the
 * fragment and its views be released. unbind may run only once after construction; a second call
 * throws.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Songs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class NewReleaseSongFragment_ViewBinding implements Unbinder {
  private NewReleaseSongFragment target;

  private View viewSearchCancel;

  private View viewRetry;

  private View viewRetryInternet;

  public NewReleaseSongFragment_ViewBinding(final NewReleaseSongFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent from source or the view has another
    // type; the quoted text names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_new_release_song, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_new_release, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.btn_okay = Utils.findRequiredViewAsType(source, R.id.btn_okay, "field 'btn_okay'", Button.class);
    target.iv_cartoon = Utils.findRequiredViewAsType(source, R.id.iv_cartoon, "field 'iv_cartoon'", ImageView.class);
    // Click-only views get no field on the fragment; they are kept here just so unbind can remove
    // their listeners.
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
    // Both retry buttons call the same SetRetry, so the no-data and no-internet panels retry the
    // same way.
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
    NewReleaseSongFragment target = this.target;
    // target is nulled just below, so a repeated unbind finds null here and fails instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ll_search = null;
    target.et_search = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.ll_no_record = null;
    target.btn_okay = null;
    target.iv_cartoon = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment alive.
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
  }
}
