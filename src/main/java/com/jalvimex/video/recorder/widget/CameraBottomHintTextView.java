/*
 * Text view that marks itself selected whenever it holds non-empty text, so selected-state styling
 * follows whether a hint is shown.
 */
package com.jalvimex.video.recorder.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CameraBottomHintTextView extends AppCompatTextView {
    public CameraBottomHintTextView(Context context) {
        super(context);
    }

    public CameraBottomHintTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraBottomHintTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Selected is true only for non-null text whose string form is non-empty, and false
        // otherwise.
        setSelected(text != null && !TextUtils.isEmpty(text.toString()));
    }
}
