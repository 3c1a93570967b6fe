/*
 * ScrollView whose touch interception and handling can be turned off; while scrollable is false
 * both return false so events go back to the parent, which AlbumConstraintLayout uses while
 * dragging.
 */
package com.selrovel.zjxw.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class AlbumScrollView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {
    private var scrollable = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return scrollable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return scrollable && super.onTouchEvent(ev)
    }

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }
}
