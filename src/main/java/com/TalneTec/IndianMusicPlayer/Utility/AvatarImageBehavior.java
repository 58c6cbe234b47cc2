/*
 * Moves and shrinks a CircleImageView inside a CoordinatorLayout as a Toolbar beside it moves.
 * layoutDependsOn makes the Toolbar the view to track, and CoordinatorLayout then calls
 * onDependentViewChanged each time the Toolbar moves. That method has initValues capture the start
 * geometry, then turns the Toolbar's y, as a fraction of its starting y, into the avatar's x, y
 * and size. The captured values persist in fields across calls, so they come from the first calls
 * that see the views laid out.
 */
package com.TalneTec.IndianMusicPlayer.Utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.CustomImageview.CircleImageView;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<CircleImageView> {

    private Context context;
    private float borderWidth;
    private int toolbarY;
    private int avatarSize;
    private int startCenterX;
    private float startY;
    private int endCenterX;
    private float collapseRatio;
    private int toolbarHalfHeight;

    /**
     * CoordinatorLayout calls this (Context, AttributeSet) constructor when a layout names the
     * behavior in its layout_behavior attribute; attrs holds that view's attributes.
     */
    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageBehavior);
            typedArray.getDimension(R.styleable.AvatarImageBehavior_avatarFinalHeight, 0);
            typedArray.getDimension(R.styleable.AvatarImageBehavior_avatarStartToolbarPosition, 0);
            typedArray.getDimension(R.styleable.AvatarImageBehavior_avatarStartHeight, 0);
            typedArray.getDimension(R.styleable.AvatarImageBehavior_avatarFinalYPosition, 0);
            // The border width stays 0 when attrs is null or the attribute is absent.
            borderWidth = typedArray.getDimension(R.styleable.AvatarImageBehavior_avatarBorderWidth, 0);
            typedArray.recycle();
        }
        initDimensions();
        context.getResources().getDimension(R.dimen.spacing_normal);
        context.getResources().getDimension(R.dimen.spacing_normal);
    }

    // Captures the starting geometry of the avatar and toolbar once.
    private void initValues(final CircleImageView child, View dependency) {
        // A value is kept once it is nonzero. A value that measures 0 is read again on every call,
        // so a Toolbar at y 0 refreshes toolbarY each time.
        if (toolbarY == 0) {
            toolbarY = (int) dependency.getY();
        }
        if (toolbarHalfHeight == 0) {
            toolbarHalfHeight = dependency.getHeight() / 2;

        }
        if (avatarSize == 0) {
            avatarSize = (child.getHeight());
        }
        if (startCenterX == 0) {
            startCenterX = ((int) (child.getX() + child.getWidth() / 2));
        }
        if (endCenterX == 0) {
            // The cast binds before the division, so a 5.5 px border adds 5 / 2 = 2 px to the
            // inset.
            endCenterX = context.getResources().getDimensionPixelOffset(R.dimen
                    .abc_action_bar_content_inset_material) +
                    (int) borderWidth / 2;
        }
        if (startY == 0f) {
            startY = (dependency.getY());
        }
        if (collapseRatio == 0f) {
            // Example: a 100 px avatar, a 4 px border, toolbarY 300 and half height 28 give 96 /
            // 544, about 0.18, as the collapse threshold.
            collapseRatio = (child.getHeight() - borderWidth) / ((toolbarY - toolbarHalfHeight) * 2f);
        }
    }

    private void readImageWidth() {
        context.getResources().getDimension(R.dimen.image_width);
    }

    private void initDimensions() {
        readImageWidth();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView child, View
            dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView child, View dependency) {

        initValues(child, dependency);
        // Dividing by the truncated starting y gives 1 while the Toolbar is where it began, and
        // values toward 0 as it moves up.
        int scale = (int) startY;

        float dependencyY = dependency.getY() / scale;

        if (dependencyY < collapseRatio) {

            // Past the threshold: move the avatar toward the toolbar and shrink it.
            float ratio = (collapseRatio - dependencyY) / collapseRatio;

            // ratio is 0 at the threshold and 1 when the Toolbar reaches y 0. With collapseRatio
            // 0.2 and dependencyY 0.1 it is 0.5, which puts the avatar's center halfway from
            // startCenterX to endCenterX.
            float avatarTx = (child.getHeight() / 2) + ratio * (startCenterX - endCenterX);
            // The avatar's center sits at toolbarY when dependencyY is 1, and at toolbarHalfHeight
            // when it is 0.
            float avatarTy = (child.getHeight() / 2) + (1 - dependencyY) * (toolbarY -
                    toolbarHalfHeight);


            child.setX(startCenterX - avatarTx);
            child.setY(toolbarY - avatarTy);

            // Size drops linearly from avatarSize to borderWidth: 100 px, a 4 px border and ratio
            // 0.5 give 100 - 48 = 52 px.
            float shrink = ratio * (this.avatarSize - borderWidth);

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            layoutParams.width = (int) (this.avatarSize - shrink);
            layoutParams.height = (int) (this.avatarSize - shrink);
            child.setLayoutParams(layoutParams);

        } else {

            // Before the threshold: keep full size and only follow the toolbar vertically.
            float avatarTy = (this.avatarSize / 2) + (1 - dependencyY) * (toolbarY - toolbarHalfHeight);
            child.setX(startCenterX - (child.getWidth() / 2));
            child.setY(toolbarY - avatarTy);

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            layoutParams.height = this.avatarSize;
            layoutParams.width = this.avatarSize;
            child.setLayoutParams(layoutParams);


        }

        return true;
    }
}
