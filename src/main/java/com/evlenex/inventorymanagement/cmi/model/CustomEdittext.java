/*
 * Edit text that lets a registered listener take over key events before the input method sees
 * them; with no listener, releasing Back hides the cursor.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class CustomEdittext extends AppCompatEditText {


    private KeyImeChange keyImeChangeListener;
    Context mContext;

    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setKeyImeChangeListener(KeyImeChange listener) {
        keyImeChangeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // A set listener decides alone, so the Back handling below is skipped.
        if (keyImeChangeListener != null) {
            return keyImeChangeListener.onKeyIme(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                setCursorVisible(false);
                // Returning false leaves the event unconsumed, so the input method still gets
                // Back.
                return false;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }


    interface KeyImeChange {
        boolean onKeyIme(int keyCode, KeyEvent event);
    }

}
