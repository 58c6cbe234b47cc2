/*
 * Binds the four text views of a movie-list row, by resource id, into the fields of a
 * MovieListCustomAdapter.MyViewHolder. Those fields hold the name, the artist and year, the line
 * number and the date. unbind sets all four to null and clears the stored holder.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TalneTec.IndianMusicPlayer.R;

public class MovieListCustomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MovieListCustomAdapter.MyViewHolder target;

  public MovieListCustomAdapter$MyViewHolder_ViewBinding(MovieListCustomAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_single_raw, "field 'tv_name'", TextView.class);
    target.tv_artist_year = Utils.findRequiredViewAsType(source, R.id.tv_artist_year, "field 'tv_artist_year'", TextView.class);
    target.tv_line_number = Utils.findRequiredViewAsType(source, R.id.tv_line_number, "field 'tv_line_number'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieListCustomAdapter.MyViewHolder target = this.target;
    // Only the first unbind does any work; once target has been set to null, calling it again
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_artist_year = null;
    target.tv_line_number = null;
    target.tv_date = null;
  }
}
