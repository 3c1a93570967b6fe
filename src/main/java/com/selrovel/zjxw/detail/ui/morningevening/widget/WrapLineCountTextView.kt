/*
 * Shrinks the line limit to what fits in the measured height, capped by the default_max_lines
 * attribute, which defaults to 2.
 */
package com.selrovel.zjxw.detail.ui.morningevening.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.selrovel.zjxw.detail.R

/**
 * 自动根据剩余高度调整
 */
internal class WrapLineCountTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var maxLines = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.WrapLineCountTextView).run {
            maxLines = getInt(R.styleable.WrapLineCountTextView_default_max_lines, 2)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredHeight > 0) {
            // Integer division floors the count: a 100 px height with 36 px lines gives 2, which
            // is then kept at or below the cap.
            setMaxLines((measuredHeight / lineHeight).coerceAtMost(maxLines))
        }
    }

}
