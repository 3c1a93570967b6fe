/*
 * Shows a menu of three display styles, coded single column 0, double column 1 and minimalist 2,
 * and reports a newly chosen style through onClick. The constructor marks the current style's row
 * as selected and tints its icon with the main color. It then wires the three rows to this
 * listener and measures the content to size the window. A click reports the row's code only when
 * it differs from style, and the window closes either way.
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
import zjol.com.cn.topic.databinding.ModuleTopicPpwCircleBoardShowStyleBinding

class CircleBoardShowStylePopupWindow(
    context: Context,
    val style: Int? = 0,
    var onClick: (Int) -> Unit
) : PopupWindow(), View.OnClickListener {
    private val binding =
        ModuleTopicPpwCircleBoardShowStyleBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        // Values 1 and 2 highlight their own rows, and any other value, including 0 and null,
        // highlights single column. For example, style 5 highlights single column, yet tapping
        // that row still calls onClick(0) because 5 != 0.
        when (style) {
            1 -> {
                binding.tvDoubleColumn.isSelected = true
                binding.ivDoubleColumn.setColorFilter(
                    ContextCompat.getColor(
                        context, R.color.color_main
                    )
                )
            }

            2 -> {
                binding.tvMinimalist.isSelected = true
                binding.ivMinimalist.setColorFilter(
                    ContextCompat.getColor(
                        context, R.color.color_main
                    )
                )
            }

            else -> {
                binding.tvSingleColumn.isSelected = true
                binding.ivSingleColumn.setColorFilter(
                    ContextCompat.getColor(
                        context, R.color.color_main
                    )
                )
            }
        }
        binding.viewSingleColumn.setOnClickListener(this)
        binding.viewDoubleColumn.setOnClickListener(this)
        binding.viewMinimalist.setOnClickListener(this)
        // UNSPECIFIED specs let the content take its natural size. That size becomes the window's
        // width and height, so the measure must come before they are read.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = binding.root.measuredWidth
        height = binding.root.measuredHeight
        isOutsideTouchable = true
        isFocusable = true
        // A non-null background lets touches outside the window dismiss it on older platform
        // versions.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root
    }

    override fun onClick(v: View?) {
        // A fast repeat tap is ignored entirely, and the window stays open.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.viewSingleColumn -> {
                if (style != 0) onClick(0)
            }

            binding.viewDoubleColumn -> {
                if (style != 1) onClick(1)
            }

            binding.viewMinimalist -> {
                if (style != 2) onClick(2)
            }
        }
        // Dismisses after any click, including one on the style that is already current.
        dismiss()
    }
}
