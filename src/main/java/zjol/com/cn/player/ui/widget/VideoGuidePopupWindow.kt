/*
 * A self-dismissing guide popup that sizes itself to its inflated layout and dims the host
 * activity once its content is laid out. It moves the guide image upward by dp_100 over 1000 ms,
 * three times in all because repeatCount is 2, and dismisses itself when the last run ends, about
 * 3 seconds in total. A tap on the content also dismisses it, with rapid repeat taps ignored. The
 * animation starts at once if the tip text is already laid out; otherwise it starts on that text's
 * first layout change. dismiss restores full window alpha and cancels any running animation.
 */
package zjol.com.cn.player.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.player.R
import zjol.com.cn.player.databinding.ModulePlayerPpwVideoGuideBinding

class VideoGuidePopupWindow @JvmOverloads constructor(context: Context, tip: String? = null) : PopupWindow() {
    private var animator: ValueAnimator? = null
    init {
        val binding = ModulePlayerPpwVideoGuideBinding.inflate(LayoutInflater.from(context), null, false)
        // Keeps the layout's own tip text when tip is null or empty.
        if (!tip.isNullOrEmpty()) {
            binding.modulePlayerTvTip.text = tip
        }
        // MeasureSpec value 0 means UNSPECIFIED, so the popup takes the content's natural size.
        binding.root.measure(0, 0)
        width = binding.root.measuredWidth
        height = binding.root.measuredHeight
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        contentView = binding.root
        contentView.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            dismiss()
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on first call so the dim is applied only once per popup.
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                this@VideoGuidePopupWindow.setWindowDimmed(true)
            }
        })
        val tvTip = binding.modulePlayerTvTip
        // A freshly inflated view that is not yet attached is not laid out, so in the usual case
        // the listener branch runs once the popup is shown.
        if (ViewCompat.isLaidOut(tvTip) && !tvTip.isLayoutRequested) {
            //布局完成
            val animator = ObjectAnimator.ofFloat(binding.modulePlayerIvGuide, View.TRANSLATION_Y, 0f, -getDimenPixelSize(R.dimen.dp_100, context)
                    .toFloat())
            animator.duration = 1000
            animator.repeatCount = 2
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {}
            })
            animator.start()
            this.animator = animator
        } else {
            tvTip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed at once so a later relayout does not start a second animator.
                    v.removeOnLayoutChangeListener(this)
                    val animator = ObjectAnimator.ofFloat(binding.modulePlayerIvGuide, View.TRANSLATION_Y, 0f, -getDimenPixelSize(R.dimen.dp_100, context)
                            .toFloat())
                    animator.duration = 1000
                    animator.repeatCount = 2
                    animator.repeatMode = ValueAnimator.RESTART
                    animator.interpolator = LinearInterpolator()
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            dismiss()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                    })
                    animator.start()
                    // Stored so dismiss can cancel it if the user closes the popup early.
                    this@VideoGuidePopupWindow.animator = animator
                }
            })
        }
    }

    override fun dismiss() {
        super.dismiss()
        setWindowDimmed(false)
        animator?.cancel()
        animator = null
    }

    private fun setWindowDimmed(dimmed: Boolean) {
        val activity = contentView.context as? Activity ?: return
        val attributes = activity.window.attributes
        // Alpha applies to the whole activity window, making everything behind the popup
        // translucent until dismiss sets it back to 1.
        attributes.alpha = if (dimmed) 0.3f else 1f
        activity.window.attributes = attributes
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
