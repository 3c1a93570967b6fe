/*
 * Text view that sends taps to the ClickableSpan objects in its own text. onTouchEvent turns the
 * touch point into a character offset with getTouchOffset, looks up a span at that offset with
 * getClickableSpan, and claims the gesture only when a span is hit.
 */
package cn.com.jalvimex.comment.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SpannableAppCompatTextView extends AppCompatTextView {
    public SpannableAppCompatTextView(Context context) {
        super(context);
    }

    public SpannableAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public ClickableSpan getClickableSpan(int offset) {
        if (offset < 0) {
            return null;
        }
        CharSequence text = getText();
        if (!(text instanceof Spanned)) {
            return null;
        }
        // A one-character range starting at offset finds the spans covering that character. When
        // several overlap, only the first one returned is used.
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset + 1, ClickableSpan.class);

        return spans == null || spans.length <= 0 ? null : spans[0];
    }

    public int getTouchOffset(MotionEvent event) {
        if (event == null) {
            return -1;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates by removing padding and adding the
        // current scroll.
        x -= getTotalPaddingLeft();
        y -= getTotalPaddingTop();

        x += getScrollX();
        y += getScrollY();

        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        // Touches in the blank space past a short line's end, or outside the line's bounds, count
        // as no hit.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line) || y < layout.getLineTop(line) || y > layout.getLineBottom(line)) {
            return -1;
        }

        int off = layout.getOffsetForHorizontal(line, x);
        // Offsets that fall in the ellipsized tail of the text are rejected.
        if (off > getText().length() - layout.getEllipsisCount(line)) {
            return -1;
        }
        // getOffsetForHorizontal picks the nearest character boundary. If that boundary lies right
        // of the touch, the touched character is the previous one. For example, a tap on the right
        // half of character 3 returns 4 and is stepped back to 3.
        if (layout.getPrimaryHorizontal(off) > x) {
            off--;
        }
        return off;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(getText() instanceof Spanned)) {
            return false;
        } else {
            int action = event.getAction();
            // DOWN must return true on a link so that the UP of the same gesture reaches this
            // view, and the click fires only on UP. super.onTouchEvent is never called, so no
            // other TextView touch handling runs.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                ClickableSpan link = getClickableSpan(getTouchOffset(event));
                if (link != null) {
                    if (action == MotionEvent.ACTION_UP) {
                        link.onClick(this);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
