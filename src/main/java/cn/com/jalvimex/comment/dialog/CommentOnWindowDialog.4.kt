package cn.com.jalvimex.comment.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.method.LinkMovementMethodCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.PresetCommentHint
import cn.com.jalvimex.biz.core.model.ReplyCommentData
import cn.com.jalvimex.biz.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.SearchTopicDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.SearchUserDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.biz.core.utils.CommentLinkUtil
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.adapter.AICommentAdapter
import cn.com.jalvimex.comment.adapter.CommentHintAdapter
import cn.com.jalvimex.comment.databinding.ModuleCommentWindowDialogBinding
import cn.com.jalvimex.comment.model.CommentDialogBean
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import java.util.ArrayList

class CommentOnWindowDialog : BaseBottomDialogFragment(), View.OnClickListener,
    OnWindowInsetsListener, OnEditTextInputListener, OnItemClickListener {

    companion object {
        @JvmStatic
        fun newInstance(commentDialogBean: CommentDialogBean?): CommentOnWindowDialog {
            val commentOnWindowDialog = CommentOnWindowDialog()
            val bundle = Bundle()
            // The bean is wrapped as a binder under the key "data", so whatever reads the
            // arguments must unwrap that same key.
            bundle.putBinder("data", BigDataWrapper(commentDialogBean))
            commentOnWindowDialog.arguments = bundle
            return commentOnWindowDialog
        }
    }

    private lateinit var mBinding: ModuleCommentWindowDialogBinding

    private var commentBean: CommentDialogBean? = null
    private var aiCommentAdapter: AICommentAdapter? = null
    private var feedbackShown: Boolean = false
    private var customEmoji: CustomEmojiBean? = null
    private var commentLocked: Boolean = false
    private var scanEntity: ScanEntity? = null
    private var isCommentSubmitting: Boolean = false

    private fun setupCommentHint() {
        if (commentBean?.mArticleBean != null &&
            commentBean!!.mArticleBean!!.doc_type != null
        ) {
            val docType = commentBean!!.mArticleBean!!.doc_type

            // For doc_type 16 the fixed hint wins and the method returns early, so no preset
            // prompt or default-comment chips are set up.
            if (docType == 16) {
                mBinding.moduleCommentEtInputComment.setHint("说点什么")
                return
            }
        }


        var hint: CharSequence? = null
        // A top-level comment gets no reply hint, so the preset prompt below can fill it in.
        if (commentBean?.parent_id.isNullOrEmpty()) {
            hint = null
        } else {
            if (commentBean?.parent_nick_name.isNullOrEmpty()) {
                // 回复他人
                hint = getString(R.string.module_comment_reply_someone)
            } else {
                // 回复昵称
                hint = getString(R.string.module_comment_reply_someone) + commentBean?.parent_nick_name
            }
        }

        var defaultCommentList: ArrayList<String>? = null
        // Preset prompts and default comments are used only when the activity is not English.
        if (!ContextUtils.isActivityEnglish(activity)) {
            var presetCommentHint: PresetCommentHint? = null
            // When both beans are set, the article's preset wins over the help post's.
            if (commentBean?.mArticleBean != null) {
                presetCommentHint = commentBean?.mArticleBean?.preset_comment_hint
            } else if (commentBean?.mReporterHelpDetailBean != null) {
                presetCommentHint = commentBean?.mReporterHelpDetailBean?.preset_comment_hint
            }

            if (presetCommentHint != null) {
                // A reply hint takes precedence over the preset prompt, and comment_prompt is
                // preferred over global_prompt.
                if (hint.isNullOrEmpty()) {
                    hint = if (!presetCommentHint.comment_prompt.isNullOrEmpty()) {
                        presetCommentHint.comment_prompt
                    } else {
                        presetCommentHint.global_prompt
                    }
                }
                if (!presetCommentHint.default_comment.isNullOrEmpty()) {
                    defaultCommentList = presetCommentHint.default_comment
                }
            }
        }

        // An empty hint leaves the layout's own hint in place.
        if (!hint.isNullOrEmpty()) {
            mBinding.moduleCommentEtInputComment.hint = hint
        }

        if (!defaultCommentList.isNullOrEmpty()) {
            // Showing default-comment chips also sets commentLocked.
            commentLocked = true

            mBinding.rvHint.visibility = View.VISIBLE
            val commentHintAdapter = CommentHintAdapter(defaultCommentList)
            mBinding.rvHint.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            val divider = ListSpaceDivider.Builder().h(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_8)).f()
            mBinding.rvHint.addItemDecoration(divider)
            mBinding.rvHint.adapter = commentHintAdapter

            commentHintAdapter.setOnItemClickListener { _, i ->
                val item = commentHintAdapter.getItem(i)
                // Tapping a chip sends its text straight away, and empty items are ignored.
                if (!item.isNullOrEmpty()) {
                    setHintCommentAndSend(item)
                }
            }
        }
    }

    private fun updateReplyLayout() {
        var isReplyThisArticleOrHelp = false
        // mCommentData is static and may belong to another article, so it is checked against the
        // current article or help post first.
        val commentData = ReplyCommentData.mCommentData
        if (commentData != null) {
            if (commentBean?.mArticleBean != null) {
                // Articles are matched through NewsUtils, while help posts compare their id
                // directly.
                isReplyThisArticleOrHelp = NewsUtils.isTheSameArticle(
                    commentData.article_report_id,
                    commentBean?.mArticleBean
                )
            } else if (commentBean?.mReporterHelpDetailBean != null) {
                isReplyThisArticleOrHelp = commentData.article_report_id == commentBean?.mReporterHelpDetailBean?.id
            }
        }
        // The quoted comment is shown only when it belongs to this article or help post
        if (ReplyCommentData.mCommentData != null && isReplyThisArticleOrHelp && !ReplyCommentData.mCommentData!!.id.isNullOrEmpty()) {
            mBinding.clReplyLayout.visibility = View.VISIBLE

            GlideApp.with(mBinding.ivAvatar)
                .load(ReplyCommentData.mCommentData!!.image_url)
                .apply(AppGlideOptions.circleWithBorderDefault(activity))
                .into(mBinding.ivAvatar)

            UserBiz.get().getCertIcon(ReplyCommentData.mCommentData!!.cert_type, ReplyCommentData.mCommentData!!.quality_type).also {
                // A result of 0 means there is no cert icon, so the view is hidden.
                if (it != 0) {
                    mBinding.ivCert.visibility = View.VISIBLE
                    mBinding.ivCert.setImageResource(it)
                } else {
                    mBinding.ivCert.visibility = View.GONE
                }
            }

            mBinding.moduleCommentIvOfficialCert.visibility = if (ReplyCommentData.mCommentData?.cert_type != 2 && ReplyCommentData.mCommentData?.official_cert_status == 1) View.VISIBLE else View.GONE

            mBinding.tvName.text = ReplyCommentData.mCommentData?.nick_name

            // When the quoted comment carries an emoji or picture, "[图片]" is appended so the text
            // shows that an image was attached.
            var content = if (!ReplyCommentData.mCommentData!!.expression_url.isNullOrEmpty() || !ReplyCommentData.mCommentData!!.pic_url.isNullOrEmpty()) {
                ReplyCommentData.mCommentData!!.content + "[图片]"
            } else {
                ReplyCommentData.mCommentData!!.content
            }

            val spannableStringBuilder = CommentLinkUtil.commentLink(activity,
                if (commentBean?.mArticleBean != null) commentBean?.mArticleBean else commentBean?.mReporterHelpDetailBean,
                ReplyCommentData.mCommentData!!.comment_link_list,
                ReplyCommentData.mCommentData!!.id,
                content
            ){
                // Runs when a link in the quoted content is tapped.
                markGalleryOpen()
            }
            // If no text can be built, the content view is hidden rather than left empty.
            if (spannableStringBuilder != null) {
                mBinding.tvContent.visibility = View.VISIBLE
                mBinding.tvContent.highlightColor = ContextCompat.getColor(requireActivity(), R.color.color_p0000000);
                // Clickable spans in the quoted text respond to taps only with a link movement
                // method.
                mBinding.tvContent.movementMethod = LinkMovementMethodCompat.getInstance()
                mBinding.tvContent.text = spannableStringBuilder;
            } else {
                mBinding.tvContent.visibility = View.GONE
            }

            mBinding.tvTime.text = ReplyCommentData.mCommentData?.time_line

            // The shared reply data is consumed once and cleared in both branches, so a quote
            // never carries over into the next dialog.
            ReplyCommentData.mCommentData = null
        } else {
            mBinding.clReplyLayout.visibility = View.GONE
            ReplyCommentData.mCommentData = null
        }
    }

    private var previousTopicFlag: Boolean = false

    private fun showSearchUserDialog(topic: Boolean) {
        previousTopicFlag = isCommentSubmitting
        // feedbackShown stays true while the search dialog is open and is reset on its dismiss.
        feedbackShown = true
        // Null when there is no article or circle.
        val channelId = commentBean?.mArticleBean?.circle?.id
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            val action = fragmentManager.beginTransaction()
            if (action != null) {
                // commitAllowingStateLoss does not throw after state is saved, but the dialog may
                // then be lost on restore.
                action.add(
                    SearchUserDialogFragment.newInstance(channelId) {
                        if (topic) {
                            mBinding.moduleCommentEtInputComment.appendTopic(it)
                        } else {
                            // The trailing space closes the mention so typing continues as plain
                            // text.
                            mBinding.moduleCommentEtInputComment.appendSure("@" + it.nick_name + " ")
                        }
                    }.apply {
                        setOnDismissListener {
                            feedbackShown = false
                        }
                    },
                    SearchTopicDialogFragment::class.simpleName
                )?.commitAllowingStateLoss()
            }
        }
    }

    private fun showCustomEmoji() {
        // Custom emoji and scanned image share one container and image view, so showing one
        // replaces the other.
        mBinding.moduleCommentCustomEmojiContainer.visibility = View.VISIBLE
        GlideApp.with(mBinding.moduleCommentCustomEmoji)
            .load(customEmoji?.url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(activity))
            .into(mBinding.moduleCommentCustomEmoji)
    }

    private fun showScanEntity() {
        mBinding.moduleCommentCustomEmojiContainer.visibility = View.VISIBLE
        GlideApp.with(mBinding.moduleCommentCustomEmoji)
            .load(scanEntity?.uri)
            .apply(AppGlideOptions.roundedDpCornersDefaults(activity))
            .into(mBinding.moduleCommentCustomEmoji)
    }

}
