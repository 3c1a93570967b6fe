/*
 * An AppCompatEditText whose restore step strips the TextView layer from its saved state. Any
 * other Parcelable reaches the superclass unchanged.
 */
package com.jalvimex.video.editor.widget.subtitle;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Restores only the super state, not the saved text state
 */
public class CleanEditText extends androidx.appcompat.widget.AppCompatEditText {

    public CleanEditText(Context context) {
        super(context);
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // After recreation, text and selection come from code rather than from the saved bundle.
        if (!(state instanceof TextView.SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            super.onRestoreInstanceState(((TextView.SavedState) state).getSuperState());
        }
    }

}
