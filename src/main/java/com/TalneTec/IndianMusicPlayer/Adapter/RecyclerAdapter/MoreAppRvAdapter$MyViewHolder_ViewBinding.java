/*
 * Binds the three views of a more-app row by resource id into a MoreAppRvAdapter.MyViewHolder and
 * clears them again. The constructor fills the holder's image, name and card fields from the given
 * row view. After that, unbind nulls those fields and the stored target.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class MoreAppRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MoreAppRvAdapter.MyViewHolder target;

  public MoreAppRvAdapter$MyViewHolder_ViewBinding(MoreAppRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iv_app_image = Utils.findRequiredViewAsType(source, R.id.iv_app_image, "field 'iv_app_image'", ImageView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_more_app, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    MoreAppRvAdapter.MyViewHolder target = this.target;
    // Unbind works only once: the first call sets target to null, so a second call finds null here
    // and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_app_image = null;
    target.tv_app_name = null;
    target.cardView = null;
  }
}
