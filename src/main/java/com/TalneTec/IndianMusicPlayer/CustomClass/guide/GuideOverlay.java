package com.TalneTec.IndianMusicPlayer.CustomClass.guide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Tutorial overlay over the activity's content: a rounded bubble holding a description layout,
 * placed below (Gravity.BOTTOM) or above (Gravity.TOP) an anchor view. Touches outside the bubble
 * go to the outside-touch listener and never reach the screen underneath. The setters return the
 * overlay so they can be chained, and one overlay can be shown again with another layout.
 */
public class GuideOverlay {
    private final ViewGroup content;
    private final FrameLayout overlay;
    private final FrameLayout bubble;
    private View anchor;
    private int backgroundColor = Color.DKGRAY;
    private int textColor = Color.WHITE;
    private float margin, radius;
    private int gravity = Gravity.BOTTOM;
    private boolean fullWidth;
    private View.OnTouchListener outsideTouchListener;

    /**
     * Keeps the bubble next to the anchor before every frame, since the anchor may not be laid out
     * yet when show is called, or may still be sliding into place.
     */
    private final ViewTreeObserver.OnPreDrawListener positioner = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            int[] anchorAt = new int[2];
            int[] overlayAt = new int[2];
            anchor.getLocationInWindow(anchorAt);
            overlay.getLocationInWindow(overlayAt);
            // Positions are taken relative to the overlay, because the overlay need not start at
            // the window's top edge.
            int top = anchorAt[1] - overlayAt[1];
            // Above the anchor, the bubble's bottom sits margin above the anchor's top; any other
            // gravity puts the bubble's top margin below the anchor's bottom. With the anchor at
            // 300, height 50 and margin 16, the bubble goes to 366.
            bubble.setTranslationY(gravity == Gravity.TOP ? top - margin - bubble.getHeight() : top + anchor.getHeight() + margin);
            int left = anchorAt[0] - overlayAt[0] + (anchor.getWidth() - bubble.getWidth()) / 2;
            // The bubble is centred on the anchor, then clamped to keep margin from both edges.
            // With an overlay 1080 wide, a bubble 400 wide and margin 16, x stays between 16 and
            // 664. A full-width bubble gets its side gap from its layout margins instead.
            bubble.setTranslationX(fullWidth ? 0 : Math.max(margin, Math.min(left, overlay.getWidth() - bubble.getWidth() - margin)));
            // Returning true lets the frame draw with the new position.
            return true;
        }
    };

    private GuideOverlay(Activity activity) {
        content = (ViewGroup) activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        bubble = new FrameLayout(activity);
        // The bubble takes its own touches, so only touches beside it reach the overlay.
        bubble.setClickable(true);
        overlay.addView(bubble);
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is passed on, so the listener hears once per gesture. Returning
                // true takes every touch, even with no listener set.
                if (event.getAction() == MotionEvent.ACTION_DOWN && outsideTouchListener != null)
                    outsideTouchListener.onTouch(v, event);
                return true;
            }
        });
    }

    public static GuideOverlay create(Activity activity) {
        return new GuideOverlay(activity);
    }

    public GuideOverlay anchorTo(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public GuideOverlay setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public GuideOverlay setTextColor(int color) {
        textColor = color;
        return this;
    }

    /**
     * Distance in pixels between the bubble and the anchor, and between the bubble and the screen
     * edges.
     */
    public GuideOverlay setMargin(float margin) {
        this.margin = margin;
        return this;
    }

    /**
     * Corner radius of the bubble in pixels.
     */
    public GuideOverlay setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Puts the layout in the bubble in place of the previous one, so its views can be given click
     * listeners before show.
     */
    public GuideOverlay setLayout(int layoutRes, int gravity) {
        // Old views are removed first, so the layout replaces the previous one instead of stacking
        // on it.
        bubble.removeAllViews();
        LayoutInflater.from(bubble.getContext()).inflate(layoutRes, bubble, true);
        // Only Gravity.TOP is checked; any other value places the bubble below the anchor.
        this.gravity = gravity;
        return this;
    }

    public GuideOverlay setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        return this;
    }

    public GuideOverlay setPadding(int padding) {
        bubble.setPadding(padding, padding, padding, padding);
        return this;
    }

    public GuideOverlay setOutSideTouchHideListener(View.OnTouchListener listener) {
        outsideTouchListener = listener;
        return this;
    }

    /**
     * setLayout must come first, and the id must be in that layout, or findViewById returns null
     * and this throws.
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        bubble.findViewById(viewId).setOnClickListener(listener);
    }

    /**
     * anchorTo must be called before show, since the positioner reads the anchor with no null
     * check. Style and text colour are applied on every call, but the overlay and positioner are
     * added only once.
     */
    public void show() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(radius);
        bubble.setBackground(background);
        applyTextColor(bubble);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A full-width bubble gets its side gap here; otherwise the positioner clamps it.
        params.leftMargin = params.rightMargin = fullWidth ? (int) margin : 0;
        bubble.setLayoutParams(params);
        if (overlay.getParent() == null) {
            content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.getViewTreeObserver().addOnPreDrawListener(positioner);
        }
    }

    /**
     * Does nothing when the overlay is not shown; the positioner is removed with it.
     */
    public void dismiss() {
        if (overlay.getParent() != null) {
            content.getViewTreeObserver().removeOnPreDrawListener(positioner);
            content.removeView(overlay);
        }
    }

    /**
     * Colours every TextView in the bubble, Button included, at any depth. Views added after show
     * keep their own colour until show runs again.
     */
    private void applyTextColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                applyTextColor(((ViewGroup) view).getChildAt(i));
        }
    }
}
