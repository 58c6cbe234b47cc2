/*
 * Draws the theme's list divider between RecyclerView items. The constructor reads
 * android:listDivider from the context's theme and checks the orientation. getItemOffsets then
 * reserves room after each item, and onDraw paints the divider beside each attached child. A
 * vertical list gets a full-width line under each item, and a horizontal list gets a full-height
 * strip to the right of each item.
 */
package com.TalneTec.IndianMusicPlayer.Utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]
            {
                    android.R.attr.listDivider
            };

    private Drawable divider;

    private int orientation;

    public GridSpacingItemDecoration (Context context, int orientation)
    {
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        // recycle frees the TypedArray and must come after the last read; the drawable fetched
        // before it stays usable.
        typedArray.recycle();
        setOrientation(orientation);
    }

    public void setOrientation ( int orientation)
    {
        // Only LinearLayoutManager.HORIZONTAL and VERTICAL pass, so the constructor also throws
        // IllegalArgumentException for any other value.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL)
        {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * The default three-argument onDraw forwards to this two-argument form, which paints beneath
     * the item views.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent)
    {
        if (orientation == LinearLayoutManager.VERTICAL)
        {
            drawHorizontal(c, parent);
        }
        else
        {
            drawVertical(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent)
    {
        if (orientation == LinearLayoutManager.VERTICAL)
        {
            // A vertical list gets a bottom inset as tall as the divider; a horizontal list gets a
            // right inset as wide as it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
        else
        {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent)
    {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts at the child's right edge plus its right margin and is as wide as
            // the divider's intrinsic height. It spans the list's height inside its padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent)
    {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            final View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child ending at y 200 with an 8 px bottom margin and a 2 px divider gets
            // the band from 208 to 210, across the width inside the padding.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
