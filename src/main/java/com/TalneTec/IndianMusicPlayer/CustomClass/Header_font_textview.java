package com.TalneTec.IndianMusicPlayer.CustomClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for section headers, drawn in the app's bundled font.
 */
public class Header_font_textview extends TextView {

    public Header_font_textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same font as Custom_font_textview. A missing asset fails when the view is inflated.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Medium.ttf"));
    }
}
