package com.TalneTec.IndianMusicPlayer.CustomClass.SwipeStack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of the adapter's views, the first on top. The top card follows a finger sideways; let go
 * past a third of the stack's width it flies out to that side and the next card comes up. A tap
 * on the top card is its click.
 */
public class SwipeStack extends FrameLayout {
    public static final int SWIPE_DIRECTION_LEFT = 0;
    public static final int SWIPE_DIRECTION_RIGHT = 1;
    /**
     * At most three cards are in the stack at once.
     */
    private static final int STACK_SIZE = 3;

    private Adapter adapter;
    private SwipeStackListener listener;
    /** Adapter position of the next card to put under the stack. */
    private int nextPosition;
    private float downX;

    public interface SwipeStackListener {
        /** The card of this adapter position has left the stack. */
        void onViewSwiped(int position);

        /** The last card has left the stack. */
        void onStackEmpty();

        /** The top card leaves to the left or to the right (SWIPE_DIRECTION_*). */
        void onViewSwipedTo(int direction);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        resetStack();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    /** Deals the cards again from the adapter's first. */
    public void resetStack() {
        removeAllViews();
        nextPosition = 0;
        fillStack();
    }

    private void fillStack() {
        while (getChildCount() < STACK_SIZE && nextPosition < adapter.getCount()) {
            // Index 0 puts each new card under the others, so the first dealt stays on top.
            addView(adapter.getView(nextPosition++, null, this), 0);
        }
        // Each level below the top sits 8 dp lower and 5% smaller. The third card is 16 dp down at
        // 90%.
        float step = 8 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            int depth = getChildCount() - 1 - i;
            card.setTranslationY(depth * step);
            card.setScaleX(1 - depth * 0.05f);
            card.setScaleY(1 - depth * 0.05f);
            // Only the top card takes touches. The rest have their listener cleared.
            card.setOnTouchListener(depth == 0 ? this::onTopCardTouch : null);
        }
    }

    private boolean onTopCardTouch(View card, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw x, so the card's own movement does not shift the reference point.
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(event.getRawX() - downX);
                // Tilts 20 degrees after a full stack width of travel.
                card.setRotation(card.getTranslationX() / getWidth() * 20);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = event.getRawX() - downX;
                // On a 900 px stack, the finger must move more than 300 px.
                if (Math.abs(moved) > getWidth() / 3f) {
                    swipeTopCard(card, moved < 0 ? SWIPE_DIRECTION_LEFT : SWIPE_DIRECTION_RIGHT);
                } else {
                    card.animate().translationX(0).rotation(0);
                    // Only an UP within touch slop is a tap. A cancel never clicks.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(moved) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        card.performClick();
                    }
                }
                break;
        }
        return true;
    }

    private void swipeTopCard(final View card, final int direction) {
        // Cards dealt minus cards held is the top card's position. After dealing 0..2, the top is
        // 0.
        final int position = nextPosition - getChildCount();
        // Touches stop while the card flies out.
        card.setOnTouchListener(null);
        card.animate().translationX(direction == SWIPE_DIRECTION_LEFT ? -2 * getWidth() : 2 * getWidth())
                .setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The listener hears only after the card is gone and the next one dealt. A
                        // listener must be set before any swipe.
                        removeView(card);
                        fillStack();
                        listener.onViewSwipedTo(direction);
                        listener.onViewSwiped(position);
                        if (getChildCount() == 0) {
                            listener.onStackEmpty();
                        }
                    }
                });
    }
}
