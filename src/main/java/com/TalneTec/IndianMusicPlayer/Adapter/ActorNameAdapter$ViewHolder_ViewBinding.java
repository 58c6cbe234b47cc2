/*
 * Finds the required name text view by id and stores it in the row holder's field. unbind nulls
 * that field and the target, so a second unbind throws IllegalStateException.
 */
package com.TalneTec.IndianMusicPlayer.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class ActorNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActorNameAdapter.ViewHolder target;

  public ActorNameAdapter$ViewHolder_ViewBinding(ActorNameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ActorNameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
