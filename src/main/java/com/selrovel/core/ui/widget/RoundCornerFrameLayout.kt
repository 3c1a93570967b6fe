/*
 * A FrameLayout with rounded corners, built on a RoundCornerHelper that takes the radius
 * attributes from XML and chooses how to clip. The radius setters forward unchanged. draw and
 * dispatchDraw are each bracketed by beforeDraw and afterDraw, keeping the helper's save and
 * restore balanced around both the frame's drawing and its children.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class RoundCornerFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val helper = RoundCornerHelper(this, context, attrs)

    fun setRadius(mRadius: Float) {
        helper.setRadius(mRadius)
    }

    fun setRadius(
        mTopLeftRadius: Float,
        mTopRightRadius: Float,
        mBottomLeftRadius: Float,
        mBottomRightRadius: Float
    ) {
        helper.setRadius(
            mTopLeftRadius,
            mTopRightRadius,
            mBottomLeftRadius,
            mBottomRightRadius
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        helper.beforeDraw(canvas)
        super.dispatchDraw(canvas)
        helper.afterDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        helper.beforeDraw(canvas)
        super.draw(canvas)
        helper.afterDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Forwarded after super so the helper's clip path matches the new bounds.
        helper.onSizeChanged(w, h)
    }
}
