/*
 * Bottom-sheet action menu for one comment. The two-argument constructor puts the bean into the
 * arguments and keeps the callback in a field. onCreate reads the bean back, and onViewCreated
 * builds a text preview and shows only the actions the current account may use. onClick passes the
 * chosen action to the callback as a code from 1 to 4, then dismisses. The callback is not stored
 * in the arguments, so a fragment rebuilt through the no-argument constructor still has the bean
 * but no callback.
 */
package cn.com.jalvimex.comment.dialog

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.model.CommentBean
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.databinding.ModuleCommentReportDialogFragmentBinding
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

class ReportCommentDialogFragment : BaseBottomDialogFragment, View.OnClickListener {

    lateinit var binding: ModuleCommentReportDialogFragmentBinding

    private var commentBean: CommentBean? = null

    /**
     * Codes are 1 copy, 2 reply, 3 report and 4 delete; when this is null, clicks only dismiss the
     * dialog.
     */
    private var onClickCallback: ((Int) -> Unit)? = null

    constructor() : super()

    constructor(commentBean: CommentBean, onClick: (Int) -> Unit) : this() {
        this.onClickCallback = onClick
        // Only the bean is written to the arguments, so after the fragment is recreated the bean
        // survives but onClickCallback does not.
        arguments = Bundle().also {
            it.putSerializable("data", commentBean)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    private fun initArgs() {
        arguments?.let {
            // From TIRAMISU on, the typed getSerializable is used; older versions use the untyped
            // call with a safe cast, and any exception leaves commentBean null.
            val commentBean = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("data", CommentBean::class.java)
                } else {
                    it.getSerializable("data") as? CommentBean
                }
            } catch (e: Exception) {
                null
            }
            if (commentBean != null) {
                this.commentBean = commentBean
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModuleCommentReportDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Without a bean, no preview is built and no click listeners are set.
        val commentBean = commentBean ?: return

        val builder = SpannableStringBuilder("@${commentBean.nick_name}：")
        // With text only, the preview is the text. With an image and no text, it is "[图片]". With
        // both, it is the text plus "[图片]", and "[图片]" is also passed as the read-more text.
        if (commentBean.expression_url.isNullOrEmpty() && commentBean.pic_url.isNullOrEmpty()) {
            binding.moduleCommentTvContent.setReadMoreText(null)
            builder.append(commentBean.content)
        } else {
            if (commentBean.content.isNullOrEmpty()) {
                binding.moduleCommentTvContent.setReadMoreText(null)
                builder.append("[图片]")
            } else {
                binding.moduleCommentTvContent.setReadMoreText("[图片]")
                builder.append(commentBean.content).append("[图片]")
            }
        }
        // The available width is the screen width minus dp_15 on each side; for example, a 1080px
        // screen with dp_15 of 45px gives 990px.
        binding.moduleCommentTvContent.setContent(
            builder,
            UIUtils.getScreenWidth(activity) - UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15) * 2
        )

        // 复制
        binding.moduleCommentTvCopy.isVisible = commentBean.content.isNullOrEmpty().not()
        // 回复
        binding.moduleCommentTvReply.isVisible = commentBean.status == 1 && commentBean.isCanComment
                && commentBean.account_id != UserBiz.get().accountID
        // 举报
        binding.moduleCommentTvReport.isVisible =
            commentBean.status == 1 && commentBean.account_id != UserBiz.get().accountID
        // 删除
        binding.moduleCommentTvDelete.isVisible = commentBean.account_id == UserBiz.get().accountID
        // 分割线
        binding.moduleCommentViewDividerCopy.isVisible =
            binding.moduleCommentTvCopy.isVisible
                    && (binding.moduleCommentTvReply.isVisible || binding.moduleCommentTvReport.isVisible || binding.moduleCommentTvDelete.isVisible)
        // Each divider shows only when its own item and at least one later item are visible. For
        // an own comment with text, copy and delete show, so only the copy divider appears.
        binding.moduleCommentViewDividerReply.isVisible =
            binding.moduleCommentTvReply.isVisible && (binding.moduleCommentTvReport.isVisible || binding.moduleCommentTvDelete.isVisible)
        binding.moduleCommentViewDividerReport.isVisible =
            binding.moduleCommentTvReport.isVisible && binding.moduleCommentTvDelete.isVisible

        // Cancel has no branch in onClick, so a tap on it just falls through to the dismiss.
        binding.moduleCommentTvCopy.setOnClickListener(this)
        binding.moduleCommentTvReply.setOnClickListener(this)
        binding.moduleCommentTvReport.setOnClickListener(this)
        binding.moduleCommentTvDelete.setOnClickListener(this)
        binding.moduleCommentTvCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A throttled tap returns before the dismiss, so it neither calls back nor closes the
        // dialog.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.moduleCommentTvCopy -> {
                onClickCallback?.invoke(1)
            }
            binding.moduleCommentTvReply -> {
                onClickCallback?.invoke(2)
            }
            binding.moduleCommentTvReport -> {
                onClickCallback?.invoke(3)
            }
            binding.moduleCommentTvDelete -> {
                onClickCallback?.invoke(4)
            }
        }
        dismissAllowingStateLoss()
    }
}
