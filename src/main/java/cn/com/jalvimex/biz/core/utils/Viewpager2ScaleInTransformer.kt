/*
 * Scales ViewPager2 pages by their scroll position in the same way: full size at the centre,
 * linearly down to mMinScale one page width away, and fixed beyond that. The pivot shifts toward
 * the centre page's side, and mMinScale is private, so it is fixed at construction.
 */
package cn.com.jalvimex.biz.core.utils

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class Viewpager2ScaleInTransformer :ViewPager2.PageTransformer {
    constructor() {
        this.mMinScale = DEFAULT_MIN_SCALE
    }

    constructor(minScale: Float) {
        this.mMinScale = minScale
    }
    /** 缩放比例  */
    private var mMinScale = DEFAULT_MIN_SCALE

    override fun transformPage(page: View, position: Float) {
        page.run {
            val pageWidth = width
            pivotY = height * DEFAULT_CENTER
            pivotX = pageWidth * DEFAULT_CENTER
            when {
                // Pages more than one width to the left keep the minimum scale and pivot on their
                // right edge.
                position < -1 -> {// [-Infinity,-1)
                    scaleX = mMinScale
                    scaleY = mMinScale
                    pivotX = pageWidth.toFloat()
                }
                position <= 1 -> {// [-1,1]
                    if (position < 0) {// [-1,0)
                        // With mMinScale 0.8 at position -0.25, the factor is 0.8 + 0.75 * 0.2 =
                        // 0.95 and pivotX is 0.625 of the width.
                        val scaleFactor = (mMinScale + (position + 1) * (1 - mMinScale))
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                        pivotX = pageWidth * (DEFAULT_CENTER + DEFAULT_CENTER * -position)
                    } else {
                        val scaleFactor = (mMinScale + (1 - position) * (1 - mMinScale))
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                        // At 0 the pivot is at the centre; it slides to the left edge as the
                        // position nears 1.
                        pivotX = pageWidth * (DEFAULT_CENTER * (1 - position))
                    }
                }
                else -> {// (1,+Infinity]
                    // Pages more than one width to the right stay at mMinScale and pivot on their
                    // left edge, toward the centre page.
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
