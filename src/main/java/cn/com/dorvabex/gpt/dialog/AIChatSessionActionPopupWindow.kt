/*
 * Shows the action menu for one session (pin, rename, remove) and hands the tapped entry to one of
 * three caller lambdas. The pin entry's look is fixed once, from isTop, at construction, so
 * showing another state needs a new instance. The root is measured with an exact width from
 * R.dimen.dp_130 and an unspecified height, so the popup is as tall as its content. onClick
 * ignores clicks that ClickTracker.isFastClick() rejects. Otherwise it calls at most one lambda
 * and then dismisses.
 */
package cn.com.dorvabex.gpt.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.View.OnClickListener
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptPpwAiChatSessionActionBinding
import com.selrovel.core.utils.ClickTracker

/**
 * 会话操作 PopupWindow
 */
class AIChatSessionActionPopupWindow(
    context: Context,
    isTop: Boolean,
    private val mOnTopClick: () -> Unit,
    private val mOnRenameClick: () -> Unit,
    private val mOnRemoveClick: () -> Unit,
) : PopupWindow(), OnClickListener {

    private val mBinding =
        ModuleGptPpwAiChatSessionActionBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        // 更新置顶状态
        if (isTop) {
            mBinding.moduleGptTvAiChatSessionTop.text = "取消置顶"
            // Sets the icon on the start side at its intrinsic size and clears the top, end and
            // bottom drawables.
            mBinding.moduleGptTvAiChatSessionTop.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    R.mipmap.module_gpt_ic_ai_chat_cancel_top_session
                ), null, null, null
            )
        }

        // Replaces the card's spot-shadow color with the color resource.
        mBinding.moduleGptCardView.outlineSpotShadowColor =
            ContextCompat.getColor(context, R.color.color_0d000000)

        // 点击回调
        mBinding.moduleGptTvAiChatSessionTop.setOnClickListener(this)
        mBinding.moduleGptTvAiChatSessionRename.setOnClickListener(this)
        mBinding.moduleGptTvAiChatSessionRemove.setOnClickListener(this)

        // An UNSPECIFIED height lets the three rows measure to their natural total, which then
        // becomes the popup height below.
        mBinding.root.measure(
            MeasureSpec.makeMeasureSpec(
                context.resources.getDimensionPixelSize(R.dimen.dp_130),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.UNSPECIFIED
        )

        width = mBinding.root.measuredWidth
        height = mBinding.root.measuredHeight
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = mBinding.root
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.moduleGptTvAiChatSessionTop) {
            mOnTopClick()
        } else if (v == mBinding.moduleGptTvAiChatSessionRename) {
            mOnRenameClick()
        } else if (v == mBinding.moduleGptTvAiChatSessionRemove) {
            mOnRemoveClick()
        }
        // Runs after whichever callback fired, and also for a click from any other view, as long
        // as the fast-click check let it through.
        dismiss()
    }
}
