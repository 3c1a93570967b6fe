/*
 * Hosts one AlbumScrollView and lets the user drag it vertically with a ViewDragHelper between 0
 * and dragRange. setCaptureView must be called before setDragRange, which sets the range, drag
 * permission and lower stop, places the view and slides it. The layout decides from the child's
 * top and scroll offset whether touches go to the helper or to normal dispatch, and it turns the
 * child's own scrolling on only while the child sits at top 0 with a negative
 * scrollViewEmptyHeight.
 */
package com.selrovel.zjxw.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

class AlbumConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private var dragRange = 0
    private var canDrag = false
    /**
     * When zero or more, a lower stop the view cannot be dragged above; when negative, no stop
     * applies and inner scrolling may be enabled.
     */
    private var scrollViewEmptyHeight = 0
    private var dragHelper: ViewDragHelper

    private var captureView: AlbumScrollView? = null


    init {
        dragHelper = ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Only the registered scroll view can be captured.
                return captureView == child

            }

            override fun getViewVerticalDragRange(child: View): Int {
                return dragRange
            }

            override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
                super.onViewPositionChanged(changedView, left, top, dx, dy)
                // The inner view may scroll only once dragged fully to the top and only when no
                // stop is set.
                captureView?.setScrollable(scrollViewEmptyHeight < 0 && top == 0)
            }

            // Example with dragRange 600 and stop 200: top -10 gives 0, 150 gives 200, 400 stays
            // 400, 700 gives 600; with canDrag false every move is pinned at 600.
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                return if (canDrag) {
                    if (top <= 0) {
                        0
                    } else if (top >= dragRange) {
                        dragRange
                    } else {
                        if (scrollViewEmptyHeight >= 0 && top < scrollViewEmptyHeight) {
                            scrollViewEmptyHeight
                        } else {
                            top
                        }
                    }
                } else {
                    dragRange
                }
            }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With the child at or above the top and scrolled, events go through normal dispatch so
        // the ScrollView keeps them; otherwise the helper decides. A null child also takes the
        // first branch.
        return if ((captureView?.top ?: 0) <= 0 && captureView?.scrollY != 0) {
            super.onInterceptTouchEvent(ev)
        } else dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun computeScroll() {
        // Advances a running slide each frame until the helper reports it settled.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        captureView?.also {
            // Each layout pass puts the child back at dragRange, overriding its constraint
            // position.
            it.layout(0, dragRange, it.measuredWidth, dragRange + it.measuredHeight)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Always consumed so the helper sees the whole gesture.
        return true
    }

    fun setCaptureView(scrollView: AlbumScrollView) {
        captureView = scrollView
    }

    /**
     *
     * @param dragRange Int 滚动位置
     * @param canDrag Boolean 是否可滚动
     * @param scrollViewEmptyHeight Int 滚动控件顶部位置
     */
    fun setDragRange(dragRange: Int, canDrag: Boolean, scrollViewEmptyHeight: Int) {
        this.dragRange = dragRange
        this.canDrag = canDrag
        this.scrollViewEmptyHeight = scrollViewEmptyHeight
        // Scrolling is enabled here from the stop value alone, before the top-0 check in
        // onViewPositionChanged applies.
        captureView?.setScrollable(scrollViewEmptyHeight < 0)
        captureView?.also { it.layout(0, this.dragRange, it.measuredWidth, this.dragRange + it.measuredHeight) }
        // Throws if no capture view was set; a slide that starts schedules frames that drive
        // computeScroll.
        if (dragHelper.smoothSlideViewTo(captureView!!,
                        0, dragRange)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

}
