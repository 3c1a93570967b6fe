/*
 * A shared LinkMovementMethod variant that fires a ClickableSpan only when a touch lands on it. An
 * unhandled tap is passed up to the nearest ancestor view that has a click listener. onTouchEvent
 * maps the touch to a text offset, callParentOnClick walks the parents recursively, and
 * getInstance lazily creates the single instance.
 */
package cn.com.jalvimex.biz.core.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextViewSpanClickableMovementMethod extends LinkMovementMethod {
    /**
     * Created on the first getInstance call and reused by every TextView that installs it.
     */
    private static TextViewSpanClickableMovementMethod mInstance;

    private TextViewSpanClickableMovementMethod() {

    }

    @Override
    public boolean onTouchEvent(@Nullable TextView widget, @Nullable Spannable buffer, @Nullable MotionEvent event) {
        if (widget != null
                && buffer != null
                && event != null
                && widget.getLayout() != null) {
            // Only down and up are handled; move, cancel and other actions return false.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Turns the touch into layout coordinates by removing the padding and adding the
                // scroll offset.
                int x = (int) (event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX());
                int y = (int) (event.getY() - widget.getTotalPaddingTop() + widget.getScrollY());
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                float lineWidth = layout.getLineWidth(line);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] link = null;
                // A touch right of the line's text that maps to the buffer end is not tested, so
                // tapping blank space after a trailing link does not fire it.
                if (x <= lineWidth || off < buffer.length()){
                    link = buffer.getSpans(off, off, ClickableSpan.class);
                }
                // DOWN on a span is consumed so the matching UP arrives here too. onClick fires
                // only on UP, and only for the first span at that offset.
                if (link != null && link.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    }
                    return true;
                } else {
                    // A tap that hits no span goes to an ancestor only when the TextView has no
                    // click listener of its own; otherwise false lets the view handle it.
                    if (action == MotionEvent.ACTION_UP && !widget.hasOnClickListeners()) {
                        return callParentOnClick(widget);
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Climbs the parents until one with a click listener is found and returns the result of its
     * callOnClick. A parent that is not a View ends the climb with false.
     */
    private boolean callParentOnClick(View widget) {
        ViewParent parent = widget.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            if (parentView.hasOnClickListeners()) {
                return parentView.callOnClick();
            } else {
                return callParentOnClick(parentView);
            }
        } else {
            return false;
        }
    }

    @NonNull
    public static TextViewSpanClickableMovementMethod getInstance() {
        if (mInstance == null) {
            mInstance = new TextViewSpanClickableMovementMethod();
        }
        return mInstance;
    }

}
