/*
 * Binds an OldMoviesFragment to its layout. The constructor fetches six required views by id into
 * the fragment's fields and hooks a retry button and a search-cancel icon to the fragment's
 * setRetry and SetSearchClear through debounced click listeners. unbind nulls those fields,
 * removes both listeners and throws if called again.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Movies;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class OldMoviesFragment_ViewBinding implements Unbinder {
    private OldMoviesFragment target;

    private View retryView;

    private View searchCancelView;

    public OldMoviesFragment_ViewBinding(final OldMoviesFragment target, View source) {
        this.target = target;

      // A missing id or mismatched view type throws here, with the quoted field name in the
      // message, so the fragment's bound fields are never null after construction.
      target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_old_movies, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_old_movies, "field 'recyclerView'", RecyclerView.class);
      target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
      target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
      target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
      target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // The view is kept in a field so that unbind can take its listener off again.
    retryView = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setRetry();
      }
    });
    searchCancelView = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchClear'");
    searchCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.SetSearchClear();
      }
    });
  }

  @Override
  public void unbind() {
    OldMoviesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clearing work means any later unbind hits the guard above and
    // throws.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.frameLayout = null;
    target.ll_search = null;
    target.et_search = null;
    target.ll_no_data = null;

    retryView.setOnClickListener(null);
    retryView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
