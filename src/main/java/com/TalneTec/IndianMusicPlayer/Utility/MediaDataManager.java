package com.TalneTec.IndianMusicPlayer.Utility;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * The text editor's state, shared by PhotoActivity and CustomTextActivity for the life of the
 * process: the text and how it is drawn, and a text drawable waiting to be placed on the canvas.
 */
public class MediaDataManager {
    /**
     * Created lazily on first use and kept for the life of the process.
     */
    private static MediaDataManager instance;

    /**
     * Null until the editor sets it.
     */
    private CharSequence text;
    private int textColor = Color.WHITE;
    /**
     * A Typeface style constant such as Typeface.BOLD.
     */
    private int textStyle = Typeface.NORMAL;
    /**
     * A Gravity constant for the text alignment.
     */
    private int gravity = Gravity.CENTER;
    private int fontIndex = 0;
    // Seekbar progress; the editors draw it as a multiplier of progress/100 + 0.1, so 90 is 1.0.
    private float lineSpacing = 90;
    // -1 while no custom text waits for the editor.
    private int customTextPosition = -1;
    private Drawable customTextDrawable;
    private boolean exitRequested;
    private boolean refreshNeeded;

    /**
     * Only the creation is synchronized; the getters and setters are not.
     */
    public static synchronized MediaDataManager getInstance() {
        if (instance == null) {
            instance = new MediaDataManager();
        }
        return instance;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public int getCustomTextPosition() {
        return customTextPosition;
    }

    public void setCustomTextPosition(int customTextPosition) {
        this.customTextPosition = customTextPosition;
    }

    public Drawable getCustomTextDrawable() {
        return customTextDrawable;
    }

    public void setCustomTextDrawable(Drawable customTextDrawable) {
        this.customTextDrawable = customTextDrawable;
    }

    public boolean isExitRequested() {
        return exitRequested;
    }

    public void setExitRequested(boolean exitRequested) {
        this.exitRequested = exitRequested;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }
}
