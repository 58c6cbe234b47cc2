/*
 * Binds the row views of a movie-calendar list item into a
 * MovieCalendarCustomAdapter.MyViewHolder. It fills three holder fields: the row layout, the movie
 * text and the line number. unbind later nulls all three fields and drops the reference to the
 * holder.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class MovieCalendarCustomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MovieCalendarCustomAdapter.MyViewHolder target;

  public MovieCalendarCustomAdapter$MyViewHolder_ViewBinding(
      MovieCalendarCustomAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_single_raw, "field 'linearLayout'", LinearLayout.class);
    target.tv_single_raw = Utils.findRequiredViewAsType(source, R.id.tv_name_movie_cal, "field 'tv_single_raw'", TextView.class);
    target.tv_line_number = Utils.findRequiredViewAsType(source, R.id.tv_line_number, "field 'tv_line_number'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieCalendarCustomAdapter.MyViewHolder target = this.target;
    // Unbind may run only once; a repeated call finds the target already cleared and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tv_single_raw = null;
    target.tv_line_number = null;
  }
}
