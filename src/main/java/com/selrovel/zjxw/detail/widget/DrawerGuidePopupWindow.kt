/*
 * Shows a one-off guide popup that slides the guide image sideways and then closes itself. Once
 * the tip text has a real width, the constructor builds a linear translation animation on the
 * guide image, starts it and keeps it in the animator field. The end of the animation calls
 * dismiss, and dismiss cancels and clears that animator.
 */
package com.selrovel.zjxw.detail.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import cn.com.jalvimex.biz.core.ui.widget.CommonGuidePopupWindow
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailPpwDrawerGuideBinding

/**
 * description 抽屉拉动引导
 */
class DrawerGuidePopupWindow(context: Context) :
        CommonGuidePopupWindow(context, R.layout.module_detail_ppw_drawer_guide) {

    /**
     * Holds the running slide animation so dismiss can cancel it; null until the animation is
     * built and again after dismiss.
     */
    var animator: ValueAnimator? = null

    init {
        val binding = ModuleDetailPpwDrawerGuideBinding.bind(contentView)
        // The slide distance needs real widths, so while the tip view is unmeasured the animation
        // is built from the first layout callback instead of now.
        if (!ViewCompat.isLaidOut(binding.moduleDetailTvTip) || binding.moduleDetailTvTip.isLayoutRequested) {
            binding.moduleDetailTvTip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed at once so later layout passes do not build and start a second
                    // animation.
                    v.removeOnLayoutChangeListener(this)
                    val tipWidth = binding.moduleDetailTvTip.width.toFloat()
                    // Distance is the guide image width minus the tip width: a 300 px image and a
                    // 100 px tip give 200 px, while a wider tip gives a negative value and moves
                    // the image left.
                    val xOffset = (binding.moduleDetailIvGuide.width - tipWidth)
                    val animator = ObjectAnimator.ofFloat(binding.moduleDetailIvGuide, View.TRANSLATION_X, 0f, xOffset)
                    animator.duration = 1000
                    // Two repeats after the first run give three 1000 ms passes, about three
                    // seconds, each restarting from 0.
                    animator.repeatCount = 2
                    animator.repeatMode = ValueAnimator.RESTART
                    animator.interpolator = LinearInterpolator()
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // Closing the popup after the last pass is what makes the guide go away
                        // without user input.
                        override fun onAnimationEnd(animation: Animator) {
                            dismiss()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }
                    })
                    animator.start()
                    this@DrawerGuidePopupWindow.animator = animator
                }
            })
        } else {
            // The tip is already measured, so the same animation is built straight away.
            val tipWidth = binding.moduleDetailTvTip.width.toFloat()
            val xOffset = (binding.moduleDetailIvGuide.width - tipWidth)
            val animator = ObjectAnimator.ofFloat(binding.moduleDetailIvGuide, View.TRANSLATION_X, 0f, xOffset)
            animator.duration = 1000
            animator.repeatCount = 2
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                }
            })
            animator.start()
            this@DrawerGuidePopupWindow.animator = animator
        }
    }

    override fun dismiss() {
        super.dismiss()
        animator?.cancel()
        animator = null
    }
}
