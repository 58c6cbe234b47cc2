/*
 * Binds SingerBirthdayListFragment's views. The constructor finds the list and the no-record
 * layout, assigns them to the fragment, and makes the Okay button call setOkay through a debounced
 * listener. unbind clears the fields and the listener.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.UpcomingBirthday;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class SingerBirthdayListFragment_ViewBinding implements Unbinder {
  private SingerBirthdayListFragment target;

  /**
   * Held so unbind can detach the listener from the Okay button.
   */
  private View btnOkayView;

  public SingerBirthdayListFragment_ViewBinding(final SingerBirthdayListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_upcoming_birthday, "field 'recyclerView'", RecyclerView.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setOkay'");
    btnOkayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOkay();
      }
    });
  }

  @Override
  public void unbind() {
    SingerBirthdayListFragment target = this.target;
    // Target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_no_record = null;

    btnOkayView.setOnClickListener(null);
    btnOkayView = null;
  }
}
