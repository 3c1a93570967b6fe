/*
 * Lets the user drag an activity's content off screen from a chosen edge, and finishes the
 * activity once the content has fully left. ViewDragHelper turns touches into drags through
 * DragCallback. DragCallback picks the tracking edge when a drag starts, clamps the position, and
 * records the offset in mContentLeft and mContentTop, so onLayout keeps the content where the
 * finger put it. On release or scrollToFinish the helper settles the view, and computeScroll steps
 * that settle frame by frame. The window is made translucent when a drag is captured and opaque
 * again when it comes to rest short of finishing.
 */
package com.selrovel.core.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Layout that lets the user drag the activity content away from an edge to finish the activity.
 * It is put between the decor view and its first child by {@link #attachToActivity(Activity)}.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * These are ViewDragHelper's own edge bits, so they can be combined with | and passed straight
     * to setEdgeTrackingEnabled.
     */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    /** Share of the content's size past which a released drag finishes the activity. */
    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;
    /**
     * Only the alpha byte of this colour is scaled by drag progress; its RGB part is kept as is.
     */
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;
    /**
     * A finishing slide goes this many pixels past the content's size, so the computed scroll
     * percent ends above 1, where onViewPositionChanged finishes the activity.
     */
    private static final int OVERSCROLL_DISTANCE = 10;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mEdgeFlag = EDGE_LEFT;
    /**
     * The edge the current or last drag began from; it decides the axis of the scroll percent, the
     * clamping, the release direction and where the scrim is drawn.
     */
    private int mTrackingEdge;
    /**
     * The fraction of the content's width or height it has been moved, 0 at rest; 1 or more means
     * it has left the screen.
     */
    private float mScrollPercent;
    /**
     * Set to 1 minus mScrollPercent in computeScroll and read by drawChild.
     */
    private float mScrimOpacity;
    /**
     * The content offset kept across layouts; it is written on every drag or settle step.
     */
    private int mContentLeft;
    private int mContentTop;
    /**
     * True only while onLayout runs, so requestLayout calls made during that layout are dropped.
     */
    private boolean mInLayout;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        setEdgeTrackingEnabled(EDGE_LEFT);
        float density = getResources().getDisplayMetrics().density;
        // ViewDragHelper reports release speeds under this value as zero, so a slow release is
        // judged by distance in onViewReleased. At density 3 this is 1200 px per second.
        mDragHelper.setMinVelocity(400 * density);
    }

    /**
     * Turns the swipe gesture on or off. While off, touches pass straight to the content.
     */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Chooses the edges a drag may start from: any combination of EDGE_LEFT, EDGE_RIGHT and
     * EDGE_BOTTOM.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(mEdgeFlag);
    }

    /**
     * Slides the content out towards the right (or down for a bottom-only layout) and finishes the
     * activity when it has left the screen.
     */
    public void scrollToFinish() {
        // Before attachToActivity there is no content to slide, so nothing happens.
        if (mContentView == null) {
            return;
        }
        final int childWidth = mContentView.getWidth();
        final int childHeight = mContentView.getHeight();
        int left = 0, top = 0;
        // Only one edge is used, checked left, then right, then bottom, so with EDGE_ALL the
        // content slides right.
        if ((mEdgeFlag & EDGE_LEFT) != 0) {
            left = childWidth + OVERSCROLL_DISTANCE;
            mTrackingEdge = EDGE_LEFT;
        } else if ((mEdgeFlag & EDGE_RIGHT) != 0) {
            left = -childWidth - OVERSCROLL_DISTANCE;
            mTrackingEdge = EDGE_RIGHT;
        } else if ((mEdgeFlag & EDGE_BOTTOM) != 0) {
            // A negative top moves the content up by its height plus the overscroll, the same
            // direction clampViewPositionVertical allows for a bottom drag.
            top = -childHeight - OVERSCROLL_DISTANCE;
            mTrackingEdge = EDGE_BOTTOM;
        }
        // smoothSlideViewTo only starts the animation; invalidate leads to computeScroll, which
        // advances it each frame.
        mDragHelper.smoothSlideViewTo(mContentView, left, top);
        invalidate();
    }

    /**
     * Moves the decor view's first child into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // The theme's window background is read as a resource id; 0 means there is none, and the
        // content then keeps its own background.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child holds what setContentView added, so this must run after
        // setContentView.
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // The child is removed from decor before addView, since a view can have only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ViewDragHelper can throw on a pointer it did not see go down.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        // Returning true keeps the rest of the gesture coming here once a drag was intercepted or
        // no child took the down event.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mInLayout = true;
        if (mContentView != null) {
            // Uses the stored drag offset instead of the given bounds, so a relayout during a drag
            // or settle does not snap the content back. Only the content child is placed here.
            mContentView.layout(mContentLeft, mContentTop,
                    mContentLeft + mContentView.getMeasuredWidth(),
                    mContentTop + mContentView.getMeasuredHeight());
        }
        mInLayout = false;
    }

    @Override
    public void requestLayout() {
        if (!mInLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final boolean drawContent = child == mContentView;
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // The scrim is drawn only while a drag or settle is active, and only after the content
        // itself has been drawn.
        if (mScrimOpacity > 0 && drawContent && mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // Darkens the area the content has left, fading out as the drag goes on.
            final int baseAlpha = (DEFAULT_SCRIM_COLOR & 0xff000000) >>> 24;
            // Example: alpha byte 0x99 is 153. At scroll percent 0.4 the opacity is 0.6, so the
            // alpha is 91.
            final int alpha = (int) (baseAlpha * mScrimOpacity);
            final int color = alpha << 24 | (DEFAULT_SCRIM_COLOR & 0xffffff);
            canvas.save();
            if ((mTrackingEdge & EDGE_LEFT) != 0) {
                // The clip is the strip the content has uncovered: left of it for a left drag,
                // right of it for a right drag, below it for a bottom drag.
                canvas.clipRect(0, 0, child.getLeft(), getHeight());
            } else if ((mTrackingEdge & EDGE_RIGHT) != 0) {
                canvas.clipRect(child.getRight(), 0, getRight(), getHeight());
            } else if ((mTrackingEdge & EDGE_BOTTOM) != 0) {
                canvas.clipRect(child.getLeft(), child.getBottom(), getRight(), getHeight());
            }
            canvas.drawColor(color);
            canvas.restore();
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        // Updated here each frame, so the scrim follows the latest scroll percent.
        mScrimOpacity = 1 - mScrollPercent;
        // continueSettling moves the view one step and returns true while the settle is
        // unfinished, so another frame is requested.
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        private boolean mIsScrollOverValid;

        @Override
        public boolean tryCaptureView(@NonNull View view, int pointerId) {
            // A capture is only allowed for a touch that began on one of the enabled edges.
            boolean edgeTouched = mDragHelper.isEdgeTouched(mEdgeFlag, pointerId);
            if (edgeTouched) {
                // If several edges are touched at once, left wins over right, and right wins over
                // bottom.
                if (mDragHelper.isEdgeTouched(EDGE_LEFT, pointerId)) {
                    mTrackingEdge = EDGE_LEFT;
                } else if (mDragHelper.isEdgeTouched(EDGE_RIGHT, pointerId)) {
                    mTrackingEdge = EDGE_RIGHT;
                } else if (mDragHelper.isEdgeTouched(EDGE_BOTTOM, pointerId)) {
                    mTrackingEdge = EDGE_BOTTOM;
                }
                mIsScrollOverValid = true;
                // The previous activity must show through while dragging.
                if (mActivity != null) {
                    SwipeBackUtils.convertActivityToTranslucent(mActivity);
                }
            }
            // Returning false for any other child, or for a touch away from the edges, keeps it
            // from being dragged.
            return view == mContentView && edgeTouched;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // This is flag bits, not pixels: a value above zero lets ViewDragHelper start a
            // horizontal drag, and zero forbids one.
            return mEdgeFlag & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // Nonzero only when EDGE_BOTTOM is enabled, so vertical drags are possible only then.
            return mEdgeFlag & EDGE_BOTTOM;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if ((mTrackingEdge & EDGE_LEFT) != 0) {
                // Example: content 1080 px wide dragged to left 540 gives 0.5.
                mScrollPercent = Math.abs((float) left / (mContentView.getWidth()));
            } else if ((mTrackingEdge & EDGE_RIGHT) != 0) {
                mScrollPercent = Math.abs((float) left / (mContentView.getWidth()));
            } else if ((mTrackingEdge & EDGE_BOTTOM) != 0) {
                mScrollPercent = Math.abs((float) top / (mContentView.getHeight()));
            }
            // Stored for onLayout, which would otherwise lay the content back at 0,0.
            mContentLeft = left;
            mContentTop = top;
            invalidate();
            if (mScrollPercent < DEFAULT_SCROLL_THRESHOLD && !mIsScrollOverValid) {
                mIsScrollOverValid = true;
            }
            // Reached when a settle slides the content past its full size. isFinishing stops
            // repeated finish calls on later settle steps, and the transition is cleared because
            // the content is already off screen.
            if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // A release moving toward the finishing side finishes whatever the distance; a release
            // with no measured speed finishes only past the threshold; anything else slides back
            // to 0.
            final int childWidth = releasedChild.getWidth();
            final int childHeight = releasedChild.getHeight();
            int left = 0, top = 0;
            if ((mTrackingEdge & EDGE_LEFT) != 0) {
                // Example: a left drag to 40% released slowly gives xvel 0, and 0.4 is above 0.3,
                // so left becomes width plus 10.
                left = xvel > 0 || xvel == 0 && mScrollPercent > DEFAULT_SCROLL_THRESHOLD
                        ? childWidth + OVERSCROLL_DISTANCE : 0;
            } else if ((mTrackingEdge & EDGE_RIGHT) != 0) {
                left = xvel < 0 || xvel == 0 && mScrollPercent > DEFAULT_SCROLL_THRESHOLD
                        ? -(childWidth + OVERSCROLL_DISTANCE) : 0;
            } else if ((mTrackingEdge & EDGE_BOTTOM) != 0) {
                top = yvel < 0 || yvel == 0 && mScrollPercent > DEFAULT_SCROLL_THRESHOLD
                        ? -(childHeight + OVERSCROLL_DISTANCE) : 0;
            }
            // settleCapturedViewAt uses the release velocity; computeScroll carries the slide to
            // its end.
            mDragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if ((mTrackingEdge & EDGE_LEFT) != 0) {
                // A left drag keeps the content between 0 and its width, so it can only move
                // right.
                return Math.min(child.getWidth(), Math.max(left, 0));
            } else if ((mTrackingEdge & EDGE_RIGHT) != 0) {
                // A right drag keeps it between minus its width and 0.
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if ((mTrackingEdge & EDGE_BOTTOM) != 0) {
                // A bottom drag keeps top between minus the height and 0, so the content moves up.
                return Math.min(0, Math.max(top, -child.getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Back at rest without finishing: the window is made opaque again.
            if (state == ViewDragHelper.STATE_IDLE && mScrollPercent < 1 && mActivity != null) {
                SwipeBackUtils.convertActivityFromTranslucent(mActivity);
            }
        }
    }
}
