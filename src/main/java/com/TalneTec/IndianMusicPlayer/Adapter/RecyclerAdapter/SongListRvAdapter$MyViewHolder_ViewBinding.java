/*
 * Connects the four views of a SongListRvAdapter row to MyViewHolder's fields and nulls them again
 * on unbind. Each lookup needs its id present in the row view and of the stated class.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class SongListRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SongListRvAdapter.MyViewHolder target;

  public SongListRvAdapter$MyViewHolder_ViewBinding(SongListRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when a view is missing or has the
    // wrong type.
    target.ll_main_single_raw = Utils.findRequiredViewAsType(source, R.id.ll_main_single_raw, "field 'll_main_single_raw'", LinearLayout.class);
    target.tv_single_raw = Utils.findRequiredViewAsType(source, R.id.tv_single_raw, "field 'tv_single_raw'", TextView.class);
    target.tv_artist = Utils.findRequiredViewAsType(source, R.id.tv_artist_year, "field 'tv_artist'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_line_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    SongListRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind finds null and throws IllegalStateException.
    this.target = null;

    target.ll_main_single_raw = null;
    target.tv_single_raw = null;
    target.tv_artist = null;
    target.tv_number = null;
  }
}
