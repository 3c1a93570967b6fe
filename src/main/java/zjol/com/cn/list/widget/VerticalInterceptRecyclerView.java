/*
 * A RecyclerView that, inside a scrolling parent, keeps vertical drags for itself. On touch down
 * it records the start point and asks the parent not to intercept. Each move whose vertical
 * distance is at least its horizontal distance repeats that request. Up or cancel lets the parent
 * intercept again. The event is then always passed to the normal RecyclerView dispatch.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 主要处理是 父RecyclerView 关心
 * 正常情况应该是 子View关心 否则子View的拖动时 父View 也在滑动
 */
public class VerticalInterceptRecyclerView extends RecyclerView {
    public VerticalInterceptRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalInterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalInterceptRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                //此时的x,y坐标
                downX = (int) event.getX();
                downY = (int) event.getY();
                //让父View 不拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                //按下抬起，让父View拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                //计算移动距离
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                //上下滑动时让父View不拦截
                if(Math.abs(moveY-downY) >= Math.abs(moveX-downX)){
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                //要让父view 拦截事件
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Start point of the current gesture in this view's coordinates, written on ACTION_DOWN and
     * read on every ACTION_MOVE.
     */
    private int downX;
    private int downY;
}
