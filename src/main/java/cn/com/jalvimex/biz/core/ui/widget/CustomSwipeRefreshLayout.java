/*
 * Adds pull-to-refresh to a single content child. It intercepts downward drags while that child is
 * at its top and stretches a RefreshHeader overlay. onInterceptTouchEvent records where the touch
 * started and claims the gesture. onTouchEvent resizes the header and reports an offset while
 * dragging; on release it either starts a refresh or animates the header back. isRefreshing blocks
 * new drags until onRefreshFinish clears it, and autoRefresh runs the same refresh without a
 * gesture. The header is created in onAttachedToWindow, so the view must be attached with a child
 * before the other methods use it.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.OnRefreshListener;
import cn.com.jalvimex.biz.core.callbacks.OnRefreshOffsetChangeListener;

import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

public class CustomSwipeRefreshLayout extends FrameLayout {

    /**
     * mTouchY is the ACTION_DOWN position captured in onInterceptTouchEvent; onTouchEvent measures
     * the drag from it.
     */
    private float mTouchY;
    private float mCurrentY;
    private View mChildView;
    private boolean isRefreshing;
    private RefreshHeader mRefreshHeader;
    private OnRefreshListener mRefreshListener;
    private OnRefreshOffsetChangeListener mOnRefreshOffsetChangeListener;
    private DecelerateInterpolator decelerateInterpolator;
    /**
     * When false, touch handling falls through to FrameLayout and autoRefresh does nothing.
     */
    private boolean canRefresh = true;
    // 初始状态头部views的高度
    private static int MIN_HEAD_HEIGHT;
    // 下拉高度基准，释放时头部高度达到其两倍即触发刷新
    private float mMaxHeaderHeight;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null, 0);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // This static field is written by each instance's init, so all instances share the value
        // set by the last one created.
        MIN_HEAD_HEIGHT = UIUtils.getDimensionPixelSize(context, R.dimen.dp_40);
        // A factor of 10 gives the curve 1-(1-x)^20, which is close to 1 for all but small x, so
        // the drag damping acts only at the very start of a pull.
        decelerateInterpolator = new DecelerateInterpolator(10);
        mMaxHeaderHeight = UIUtils.getDimensionPixelSize(context, R.dimen.dp_377);
    }

    public void autoRefresh() {
        if (!canRefresh) {
            return;
        }
        // Runs after 50 ms, and the isRefreshing check inside drops the call if a refresh began in
        // the meantime. It sets the header straight to the 2H refresh height and reports offset 1.
        this.postDelayed(() -> {
            if (isRefreshing) {
                return;
            }
            isRefreshing = true;
            UIExtKt.setHeight(mRefreshHeader,(int) mMaxHeaderHeight * 2);
            if (mOnRefreshOffsetChangeListener != null) {
                mOnRefreshOffsetChangeListener.onOffsetChange(1);
            }
            mRefreshHeader.showRefreshLottie(true);
            mRefreshHeader.showRefreshText(false);
            mRefreshHeader.setAlpha(1);
            mRefreshHeader.startLottieAnim();
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        }, 50);
    }

    /**
     * Shrinks the header back to MIN_HEAD_HEIGHT with a duration that scales with its height: with
     * H = mMaxHeaderHeight, height H takes 200 ms and just under 2H takes just under 400 ms. The
     * offset and alpha follow h/(2H) and are forced to 0 once h reaches the minimum.
     */
    private void onCancel() {
        int curHeight = mRefreshHeader.getLayoutParams().height;
        if (curHeight > MIN_HEAD_HEIGHT && mRefreshHeader.getAlpha() != 0) {
            long duration = (long) (200 * ((curHeight) / mMaxHeaderHeight));
            ValueAnimator va = ValueAnimator.ofInt(curHeight, MIN_HEAD_HEIGHT);
            va.setDuration(duration);
            va.addUpdateListener(animation -> {
                int h = (Integer) animation.getAnimatedValue();
                UIExtKt.setHeight(mRefreshHeader,h);
                float fraction = (float) h / (mMaxHeaderHeight * 2);
                fraction = h <= MIN_HEAD_HEIGHT ? 0 : fraction;
                if (mOnRefreshOffsetChangeListener != null) {
                    mOnRefreshOffsetChangeListener.onOffsetChange(fraction);
                }
                mRefreshHeader.setAlpha(fraction);
            });
            va.start();
        } else {
            // No animation when the header is already at the minimum height or fully transparent;
            // it snaps to the minimum height and reports offset 0.
            if (curHeight > MIN_HEAD_HEIGHT) {
                UIExtKt.setHeight(mRefreshHeader,MIN_HEAD_HEIGHT);
            }
            if (mOnRefreshOffsetChangeListener != null) {
                mOnRefreshOffsetChangeListener.onOffsetChange(0);
            }
            mRefreshHeader.setAlpha(0);
        }
    }

    /**
     * Direction -1 asks whether the child can still scroll toward its top; a ListView uses its own
     * compat check.
     */
    public boolean canChildScrollUp() {
        if (mChildView == null) {
            return false;
        }
        if (mChildView instanceof ListView) {
            return ListViewCompat.canScrollList((ListView) mChildView, -1);
        }
        return ViewCompat.canScrollVertically(mChildView, -1);
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // Only the first child is treated as content. Without one, no header is created; with one,
        // the header is added after it and drawn over its top edge.
        mChildView = getChildAt(0);
        if (mChildView == null) {
            return;
        }
        mRefreshHeader = new RefreshHeader(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.height = MIN_HEAD_HEIGHT;
        addView(mRefreshHeader, layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canRefresh) {
            return super.onInterceptTouchEvent(ev);
        }
        if (isRefreshing) {
            // 正在刷新时拦截事件
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both fields start at the touch-down position; later moves are measured from
                // mTouchY.
                mCurrentY = mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - mTouchY;
                // 下滑且子View无法继续向上滚动时拦截
                if (dy > 0 && !canChildScrollUp()) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Starts the header animations at once but calls the listener 250 ms later.
     */
    public void onRefresh() {
        isRefreshing = true;
        mRefreshHeader.startTextAnim();
        mRefreshHeader.startLottieAnim();
        postDelayed(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        }, 250);
    }

    public void onRefreshFinish() {
        // Posted with View.post so it can be called from any thread; the header reset and the
        // clearing of isRefreshing happen on the UI thread.
        post(() -> {
            mRefreshHeader.onFinish();
            UIExtKt.setHeight(mRefreshHeader,MIN_HEAD_HEIGHT);
            if (mOnRefreshOffsetChangeListener != null) {
                mOnRefreshOffsetChangeListener.onOffsetChange(0);
            }
            isRefreshing = false;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a refresh is running, touches go to FrameLayout, so drags cannot resize the
        // header.
        if (isRefreshing || !canRefresh) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentY = event.getY();
                float distance = mCurrentY - mTouchY;
                // Worked case with H = mMaxHeaderHeight: the raw drag is capped at 4H. Over most
                // of the range the interpolation is near 1, so the header height is about half the
                // finger travel. A travel of 2H gives a header of about H and offset 0.5; only the
                // full 4H gives 2H, the refresh threshold.
                distance = Math.min(mMaxHeaderHeight * 4, distance);
                // 下拉距离大于0
                float dragDistance = Math.max(0, distance);
                if (mChildView != null) {
                    dragDistance *= decelerateInterpolator.getInterpolation(dragDistance / 4 / mMaxHeaderHeight);
                    dragDistance /= 2;
                    float offset = dragDistance / (mMaxHeaderHeight * 2);
                    // Below MIN_HEAD_HEIGHT the header height is left unchanged and the offset is
                    // reported as 0.
                    if (dragDistance >= MIN_HEAD_HEIGHT) {
                        UIExtKt.setHeight(mRefreshHeader,(int) dragDistance);
                    }
                    offset = dragDistance < MIN_HEAD_HEIGHT ? 0 : offset;
                    if (mOnRefreshOffsetChangeListener != null) {
                        mOnRefreshOffsetChangeListener.onOffsetChange(offset);
                    }
                    mRefreshHeader.showRefreshText(true);
                    mRefreshHeader.showRefreshLottie(true);
                    mRefreshHeader.onPull(offset);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mChildView != null) {
                    // A release refreshes only if the header reached 2H; otherwise the header
                    // collapses. ACTION_CANCEL is handled the same way as a release.
                    if (mRefreshHeader.getLayoutParams().height >= (mMaxHeaderHeight * 2)) {
                        onRefresh();
                    } else {
                        onCancel();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /**
     * Before attach the header does not exist yet, so the margin is not applied.
     */
    public void setMarginEnd(int margin) {
        if (mRefreshHeader != null) {
            mRefreshHeader.setMarginEnd(margin);
        }
    }

    /**
     * Sets H, the base for the drag damping, the 2H refresh threshold and the collapse timing.
     */
    public void setMaxHeaderHeight(float marginHeight) {
        this.mMaxHeaderHeight = marginHeight;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshOffsetChangeListener(OnRefreshOffsetChangeListener listener) {
        mOnRefreshOffsetChangeListener = listener;
    }
}
