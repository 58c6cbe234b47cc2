package com.TalneTec.IndianMusicPlayer.CustomClass.PinnedHeader;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over alphabetical sections (SectionData) for a PinnedHeaderListView: the first row
 * of a section shows its header, the list pins the header of the top row, and a filter narrows the
 * rows to those a query matches.
 */
public abstract class PinnedSectionAdapter<T> extends BaseAdapter implements Filterable, SectionIndexer, AbsListView.OnScrollListener {

    /**
     * Told of every scroll after the pinned header is placed. Null means nobody is told.
     */
    public PinnedHeaderCallbacks callbacks;
    private SectionData sectionData;
    /** The rows the query matches; null while no query is set. */
    private List<T> shown;
    private CharSequence query;
    private boolean showHeaders = true;
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;

    /**
     * The full row list. matches decides which rows a query keeps.
     */
    public abstract ArrayList<T> getItems();

    public abstract boolean matches(T item, CharSequence query);

    public abstract CharSequence getSectionTitle(int section);

    private List<T> rows() {
        // The filtered rows while a query is set, else all of getItems().
        return shown != null ? shown : getItems();
    }

    @Override
    public int getCount() {
        // A null item list counts as empty.
        return rows() == null ? 0 : rows().size();
    }

    @Override
    public T getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Set with new rows: the sections are theirs, and a query set before is applied to them. */
    public void setSectionData(SectionData data) {
        // Sections are built from positions in getItems() order.
        sectionData = data;
        if (query != null) {
            // The same query is applied to the new items, so the filtered rows do not go stale.
            shown = select(query);
        }
    }

    private List<T> select(CharSequence text) {
        List<T> out = new ArrayList<>();
        for (T item : getItems()) {
            if (matches(item, text)) {
                out.add(item);
            }
        }
        return out;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Filter runs this off the main thread. An empty query leaves values null, which
                // clears the filter when published.
                FilterResults results = new FilterResults();
                if (!TextUtils.isEmpty(text)) {
                    List<T> found = select(text);
                    results.values = found;
                    results.count = found.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Runs on the main thread. Query and rows change together, so setSectionData
                // filters again with the same text.
                query = TextUtils.isEmpty(text) ? null : text;
                shown = (List<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object[] getSections() {
        // Before sections are set, an empty array lets the fast scroller show nothing.
        return sectionData == null ? new Object[0] : sectionData.getSections();
    }

    @Override
    public int getPositionForSection(int section) {
        return sectionData == null ? 0 : sectionData.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionData == null ? 0 : sectionData.getSectionForPosition(position);
    }

    /** Headers show only over the whole alphabetical list, not over filtered rows. */
    public void setShowHeaders(boolean show) {
        showHeaders = show;
        notifyDataSetChanged();
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** Shows the section header on the first row of each section and hides it on the others. */
    public void bindSectionHeader(TextView header, View divider, int position) {
        boolean first = showHeaders && sectionData != null && sectionData.isSectionStart(position);
        header.setVisibility(first ? View.VISIBLE : View.GONE);
        if (first) {
            styleHeader(header, position);
        }
        // The divider shows on every row but a section's first, where the header takes its place.
        if (divider != null) {
            divider.setVisibility(first ? View.GONE : View.VISIBLE);
        }
    }

    private void styleHeader(TextView header, int position) {
        // The title of the section this position falls in.
        header.setText(getSectionTitle(getSectionForPosition(position)));
        header.setTextColor(textColor);
        header.setBackgroundColor(backgroundColor);
    }

    /** Fills the pinned header for the top row; false where no header shows. */
    boolean configurePinnedHeader(View header, int position) {
        // No header past the last row, as for position 0 of an empty list.
        if (!showHeaders || sectionData == null || position >= getCount()) {
            return false;
        }
        // The pinned header view must be a TextView, or this cast throws.
        styleHeader((TextView) header, position);
        return true;
    }

    /** True when the row below starts the next section, so that section's header pushes the pinned one up. */
    boolean isSectionEnd(int position) {
        // Past the last row this is false, so the last section is never pushed up.
        return sectionData != null && sectionData.isSectionStart(position + 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs only if this adapter is also set as the list's scroll listener.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
        if (callbacks != null) {
            callbacks.onListScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
