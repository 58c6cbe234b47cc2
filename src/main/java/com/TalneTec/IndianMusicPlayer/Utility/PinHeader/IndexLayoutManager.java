/*
 * Builds a vertical column of letter views from the sections of a RecyclerView's adapter and
 * scrolls that list when a letter is tapped. attachRecyclerView reads the sections once, so it has
 * to be called after the adapter is set, and again whenever the sections change. A tap asks the
 * adapter for the first position of that section and scrolls the list so that row sits at the top.
 */
package com.TalneTec.IndianMusicPlayer.Utility.PinHeader;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * The alphabet index beside a name list: one letter per section of the list's adapter (a
 * SectionIndexer); a tap on a letter scrolls the list to the first name under it.
 */
public class IndexLayoutManager extends LinearLayout {

    public IndexLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void attachRecyclerView(final RecyclerView recyclerView) {
        // Earlier letters are removed so that a repeated call does not stack a second index; if
        // the adapter is no SectionIndexer, the column stays empty.
        removeAllViews();
        if (!(recyclerView.getAdapter() instanceof SectionIndexer)) {
            return;
        }
        final SectionIndexer indexer = (SectionIndexer) recyclerView.getAdapter();
        Object[] sections = indexer.getSections();
        for (int i = 0; i < sections.length; i++) {
            // A final copy of i, so each click listener keeps its own section number.
            final int section = i;
            TextView letter = new TextView(getContext());
            letter.setText(String.valueOf(sections[i]));
            letter.setGravity(Gravity.CENTER);
            letter.setPadding(12, 4, 12, 4);
            letter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(indexer.getPositionForSection(section), 0);
                }
            });
            addView(letter);
        }
    }
}
