/*
 * Shows a two-option sort menu, newest 0 and hottest 1. It highlights the current sortType and
 * reports a different choice through onClick. It is built like the display-style menu: it marks
 * and tints the current row, measures the content at its natural size and sizes the window to
 * match. Each accepted click closes the window.
 */
package zjol.com.cn.topic.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicPpwCircleBoardSortTypeBinding

class CircleBoardSortTypePopupWindow(
    context: Context,
    val sortType: Int? = 0,
    var onClick: (Int) -> Unit
) : PopupWindow(), View.OnClickListener {
    private val binding = ModuleTopicPpwCircleBoardSortTypeBinding.inflate(
        LayoutInflater.from(context), null, false
    )

    init {
        // Only 1 highlights hottest, and any other value, null included, highlights newest. With
        // null, tapping newest still calls onClick(0) because null != 0.
        when (sortType) {
            1 -> {
                binding.tvHottest.isSelected = true
                binding.ivHottest.setColorFilter(
                    ContextCompat.getColor(
                        context, R.color.color_main
                    )
                )
            }

            else -> {
                binding.tvNewest.isSelected = true
                binding.ivNewest.setColorFilter(
                    ContextCompat.getColor(
                        context, R.color.color_main
                    )
                )
            }
        }
        binding.viewNewest.setOnClickListener(this)
        binding.viewHottest.setOnClickListener(this)
        // The measured natural size becomes the window size, so this must run before width and
        // height are set.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = binding.root.measuredWidth
        height = binding.root.measuredHeight
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root
    }

    override fun onClick(v: View?) {
        // Fast repeat taps are dropped without closing the menu.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.viewNewest -> {
                if (sortType != 0) onClick(0)
            }

            binding.viewHottest -> {
                if (sortType != 1) onClick(1)
            }
        }
        // Reached for either row, so picking the current sort just closes the menu.
        dismiss()
    }
}
