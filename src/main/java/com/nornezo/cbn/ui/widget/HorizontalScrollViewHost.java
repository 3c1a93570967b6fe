/*
 * A HorizontalScrollView that records the touch-down point and, on each move, decides whether the
 * parent may intercept. Only moves that are mainly horizontal are handled: it disallows
 * interception while it can still scroll in the finger's direction, and allows it at an edge.
 * Moves that are mainly vertical leave the parent's interception request as it was.
 */
package com.nornezo.cbn.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewHost extends HorizontalScrollView {
    private int startX;
    private int startY;

    public HorizontalScrollViewHost(Context context) {
        super(context);
    }

    public HorizontalScrollViewHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        //因为手指移动有两个方向
        // x、y

        switch (e.getAction()) {
            //获取按下的坐标
            case MotionEvent.ACTION_DOWN:
                startX = (int) e.getX();
                startY = (int) e.getY();

                break;

            case MotionEvent.ACTION_MOVE:
                int endX = (int) e.getX();
                int endY = (int) e.getY();

                int disX = Math.abs(endX - startX); //x轴方向间距
                int disY = Math.abs(endY - startY); //y轴方向间距

                // When vertical travel is equal or larger, no request is made, so an earlier
                // disallow from a horizontal move in the same gesture stays in effect.
                if (disX > disY) {
                    //横向：自己能滚动时禁止父亲拦截，否则交给父亲处理
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - endX));
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
