package cn.com.jalvimex.comment.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.CommentBean
import cn.com.jalvimex.biz.core.model.CommentLinkBean
import cn.com.jalvimex.biz.core.model.MentionUserBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.databinding.ModuleCommentWindowDialogBinding
import cn.com.jalvimex.comment.model.CommentDialogBean
import cn.com.jalvimex.comment.task.CommentSubmitTask
import cn.com.jalvimex.comment.utils.LatelyCommentUtils
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.launch
import java.util.Arrays

/**
 * Bottom dialog for writing a comment or reply, with optional emoji, scanned picture, mentions and
 * AI mode.
 */
class CommentOnWindowDialog : BaseBottomDialogFragment(), View.OnClickListener, OnWindowInsetsListener, OnEditTextInputListener, OnItemClickListener {
    private var mCommentBean: CommentDialogBean? = null

    private var mAiEnabled = false
    private var mCustomEmoji: CustomEmojiBean? = null
    private var mScanEntity: ScanEntity? = null

    private var mCommentOpen = false

    private var mIsCommentSubmitting = false
    private var mImgPath: List<String>? = null
    private lateinit var mBinding:ModuleCommentWindowDialogBinding
    private var mPosition = -1

    companion object {
        @JvmStatic
        fun newInstance(bean: CommentDialogBean?): CommentOnWindowDialog {
            val dialog = CommentOnWindowDialog()
            val bundle = Bundle()
            // The bean goes in as a binder object rather than being parcelled into the arguments.
            bundle.putBinder("data", BigDataWrapper(bean))
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Validates the input, shows loading and submits. On success it broadcasts the new count,
     * reports a locally built comment and closes.
     */
    private fun submitComment(
        content: String?,
        member_list: List<MentionUserBean>?
    ) {
        // A comment id is required. Text may be empty only when an emoji or scanned picture is
        // attached.
        if (mCommentBean?.commentId.isNullOrEmpty()
            || (content.isNullOrEmpty() && mCustomEmoji == null && mScanEntity == null)) {
            ZBToast.f(
                activity,
                getString(R.string.module_comment_empty_comment_tip)
            )
            return
        }

        // The loading dialog is shown only for logged-in users, but both callbacks dismiss it
        // unconditionally.
        if (UserBiz.get().isLoginUser) {
            LoadingDialogUtils.newInstance().showLoading(activity)
        }
        var actId: String? = null
        var taskId: String? = null
        if (ActivityTaskManager.isTaskSelected("22")){
            // Task ids go with the request only when task "22" is selected and the text reaches
            // the task's word count; null content counts as 0. mActivityTaskBean must be non-null
            // once that task is selected, or `!!` throws.
            if ((content?.length ?: 0) >=ActivityTaskManager.mActivityTaskBean!!.taskCommentWords){
                actId = ActivityTaskManager.mActivityTaskBean!!.activityId
                taskId = ActivityTaskManager.mActivityTaskBean!!.taskId
            }
        }

        // A null mention list stays null. Missing start or end offsets become 0, and every link is
        // sent as type 1.
        val commentLinkList = member_list?.let {
            it.map {
                CommentLinkBean().apply {
                    text = "@" + it.nick_name
                    url = it.url
                    start = it.start?.toInt() ?: 0
                    end = it.end?.toInt() ?: 0
                    type = 1
                }
            }
        }

        // 评论请求
        CommentSubmitTask(object : APIExpandCallback<BaseScoreBean?>() {
            override fun onSuccess(data: BaseScoreBean?) {
                // Cleared before the liveness check so the flag never carries into the next
                // submit, even when the view is gone. Because of this, the emoji and picture
                // checks further down pass whenever one is attached.
                mAiEnabled = false
                if (!isFragmentAlive()) {
                    return
                }

                setKeyboardVisible(true)
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                // Only when no score toast was shown does the plain success toast appear.
                if (mCommentBean != null && mCommentBean!!.isNeedToast && (data == null || !ScoreUtils.showScoreToast(
                        requireActivity(), data.score_notify
                    ))) {
                    //未弹出积分Toast时提示评论成功
                    ZBToast.b(activity, "评论成功", 3)
                }

                LatelyCommentUtils.Companion.getLatelyComment().
                        clearEditingIfMatches(mCommentBean?.commentId, mCommentBean?.parent_id)

                // 发送更新评论数广播
                val intent = Intent("refresh_comment")
                // New count is the previous count plus one. The article count wins over the
                // reporter-help count, so 12 sends 13, and with neither bean it sends 1.
                intent.putExtra(
                    "comment_count",
                    (if (mCommentBean?.mArticleBean != null) mCommentBean?.mArticleBean?.comment_count ?: 0L else if (mCommentBean?.mReporterHelpDetailBean != null) mCommentBean?.mReporterHelpDetailBean?.comment_count ?: 0L else 0L) + 1L
                )
                // 红包激励
                if ((content?.length ?: 0) >= 15){
                    intent.putExtra("red_packet_has_comment", true)
                }
                intent.putExtra("id", mCommentBean?.commentId)

                // A failed broadcast is logged and does not stop the callback to the comment
                // component.
                try {
                    LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                forwardSetSuggestion(content)
                forwardSetTopic(content)
                forwardSetText(content)

                // 这里虚拟生成评论结果，回调给外部评论组件
                val bean = CommentBean()
                bean.content = content
                // Mentions are copied and reported only when at least one exists.
                if (commentLinkList?.isNotEmpty() == true) {
                    bean.comment_link_list = ArrayList(Arrays.asList(*commentLinkList.toTypedArray()))
                    Analytics.createBuilderWithEvent("670003").eventName("评论艾特好友").build().report()
                }
                bean.status = 0
                bean.id = data?.comment_id
                bean.top_comment_id = mCommentBean?.top_comment_id
                bean.second_comment_id = mCommentBean?.second_comment_id
                bean.isMessageCommentReply = mCommentBean?.isMessageCommentReply ?: false
                bean.account_id = UserBiz.get().getAccountID()
                bean.author_url = APIManager.uriBuilder(
                    activity,
                    R.string.router_path_native_user_page
                ).appendQueryParameter(
                    "id",
                    UserBiz.get().getAccountID()
                ).build().toString()

                UserBiz.get().account?.let {
                    bean.nick_name = it.nick_name
                    bean.portrait_url = it.image_url
                    bean.cert_type = it.cert_type
                    bean.quality_type = it.account_quality?.quality_type?:0
                    bean.official_cert_status = it.official_cert_status
                }

                bean.parent_id = mCommentBean?.parent_id
                bean.parent_account_id = mCommentBean?.parent_account_id
                bean.parent_author_url = mCommentBean?.parent_author_url
                bean.parent_nick_name = mCommentBean?.parent_nick_name
                // mAiEnabled is always false here, so an attached emoji or scanned picture is
                // always copied into the local result.
                if (mCustomEmoji!=null&&!mAiEnabled)
                    bean.expression_url = mCustomEmoji?.url
                if (mScanEntity!=null&&!mAiEnabled)
                    bean.pic_url = mScanEntity?.image_url
                bean.created_at = System.currentTimeMillis()
                mCommentCallback?.onCommentReplied(bean)
                // State loss is allowed so the dismissal still runs after the activity has saved
                // its state. A failure here is only logged.
                try {
                    UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!isFragmentAlive()) {
                    return
                }

                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                // Codes 10400 and unknown ones keep the dialog open and re-enable commenting for a
                // retry. 10402, 10407, 10408 and 10410 drop the matching draft and close the
                // dialog.
                when (errCode) {
                    10400 -> {
                        ZBToast.f(
                            activity,
                            getString(R.string.module_comment_frequent_operation_error)
                        )

                        // The AI flag is left as is, so a retry keeps the same mode.
                        viewLifecycleOwner.lifecycleScope.launch {
                            setCommentOpen(true)
                        }
                    }
                    10402 -> {
                        mAiEnabled = false
                        ZBToast.f(
                            activity,
                            getString(R.string.module_comment_can_not_reply_this_comment)
                        )
                        //评论被删除或不允许其他人回复
                        LatelyCommentUtils.Companion.getLatelyComment().
                                clearEditingIfMatches(mCommentBean?.commentId, mCommentBean?.parent_id)
                        try {
                            UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
                            dismissAllowingStateLoss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    10407 ->{
                        mAiEnabled = false
                        ZBToast.f(
                            activity,
                            getString(R.string.module_comment_can_not_reply_your_own_comment)
                        )
                        LatelyCommentUtils.Companion.getLatelyComment().
                                clearEditingIfMatches(mCommentBean?.commentId,mCommentBean?.parent_id)
                        try {
                            UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
                            dismissAllowingStateLoss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Shows ForbidCommentDialog with the server message before this dialog is
                    // dismissed.
                    10408, 10410 -> {
                        mAiEnabled = false
                        //发表评论被禁
                        val fragmentManager: FragmentManager? = activity?.supportFragmentManager
                        fragmentManager?.let {
                            val transaction = it.beginTransaction()
                            transaction?.let { t->
                                t.add(ForbidCommentDialog.newInstance(errMsg), ForbidCommentDialog::class.java.simpleName)
                                t.commitAllowingStateLoss()
                            }
                        }
                        LatelyCommentUtils.Companion.getLatelyComment().
                                clearEditingIfMatches(mCommentBean?.commentId,mCommentBean?.parent_id)
                        try {
                            UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
                            dismissAllowingStateLoss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        ZBToast.f(activity, errMsg)
                        // 重置是否开放评论状态
                        viewLifecycleOwner.lifecycleScope.launch {
                            setCommentOpen(true)
                        }
                    }
                }
            }
        })
            .exe(
                mCommentBean?.commentId,
                content,
                mCommentBean?.parent_id,
                locationText,
                if (mAiEnabled) "1" else null,
                mCommentBean?.qyActivityId,
                if ((mCommentBean?.marketId ?: 0) > 0 && mCommentBean?.marketId != null) mCommentBean?.marketId else null,
                mCommentBean?.comment_level,
                if (mCommentBean?.top_comment_id != null) mCommentBean?.top_comment_id else null,
                if (mCommentBean?.second_comment_id != null) mCommentBean?.second_comment_id else null,
                if (actId!=null) actId else null,
                if (taskId != null) taskId else null,
                if (!mAiEnabled&&mCustomEmoji!=null) mCustomEmoji?.id else null,
                if (!mAiEnabled&&mScanEntity!=null) mScanEntity?.image_id else null,
                if (commentLinkList.isNullOrEmpty()) null else JsonUtils.toJson(commentLinkList),
                if (!mCommentBean?.mArticleBean?.refer_from.isNullOrEmpty() && mCommentBean != null && mCommentBean?.mArticleBean != null) mCommentBean?.mArticleBean?.refer_from else null)
    }
}
