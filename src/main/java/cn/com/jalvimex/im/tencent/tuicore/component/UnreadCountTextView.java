/*
 * Draws an unread badge. setCount hides the view for zero or less and otherwise shows the number,
 * capped as "99+" (100 gives "99+", 99 gives "99"). onDraw paints a filled rounded rectangle under
 * the text.
 */
package cn.com.jalvimex.im.tencent.tuicore.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An unread count: white text on a red rounded badge (a circle for one digit). "99+" is shown
 * for counts above 99.
 */
public class UnreadCountTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnreadCountTextView(Context context) {
        this(context, null);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#F74C31"));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    /** Shows count (hidden when 0 or less). */
    public void setCount(int count) {
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius turns the short sides into half circles. The
        // rectangle is painted before super.onDraw so the text lands on top of it.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        super.onDraw(canvas);
    }
}
