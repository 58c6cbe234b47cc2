/*
 * EditText that passes each key event seen before the input method to an optional KeyImeListener,
 * then lets normal handling continue.
 */
package com.TalneTec.IndianMusicPlayer.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextColorEditText extends EditText {

    private KeyImeListener keyImeListener = null;

    public TextColorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeListener != null) {
            keyImeListener.onPreImeKey(keyCode, event);
        }
        // Returning false leaves the event unconsumed, so it still reaches the input method.
        return false;
    }

    public void setKeyImeChangeListener(KeyImeListener listener) {
        keyImeListener = listener;
    }

    public interface KeyImeListener {
        void onPreImeKey(int keyCode, KeyEvent event);
    }
}
