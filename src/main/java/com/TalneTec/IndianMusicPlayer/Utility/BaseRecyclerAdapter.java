package com.TalneTec.IndianMusicPlayer.Utility;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Recycler adapter with an optional header row (first position) and footer row (last position).
 * Subclasses count the rows in getItemCount, bind them, and build the three kinds of holder.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * The header row is at position 0 and the footer row is at getItemCount() - 1. getItemCount
     * must include both rows.
     */
    private boolean hasHeader, hasFooter;

    /**
     * items is not kept here; the subclass holds the list.
     */
    public BaseRecyclerAdapter(ArrayList<T> items, boolean showHeader, boolean showFooter) {
        hasHeader = showHeader;
        hasFooter = showFooter;
    }

    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * With 5 rows and both a header and a footer, position 0 is the header, 4 is the footer, and 1
     * to 3 are items. If there is only one row, the header check wins.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0)
            return TYPE_HEADER;
        if (hasFooter && position == getItemCount() - 1)
            return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER)
            return createHeaderViewHolder(inflater, parent);
        if (viewType == TYPE_FOOTER)
            return createFooterViewHolder(inflater, parent);
        return createItemViewHolder(inflater, parent);
    }

    /**
     * Only the row type of the last position changes; the caller refreshes the list.
     */
    public void addFooter() {
        hasFooter = true;
    }

    public void removeFooter() {
        hasFooter = false;
    }
}
