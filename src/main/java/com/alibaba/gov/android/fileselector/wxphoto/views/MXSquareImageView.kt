/*
 * An image view whose height is computed from the width offered by its parent, using a
 * height-to-width ratio. Both ratios are 1.0, so it lays out square.
 */
package com.alibaba.gov.android.fileselector.wxphoto.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.roundToInt

class MXSquareImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Both ratios must be positive for the ratio branch in onMeasure to be used; otherwise normal
     * image view measuring applies.
     */
    private var ratio_width = 1.0f
    private var ratio_height = 1.0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio_width > 0.0f && ratio_height > 0.0f) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // For example, an offered width of 300 with both ratios at 1.0 gives 300 * 1.0 / 1.0 =
            // 300, so the height is 300.
            val height = (width * ratio_height / ratio_width).roundToInt()
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
