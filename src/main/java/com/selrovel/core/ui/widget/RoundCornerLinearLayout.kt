/*
 * A LinearLayout with rounded corners, with the radius attributes from XML read by a
 * RoundCornerHelper that also chooses the clipping mode. Both radius setters only forward to the
 * helper. Each draw pass calls beforeDraw and afterDraw on either side of super, so the helper's
 * canvas clip covers the layout and its children and is always undone.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout

class RoundCornerLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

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
        // The helper rebuilds its clip path from these bounds, which is why every size change is
        // forwarded.
        helper.onSizeChanged(w, h)
    }
}
