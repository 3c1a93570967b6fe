/*
 * Widens the footer as the finger drags left once the horizontal list can scroll no further right,
 * and on release calls onPull if the width passed the threshold, then animates back. It watches
 * the list's touches as an item touch listener, registered only while the footer is attached.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.animation.ValueAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.obribex.adapter.page.PageItem
import kotlin.math.abs

/**
 * Footer of a horizontal list that the user pulls left past its end. Released wider than
 * [PULL_THRESHOLD] dp, it calls [onPull] (open the full list), then shrinks back.
 * Works like zjol.com.cn.list.holder.FooterLeftPull, with the layout given by the caller.
 */
class LeftPullFooter(
    private val recyclerView: RecyclerView,
    @LayoutRes layoutResId: Int,
    private val onPull: () -> Unit
) : PageItem(recyclerView, layoutResId), RecyclerView.OnItemTouchListener, View.OnAttachStateChangeListener {

    private var isTracking = false
    private var reachedEnd = false
    private var lastX = 0
    private var lastY = 0

    init {
        itemView.addOnAttachStateChangeListener(this)
    }

    private fun collapse() {
        // Shrinks from the current width to 1 px, setting the width on each animation frame.
        val animator = ValueAnimator.ofInt(itemView.width, 1)
        animator.addUpdateListener {
            itemView.layoutParams.width = it.animatedValue as Int
            itemView.requestLayout()
        }
        animator.start()
    }

    private fun dragBy(offsetX: Int) {
        val params = itemView.layoutParams
        params.width += offsetX
        // Dragging back below 1 px ends the pull, so the list has to hit its end again before the
        // footer grows.
        if (params.width < 1) {
            params.width = 1
            reachedEnd = false
        }
        itemView.requestLayout()
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val x = e.x.toInt()
        val y = e.y.toInt()
        when (e.action) {
            // A move seen without a down first, as when the listener was added mid-gesture, only
            // starts tracking.
            MotionEvent.ACTION_MOVE -> if (isTracking) {
                if (!reachedEnd && !recyclerView.canScrollHorizontally(1)) reachedEnd = true
                // Only moves more sideways than vertical widen the footer; a leftward move of 20
                // px gives lastX - x of 20 and grows it by that.
                if (reachedEnd && abs(lastY - y) < abs(lastX - x)) dragBy(lastX - x)
            } else {
                isTracking = true
            }
            MotionEvent.ACTION_UP -> {
                // With a density of 3 the threshold is 150 px; a cancel below collapses without
                // calling onPull.
                if (itemView.layoutParams.width > dpToPx(PULL_THRESHOLD.toFloat())) onPull()
                isTracking = false
                reachedEnd = false
                collapse()
            }
            MotionEvent.ACTION_CANCEL -> {
                isTracking = false
                reachedEnd = false
                collapse()
            }
            MotionEvent.ACTION_DOWN -> isTracking = true
        }
        lastX = x
        lastY = y
        // Returning false never takes the gesture, so the list keeps scrolling while the footer
        // only watches.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onViewAttachedToWindow(v: View) {
        // Removing first keeps a reattach from adding the listener twice.
        recyclerView.removeOnItemTouchListener(this)
        recyclerView.addOnItemTouchListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        recyclerView.removeOnItemTouchListener(this)
    }

    private fun dpToPx(dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics) + 0.5f).toInt()

    companion object {
        const val PULL_THRESHOLD = 50
    }
}
