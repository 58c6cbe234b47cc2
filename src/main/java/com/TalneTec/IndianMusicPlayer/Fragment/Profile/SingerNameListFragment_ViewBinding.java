/*
 * Binds SingerNameListFragment's annotated fields to views found by id in its inflated layout, and
 * routes both retry buttons to SetRetry through debounced click listeners. A missing or mistyped
 * view makes the lookup fail while the binding is built. unbind works once: it releases the
 * target, sets the bound fields to null and detaches both click listeners.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.Profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.PinHeader.IndexLayoutManager;

public class SingerNameListFragment_ViewBinding implements Unbinder
{
  private SingerNameListFragment target;

  /**
   * The button references are kept only so that unbind can remove their listeners.
   */
  private View viewBtnRetry;

  private View viewBtnRetryInternet;

  public SingerNameListFragment_ViewBinding(final SingerNameListFragment target, View source)
  {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_name_list_fragment, "field 'frameLayout'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.indexLayoutManager = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayoutManager'", IndexLayoutManager.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    viewBtnRetry = view;
    // The debounced listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap does not start two retries.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.SetRetry();
      }
    });
    // The no-internet panel's button shares the same SetRetry handler.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    viewBtnRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.SetRetry();
      }
    });
  }

  @Override
  public void unbind()
  {
    SingerNameListFragment target = this.target;
    // Calling unbind twice throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.frameLayout = null;
    target.recyclerView = null;
    target.indexLayoutManager = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.ll_no_record = null;

    // Detaching the listeners keeps clicks from reaching a fragment whose views are cleared.
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewBtnRetryInternet.setOnClickListener(null);
    viewBtnRetryInternet = null;
  }
}
