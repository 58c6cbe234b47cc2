/*
 * Keeps a header view outside the list's children. It measures the header along with the list,
 * lays it out in configureHeaderView after each layout and on each scroll reported by
 * PinnedSectionAdapter.onScroll, and draws it last so it covers the top rows.
 */
package com.TalneTec.IndianMusicPlayer.CustomClass.PinnedHeader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the section header of its top row pinned above the rows. When the next
 * section comes up, its header pushes the pinned one out (fading it, unless transparency changes are
 * off). Its adapter, a PinnedSectionAdapter, calls configureHeaderView as the list scrolls.
 */
public class PinnedHeaderListView extends ListView {
    private View headerView;
    private boolean headerVisible;
    private boolean transparencyChanges = true;
    private PinnedSectionAdapter<?> sectionAdapter;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        requestLayout();
    }

    public void setEnableHeaderTransparencyChanges(boolean enable) {
        transparencyChanges = enable;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter leaves sectionAdapter null, and then no header is shown.
        sectionAdapter = adapter instanceof PinnedSectionAdapter ? (PinnedSectionAdapter<?>) adapter : null;
        super.setAdapter(adapter);
    }

    void configureHeaderView(int position) {
        headerVisible = headerView != null && sectionAdapter != null && sectionAdapter.configurePinnedHeader(headerView, position);
        if (headerVisible) {
            int height = headerView.getMeasuredHeight();
            int top = 0;
            View first = getChildAt(0);
            // The header moves up by the difference only on the last row of a section, and only
            // while that row's bottom is above the header's height.
            if (sectionAdapter.isSectionEnd(position) && first != null && first.getBottom() < height) {
                top = first.getBottom() - height;
            }
            // For example, height 60 with the row bottom at 40 gives top -20 and alpha 40/60,
            // about 0.67. A header that is not pushed stays fully opaque.
            headerView.setAlpha(transparencyChanges && height > 0 ? (float) (height + top) / height : 1f);
            headerView.layout(0, top, headerView.getMeasuredWidth(), top + height);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The header is not a child, so it must be measured here before configureHeaderView can
        // read its height.
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // The header is drawn after the rows so it sits above them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
