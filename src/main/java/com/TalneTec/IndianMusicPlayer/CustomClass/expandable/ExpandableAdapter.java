/*
 * Flattens a list of groups into one row list: each group takes a header row plus, while its flag
 * in expanded is set, one row per item. Every position lookup walks the groups from the first and
 * sums headers and open items, so positions are worked out from the flags each time and never
 * cached. A header tap flips one flag and reports only the inserted or removed range, so
 * RecyclerView animates that range without rebinding the other rows.
 */
package com.TalneTec.IndianMusicPlayer.CustomClass.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows each group as a header row followed, while the group is open, by one row per item. A tap
 * on a header opens or closes its group. Groups start closed.
 */
public abstract class ExpandableAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;
    protected List<? extends ExpandableGroup> groups;
    private boolean[] expanded;

    public ExpandableAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expanded = new boolean[groups.size()];
    }

    public abstract GVH createGroupViewHolder(ViewGroup parent);

    public abstract CVH createChildViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, Object child);

    public void expandGroup(int group) {
        // Does nothing when the group is already open, so a second call never reports the same
        // items inserted twice.
        if (!expanded[group]) {
            toggleGroup(group);
        }
    }

    /** Returns the group of a flat position and the item's index in it, -1 for the header. */
    private int[] locate(int flatPosition) {
        // Example with two groups of 2 and 3 items, the first open: rows are header 0, two items,
        // then header 1. For position 3, the first pass finds 3 > 2 and subtracts 3, leaving 0, so
        // the second pass returns {1, -1}.
        for (int group = 0; group < groups.size(); group++) {
            if (flatPosition == 0) {
                return new int[]{group, -1};
            }
            int size = visibleItems(group);
            if (flatPosition <= size) {
                return new int[]{group, flatPosition - 1};
            }
            flatPosition -= size + 1;
        }
        // Reached for any position at or past getItemCount.
        throw new IndexOutOfBoundsException();
    }

    private int visibleItems(int group) {
        return expanded[group] ? groups.get(group).getItems().size() : 0;
    }

    private int headerPosition(int group) {
        int position = 0;
        for (int i = 0; i < group; i++) {
            position += visibleItems(i) + 1;
        }
        return position;
    }

    private void toggleGroup(int group) {
        int first = headerPosition(group) + 1;
        // The full item count is used in both directions, since a group's items all appear or
        // vanish together; an empty group reports an empty range.
        int count = groups.get(group).getItems().size();
        expanded[group] = !expanded[group];
        if (expanded[group]) {
            notifyItemRangeInserted(first, count);
        } else {
            notifyItemRangeRemoved(first, count);
        }
    }

    @Override
    public int getItemCount() {
        // The header position of a group one past the last equals the total of all headers and
        // open items, 4 in the two-group example.
        return headerPosition(groups.size());
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? createGroupViewHolder(parent) : createChildViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] >= 0) {
            onBindChildViewHolder((CVH) holder, position, group.getItems().get(at[1]));
            return;
        }
        final GVH header = (GVH) holder;
        header.setArrowRotation(expanded[at[0]]);
        header.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group comes from the row's adapter position at tap time, because opening or
                // closing a group above moves this header without rebinding it.
                int groupIndex = locate(header.getAdapterPosition())[0];
                toggleGroup(groupIndex);
                header.animateArrow(expanded[groupIndex]);
            }
        });
        onBindGroupViewHolder(header, position, group);
    }
}
