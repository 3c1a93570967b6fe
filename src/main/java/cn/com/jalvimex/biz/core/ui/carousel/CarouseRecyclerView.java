/*
 * Extends RecyclerView so that a carousel keeps drags that lean horizontal instead of letting a
 * parent intercept them. dispatchTouchEvent records the down point in startX and startY and asks
 * the parent chain not to intercept. Each move then decides again by comparing horizontal and
 * vertical travel since that point. Up and cancel give interception back, and every event is still
 * passed on to the normal dispatch.
 */
package cn.com.jalvimex.biz.core.ui.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CarouseRecyclerView extends RecyclerView {
    /**
     * The down-event coordinates, cut to whole pixels. Every move in the same gesture measures its
     * distance from these.
     */
    private int startX;
    private int startY;

    public CarouseRecyclerView(Context context) {
        this(context, null);
    }

    public CarouseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                startX = (int) e.getX();
                startY = (int) e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);//通知父控件及父控件的父控件不要拦截我的事件

                break;
            // 抬起
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);//允许父控件拦截事件
                break;
            // 滑动
            case MotionEvent.ACTION_MOVE:
                // 获取移动的位置
                int endX = (int) e.getX();
                int endY = (int) e.getY();
                // 获取x轴的改变量
                int disX = Math.abs(endX - startX);
                // 获取y轴的改变量
                int disY = Math.abs(endY - startY);
                // The list keeps the event while horizontal travel is at least half the vertical
                // travel. For example, dx 10 and dy 18 stays here (10 >= 9), but dx 8 and dy 18
                // goes to the parent. A move with no travel (0 >= 0) also stays here.
                if (disX >= 0.5 * disY) {
                    //父控件不拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //父控件拦截事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }

        return super.dispatchTouchEvent(e);
    }
}
