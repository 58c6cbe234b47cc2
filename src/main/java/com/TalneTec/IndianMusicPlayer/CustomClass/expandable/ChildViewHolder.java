package com.TalneTec.IndianMusicPlayer.CustomClass.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row inside an open group of an ExpandableAdapter.
 */
public abstract class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        // Bound through onBindChildViewHolder with the item at its flat position.
        super(itemView);
    }
}
