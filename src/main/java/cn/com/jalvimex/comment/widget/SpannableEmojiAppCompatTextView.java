/*
 * A text view that handles clicks on ClickableSpans by itself. On each touch down or up,
 * getOffsetAtPoint turns the touch point into a character index in the laid-out text.
 * getClickableSpanAt then looks up a span at that index. onTouchEvent claims the touch only when a
 * span is found, and it fires the span's onClick on the up event.
 */
package cn.com.jalvimex.comment.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class SpannableEmojiAppCompatTextView extends AppCompatTextView {
    public SpannableEmojiAppCompatTextView(Context context) {
        super(context);
    }

    public SpannableEmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpannableEmojiAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 获取指定下标处的第一个 ClickableSpan
     *
     * @param offset 字符下标
     */
    public ClickableSpan getClickableSpanAt(int offset) {
        // getOffsetAtPoint returns -1 for a miss, so that case lands here and yields null.
        if (offset < 0) {
            return null;
        }
        CharSequence text = getText();
        if (!(text instanceof Spanned)) {
            return null;
        }
        Spanned spanned = (Spanned) text;
        // The range [offset, offset + 1) covers just the character at offset; if several spans
        // overlap, the first one returned wins.
        ClickableSpan[] spans = spanned.getSpans(offset, offset + 1, ClickableSpan.class);
        if (spans != null && spans.length > 0) {
            return spans[0];
        }
        return null;
    }

    /**
     * 获取点击位置在字符中的下标位置
     */
    public int getOffsetAtPoint(MotionEvent event) {
        if (event == null) return -1;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Shift the raw touch coordinates into layout space: remove the padding, then add the
        // scroll.
        x -= getTotalPaddingLeft();
        y -= getTotalPaddingTop();
        x += getScrollX();
        y += getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        // A touch beside the end of a short line, or outside the line's vertical band, counts as a
        // miss and not as a touch on the nearest character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)
                || y < layout.getLineTop(line) || y > layout.getLineBottom(line)) {
            return -1;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        float left = layout.getPrimaryHorizontal(offset);
        // Offsets inside the ellipsized tail are treated as misses; for example, with 100
        // characters and 20 ellipsized on this line, any offset above 80 gives -1.
        if (offset > getText().length() - layout.getEllipsisCount(line)) return -1;
        // getOffsetForHorizontal returns the nearest character boundary, so if that character
        // starts right of x (say it starts at 55 with x = 50), the touch lies in the previous
        // character.
        return left > x ? offset - 1 : offset;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (!(text instanceof Spanned)) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int offset = getOffsetAtPoint(event);
            ClickableSpan span = getClickableSpanAt(offset);
            if (span != null) {
                if (action == MotionEvent.ACTION_UP) {
                    span.onClick(this);
                }
                // Consuming ACTION_DOWN over a span keeps the gesture coming to this view, so the
                // matching ACTION_UP arrives and can fire the click.
                return true;
            }
        }
        // super.onTouchEvent is never called, so any touch not over a span is reported as
        // unhandled.
        return false;
    }
}
