/*
 * A RecyclerView that ignores touch, so users cannot scroll it by dragging.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoTouchRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Never intercepting leaves touch events to the item views.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Unconsumed events go back up to the parent view.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
