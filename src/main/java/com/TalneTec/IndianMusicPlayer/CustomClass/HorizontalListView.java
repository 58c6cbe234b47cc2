/*
 * Builds one child per adapter item at once and lays them left to right, starting at the left
 * padding minus the scroll offset. Every touch goes to a gesture detector: drags change the
 * offset, clamped to the content width, and request a new layout. A tap is matched by x to the
 * child under it. The data observer rebuilds all children and returns to the start whenever the
 * adapter reports a change.
 */
package com.TalneTec.IndianMusicPlayer.CustomClass;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's items out in one row and scrolls sideways; a tap on an item goes
 * to the item click listener. Every item view is made when the adapter is set or changes.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels scrolled from the start, from 0 up to the content width minus the inner width.
     */
    private int offset = 0;
    private final GestureDetector gestureDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report scrolls and
                // taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive while the finger moves left, so the offset grows and the
                // row moves left.
                scrollToOffset(offset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        // The child index stands for the adapter position because reset adds one
                        // child per item in adapter order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering first stops the old adapter's changes from rebuilding this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void reset() {
        removeAllViewsInLayout();
        offset = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Items without layout params get wrap-content width and full height.
            addViewInLayout(child, -1, params != null ? params
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT), true);
        }
        requestLayout();
        invalidate();
    }

    private void scrollToOffset(int newOffset) {
        int content = 0;
        for (int i = 0; i < getChildCount(); i++) {
            content += getChildAt(i).getMeasuredWidth();
        }
        // For example, three 200-pixel children in a 400-pixel view without padding allow offsets
        // 0 to 200. Content narrower than the view makes the upper bound negative, and the outer
        // max keeps the offset at 0.
        offset = Math.max(0, Math.min(newOffset, content - getWidth() + getPaddingLeft() + getPaddingRight()));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A fixed width is kept exactly, and any other width is measured unbounded. Height is
            // the child's own, capped at the inner height, or else the full inner height.
            child.measure(params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(params.height >= 0 ? Math.min(params.height, height) : height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft() - offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and none is passed on to the children.
        return gestureDetector.onTouchEvent(event);
    }
}
