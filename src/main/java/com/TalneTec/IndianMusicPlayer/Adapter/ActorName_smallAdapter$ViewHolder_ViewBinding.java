/*
 * Looks up the required text view by id and stores it in the compact row holder's field. unbind
 * nulls that field and the stored target, and a repeat unbind throws IllegalStateException instead
 * of clearing twice.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class ActorName_smallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActorName_smallAdapter.ViewHolder target;

  public ActorName_smallAdapter$ViewHolder_ViewBinding(ActorName_smallAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActorName_smallAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
