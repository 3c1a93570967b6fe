/*
 * Text view that fires a ClickableSpan when the finger is lifted over it. onTouchEvent maps the
 * lift point to a character offset through the text Layout and asks getClickableSpans for the
 * spans at that offset; only the first one is clicked. Every touch event is consumed, and the
 * default TextView touch handling is never called.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 一段文字，其中有一些Span添加了点击事件。
 * 抬起手指时触发所在位置的ClickableSpan
 */
public class LinkTextView extends AppCompatTextView {
    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 返回指定位置的 所有ClickableSpan
     */
    public final ClickableSpan[] getClickableSpans(CharSequence text, int position) {
        // Expects a SpannableStringBuilder, SpannableString or SpannedString. Any other
        // CharSequence reaches the SpannedString cast and throws, so callers check the type first,
        // as onTouchEvent does. Querying the range [position, position] returns the spans that
        // touch that single offset.
        ClickableSpan[] clickableSpans;
        if (text instanceof SpannableStringBuilder) {
            clickableSpans = ((SpannableStringBuilder) text).getSpans(position, position, ClickableSpan.class);
        } else if (text instanceof SpannableString) {
            clickableSpans = ((SpannableString) text).getSpans(position, position, ClickableSpan.class);
        } else {
            clickableSpans = ((SpannedString) text).getSpans(position, position, ClickableSpan.class);
        }
        return clickableSpans;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            CharSequence text = this.getText();
            if (text instanceof SpannableStringBuilder ||
                    text instanceof SpannedString ||
                    text instanceof SpannableString) {

                // Converts the touch point from view coordinates to layout coordinates by
                // subtracting padding and adding scroll. For example, x = 50 with 10 px left
                // padding and no scroll becomes 40.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= this.getTotalPaddingLeft();
                y -= this.getTotalPaddingTop();

                x += this.getScrollX();
                y += this.getScrollY();

                Layout layout = this.getLayout();
                int line = layout.getLineForVertical(y);
                // Takes the nearest character offset on that line, so a lift beside the end of a
                // line still maps to its last character.
                int off = layout.getOffsetForHorizontal(line, x);


                ClickableSpan[] clickableSpans = getClickableSpans(text, off);
                // When several spans overlap, only the first one returned is clicked.
                if (clickableSpans.length != 0) {
                    clickableSpans[0].onClick(this);
                }
            }
        }

        // 始终消费触摸事件
        return true;
    }
}
