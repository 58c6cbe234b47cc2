package com.TalneTec.IndianMusicPlayer.Utility.CustomImageview;

import android.content.Context;
import android.util.AttributeSet;

import com.TalneTec.IndianMusicPlayer.CustomClass.CircularImageView;

/**
 * The round avatar that AvatarImageBehavior moves and shrinks: an image drawn inside a circle.
 */
public class CircleImageView extends CircularImageView {

    /**
     * This is the only constructor, so the view can only be made from a layout.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
