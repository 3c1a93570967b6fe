/*
 * Draws an image clipped to a rounded rectangle that can be narrowed evenly from both sides and
 * shortened from the bottom. The width and height ratios give the share to remove, and radius
 * gives the corner size. Each setter redraws the view and also recomputes the outline, so the
 * shadow and outline match the clipped shape. When none of the three values is positive, the image
 * draws normally.
 */
package com.selrovel.zjxw.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()

    private var cropRatioWidth: Float = 0f

    private var cropRatioHeight: Float = 0f

    private var radius: Float = 0f

    init {
        // The outline uses whole pixels for the side inset: width 201 with ratio 0.5 gives w
        // 100.5, trimmed to 100, so left is 50.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val w = if (cropRatioWidth > 0f) width * (1f - cropRatioWidth) else width.toFloat()
                val h =
                    if (cropRatioHeight > 0f) height * (1f - cropRatioHeight) else height.toFloat()
                val left = ((width - w.toInt()) / 2)
                outline.setRoundRect(left, 0, width - left, h.toInt(), radius)
            }
        }
    }

    fun setCropRatioHeight(value: Float) {
        cropRatioHeight = value
        invalidateOutline()
        postInvalidate()
    }

    fun setCropRatioWidth(value: Float) {
        cropRatioWidth = value
        invalidateOutline()
        postInvalidate()
    }

    fun setRadius(value: Float) {
        radius = value
        invalidateOutline()
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Skips the save and clip when no crop or radius is set; a NaN value also counts as unset,
        // because every comparison with NaN is false.
        if (!(radius > 0f) && !(cropRatioWidth > 0f) && !(cropRatioHeight > 0f)) {
            super.onDraw(canvas)
            return
        }

        val saveCount = canvas.save()
        try {
            clipPath.reset()
            val w =
                if (cropRatioWidth > 0f) canvas.width * (1f - cropRatioWidth) else canvas.width.toFloat()
            val h =
                if (cropRatioHeight > 0f) canvas.height * (1f - cropRatioHeight) else canvas.height.toFloat()
            // Width 200 and ratio 0.25 give w 150, left 25 and right 175, so 25px are removed from
            // each side. A height ratio of 0.2 on 100 keeps the top 80px.
            val left = (canvas.width - w) / 2f
            val right = canvas.width - left
            clipPath.addRoundRect(
                left, 0f,
                right, h,
                floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                Path.Direction.CW
            )
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
        } finally {
            // Restoring in finally clears the clip even if the superclass draw throws.
            canvas.restoreToCount(saveCount)
        }
    }
}
