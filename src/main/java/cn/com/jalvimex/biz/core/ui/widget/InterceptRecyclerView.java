/*
 * Decides, on each move of a touch gesture, whether the parent view may take the gesture over, so
 * a RecyclerView nested in another scrolling container keeps the drags it can still scroll. A down
 * event records the start point and blocks parent interception. Each move compares the total
 * travel on both axes with the list's orientation and its ability to scroll. Up or cancel lets the
 * parent intercept again, and every event still goes on to the normal RecyclerView dispatch.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 水平滑动嵌套的RecyclerView
 */
public class InterceptRecyclerView extends RecyclerView {

    /**
     * Touch position of the last ACTION_DOWN; each move measures total travel from here, not the
     * step since the previous event.
     */
    private float startX;
    private float startY;

    public InterceptRecyclerView(Context context) {
        this(context, null);
    }

    public InterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                LayoutManager lm = this.getLayoutManager();
                if (lm != null) {
                    // Stays 0, which equals HORIZONTAL, for any other layout manager, so such
                    // lists are handled as horizontal.
                    int orientation = 0;
                    if (lm instanceof LinearLayoutManager) {
                        orientation = ((LinearLayoutManager) lm).getOrientation();
                    } else {
                        if (lm instanceof StaggeredGridLayoutManager) {
                            orientation = ((StaggeredGridLayoutManager) lm).getOrientation();
                        }
                    }
                    float endX = ev.getX();
                    float endY = ev.getY();
                    float distanceX = Math.abs(endX - startX);
                    float distanceY = Math.abs(endY - startY);
                    if (orientation == LinearLayoutManager.HORIZONTAL) {
                        // Mostly sideways drag on a horizontal list: the list keeps the gesture
                        // only if it can scroll horizontally at all.
                        if (distanceX >= distanceY) {
                            //表明当前RecyclerView可左右滚动
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(lm.canScrollHorizontally());
                            }
                        } else {
                            if (getParent() != null) {
                                // Cross-axis drag: the sign gives the direction, e.g. start 100
                                // and current 60 gives 40, which asks whether the list can scroll
                                // further in the positive direction; if not, the parent may
                                // intercept.
                                getParent().requestDisallowInterceptTouchEvent(canScrollVertically((int) (startY - endY)));
                            }
                        }
                    } else {
                        if (distanceY >= distanceX) {
                            //表明当前RecyclerView可上下滚动
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(lm.canScrollVertically());
                            }
                        } else {
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally((int) (startX - endX)));
                            }
                        }
                    }
                } else {
                    if (getParent() != null) {
                        // Without a layout manager the list cannot scroll, so the parent may
                        // always intercept.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                if (getParent() != null) {
                    // Keeps the parent from claiming the gesture before the first move has been
                    // judged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
