package cn.com.jalvimex.comment.dialog

import android.view.View
import cn.com.jalvimex.biz.core.model.MentionUserBean
import cn.com.jalvimex.biz.core.ui.dialog.AIFeedbackDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.CommonGuidePopupWindow
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.adapter.AICommentAdapter
import cn.com.jalvimex.comment.databinding.ModuleCommentWindowDialogBinding
import cn.com.jalvimex.comment.impl.OnCommentCallback
import cn.com.jalvimex.comment.model.AICommentBean
import cn.com.jalvimex.comment.model.CommentDialogBean
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.db.SPHelper
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast

class CommentOnWindowDialog : BaseBottomDialogFragment(), View.OnClickListener, OnWindowInsetsListener,
    OnEditTextInputListener, OnItemClickListener {

    lateinit var mBinding: ModuleCommentWindowDialogBinding
    var commentCallback: OnCommentCallback? = null

    /** 是否已提交评论 */
    var commentSubmitted = false

    var aiEnabled = false

    val aiComments = mutableListOf<AICommentBean>()
    var aiCommentAdapter: AICommentAdapter? = null

    public var imagePaths: List<String>? = null

    var aiRequested = false

    var aiCommentText: String? = null

    var scanEntity:ScanEntity? = null

    /** 选中的AI回复 */
    var selectedIndex = -1

    /** 底部评论弹窗请求参数实体 */
    var commentBean: CommentDialogBean? = null
    var customEmoji:CustomEmojiBean? = null

    /** 是否显示 反馈视图 */
    var feedbackShown = false

    fun setCommentCallback(commentCallback: OnCommentCallback?) : CommentOnWindowDialog {
        this.commentCallback = commentCallback
        return this
    }



    /**
     * 处理提交评论。
     *
     * 收集输入内容与提及的用户，校验网络及字数限制后提交评论。
     */
    fun submitComment() {
        val comment = mBinding.moduleCommentEtInputComment.text?.toString()?.trim()

        // doc_type 为 16 时评论交由回调处理
        commentBean?.mArticleBean?.doc_type?.takeIf {
            // doc_type 16 skips the network and length checks and hands the trimmed text only to
            // the callback; an emoji or scan entity is ignored here, and an empty comment returns
            // with the dialog still open.
            it == 16
        }?.let {
            if (!comment.isNullOrEmpty()) {
                // 提交评论给回调函数
                commentCallback?.onCommentSent(comment)
                commentSubmitted = true

                // commentSubmitted is already true, so a failure while hiding the keyboard or
                // dismissing still counts as sent.
                try {
                    UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }
        // An emoji or scan entity alone counts as content; with none of the three present, nothing
        // happens and no toast is shown.
        if (!comment.isNullOrEmpty() || customEmoji != null || scanEntity != null) {
            // 检查网络是否可用
            if (!NetUtils.isNetworkAvailable(activity)) {
                ZBToast.showShortTextToast(activity, getString(R.string.module_core_load_error_tip))
                return
            }
            // 获取提及的用户列表
            val mentionUserBeans: List<MentionUserBean> =
                mBinding.moduleCommentEtInputComment.getUserList()

            // 根据评论规则检查输入长度
            if ((commentBean?.limitRule ?: 0) > 0 && comment.orEmpty().length < (commentBean?.limitRule ?: 0)) {
                // A null or zero limitRule disables this check. With limitRule 5, "abc" shows
                // tipRule. An emoji-only or scan-only submission has empty text, so it also stops
                // here whenever limitRule is positive.
                ZBToast.showShortTextToast(activity, commentBean?.tipRule)
                return
            }
            // 检查输入长度是否超出最大限制
            if (comment.orEmpty().length > mBinding.moduleCommentEtInputComment.editTextMaxLength) {
                // The length is measured on the trimmed text.
                ZBToast.showShortTextToast(
                    activity,
                    String.format(
                        getString(R.string.module_biz_input_max_characters),
                        mBinding.moduleCommentEtInputComment.editTextMaxLength
                    )
                )
                return
            }
            // These flags change only after every check has passed, so a rejected submission
            // leaves the AI state as it was.
            aiRequested = true
            aiEnabled = false

            // 存在扫描实体且 image_id 为空时走 submitWithMedia
            val entity = scanEntity
            // Only a scan entity without an image_id goes through the media path; one that already
            // has an id is sent as a plain comment.
            if (entity != null && entity.image_id.isNullOrEmpty()) {
                submitWithMedia(comment, mentionUserBeans)
                return
            }
            submitComment(comment, mentionUserBeans)
        }
    }

    /**重置AI评论相关布局**/
    fun resetAiViews() {
        // 显示AI评论容器
        mBinding.moduleCommentAiContainer.visibility = View.VISIBLE
        // 隐藏"换一换"按钮
        mBinding.moduleCommentAiRecreate.visibility = View.GONE
        // 隐藏确认按钮并重置其状态
        mBinding.moduleCommentAiConfirm.visibility = View.GONE
        mBinding.moduleCommentAiConfirm.isSelected = false
        // 隐藏Tip及提示列表
        mBinding.moduleCommentEmptyAiTip.visibility = View.GONE
        mBinding.rvHint.visibility = View.GONE
        // 隐藏表情容器及键盘视图
        mBinding.moduleCommentEmojiContainer.visibility = View.GONE
        mBinding.moduleCommentViewKeyboard.visibility = View.GONE
        // 隐藏底部容器
        mBinding.moduleCommentBottomContainer.visibility = View.GONE
        // 清空文本
        mBinding.moduleCommentAiTopTip.text = ""
        mBinding.moduleCommentAiResultTip.text = ""
        // 重置AI评论布局
        selectedIndex = -1
        mBinding.ivAiLike.isSelected = false
        mBinding.ivAiDislike.isSelected = false
        mBinding.tvAiTip.visibility = View.GONE
        mBinding.ivAiLike.visibility = View.GONE
        mBinding.ivAiDislike.visibility = View.GONE
        // 重置AI评论内容
        aiCommentText = null
        aiComments.clear()
        aiCommentAdapter?.notifyDataSetChanged()
    }


    /**
     * 展示AI反馈弹窗
     */
    fun showAiFeedback() {
        // 判断列表是否为空或空列表
        if (imagePaths.isNullOrEmpty()) {
            // A null or empty list falls back here and feedbackShown stays false.
            forwardSetSuggestion()
        } else {
            // 标记反馈已显示
            feedbackShown = true
            // 获取AI反馈弹窗片段实例
            val dialogFragment = AIFeedbackDialogFragment(imagePaths!!, false) { suggestion ->
                onTextSubmitted(suggestion)
            }
            // 显示AI反馈弹窗片段
            childFragmentManager.beginTransaction()
                .add(dialogFragment, AIFeedbackDialogFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }


    override fun getDialogTheme(): Int {
        return R.style.EdgeToEdgeBottomSheetDialog
    }


    fun showAiGuide() {
        val popupWindow = CommonGuidePopupWindow(
            requireActivity(),
            R.layout.module_comment_guide_ai_comment,
            false
        )
        val rx: Int = -UIUtils.getDimensionPixelSize2(activity, R.dimen.dp_30)
        // This places the popup above the icon: with a 40px icon, a 100px popup and 1dp = 3px, ry
        // = -143, while rx shifts it 30dp left.
        val ry: Int = (-mBinding.moduleCommentIvAi.height - popupWindow.height
                - UIUtils.getDimensionPixelSize2(activity, R.dimen.dp_1))
        popupWindow.showAsDropDown(mBinding.moduleCommentIvAi, rx, ry)
        // The guide is marked as seen once it has been shown.
        SPHelper.getInstance().put("sp_key_guide_comment_dialog", true)
    }

}
