/*
 * AppCompat text view for channel names. Its one- and two-argument constructors chain to the
 * three-argument one with a null attribute set and a zero default style, and onDraw hands drawing
 * to the parent class.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 频道名称 TextView
 */
public class ChannelTitleTextView extends AppCompatTextView {

    public ChannelTitleTextView(Context context) {
        this(context, null);
    }

    public ChannelTitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        super.onDraw(canvas);
    }
}
