/*
 * A ConstraintLayout with rounded corners, delegating all corner work to a RoundCornerHelper that
 * reads the radius attributes from XML. Both radius setters pass straight through to the helper.
 * Both draw passes are wrapped in beforeDraw and afterDraw, so the helper's canvas save and
 * restore pair up around the view's own drawing and its children's.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class RoundCornerConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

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
        // The helper builds its clip path from this size, so the new size has to reach it before
        // the next draw.
        helper.onSizeChanged(w, h)
    }

}
