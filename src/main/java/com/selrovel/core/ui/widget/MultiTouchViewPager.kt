/*
 * ViewPager subclass that guards touch handling and recovers drawing, layout and scrolling from a
 * ClassCastException whose message names ItemInfo. The touch methods swallow any Exception, print
 * it and report false. The other three catch only ClassCastException and call
 * recoverItemInfoPollution; on success they call the super method once more. If recovery declines
 * or fails, the original exception is rethrown.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.selrovel.core.utils.LogUtils

/**
 * 拦截VP手势错误
 */
open class MultiTouchViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var mIsRecoveringItemInfo = false

    /**
     * ViewPager 内部出现 ItemInfo 相关的 ClassCastException 时，重建内部 page 列表。
     * 非装饰子 View 会被移除，并通知 adapter 重新生成。
     */
    private fun recoverItemInfoPollution(e: ClassCastException): Boolean {
        // A recovery started while another is running returns false, so the caller rethrows rather
        // than nesting a second recovery.
        if (mIsRecoveringItemInfo) return false
        val message = e.message ?: return false
        if (!message.contains(ITEM_INFO_MARK)) return false
        mIsRecoveringItemInfo = true
        try {
            // Reaches the private page list of ViewPager by reflection; if the field is missing or
            // unreadable, the catch below returns false.
            val itemsField = ViewPager::class.java.getDeclaredField("mItems")
            itemsField.isAccessible = true
            (itemsField.get(this) as? MutableList<*>)?.clear()
            // Walks the children from last to first so that removing one does not shift the
            // indices still to visit; decor children stay.
            for (index in childCount - 1 downTo 0) {
                val child = getChildAt(index)
                val params = child.layoutParams
                if (params is ViewPager.LayoutParams && params.isDecor) continue
                removeViewAt(index)
            }
            // The adapter is told to repopulate pages into the emptied list; with no adapter, only
            // a layout is requested.
            adapter?.notifyDataSetChanged()
            requestLayout()
            LogUtils.debug(TAG, "ViewPager内部mItems列表被污染，已重建恢复: $e")
            return true
        } catch (recoverError: Throwable) {
            LogUtils.debug(TAG, "ViewPager内部mItems列表重建失败: $recoverError")
            return false
        } finally {
            mIsRecoveringItemInfo = false
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun computeScroll() {
        try {
            super.computeScroll()
        } catch (e: ClassCastException) {
            // A second ClassCastException from the retry is not caught and propagates.
            if (!recoverItemInfoPollution(e)) throw e
            super.computeScroll()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            super.onLayout(changed, l, t, r, b)
        } catch (e: ClassCastException) {
            if (!recoverItemInfoPollution(e)) throw e
            super.onLayout(changed, l, t, r, b)
        }
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: ClassCastException) {
            if (!recoverItemInfoPollution(e)) throw e
            super.onDraw(canvas)
        }
    }

    companion object {
        private const val ITEM_INFO_MARK = "ItemInfo"
        private const val TAG = "MultiTouchViewPager"
    }
}
