package cn.com.jalvimex.comment.dialog

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.adapter.AICommentAdapter
import cn.com.jalvimex.comment.databinding.ModuleCommentWindowDialogBinding
import cn.com.jalvimex.comment.impl.OnCommentCallback
import cn.com.jalvimex.comment.model.AICommentBean
import cn.com.jalvimex.comment.model.CommentDialogBean
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.WindowInsetsWatcher
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.setHeight
import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class CommentOnWindowDialog : BaseBottomDialogFragment(), View.OnClickListener,
    OnWindowInsetsListener, OnEditTextInputListener, OnItemClickListener {

    companion object {

        /**
         * binding is lateinit, so calling this before the view is bound throws.
         */
        fun requestInputFocus(dialog: CommentOnWindowDialog) {
            dialog.binding.moduleCommentEtInputComment.requestFocus()
        }

        /** 提交 AI 反馈原因 */
        fun submitAiFeedback(dialog: CommentOnWindowDialog, reason: String) {
            dialog.isAiRequested = false
            dialog.submitFeedback(reason)
        }
    }

    private lateinit var binding: ModuleCommentWindowDialogBinding
    private var commentBean: CommentDialogBean? = null

    /** 配图列表 */
    private var imagePaths: List<String>? = null

    private var commentSubmitted = false

    /** 监听软键盘*/
    private var windowInsetsWatcher: WindowInsetsWatcher? = null

    /** 选择得自定义表情*/
    private var customEmoji: CustomEmojiBean? = null

    /** 当前扫描实体*/
    private var scanEntity: ScanEntity? = null

    /** 页面埋点*/
    private var analyticsSent = false

    /** 评论按钮是否可点击*/
    private var commentLocked = false

    /** AI 相关状态 */
    private var isAiEnabled = false
    private var isAiRequested = false
    private var isLoading = false

    private val aiComments = mutableListOf<AICommentBean>()
    private var aiCommentAdapter: AICommentAdapter? = null

    private var layoutManager: LinearLayoutManager? = null
    private var commentCallback: OnCommentCallback? = null


    /**
     * 清理
     */
    fun clearImageCache(path: String?) {
        // Runs on GlobalScope so the delete is not cancelled when the dialog closes. A null or
        // empty path is skipped, and the result of delete() is ignored.
        GlobalScope.launch(Dispatchers.IO) {
            if (!path.isNullOrEmpty()) {
                File(path).delete()
            }
        }
    }

    /**
     * 绑定UI
     */
    private fun initView() {
        binding.moduleCommentCustomEmojiDelete.setOnClickListener(this)
        binding.moduleCommentTvSendComment.setOnClickListener(this)
        binding.moduleCommentEmojiKeyboard.setOnClickListener(this)
        binding.moduleCommentImportImage.setOnClickListener(this)
        binding.clContainer.setOnClickListener(this)
        binding.moduleCommentEtInputComment.setOnClickListener(this)
        binding.moduleCommentCustomEmoji.setOnClickListener(this)
        binding.moduleCommentEtInputComment.setOnEditTextInputListener(this)
        binding.moduleCommentIvMention.setOnClickListener(this)
        
        
        // AI 评论相关点击事件
        binding.moduleCommentIvAi.setOnClickListener(this)
        binding.moduleCommentAiClose.setOnClickListener(this)
        binding.moduleCommentAiRecreate.setOnClickListener(this)
        binding.moduleCommentAiConfirm.setOnClickListener(this)
        binding.ivAiLike.setOnClickListener(this)
        binding.ivAiDislike.setOnClickListener(this)

        // A height of 0 means none has been recorded yet, and the layout's default heights are
        // kept.
        if (UIUtils.getKeyboardHeight() > 0) {
            binding.moduleCommentViewKeyboard.setHeight(UIUtils.getKeyboardHeight())
            binding.moduleCommentEmojiContainer.setHeight(UIUtils.getKeyboardHeight())
        }
        
        // 恢复草稿内容
        restoreDraft()
        
        // 设置评论输入框Hint
        setupCommentHint()
        
        // 更新回复布局预览
        updateReplyLayout()
        
        // No watcher is created when the dialog has no window.
        dialog?.window?.let {
            windowInsetsWatcher = WindowInsetsWatcher(it, this)
        }
        // When opened from the emoji button, the emoji panel takes the keyboard's place and the
        // keyboard is not raised.
        if (commentBean?.isOutClickEmoji == true) {
            binding.moduleCommentEmojiKeyboard.isSelected = true
            binding.moduleCommentEmojiContainer.visibility = View.VISIBLE
            binding.moduleCommentViewKeyboard.visibility = View.GONE
        } else {
            // The 300 ms wait runs in the view lifecycle scope, so it is cancelled when the view
            // is destroyed; the alive check still guards the keyboard call after the delay.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(300)
                if (isFragmentAlive) {
                    UIUtils.showKeyboard(binding.moduleCommentEtInputComment)
                }
            }
        }
        
        // 稿件类型16时，隐藏@按钮
        if (commentBean?.mArticleBean?.doc_type == 16) {
            binding.moduleCommentIvMention.visibility = View.GONE
            binding.moduleCommentEtInputComment.setMentionUserEnable(false)
        } else {
            binding.moduleCommentIvMention.visibility = View.VISIBLE
            binding.moduleCommentEtInputComment.setMentionUserEnable(true)
        }
        
        // 根据配置控制上传图片按钮显示
        val resourceBiz = SettingBiz.get().resourceBiz
        if (resourceBiz != null && resourceBiz.comment_pic_doc_types?.isNotEmpty() == true) {
            // && binds tighter than ||, so the button shows when an article exists, its doc_type
            // is neither 8 nor 16 and is in the configured list, or when a reporter-help detail
            // exists and the list contains -10. If the config or its list is missing or empty, the
            // visibility is left as the layout sets it.
            binding.moduleCommentImportImage.visibility = if (
                commentBean?.mArticleBean != null && commentBean?.mArticleBean?.doc_type != 8 && commentBean?.mArticleBean?.doc_type != 16 && resourceBiz.comment_pic_doc_types!!.contains(
                    commentBean?.mArticleBean?.doc_type
                ) || commentBean?.mReporterHelpDetailBean != null && resourceBiz.comment_pic_doc_types!!.contains(
                    -10
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        
        // 初始化 AI 评论功能
        initAiCreate()
        
        // 加载所有 emoji 分类标签
        loadEmojiTabs()
    }

    /**
     * Locks on the dialog instance, so concurrent callers scroll one at a time.
     */
    @Synchronized
    private fun scrollToEnd() {
        if (aiComments.isNotEmpty() && (aiCommentAdapter?.itemCount ?: 0) >= 1) {
            val linearSmoothScroller = LinearSmoothScrollerHelper(requireActivity())
            // Targets the last item: with 5 items the scroll goes to position 4.
            linearSmoothScroller.targetPosition = (aiCommentAdapter?.itemCount ?: 0) - 1
            layoutManager?.startSmoothScroll(linearSmoothScroller)
        }
    }

    private fun updateCommentNum(dialog: CommentOnWindowDialog){
        // binding and requireActivity() below need a live fragment, so updates after teardown are
        // dropped.
        if (!dialog.isFragmentAlive) return
        
        dialog.updateSendButtonState()

        // The counter shows only once the input wraps past two lines.
        if (dialog.binding.moduleCommentEtInputComment.lineCount > 2) {
            dialog.binding.moduleCommentLlCommentNumContainer.visibility = View.VISIBLE

            // Leading and trailing whitespace is not counted; the number turns red only when the
            // trimmed length exceeds editTextMaxLength.
            val wordCount = dialog.binding.moduleCommentEtInputComment.text?.trim()?.length ?: 0
            val color = if (wordCount > dialog.binding.moduleCommentEtInputComment.editTextMaxLength) {
                ContextCompat.getColor(
                    dialog.requireActivity(),
                    R.color.color_d12324
                )
            } else {
                ContextCompat.getColor(dialog.requireActivity(), R.color.color_999999
                )
            }
            dialog.binding.moduleCommentTvCommentNum.setTextColor(color)
            dialog.binding.moduleCommentTvCommentNum.text =
                wordCount.toString()
        } else {
            dialog.binding.moduleCommentLlCommentNumContainer.visibility = View.GONE
        }
    }

}
