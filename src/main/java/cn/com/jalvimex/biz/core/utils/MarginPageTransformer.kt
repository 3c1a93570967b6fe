/*
 * Shifts each ViewPager2 page along the pager's orientation by mMarginPx times its position, which
 * spaces adjacent pages apart.
 */
package cn.com.jalvimex.biz.core.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class MarginPageTransformer(var mMarginPx: Float = 0f) : ViewPager2.PageTransformer {

    private fun requireViewPager(page: View): ViewPager2 {
        val parent = page.parent
        val parentParent = parent.parent
        // The page's parent must be ViewPager2's inner RecyclerView. Otherwise check throws
        // IllegalStateException.
        check(parent is RecyclerView && parentParent is ViewPager2) {
            (
                "Expected the page view to be managed by a ViewPager2 instance."
            )
        }
        return parentParent
    }

    override fun transformPage(page: View, position: Float) {
        val viewPager = requireViewPager(page)
        // With a margin of 20, position -1 gives -20 and position 0.5 gives 10. The current page
        // at position 0 stays put.
        val offset = mMarginPx * position
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.translationX = offset
        } else {
            page.translationY = offset
        }
    }
}
