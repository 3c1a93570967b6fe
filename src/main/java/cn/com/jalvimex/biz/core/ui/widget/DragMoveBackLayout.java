/*
 * A single-child container that lets the user pull its child downward and, once released past a
 * threshold, slides it to the bottom and closes the host Activity or notifies an OnFinishListener.
 * Touches are routed to a ViewDragHelper, and its inner callback limits where the child may move,
 * records the offsets and picks the settle target on release. computeScroll then drives the settle
 * animation frame by frame. ensureTarget resolves the child and a scrollable descendant on the
 * first intercepted touch. onSizeChanged must run before a drag can be captured, because it sets
 * the drag ranges and finish anchors from the layout size.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.viewpager.widget.ViewPager;

import com.common.bridge.widget.CommonWebView;

public class DragMoveBackLayout extends ViewGroup {

    /**
     * Share of the width a sideways offset must reach to count toward finishing; a 1080 px wide
     * layout gives a 108 px anchor in onSizeChanged.
     */
    private static final float HORIZONTAL_BACK_FACTOR = 0.1F;
    /**
     * Share of the height a downward offset must reach to finish; a 2000 px tall layout gives a
     * 300 px anchor.
     */
    private static final float VERTICAL_BACK_FACTOR = 0.15F;
    /**
     * Recorded on every ACTION_DOWN in onInterceptTouchEvent; this class only writes them.
     */
    public float downX;
    public float downY;
    /**
     * Absolute left of the child, updated on each move and compared with horizontalFinishAnchor on
     * release.
     */
    private int horizontalDraggingOffset;
    private SwipeBackListener swipeBackListener;
    /**
     * Sole direct child, resolved lazily by ensureTarget; it is the only view tryCaptureView
     * accepts.
     */
    private View target;
    /**
     * View whose scroll ability is queried; setScrollChild can preset it, otherwise ensureTarget
     * picks it.
     */
    private View scrollChild;
    /**
     * Full layout height once measured; it is both the settle target for finishing and the
     * denominator of the swipe fraction.
     */
    private int verticalDragRange = 0;
    private int horizontalDragRange = 0;
    /**
     * Last state reported by ViewDragHelper; onLayout skips while it is 1 (dragging) so a layout
     * pass does not overwrite the dragged position.
     */
    private int draggingState = 0;

    private int verticalDraggingOffset;

    private boolean enablePullToBack = true; // 启用下拉返回功能

    /**
     * Stays 0 until onSizeChanged fills it; a positive value is then kept across later size
     * changes.
     */
    private float verticalFinishAnchor = 0; // 界面finish的界限值（以实际拖动的距离为基础）

    private float horizontalFinishAnchor = 0; // 界面finish的界限值（以实际拖动的距离为基础）

    private ViewDragHelper viewDragHelper;

    public DragMoveBackLayout(Context context) {
        this(context, null);
    }

    public DragMoveBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelperCallback());
    }

    /**
     * 按速度判定返回已停用，始终返回 false
     */
    private boolean backBySpeed(float xSpeed, float ySpeed) {
        return false;
    }

    private boolean canChildScrollLeft() {
        return ViewCompat.canScrollHorizontally(scrollChild, 1);
    }

    private boolean canChildScrollRight() {
        return ViewCompat.canScrollHorizontally(scrollChild, -1);
    }

    private void ensureTarget() {
        if (target == null) {
            if (getChildCount() > 1) {
                throw new IllegalStateException("SwipeBackLayout must contains only one direct child");
            }

            target = getChildAt(0);
            if (scrollChild == null && target != null) {
                if (target instanceof ViewGroup) {
                    findScrollView((ViewGroup) target);
                } else {
                    scrollChild = target;
                }
            }
        }
    }

    private void findScrollView(ViewGroup viewGroup) {
        scrollChild = viewGroup;
        if (viewGroup.getChildCount() > 0) {
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof AbsListView || child instanceof ScrollView || child instanceof ViewPager
                        || child instanceof CommonWebView) {
                    scrollChild = child;
                    return;
                }
            }
        }
    }

    /**
     * The context must be an Activity or the cast throws; the exit plays a fade-out with no enter
     * animation.
     */
    private void finish() {
        Activity activity = (Activity) getContext();
        activity.finish();
        activity.overridePendingTransition(0, android.R.anim.fade_out);
    }

    /**
     * Only the vertical range is used, so finishing is always judged by the vertical offset.
     */
    private int getDragRange() {
        return verticalDragRange;
    }

    private void smoothScrollToX(int finalLeft) {
        // settleCapturedViewAt returns true while more frames are needed; the invalidation leads
        // to computeScroll, which keeps the animation going.
        if (viewDragHelper.settleCapturedViewAt(finalLeft, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void smoothScrollToY(int finalTop) {
        if (viewDragHelper.settleCapturedViewAt(0, finalTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Returns true if the {@link #scrollChild} can be scrolled down in a vertical direction.
     */
    public boolean canChildScrollDown() {
        return ViewCompat.canScrollVertically(this.scrollChild, 1);
    }


    /**
     * Returns true if the {@link #scrollChild} can be scrolled up in a vertical direction.
     */
    public boolean canChildScrollUp() {
        return ViewCompat.canScrollVertically(this.scrollChild, -1);
    }

    @Override
    public void computeScroll() {
        // continueSettling advances one frame and is reposted until done, which ends with
        // STATE_IDLE reaching onViewDragStateChanged.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the layout neither intercepts nor consumes, so children get every touch.
        if (!enablePullToBack) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }

        // Must run before the helper sees the event so tryCaptureView can compare against a
        // resolved target.
        ensureTarget();

        boolean handled = false;

        if (isEnabled()) {
            handled = viewDragHelper.shouldInterceptTouchEvent(ev);
        } else {
            // Resets the helper so a half-tracked gesture does not resume once re-enabled.
            viewDragHelper.cancel();
        }


        return handled ? true : super.onInterceptTouchEvent(ev);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (draggingState == 1) return;
        final int actualViewWidth = getMeasuredWidth();
        final int actualViewHeight = getMeasuredHeight();

        if (getChildCount() == 0) {
            return;
        }

        View childView = getChildAt(0);

        // The child fills the padded area, e.g. 1080 px wide with 16 px padding each side gives
        // 1048 px.
        final int childWidth = actualViewWidth - getPaddingLeft() - getPaddingRight();
        final int childHeight = actualViewHeight - getPaddingTop() - getPaddingBottom();

        final int childLeft = getPaddingLeft();
        final int childTop = getPaddingTop();

        childView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Own size comes from the parent's specs; the child is then forced to exactly the inner
        // padded size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 1) {
            throw new IllegalStateException("SwipeBackLayout must contains only one direct child.");
        }

        if (getChildCount() > 0) {
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);

            // 调用拾取的子视图的 measure() 。
            getChildAt(0).measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        verticalDragRange = h;

        horizontalDragRange = w;

        // A preset anchor wins; otherwise h = 2000 gives 300 px and w = 1080 gives 108 px.
        verticalFinishAnchor = verticalFinishAnchor > 0 ? verticalFinishAnchor : h * VERTICAL_BACK_FACTOR;
        horizontalFinishAnchor = horizontalFinishAnchor > 0 ? horizontalFinishAnchor : w * HORIZONTAL_BACK_FACTOR;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enablePullToBack) {
            return false;
        }
        // Exceptions from the helper are printed and swallowed; returning true keeps the rest of
        // the gesture coming here.
        try {
            viewDragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 设置是否启用下拉返回功能
     *
     * @param enable 是否启用下拉返回功能
     */
    public void setEnablePullBack(boolean enable) {
        enablePullToBack = enable;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        // Replaces the helper, so any gesture tracked by the old one is dropped; the listener then
        // runs instead of finish().
        viewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelperCallback(onFinishListener));
    }

    public void setOnSwipeBackListener(SwipeBackListener swipeBackListener) {
        this.swipeBackListener = swipeBackListener;
    }

    /**
     * Must be set before the first touch to take effect over the automatic search, which only runs
     * while this is null.
     */
    public void setScrollChild(View scrollChild) {
        this.scrollChild = scrollChild;
    }

    public interface OnFinishListener {
        void onFinishState();
    }

    public interface SwipeBackListener {
        void onViewPositionChanged(View mView, float swipeBackFraction);
    }

    /**
     * Bridges ViewDragHelper to this layout: it limits movement, tracks offsets, decides the
     * settle target on release and finishes on reaching idle.
     */
    public class ViewDragHelperCallback extends ViewDragHelper.Callback {
        private OnFinishListener onFinishListener;

        public ViewDragHelperCallback() {

        }

        public ViewDragHelperCallback(OnFinishListener onFinishListener) {
            this.onFinishListener = onFinishListener;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;

        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Top is clamped at 0 so the child only moves down; a proposed top of -30 becomes 0.
            if (top < 0) {
                return 0;
            }

            return top;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range lets the helper capture vertical drags; before onSizeChanged it is
            // 0.
            return verticalDragRange;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == draggingState) // If the draggingState doesn't change, do nothing.
                return;

            // Finishing needs a change from dragging or settling to idle with the offset exactly
            // at the full range, i.e. a completed settle to the bottom.
            if ((draggingState == ViewDragHelper.STATE_DRAGGING || draggingState == ViewDragHelper.STATE_SETTLING)
                    && state == ViewDragHelper.STATE_IDLE) {
                // The view has been completely move in
                if (verticalDraggingOffset == getDragRange()) {
                    if (null == onFinishListener) {
                        finish();
                    } else {
                        onFinishListener.onFinishState();
                    }
                }

            }

            draggingState = state;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // With top 500 and a range of 2000 the reported fraction is 0.25; values past the
            // range are capped at 1.
            verticalDraggingOffset = Math.abs(top);
            horizontalDraggingOffset = Math.abs(left);
            float swipeBackFraction = (float) verticalDraggingOffset / getDragRange();
            if (swipeBackFraction >= 1) {
                swipeBackFraction = 1;
            }
            if (null != swipeBackListener) {
                swipeBackListener.onViewPositionChanged(changedView, swipeBackFraction);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = 0;
            // A purely sideways drag snaps back horizontally and never finishes, so the horizontal
            // anchor only matters once there is some vertical offset.
            if (verticalDraggingOffset == 0) {
                smoothScrollToX(0);
                DragMoveBackLayout.this.postInvalidate();
                DragMoveBackLayout.this.requestLayout();
                return;
            } else if (verticalDraggingOffset == getDragRange()) {
                return;
            }

            // Determine whether to return or finish
            if (enablePullToBack && backBySpeed(xvel, yvel)) {
                if (!canChildScrollUp() && !canChildScrollDown()) {
                    top = getDragRange();
                }
            } else if (verticalDraggingOffset >= verticalFinishAnchor
                    || horizontalDraggingOffset >= horizontalFinishAnchor
            ) {
                top = getDragRange();
            }

            smoothScrollToY(top);

            DragMoveBackLayout.this.postInvalidate();
            DragMoveBackLayout.this.requestLayout();
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the single direct child can be captured, and only while pull-back is enabled.
            return child == target && enablePullToBack;

        }
    }
}
