/*
 * Turns a RecyclerView into a one-item-per-page pager and reports paging events to an
 * OnViewPagerListener. A PagerSnapHelper reports the fling target page, and onScrollStateChanged
 * reports the settled page again when scrolling goes idle. The first child attach while the
 * adapter has data triggers onInitComplete. Touch handling records the start point in
 * onInterceptTouchEvent. onTouchEvent then reports noMore at most once per gesture when the user
 * drags upward at the bottom after setHasMore(false).
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.callbacks.OnViewPagerListener
import com.obribex.adapter.DecorAdapter
import kotlin.math.abs

class MediaPlayerRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var mOnViewPagerListener: OnViewPagerListener? = null
    private var mPagerSnapHelper: PagerSnapHelper? = null
    private val mTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var mStartX = 0f
    private var mStartY = 0f
    private var mBoundaryNotified = false //标记一次滑动手势只通知一次到底
    private var mHasMore = true
    /**
     * Stays false until onInitComplete returns true, so the init callback is retried on every
     * child attach until it does.
     */
    private var mHasInit = false
    fun hasMore() = mHasMore

    fun setHasMore(hasMore: Boolean) {
        mHasMore = hasMore
    }

    fun setHasInit(hasInit: Boolean) {
        mHasInit = hasInit
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        mOnViewPagerListener = listener
    }


    init {
        mPagerSnapHelper = object : PagerSnapHelper() {
            override fun findTargetSnapPosition(layoutManager: LayoutManager, velocityX: Int, velocityY: Int): Int {
                val targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                // A value of -1 means there is no snap target. Otherwise the page is reported
                // before the snap runs, so the same position can be reported again from
                // onScrollStateChanged when scrolling goes idle.
                if (targetSnapPosition != -1) mOnViewPagerListener?.onPageSelected(targetSnapPosition)
                return targetSnapPosition
            }
        }.apply { attachToRecyclerView(this@MediaPlayerRecyclerView) }

        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // An adapter that is null or not a DecorAdapter counts as size zero, so init never
                // fires for it.
                if (!mHasInit && (adapter as? DecorAdapter<*>)?.getDataSize() ?: 0 > 0) {
                    mOnViewPagerListener?.onInitComplete()?.let { mHasInit = it }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {

            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - mStartX
                val dy = e.y - mStartY
                // The finger must move up (negative dy), mostly vertically, at least the touch
                // slop, while the list cannot scroll further down. For example, with a 16px slop,
                // a drag of dx 4 and dy -20 qualifies.
                if (!mHasMore && !mBoundaryNotified && dy < 0 && abs(dy) > abs(dx) && abs(dy) >= mTouchSlop && !canScrollVertically(1)) {
                    mBoundaryNotified = true
                    mOnViewPagerListener?.noMore()
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                mStartX = 0f
                mStartY = 0f
                // Clearing the flag at the end of a gesture lets the next gesture report noMore
                // again.
                mBoundaryNotified = false
            }
        }
        return super.onTouchEvent(e)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Interception sees every ACTION_DOWN, including ones a child later handles, so the start
        // point is recorded here.
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            mStartX = e.x
            mStartY = e.y
            mBoundaryNotified = false
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            SCROLL_STATE_IDLE -> {
                layoutManager?.let {
                    mPagerSnapHelper?.findSnapView(it)?.let { snapView ->
                        val position = getChildAdapterPosition(snapView)
                        if (position != -1) mOnViewPagerListener?.onPageSelected(position)
                    }
                }
            }
        }
    }
}
