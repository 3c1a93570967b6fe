/*
 * Shows a full-width speed hint at the bottom of a page without taking focus or outside touches.
 * showHint refreshes the text and start icon on each call, and only measures and shows the window
 * when it is not yet visible.
 */
package zjol.com.cn.player.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import zjol.com.cn.player.databinding.ModulePlayerPopupVideoSpeedHintBinding

/**
 * 视频倍速悬浮提示，展示倍速文案和图标。
 */
internal class VideoSpeedHintPopupWindow(
    context: Context,
) : PopupWindow(context) {

    private val binding = ModulePlayerPopupVideoSpeedHintBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 展示倍速提示，并设置提示图标。
     */
    fun showHint(
        pageView: View,
        hint: String,
        iconRes: Int,
    ) {
        binding.modulePlayerTvSpeedHintText.text = hint
        binding.modulePlayerTvSpeedHintText.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        // A hint that is already visible is updated in place and stays where it is.
        if (isShowing) {
            return
        }
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED,
        )
        // The height comes from the unconstrained measurement, so the window wraps its content
        // before it is placed.
        height = contentView.measuredHeight
        showAtLocation(
            pageView.rootView,
            Gravity.BOTTOM,
            0,
            0,
        )
    }
}
