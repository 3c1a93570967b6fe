/*
 * Draws a row of page dots, of which about five fit in view at a time. setDotCount rebuilds the
 * dots and fixes the view width to at most five dots. selectDot restyles them, shrinking the dots
 * at the edges of the visible window when there are more than five. After the next layout it
 * shifts every dot with a short translation animation so the selected one reaches its slot.
 */
package com.selrovel.zjxw.detail.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.setSize
import com.selrovel.core.utils.setWidth
import com.selrovel.zjxw.detail.R

class ShortNewsImageIndicatorView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {
    companion object {
        /**
         * Beyond this many dots the row scrolls and its edge dots are drawn smaller.
         */
        const val MAX_VISIBLE_DOTS = 5
    }

    private val dotSize = UIUtils.getDimensionPixelSize(context, R.dimen.dp_4)
    private val smallDotSize = UIUtils.getDimensionPixelSize(context, R.dimen.dp_2)
    private val dotSpacing = UIUtils.getDimensionPixelSize(context, R.dimen.dp_4)
    private val dots = ArrayList<View>()
    private var selectedIndex = 0

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun dotCount() = dots.size

    private fun setDotNormal(index: Int) {
        val dot = dots.getOrNull(index)
        dot?.let {
            it.setBackgroundResource(R.drawable.module_detail_short_news_indicator_normal)
            it.setSize(dotSize, dotSize)
        }
    }

    private fun setDotSelected(index: Int) {
        selectedIndex = index
        val dot = dots.getOrNull(index)
        dot?.let {
            it.setBackgroundResource(R.drawable.module_detail_short_news_indicator_selected)
            it.setSize(dotSize, dotSize)
        }
    }

    /**
     * Has no effect when every dot fits, so with five or fewer dots none is shrunk.
     */
    private fun setDotSmall(index: Int) {
        if (dotCount() <= MAX_VISIBLE_DOTS) return
        val dot = dots.getOrNull(index)
        dot?.let {
            it.setBackgroundResource(R.drawable.module_detail_short_news_indicator_normal)
            it.setSize(smallDotSize, smallDotSize)
        }
    }

    fun createDot(dotIndex: Int): View {
        val lp = LayoutParams(dotSize, dotSize)
        if (dotIndex > 0) lp.setMargins(dotSpacing, 0, 0, 0)
        val dot = View(context)
        dot.setBackgroundResource(R.drawable.module_detail_short_news_indicator_normal)
        dot.layoutParams = lp
        return dot
    }

    /**
     * Returns how far to move the row so the chosen dot's centre reaches a fixed spot: the first
     * three and last two dots keep their slot positions, and any other dot is centred. The dot's x
     * already includes earlier translation, so a dot at x 64 and 8 px wide centres at 68; in a 72
     * px view a middle index then gives 36 - 68 = -32.
     */
    fun computeOffset(index: Int): Int {
        val target = dots[index]
        val pos = target.x + target.width / 2f
        val newPos = when (index) {
            0 -> target.width / 2f
            1 -> dotSize + dotSpacing + target.width / 2f
            2 -> dotSize * 2 + dotSpacing * 2 + target.width / 2f
            dotCount() - 2 -> width - dotSize - dotSpacing - target.width / 2f
            dotCount() - 1 -> width - target.width / 2f
            else -> width / 2f
        }
        return (newPos - pos).toInt()
    }

    /**
     * Adds the offset to each dot's current translation over 200 ms, so shifts from successive
     * selections add up.
     */
    fun translateDots(offset: Int) {
        val animatorSet = AnimatorSet()
        dots.forEach {
            animatorSet.playTogether(ObjectAnimator.ofFloat(it, "translationX", it.translationX, it.translationX + offset))
        }
        animatorSet.duration = 200
        animatorSet.start()
    }

    fun setDotCount(count: Int) {
        if (count <= 1) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        removeAllViews()
        dots.clear()

        // With 4 px dots and 4 px gaps, eight dots still give 5*4 + 4*4 = 36 px, while three give
        // 20 px.
        val totalWidth = if (count > MAX_VISIBLE_DOTS) dotSize * MAX_VISIBLE_DOTS + dotSpacing * (MAX_VISIBLE_DOTS - 1) else dotSize * count + dotSpacing * (count - 1)
        setWidth(totalWidth)

        (0 until count).forEach {
            val dot = createDot(it)
            addView(dot)
            dots.add(dot)
        }
        setDotSelected(0)
        // Shrinks the fifth dot to hint that more dots follow.
        if (count > MAX_VISIBLE_DOTS) {
            setDotSmall(4)
        }
    }

    fun selectDot(index: Int) {
        // A repeated or out-of-range index leaves the dots unchanged.
        if (index == selectedIndex) return
        if (index < 0 || index >= dotCount()) return
        dots.forEachIndexed { i, _ ->
            setDotNormal(i)
        }
        if (dotCount() > MAX_VISIBLE_DOTS) {
            if (index <= 2) {
                setDotSmall(4)
            } else if (index >= dotCount() - 3) {
                // Near the end the window covers the last five dots, so the first of those is
                // shrunk.
                setDotSmall(dotCount() - 5)
                setDotNormal(dotCount() - 4)
            } else {
                // In the middle, the dots two places on either side of the selection are the
                // shrunk edges.
                setDotSmall(index - 2)
                if (index + 2 < dotCount()) setDotSmall(index + 2)
            }
        }
        setDotSelected(index)
        if (dotCount() > MAX_VISIBLE_DOTS) {
            // Posted so the new dot sizes are laid out before positions are read.
            post {
                scrollToDot(this, index)
            }
        }
    }

    private fun scrollToDot(view: ShortNewsImageIndicatorView, index: Int) {
        view.translateDots(view.computeOffset(index))
    }
}
