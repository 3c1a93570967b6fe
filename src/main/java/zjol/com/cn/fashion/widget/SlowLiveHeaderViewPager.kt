/*
 * A ViewPager that claims every touch event from its parent, then hands a drag back when it moves
 * mostly vertically. lastX and lastY keep the previous event's point. They are reset on
 * ACTION_DOWN and on each move, so each difference is measured from the last event, not from where
 * the touch began.
 */
package zjol.com.cn.fashion.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class SlowLiveHeaderViewPager @JvmOverloads constructor(context: Context, attributeSet:AttributeSet? = null):
    ViewPager(context, attributeSet) {
    private var lastX = 0F
    private var lastY = 0F

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Asked on every event, including down, so the parent cannot take horizontal swipes away
        // from the pager.
        parent.requestDisallowInterceptTouchEvent(true)

        ev?.let {
            when(it.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = ev.x
                    lastY = ev.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val curX = ev.x
                    val curY = ev.y

                    val xDiff = abs(curX - lastX)
                    val yDiff = abs(curY - lastY)
                    lastX = ev.x
                    lastY = ev.y
                    // mostly vertical drags go back to the parent
                    if (yDiff > xDiff && yDiff > 10) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        return false
                    }
                }
            }
        }

        // A null event is also passed on to ViewPager here.
        return super.onTouchEvent(ev)
    }

}
