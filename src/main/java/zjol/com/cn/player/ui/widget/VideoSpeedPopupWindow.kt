/*
 * Shows a side panel of four playback speeds over the player's right edge. Each row is marked
 * selected when its speed equals currentSpeed and gets larger text and padding in enlarged mode.
 * Tapping a row reports its speed through onSpeedSelected and then dismisses the panel;
 * showAtAnchor sizes and places the window.
 */
package zjol.com.cn.player.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.updatePaddingRelative
import cn.com.jalvimex.biz.core.model.VideoSpeedType
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.dimenToPx
import zjol.com.cn.player.R
import zjol.com.cn.player.databinding.ModulePlayerPopupVideoSpeedBinding

/**
 * 视频倍速选择悬浮层。
 */
internal class VideoSpeedPopupWindow @JvmOverloads constructor(
    context: Context,
    currentSpeed: Float,
    private val enlarged: Boolean = false,
    private val onSpeedSelected: (Float) -> Unit,
) : PopupWindow(context) {

    private val binding = ModulePlayerPopupVideoSpeedBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        // Because the window is focusable and outside-touchable and has a background set, a tap
        // outside the panel dismisses it.
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.dialogAnimRightInOut
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        listOf(
            VideoSpeedType.SPEED_1 to binding.modulePlayerTvSpeed1,
            VideoSpeedType.SPEED_1_25 to binding.modulePlayerTvSpeed125,
            VideoSpeedType.SPEED_1_5 to binding.modulePlayerTvSpeed15,
            VideoSpeedType.SPEED_2 to binding.modulePlayerTvSpeed2,
        ).forEach { (speed, view) ->
            view.text = speed.label + "X"
            // This is an exact float comparison, so a currentSpeed that is not listed leaves no
            // row selected.
            view.isSelected = speed.speed == currentSpeed
            if (this.enlarged) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenToPx(R.dimen.sp_14, context).toFloat())
                view.updatePaddingRelative(
                    top = dimenToPx(R.dimen.dp_19, context),
                    bottom = dimenToPx(R.dimen.dp_19, context),
                )
            }
            view.setOnClickListener {
                onSpeedSelected(speed.speed)
                dismiss()
            }
        }
    }

    /**
     * 将倍速浮层展示在播放器右侧边缘。
     */
    fun showAtAnchor(playerView: View) {
        width = UIUtils.getDimensionPixelSize(playerView.context, R.dimen.dp_95)
        height = playerView.height
        // A drop-down sits below its anchor, so a y offset of minus the player height lifts it to
        // the player's top, and an x offset of player width minus panel width aligns the right
        // edges; for example, a 1080 px player and a 285 px panel give x = 795.
        showAsDropDown(playerView, playerView.width - width, -playerView.height)
    }
}
