/*
 * Lets one listener follow scrolling by passing it the new horizontal and vertical offsets on each
 * scroll change; the previous offsets are not forwarded.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 向外回调滚动位置的 ScrollView
 */
public class CompatScrollView extends ScrollView {

    private OnScrollChangeListener scrollListener;

    public CompatScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CompatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only one listener is kept: a later setOnScrollChangeListener replaces it, and null stops
        // the callbacks.
        if (scrollListener != null) {
            scrollListener.onScrollChange(l, t);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollChangeListener {
        void onScrollChange(int l, int t);
    }
}
