/*
 * Connects ActorBirthdayListFragment to its inflated layout. The constructor looks up the list,
 * the no-record layout and the Okay button in the source view, stores them in the fragment's
 * fields and routes debounced button clicks to setOkay. unbind undoes all of this and can run only
 * once.
 */
package com.TalneTec.IndianMusicPlayer.Fragment.UpcomingBirthday;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class ActorBirthdayListFragment_ViewBinding implements Unbinder {
  private ActorBirthdayListFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View btnOkayView;

  public ActorBirthdayListFragment_ViewBinding(final ActorBirthdayListFragment target, View source) {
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
    ActorBirthdayListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_no_record = null;

    btnOkayView.setOnClickListener(null);
    btnOkayView = null;
  }
}
