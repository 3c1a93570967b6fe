/*
 * A RecyclerView that, on every touch event it dispatches, asks the nearest enclosing ViewPager,
 * or failing that its topmost ancestor, not to intercept touches, so the list keeps the gesture.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class InterceptRecyclerView extends RecyclerView {
    private boolean intercepting = true;

    public InterceptRecyclerView(Context context) {
        super(context);
    }

    public InterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 向上找到外层ViewPager（或最顶层父视图），禁止其拦截触摸事件
        if (intercepting) {
            ViewParent parent = this;
            while (parent != null && parent.getParent() != null) {
                parent = parent.getParent();
                if (parent instanceof ViewPager) {
                    break;
                }
            }
            // parent is never null here, since it starts at this view and only moves to a non-null
            // parent. The request is repeated on each event because ViewGroup clears it when a new
            // gesture starts.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }
}
