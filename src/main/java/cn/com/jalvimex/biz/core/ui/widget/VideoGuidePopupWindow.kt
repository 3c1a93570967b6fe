/*
 * Shows a transparent popup sized to its inflated content, with an optional tip text and a guide
 * image that slides upward. When the content view first lays out, the host activity window is
 * dimmed. The slide animation is built and started in the constructor, or after the tip's first
 * layout if that is still pending, so it does not wait for the popup to be shown. After three
 * passes the animation end dismisses the popup, and a tap on the content also dismisses it. The
 * overridden dismiss restores the window alpha and cancels the animation.
 */
package cn.com.jalvimex.biz.core.ui.widget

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
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizPpwVideoGuideBinding
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize

/**
 * 视频手势引导弹窗
 */
class VideoGuidePopupWindow @JvmOverloads constructor(context: Context, tips: String? = null) :
    PopupWindow() {
    /**
     * Kept so dismiss can cancel a running animation; set to null once dismissed.
     */
    private var mAnimator: ValueAnimator? = null

    init {
        val binding = ModuleBizPpwVideoGuideBinding.inflate(LayoutInflater.from(context), null, false)
        if (!tips.isNullOrEmpty()) {
            binding.moduleBizTvTip.text = tips
        }
        // Measured with no constraints so the popup's width and height equal the content's natural
        // size; this must happen before width and height are read below.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = binding.root.measuredWidth
        height = binding.root.measuredHeight
        isOutsideTouchable = true
        isFocusable = true
        // Color 0 gives a fully transparent background.
        setBackgroundDrawable(ColorDrawable(0))
        contentView = binding.root
        contentView.setOnClickListener {
            // Taps that ClickTracker reports as fast are ignored, so a quick double tap dismisses
            // only once.
            if (ClickTracker.isFastClick()) return@setOnClickListener
            dismiss()
        }
        // 监听进入 layout 回调
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the window is dimmed on the first layout only, not on every
                // later relayout.
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                showBg(true)
            }
        })

        // If the tip has not been laid out or a layout is pending, the animator is built in its
        // first layout change; otherwise it is built and started right away. Both paths build the
        // same animator.
        if (!binding.moduleBizTvTip.isLaidOut || binding.moduleBizTvTip.isLayoutRequested) {
            binding.moduleBizTvTip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so later layout changes do not create and start another
                    // animator.
                    v.removeOnLayoutChangeListener(this)
                    // Animates from 0 to the negative dp_100 size, which moves the guide image
                    // upward.
                    mAnimator = ObjectAnimator.ofFloat(
                        binding.moduleBizIvGuide,
                        View.TRANSLATION_Y,
                        0F,
                        -getDimenPixelSize(R.dimen.dp_100, context).toFloat()
                    )
                    // repeatCount 2 gives three passes of 1000 ms, about 3 s in total. With
                    // RESTART each pass jumps back to 0 before the end dismisses the popup.
                    mAnimator?.run {
                        // 动画时长
                        duration = 1000
                        // 设置重复播放次数
                        repeatCount = 2
                        // RESTART: 重新开始
                        // REVERSE: 重复起始值到结束值，然后再从结束值返回到起始值
                        // 一次播放循环中使动画运行倒转的次数。
                        // 这仅在repeatCount不为0时是相关的。
                        repeatMode = ValueAnimator.RESTART
                        // 设置插值器
                        interpolator = LinearInterpolator()
                        // 监听动画
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                dismiss()
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                        })
                        // start
                        start()
                    }
                }
            })
        } else {
            // Same setup as the deferred branch, used when the tip already has its layout.
            mAnimator = ObjectAnimator.ofFloat(
                binding.moduleBizIvGuide,
                View.TRANSLATION_Y,
                0F,
                -getDimenPixelSize(R.dimen.dp_100, context).toFloat()
            )
            mAnimator?.duration = 1000
            mAnimator?.repeatCount = 2
            mAnimator?.repeatMode = ValueAnimator.RESTART
            mAnimator?.interpolator = LinearInterpolator()
            mAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {}
            })
            mAnimator?.start()
        }
    }

    /**
     * Works only when the content's context is an Activity. It sets the window alpha to 0.3 when
     * shown and to 1.0 when hidden, and adds FLAG_DIM_BEHIND in both cases.
     */
    private fun showBg(show: Boolean) {
        (contentView.context as? Activity)?.let {
            val layoutParams = it.window.attributes
            layoutParams.alpha = if (show) 0.3f else 1.0f
            it.window.attributes = layoutParams
            it.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * The window is restored and the animator stopped here, so a tap-dismiss does not leave the
     * animation running.
     */
    override fun dismiss() {
        super.dismiss()
        showBg(false)
        mAnimator?.cancel()
        mAnimator = null
    }
}
