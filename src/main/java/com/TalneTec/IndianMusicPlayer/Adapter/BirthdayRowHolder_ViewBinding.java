/*
 * Finds the three required views in the row by id, casts each to its field's type and assigns it
 * to the holder. A missing or wrongly typed view fails here, with the field named in the error
 * message. unbind nulls all three fields and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class BirthdayRowHolder_ViewBinding implements Unbinder {
  private BirthdayRowHolder target;

  public BirthdayRowHolder_ViewBinding(BirthdayRowHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_single_raw, "field 'tv_name'", TextView.class);
    target.tv_birth_date = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_birth_date'", TextView.class);
    target.fl_pin_header = Utils.findRequiredViewAsType(source, R.id.fl_pin_header, "field 'fl_pin_header'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BirthdayRowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_birth_date = null;
    target.fl_pin_header = null;
  }
}
