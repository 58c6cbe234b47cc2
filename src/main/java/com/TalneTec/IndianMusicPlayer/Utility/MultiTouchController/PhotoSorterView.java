/*
 * Keeps a list of drawables, paints them in list order, and moves or scales one from touch events.
 * A first finger picks the topmost image under it through imageAt, and later moves shift that
 * image by the finger's travel. A second finger starts a pinch on the same image, scaling it by
 * the change in distance between the fingers and moving it with their midpoint. lastX, lastY and
 * lastSpan carry the previous touch from one event to the next, so each move applies only the
 * change since then.
 */
package com.TalneTec.IndianMusicPlayer.Utility.MultiTouchController;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A canvas of drawables (the editor's text layers) that one finger drags and two fingers pinch to
 * scale. Later images are drawn over earlier ones and are hit first.
 */
public class PhotoSorterView extends View {
    /**
     * List order is paint order and, reversed, hit order: index 0 is drawn first and lies
     * underneath.
     */
    private final ArrayList<Img> images = new ArrayList<>();
    public Img selectedImage;
    /**
     * The image under the first finger for the current gesture; null between gestures, which makes
     * ACTION_MOVE return false.
     */
    public Img draggedImage;
    /**
     * The same object as draggedImage while two fingers are down; cleared when a finger lifts,
     * which stops the scaling.
     */
    public Img pinchedImage;
    private float lastX, lastY, lastSpan;

    public PhotoSorterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the drawable at its own size, centred on (x, y). */
    public void addImage(Context context, Drawable drawable, int x, int y) {
        // Appended last, so the new image is drawn on top and is hit first.
        images.add(new Img(drawable, x, y));
        invalidate();
    }

    public void removeAllImages() {
        images.clear();
        // The references are cleared with the list so that a touch in progress cannot move an
        // image that is no longer drawn.
        selectedImage = null;
        draggedImage = null;
        pinchedImage = null;
        invalidate();
    }

    public void selectImage(Img image) {
        selectedImage = image;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Img image : images) {
            image.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedImage = imageAt(event.getX(), event.getY());
                selectImage(draggedImage);
                lastX = event.getX();
                lastY = event.getY();
                // Returning false on a miss declines the gesture, so this view gets none of its
                // later events.
                return draggedImage != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch, and only if the first one landed on an
                // image; a third finger changes nothing.
                if (event.getPointerCount() == 2 && draggedImage != null) {
                    pinchedImage = draggedImage;
                    // The pinch starts from the current midpoint and spread, so the first move
                    // does not jump by the distance from the first finger to the midpoint.
                    lastSpan = span(event);
                    lastX = (event.getX(0) + event.getX(1)) / 2;
                    lastY = (event.getY(0) + event.getY(1)) / 2;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedImage == null) {
                    return false;
                }
                float x = event.getX();
                float y = event.getY();
                if (pinchedImage != null && event.getPointerCount() >= 2) {
                    x = (event.getX(0) + event.getX(1)) / 2;
                    y = (event.getY(0) + event.getY(1)) / 2;
                    float span = span(event);
                    // A stored span of zero (both fingers on one point) would divide by zero, so
                    // scaling waits for a non-zero span.
                    if (lastSpan > 0) {
                        // Scale follows the ratio of spans, clamped to 0.2..5: at scale 1, a span
                        // going from 100 to 150 px gives 1.5; at scale 4 the same gesture gives 6,
                        // which is capped at 5.
                        pinchedImage.scale = Math.max(0.2f, Math.min(5f, pinchedImage.scale * span / lastSpan));
                    }
                    lastSpan = span;
                }
                // The centre moves by the pointer's travel, so the image keeps the offset at which
                // it was grabbed instead of snapping to the finger.
                draggedImage.centerX += x - lastX;
                draggedImage.centerY += y - lastY;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on dragging from where it is.
                pinchedImage = null;
                // getActionIndex is the finger going up; the other of the first two pointers takes
                // over the drag.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedImage = null;
                pinchedImage = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private Img imageAt(float x, float y) {
        // Walks backwards to match the paint order: the image painted last is the one the finger
        // sees.
        for (int i = images.size() - 1; i >= 0; i--) {
            if (images.get(i).contains(x, y)) {
                return images.get(i);
            }
        }
        return null;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /** One drawable on the canvas, its centre and its scale. */
    public static class Img {
        final Drawable drawable;
        float centerX, centerY;
        float scale = 1f;

        Img(Drawable drawable, float centerX, float centerY) {
            this.drawable = drawable;
            this.centerX = centerX;
            this.centerY = centerY;
        }

        float halfWidth() {
            return drawable.getIntrinsicWidth() * scale / 2;
        }

        float halfHeight() {
            return drawable.getIntrinsicHeight() * scale / 2;
        }

        boolean contains(float x, float y) {
            // Box test around the centre at the current scale, with the edges counting as inside.
            return Math.abs(x - centerX) <= halfWidth() && Math.abs(y - centerY) <= halfHeight();
        }

        void draw(Canvas canvas) {
            // Bounds are set again on every draw from centre and scale, because the drawable keeps
            // no position of its own here.
            drawable.setBounds(Math.round(centerX - halfWidth()), Math.round(centerY - halfHeight()),
                    Math.round(centerX + halfWidth()), Math.round(centerY + halfHeight()));
            drawable.draw(canvas);
        }
    }
}
