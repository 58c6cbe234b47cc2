package com.TalneTec.IndianMusicPlayer.CustomClass.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The header row of a group. ExpandableAdapter calls animateArrow when a tap opens or closes the
 * group and setArrowRotation when the row is bound; subclasses turn their arrow there.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing here, so a header without an arrow needs no override.
     */
    public void animateArrow(boolean shouldExpand) {
    }

    /**
     * Does nothing here; a subclass sets the final angle at once, with no animation.
     */
    public void setArrowRotation(boolean shouldExpand) {
    }
}
