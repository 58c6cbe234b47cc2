/*
 * Binds the year row holder: the constructor looks up the year text and the clickable row layout
 * by id and stores them. unbind nulls both and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class YearListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private YearListAdapter.MyViewHolder target;

  public YearListAdapter$MyViewHolder_ViewBinding(YearListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YearListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_year = null;
    target.ll_year = null;
  }
}
