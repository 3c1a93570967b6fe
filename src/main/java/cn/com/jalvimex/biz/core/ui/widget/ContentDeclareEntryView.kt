/*
 * Shows a content-declaration entry whose text and selected state reflect whether the AI-generated
 * or original declaration switch is on, and opens ContentDeclareDialogFragment when tapped. The
 * declaration state (both switches, mark time, mark city and media flag) lives in this view.
 * setContentDeclareStatus seeds all of it, the dialog callback overwrites everything except the
 * media flag, and updateStatus redraws the label after each change. The open dialog is kept in a
 * field until it is dismissed, so setHasMedia can push the media flag into it.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.databinding.ModuleBizContentDeclareSwitchViewBinding
import cn.com.jalvimex.biz.core.ui.dialog.ContentDeclareDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils

/**
 * 内容声明入口
 */
class ContentDeclareEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), View.OnClickListener {
    private var mBinding = ModuleBizContentDeclareSwitchViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * 当前AI生成声明开关
     */
    private var mAIGenerateSwitchOn: Boolean? = false

    /**
     * 当前原创声明开关
     */
    private var mOriginalDeclareSwitchOn: Boolean? = false

    /**
     * 标注时间
     */
    private var mMarkTime: Long? = null

    /**
     * 标注城市
     */
    private var mMarkCity: String? = null

    /**
     * 是否包含媒体文件
     */
    private var mHasMedia: Boolean? = false

    /**
     * 状态回调
     */
    private var mCallback: ((Boolean?, Boolean?, Long?, String?) -> Unit)? = null

    /**
     * 内容声明对话框
     */
    private var mContentDeclareDialogFragment: ContentDeclareDialogFragment? = null

    init {
        setOnClickListener(this)
    }

    /**
     * 更新状态
     */
    private fun updateStatus() {
        // Either switch being true is enough; null and false both count as off. For example,
        // (null, false) shows the undeclared text.
        if (mAIGenerateSwitchOn == true || mOriginalDeclareSwitchOn == true) {
            mBinding.tvContentDeclare.text = "已声明内容"
            mBinding.tvContentDeclare.isSelected = true
        } else {
            mBinding.tvContentDeclare.text = "内容声明"
            mBinding.tvContentDeclare.isSelected = false
        }
    }

    override fun onClick(v: View?) {
        if (ClickTracker.c()) {
            return
        }
        if (v == this) {
            // The dialog receives a snapshot of the current state. Its callback writes the four
            // returned values back, redraws, then forwards them to mCallback, while mHasMedia
            // keeps its value. Each click builds a new dialog and replaces the reference held
            // here.
            mContentDeclareDialogFragment = ContentDeclareDialogFragment.newInstance(
                mAIGenerateSwitchOn,
                mOriginalDeclareSwitchOn,
                mMarkTime,
                mMarkCity,
                mHasMedia
            ) { isAIGenerateOn, isOriginalDeclareOn, markTime, markCity ->
                mAIGenerateSwitchOn = isAIGenerateOn
                mOriginalDeclareSwitchOn = isOriginalDeclareOn
                mMarkTime = markTime
                mMarkCity = markCity
                updateStatus()
                mCallback?.invoke(isAIGenerateOn, isOriginalDeclareOn, markTime, markCity)
            }
            mContentDeclareDialogFragment?.let {
                // Clearing the field on dismiss means setHasMedia no longer forwards to a closed
                // dialog.
                it.setOnDismissListener {
                    mContentDeclareDialogFragment = null
                }
            }
            (ContextUtils.a(context) as? FragmentActivity)?.let {
                it.supportFragmentManager.beginTransaction()
                    ?.add(mContentDeclareDialogFragment!!, ContentDeclareDialogFragment::class.simpleName)
                    ?.commitAllowingStateLoss()
            }
        }
    }

    /**
     * 设置内容声明状态
     */
    fun setContentDeclareStatus(
        aiGenerateSwitchOn: Boolean? = false,
        originalDeclareSwitchOn: Boolean? = false,
        markTime: Long? = null,
        markCity: String? = null,
        hasMedia: Boolean? = false
    ) {
        mAIGenerateSwitchOn = aiGenerateSwitchOn
        mOriginalDeclareSwitchOn = originalDeclareSwitchOn
        mMarkTime = markTime
        mMarkCity = markCity
        mHasMedia = hasMedia
        // Unlike the dialog callback, this never invokes mCallback, so setting the status from
        // code does not notify the listener.
        updateStatus()
    }

    /**
     * 设置内容声明状态回调
     */
    fun setContentDeclareStatusCallback(callback: ((Boolean?, Boolean?, Long?, String?) -> Unit)?) {
        mCallback = callback
    }

    /**
     * 设置媒体标识，如果对话框已存在，会同步更新对话框中的状态
     */
    fun setHasMedia(hasMedia: Boolean) {
        mHasMedia = hasMedia
        // Only the media flag is forwarded. The label is not redrawn, since updateStatus does not
        // read mHasMedia.
        mContentDeclareDialogFragment?.setHasMedia(hasMedia)
    }
}
