/*
 * Clips a web view's drawing to a rounded rectangle whose corner radius is set in dp. The size is
 * cached in onLayout and used on each draw.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.utils.DisplayUtils;

public class RoundWebview extends CommonWebView {
    float width, height = 0;
    private int radius = 0;

    public RoundWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        float scrollY = getScrollY();

        int radiusPx = DisplayUtils.dp2px(radius);
        if (width > radiusPx && height > radiusPx) {
            Path path = new Path();
            path.moveTo(radiusPx, 0);
            path.lineTo(width - radiusPx, 0);
            path.quadTo(width, 0, width, radiusPx);
            // The bottom edge adds scrollY because the canvas scrolls with the content; for
            // example, with height 500 and scrollY 200, the bottom corners sit at 700, which is
            // the visible bottom.
            path.lineTo(width, height + scrollY - radiusPx);
            path.quadTo(width, height + scrollY, width - radiusPx, height + scrollY);
            path.lineTo(radiusPx, height + scrollY);
            path.quadTo(0, height + scrollY, 0, height + scrollY - radiusPx);
            path.lineTo(0, radiusPx);
            path.quadTo(0, 0, radiusPx, 0);

            // The default radius of 0 means no clipping; the size check also skips clipping when
            // the view is smaller than the radius.
            if (radiusPx > 0)
                canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width = getWidth();
        height = getHeight();
    }

    /**
     * The radius is in dp and is converted to px on every draw; invalidate makes the new value
     * take effect at once.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

}
