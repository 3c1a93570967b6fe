/*
 * Settles touch conflicts between this zoomable photo and the ViewPager2 that holds it through a
 * RecyclerView. Every dispatched event first passes through handlePagerConflict. That method finds
 * the pager once and records the down point. After the finger passes the touch slop, it decides
 * once per gesture whether the pager may swipe: vertical drags block it, and horizontal ones defer
 * to canScrollHorizontally. Up and cancel always re-enable the pager.
 */
package com.luck.picture.lib.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.photoview.PhotoView
import kotlin.math.abs

class ConflictPhotoView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PhotoView(context, attrs) {

    private var mViewPager2: ViewPager2? = null
    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var gestureDecided = false
    private var moveDx = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        handlePagerConflict(ev)
        return super.dispatchTouchEvent(ev)
    }

    private fun handlePagerConflict(ev: MotionEvent) {
        if (mViewPager2 == null) {
            // With no pager ancestor, nothing is done and the search repeats on the next event.
            mViewPager2 = findViewPager2() ?: return
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                gestureDecided = false
                mViewPager2?.isUserInputEnabled = true
            }

            MotionEvent.ACTION_MOVE -> {
                moveDx = ev.x - downX
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)

                // The decision is made once per gesture. For example, with slop 8, dx 20 and dy 5
                // lead to the horizontal check, and later moves leave that result alone.
                if (!gestureDecided && (dx > touchSlop || dy > touchSlop)) {
                    mViewPager2?.isUserInputEnabled = when {
                        dy > dx -> false
                        else -> canScrollHorizontally()
                    }
                    gestureDecided = true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mViewPager2?.isUserInputEnabled = true
            }
        }
    }

    private fun canScrollHorizontally(): Boolean {
        val scale = getScale()
        // An unzoomed image never blocks paging.
        if (scale <= 1f) return true

        val rect: RectF = displayRect ?: return false
        // When zoomed, the pager may swipe only once the image edge on the side being revealed
        // reaches the view edge. A null display rect blocks it.
        return if (moveDx > 0) rect.left >= 0 else rect.right <= width
    }

    private fun findViewPager2(): ViewPager2? {
        var parent: ViewParent? = parent
        while (parent is View) {
            // Only a RecyclerView whose parent is a ViewPager2 counts, which matches the
            // RecyclerView that ViewPager2 hosts its pages in.
            if (parent is RecyclerView && parent.parent is ViewPager2) {
                return parent.parent as ViewPager2
            }
            parent = parent.parent
        }
        return null
    }
}
