/*
 * A RelativeLayout with rounded corners, using a RoundCornerHelper that reads the XML radius
 * attributes and clips either by outline or by canvas path. The two radius setters forward as they
 * are. draw and dispatchDraw place super between beforeDraw and afterDraw, so every save the
 * helper makes is matched by a restore.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout

class RoundCornerRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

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
        // Keeps the helper's clip path sized to the current bounds before the next draw.
        helper.onSizeChanged(w, h)
    }
}
