/*
 * Shows a small popup with two choices for starting a new session and hands the tapped choice to
 * one of two caller lambdas. The init block wires both text views to the popup's own onClick. It
 * then measures the root at the exact sizes R.dimen.dp_160 by R.dimen.dp_106, so the PopupWindow
 * has a fixed width and height before it is shown. onClick matches the view by identity, calls
 * mOnTideClick or mOnExpertClick, and then closes the popup.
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
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptPpwAiChatNewSessionBinding
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize

/**
 * 新建会话 PopupWindow
 */
class AIChatNewSessionPopupWindow(
    context: Context,
    private val mOnTideClick: () -> Unit,
    private val mOnExpertClick: () -> Unit,
) : PopupWindow(), OnClickListener {

    private val mBinding =
        ModuleGptPpwAiChatNewSessionBinding.inflate(LayoutInflater.from(context), null, false)

    init {

        mBinding.moduleGptTvAiChatNewTide.setOnClickListener(this)
        mBinding.moduleGptTvAiChatNewExpert.setOnClickListener(this)

        // Measuring must come before width and height are read below; an inflated, unattached root
        // that was never measured reports 0, which would give a 0 by 0 popup.
        mBinding.root.measure(
            MeasureSpec.makeMeasureSpec(getDimenPixelSize(R.dimen.dp_160, context), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(getDimenPixelSize(R.dimen.dp_106, context), MeasureSpec.EXACTLY)
        )

        width = mBinding.root.measuredWidth
        height = mBinding.root.measuredHeight
        // Outside touch and focus let a tap outside or a back press close the popup. The
        // transparent background leaves only the layout's own drawing visible.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = mBinding.root
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }

        // Compared by identity against the bound views, so only these two views reach a callback.
        if (v == mBinding.moduleGptTvAiChatNewTide) {
            mOnTideClick()
        } else if (v == mBinding.moduleGptTvAiChatNewExpert) {
            mOnExpertClick()
        }
        // Any click that passes the check dismisses the popup, even one from another view. A click
        // rejected by ClickTracker.isFastClick() leaves it open and calls nothing.
        dismiss()
    }
}
