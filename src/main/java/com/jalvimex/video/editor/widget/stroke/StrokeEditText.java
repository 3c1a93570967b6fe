/*
 * Makes the outlined StrokeTextView editable. Text is always stored as an Editable, arrow keys
 * move the cursor and accessibility reports the view as an EditText. The selection helpers act on
 * that Editable through the Selection utility.
 */
package com.jalvimex.video.editor.widget.stroke;

import android.content.Context;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.EditText;

public class StrokeEditText extends StrokeTextView {
    public StrokeEditText(Context context) {
        this(context, null);
    }

    public StrokeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public StrokeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Draws this view through a software layer that uses its own text paint.
        setLayerType(LAYER_TYPE_SOFTWARE, getPaint());
    }

    public void extendSelection(int index) {
        Selection.extendSelection(getText(), index);
    }

    public void selectAll() {
        Selection.selectAll(getText());
    }

    public void setSelectionRange(int start, int stop) {
        Selection.setSelection(getText(), start, stop);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return EditText.class.getName();
    }

    @Override
    protected MovementMethod getDefaultMovementMethod() {
        return ArrowKeyMovementMethod.getInstance();
    }

    @Override
    protected boolean getDefaultEditable() {
        return true;
    }

    @Override
    public Editable getText() {
        // The cast holds because setText below always stores text with BufferType.EDITABLE.
        return (Editable) super.getText();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Saved text and selection are dropped. A TextView.SavedState is unwrapped and only its
        // parent state is restored.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            super.onRestoreInstanceState(((SavedState) state).getSuperState());
        }
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt ellipsis) {
        // Marquee is refused for an editable field. Every other mode passes through.
        if (ellipsis == TextUtils.TruncateAt.MARQUEE)
            throw new IllegalArgumentException("EditText cannot use the ellipsize mode " + "TextUtils.TruncateAt.MARQUEE");
        super.setEllipsize(ellipsis);
    }

    public void setSelection(int index) {
        Selection.setSelection(getText(), index);
    }

    @Override
    public void setText(final CharSequence text, BufferType type) {
        // The caller's buffer type is ignored.
        super.setText(text, BufferType.EDITABLE);
    }
}
