/*
 * Walks the user through two tip pages in one frameless dialog. The first tap on the action button
 * swaps the title, description, picture and button text in place. The second tap stores a
 * preference flag, dismisses and runs the callback.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogCommonCirclePublishTipBinding

import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils

/**
 * 泛圈 - 主贴内容规则 - 浮层
 */
class CommonCirclePublishTipDialog : DialogFragment {

    private lateinit var mBinding: ModuleBizDialogCommonCirclePublishTipBinding

    private var mCallback: (() -> Unit)? = null
    /**
     * 0 while the first page is shown and 1 after the first accepted tap; nothing else changes it.
     */
    private var mCurrentStep: Int = 0

    constructor()

    @SuppressLint("ValidFragment")
    constructor(callback: () -> Unit) : this() {
        this.mCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogCommonCirclePublishTipBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        mBinding.moduleBizCommonCirclePublishTipAction.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            // For example, a fresh dialog needs two accepted taps. The first only switches to page
            // two, so the callback never runs before both pages have been shown.
            if (mCurrentStep == 0) {
                mCurrentStep = 1
                mBinding.moduleBizCommonCirclePublishTipTitle.text =
                    "⚠️请勿发布圈子无关内容"
                mBinding.moduleBizCommonCirclePublishTipDesc.text =
                    "将影响内容展示及账号权益"
                mBinding.moduleBizCommonCirclePublishTipPic.setImageResource(
                    R.mipmap.module_biz_common_ic_circle_publish_tip_pic_two
                )
                mBinding.moduleBizCommonCirclePublishTipAction.text = "知道了"
            } else {
                // Written only on the second tap; closing the dialog any other way leaves the flag
                // unset and skips the callback.
                SPHelper.getInstance().put("sp_key_common_circle_content_rule_dialog", true)
                dismissAllowingStateLoss()
                mCallback?.invoke()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Window setup waits for onStart, when the dialog's window exists, and makes it
        // transparent, full width, content height and edge-to-edge.
        initWindow()
    }

    private fun initWindow() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)

            WindowCompat.setDecorFitsSystemWindows(window, false)
            SystemBarUtils.setSystemBarsVisible(window, false)
        }
    }

}
