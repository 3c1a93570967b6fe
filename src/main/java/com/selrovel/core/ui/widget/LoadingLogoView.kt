/*
 * Shows a Lottie loading circle that rests at a fixed frame until it is started. The constructor
 * reads an optional rest progress from XML, inflates the layout into this frame and parks the
 * animation at that progress. startLoadingAnim loads the animation file only on first use and
 * plays it, and stopLoadingAnim cancels it and returns to the same rest progress.
 */
package com.selrovel.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.selrovel.core.R

class LoadingLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var mDefaultLottieProgress = 0F
    var lottieCircle: LottieAnimationView

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.LoadingLogoView)
            mDefaultLottieProgress = ta.getFloat(R.styleable.LoadingLogoView_default_lottie_progress, 0F)
            ta.recycle()
        }
        lottieCircle = LayoutInflater.from(context)
            .inflate(R.layout.module_core_layout_loading_logo, this)
            .requireViewById<LottieAnimationView>(R.id.module_core_lav_loading)

        setProgress(mDefaultLottieProgress)
    }

    fun setProgress(progress: Float) {
        lottieCircle.progress = progress
    }

    fun startLoadingAnim() {
        // Checking for an existing composition keeps repeated starts from loading the asset again.
        if (lottieCircle.composition == null) {
            lottieCircle.setAnimation("module_core_loading_circle.json")
        }
        lottieCircle.playAnimation()
    }

    fun stopLoadingAnim() {
        lottieCircle.cancelAnimation()
        setProgress(mDefaultLottieProgress)
    }


}
