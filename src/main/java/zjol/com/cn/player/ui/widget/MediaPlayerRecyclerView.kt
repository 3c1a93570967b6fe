/*
 * A one-page-at-a-time RecyclerView: a PagerSnapHelper snaps flings to a single item, and the
 * listener's onPageSelected is reported both when a fling picks its target and again when
 * scrolling settles idle, so the same position can arrive twice. The listener's onInitComplete is
 * asked once the first child attaches while a DecorAdapter holds data. Touch tracking is split
 * across two overrides: onInterceptTouchEvent records the down point, and onTouchEvent uses it to
 * spot an upward drag past the end of the list when hasMore is false. That drag calls
 * onPageScrolled at most once per gesture.
 */
package zjol.com.cn.player.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obribex.adapter.DecorAdapter
import zjol.com.cn.player.impl.OnViewPagerListener
import kotlin.math.abs

class MediaPlayerRecyclerView(context: Context,attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var touchDownX = 0f
    private var touchDownY = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var viewPagerListener: OnViewPagerListener? = null
    private var hasInit = false
    private var swipeUpTriggered = false //是否触发过上滑加载下一个页面
    var hasMore = true //是否具备加载下一个页面的能力
    private var snapHelper: PagerSnapHelper? = null

    init {
        snapHelper = object : PagerSnapHelper() {
            // Reports the page as soon as the fling target is known, before the snap animation
            // finishes.
            override fun findTargetSnapPosition(layoutManager: LayoutManager, velocityX: Int, velocityY: Int): Int {
                val targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                if (targetSnapPosition != RecyclerView.NO_POSITION) {
                    viewPagerListener?.onPageSelected(targetSnapPosition)
                }
                return targetSnapPosition
            }
        }
        snapHelper?.attachToRecyclerView(this)

        //监听从父控件添加的页面，直到第一页添加完成
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Elvis binds tighter than the comparison, so a null adapter or one that is not a
                // DecorAdapter counts as size 0 and never triggers init.
                if (!hasInit && (adapter as? DecorAdapter<*>)?.dataSize ?: 0 > 0) {
                    // hasInit becomes whatever the listener returns, so a false return or no
                    // listener makes the check retry on the next child attach.
                    hasInit = viewPagerListener?.onInitComplete() ?: false
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })

    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when(e.actionMasked){
            // ViewGroup always offers ACTION_DOWN to onInterceptTouchEvent, so the start point is
            // recorded here even when a child later takes the gesture.
            MotionEvent.ACTION_DOWN->{
                touchDownX = e.x
                touchDownY = e.y
                swipeUpTriggered = false
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Resolves the snapped child once motion stops, which covers settles that did not go
            // through findTargetSnapPosition.
            val layoutManager = layoutManager ?: return
            val snapView = snapHelper?.findSnapView(layoutManager) ?: return
            val position = getChildAdapterPosition(snapView)
            if (position != RecyclerView.NO_POSITION) {
                viewPagerListener?.onPageSelected(position)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        when(e?.action){
            MotionEvent.ACTION_MOVE->{
                val dx = e.x - touchDownX
                val dy = e.y - touchDownY
                // Example with touchSlop at 24: down at y=800, move to y=760 with dx=5 gives
                // dy=-40, which is mostly vertical and past slop; it fires only when hasMore is
                // false and the list cannot scroll further down.
                if (!hasMore && !swipeUpTriggered && dy < 0 && abs(dy) > abs(dx) && abs(dy) >= touchSlop && !canScrollVertically(1)) {
                    //上滑
                    swipeUpTriggered = true
                    //上滑加载更多
                    viewPagerListener?.onPageScrolled()
                }
            }
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL->{
                touchDownX = 0f
                touchDownY = 0f
                swipeUpTriggered = false
            }
        }
        return super.onTouchEvent(e)
    }

    /**
     * Resetting to false lets onInitComplete be requested again on the next child attach that has
     * data.
     */
    fun setHasInit(hasInit: Boolean) {
        this.hasInit = hasInit
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        viewPagerListener = listener
    }
}
