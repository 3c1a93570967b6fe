package cn.com.jalvimex.im.tencent.tuichat.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that is never wider than its maximum width: three quarters of the screen width
 * (a message bubble), measured narrower when its content allows.
 */
public class MaxWidthFrameLayout extends FrameLayout {

    private int maxWidth;

    public MaxWidthFrameLayout(Context context) {
        this(context, null);
    }

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        if (maxWidth > 0 && (mode == View.MeasureSpec.UNSPECIFIED || size > maxWidth)) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
