/*
 * Rounds the corners of a host view in one of two ways, chosen from four corner radii. When all
 * four radii are equal and above zero, it sets a ViewOutlineProvider with a rounded rectangle and
 * turns on clipToOutline. When they differ, it keeps a path built from the host's size and clips
 * the canvas to it between beforeDraw and afterDraw. When none is above zero, it clips nothing.
 * The host must pass its size through onSizeChanged, since the path is built from rectF, and must
 * call beforeDraw and afterDraw in pairs around its drawing so each save meets its restore.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.selrovel.core.R

class RoundCornerHelper(
    private val view: View,
    context: Context,
    attrs: AttributeSet? = null
) {

    private val clipPath = Path()

    private var needClip = false
    private var useViewOutline = false

    private val rectF = RectF()

    /**
     * Adds anti-aliasing and bitmap filtering to the paints used while the path clip is in place.
     */
    private val mAliasFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    var mTopLeftRadius = 0F
    var mTopRightRadius = 0F
    var mBottomLeftRadius = 0F
    var mBottomRightRadius = 0F

    init {
        //兼容xml
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout)
        val all = ta.getDimension(R.styleable.RoundCornerLayout_rc_radius, 0F)
        // A single rc_radius above zero overrides the per-corner attributes; for example,
        // rc_radius 8dp together with rc_topLeftRadius 20dp gives 8dp on every corner.
        if (all > 0) {
            mTopLeftRadius = all
            mTopRightRadius = all
            mBottomLeftRadius = all
            mBottomRightRadius = all
        } else {
            mTopLeftRadius = ta.getDimension(R.styleable.RoundCornerLayout_rc_topLeftRadius, 0F)
            mTopRightRadius = ta.getDimension(R.styleable.RoundCornerLayout_rc_topRightRadius, 0F)
            mBottomLeftRadius = ta.getDimension(R.styleable.RoundCornerLayout_rc_bottomLeftRadius, 0F)
            mBottomRightRadius = ta.getDimension(R.styleable.RoundCornerLayout_rc_bottomRightRadius, 0F)
        }
        ta.recycle()

        updateClipConfig()
    }


    fun setRadius(mRadius: Float) {
        setRadius(mRadius, mRadius, mRadius, mRadius)
    }

    fun setRadius(
        mTopLeftRadius: Float,
        mTopRightRadius: Float,
        mBottomLeftRadius: Float,
        mBottomRightRadius: Float
    ) {
        this.mTopLeftRadius = mTopLeftRadius
        this.mTopRightRadius = mTopRightRadius
        this.mBottomLeftRadius = mBottomLeftRadius
        this.mBottomRightRadius = mBottomRightRadius
        updateClipConfig()
    }

    /**
     * Runs on every radius change; it must settle needClip and useViewOutline before
     * updateClipPath, because the path and both draw hooks read these flags.
     */
    private fun updateClipConfig() {

        //初始化是否需要裁切
        needClip = mTopLeftRadius > 0 || mTopRightRadius > 0 || mBottomLeftRadius > 0 || mBottomRightRadius > 0

        if (needClip) {

            //如果四个角的圆角值一致,则直接使用view自身裁切
            useViewOutline = mTopLeftRadius == mTopRightRadius
                && mTopRightRadius == mBottomLeftRadius
                && mBottomLeftRadius == mBottomRightRadius


            if (useViewOutline) {
                //使用ViewOutlineProvider裁切
                view.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(v: View, outline: Outline) {
                        // This branch is only reached when all four radii are equal, so
                        // mTopLeftRadius stands for every corner; it is read each time the outline
                        // is requested.
                        outline.setRoundRect(0, 0, v.width, v.height, mTopLeftRadius)
                    }
                }
                view.clipToOutline = true
            } else {
                //使用画布裁切
                view.outlineProvider = null
                view.clipToOutline = false
            }
        } else {
            //不需要裁切
            useViewOutline = false
            view.outlineProvider = null
            view.clipToOutline = false
        }

        // Rebuilt here because the mode may have switched; in outline mode or with no clip the
        // path stays empty.
        updateClipPath()

        // Redraws the host so the new clip takes effect.
        view.invalidate()
    }

    private fun updateClipPath() {
        clipPath.reset()
        if (needClip && !useViewOutline) {
            // addRoundRect takes an x and y radius per corner, clockwise from top-left, so the
            // bottom-right pair comes before the bottom-left one.
            clipPath.addRoundRect(
                rectF,
                floatArrayOf(
                    mTopLeftRadius,
                    mTopLeftRadius,
                    mTopRightRadius,
                    mTopRightRadius,
                    mBottomRightRadius,
                    mBottomRightRadius,
                    mBottomLeftRadius,
                    mBottomLeftRadius
                ), Path.Direction.CW
            )
        }
    }

    fun afterDraw(canvas: Canvas) {
        // Same condition as beforeDraw, so the restore only happens when a matching save was made.
        if (needClip && !useViewOutline) {
            canvas.drawFilter = null
            canvas.restore()
        }
    }

    fun beforeDraw(canvas: Canvas) {
        if (needClip && !useViewOutline) {
            // Saved first so that afterDraw's restore removes the clip and the filter state for
            // drawing outside this view.
            canvas.save()
            canvas.drawFilter = mAliasFilter
            canvas.clipPath(clipPath)
        }
    }


    fun onSizeChanged(w: Int, h: Int) {
        // The path uses the view's own coordinates, starting at 0,0 and spanning the full width
        // and height.
        rectF.set(0F, 0F, w.toFloat(), h.toFloat())
        //重新设置path
        updateClipPath()
    }

}
