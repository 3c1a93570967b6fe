/*
 * Scales ViewPager pages as they scroll: the centred page is full size, and a page shrinks
 * linearly to mMinScale as it moves one page width away, then stays at that size. The pivot moves
 * toward the edge nearest the centre page, so scaled neighbours stay close to it.
 */
package cn.com.jalvimex.biz.core.utils

import android.view.View

import androidx.viewpager.widget.ViewPager

class ScaleInTransformer:ViewPager.PageTransformer{
    constructor() {
        this.mMinScale = DEFAULT_MIN_SCALE
    }

    constructor(minScale: Float) {
        this.mMinScale = minScale
    }
    /** 缩放比例  */
    var mMinScale = DEFAULT_MIN_SCALE

    override fun transformPage(page: View, position: Float) {
        page.run {
            val pageWidth = width
            // Both pivots are reset to the centre on each call, then pivotX is overwritten for
            // each range.
            pivotY = height * DEFAULT_CENTER
            pivotX = pageWidth * DEFAULT_CENTER
            when {
                position < -1 -> {// [-Infinity,-1)
                    scaleX = mMinScale
                    scaleY = mMinScale
                    pivotX = pageWidth.toFloat()
                }
                position <= 1 -> {// [-1,1]
                    if (position < 0) {// [-1,0)
                        // With mMinScale 0.95 at position -0.5, the factor is 0.95 + 0.5 * 0.05 =
                        // 0.975 and pivotX is 0.75 of the width; at -1 it is 0.95 with the pivot
                        // on the right edge.
                        val scaleFactor = (mMinScale + (position + 1) * (1 - mMinScale))
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                        pivotX = pageWidth * (DEFAULT_CENTER + DEFAULT_CENTER * -position)
                    } else {
                        val scaleFactor = (mMinScale + (1 - position) * (1 - mMinScale))
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                        // Mirror of the left case: the pivot is at the centre at 0, a quarter of
                        // the width at 0.5, and the left edge at 1.
                        pivotX = pageWidth * (DEFAULT_CENTER * (1 - position))
                    }
                }
                else -> {// (1,+Infinity]
                    pivotX = 0f
                    scaleX = mMinScale
                    scaleY = mMinScale
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MIN_SCALE = 0.95f
        private const val DEFAULT_CENTER = 0.5f
    }
}
