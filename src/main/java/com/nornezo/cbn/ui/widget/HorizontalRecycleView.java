/*
 * A RecyclerView that decides, on each move event, whether its parent may intercept the gesture.
 * On ACTION_DOWN it records the start point. On each ACTION_MOVE it compares the total travel on
 * both axes. Along the dominant axis it disallows parent interception only while this list can
 * still scroll that way. Every event then goes on to the normal RecyclerView dispatch.
 */
package com.nornezo.cbn.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecycleView extends RecyclerView {
    /**
     * Set on each ACTION_DOWN. Moves are measured from this point, not from the previous move.
     */
    private int startX;
    private int startY;

    public HorizontalRecycleView(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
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

                // Ties go to the vertical branch: with disX 10 and disY 10, the vertical check
                // runs.
                if (disX > disY) {
                    //横向：自己能滚动时禁止父亲拦截，否则交给父亲处理
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - endX));
                } else {
                    //纵向：自己能滚动时禁止父亲拦截，否则交给父亲处理
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(startY - endY));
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
