package cn.com.jalvimex.comment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.adapter.AICommentAdapter
import cn.com.jalvimex.comment.adapter.EmojiPagerAdapter
import cn.com.jalvimex.comment.databinding.ModuleCommentWindowDialogBinding
import cn.com.jalvimex.comment.model.AICommentBean
import cn.com.jalvimex.comment.model.CommentDialogBean
import cn.com.jalvimex.comment.model.LatelyComment
import cn.com.jalvimex.comment.utils.LatelyCommentUtils
import cn.com.jalvimex.comment.viewmodel.AICreateCommentViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.WindowInsetsWatcher
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setPaddingBottom

class CommentOnWindowDialog
    : BaseBottomDialogFragment()
    , View.OnClickListener
    , OnWindowInsetsListener
    , OnEditTextInputListener
    , OnItemClickListener {

    private var aiViewModel: AICreateCommentViewModel? = null
    private val aiComments = mutableListOf<AICommentBean>()
    private var aiCommentAdapter: AICommentAdapter? = null
    private var aiCommentText: String? = null

    private var emojiPagerAdapter: EmojiPagerAdapter? = null

    private lateinit var mBinding: ModuleCommentWindowDialogBinding

    @JvmField
    var commentBean: CommentDialogBean? = null

    private var windowInsetsWatcher: WindowInsetsWatcher? = null

    // 上一次回调时键盘是否显示
    private var isCommentSubmitting = false

    // 为 true 时关闭弹框不保存草稿
    private var commentSubmitted = false

    // 为 true 时关闭弹框不保存草稿
    private var aiEnabled = false

    private var customEmoji: CustomEmojiBean? = null
    private var scanEntity: ScanEntity? = null

    // 是否已发送“评论输入”埋点
    private var analyticsSent = false

    private var aiRequested = false

    private var feedbackShown = false

    private var commentLocked = false

    companion object {
        @JvmStatic
        fun newInstance(bean: CommentDialogBean?): CommentOnWindowDialog {
            val dialog = CommentOnWindowDialog()
            val bundle = Bundle()
            // The "data" key must match the one read in onCreate. The bean travels inside a binder
            // wrapper, not as a parcelled value.
            bundle.putBinder("data", BigDataWrapper(bean))
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args == null) {
            dismissAllowingStateLoss()
            return
        }
        try {
            // If the argument is missing or has another type, commentBean stays null and the
            // dialog dismisses itself below.
            val wrapper = args.getBinder("data") as? BigDataWrapper<*>
            if (wrapper != null) {
                val bean = wrapper.data as? CommentDialogBean
                // If the JSON round trip below throws, this direct reference is what remains,
                // because the exception is caught.
                commentBean = bean
                // 通过 JSON 复制一份数据
                commentBean = JsonUtils.fromJson(JsonUtils.toJson(bean), CommentDialogBean::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (commentBean == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater
        , container: ViewGroup?
        , savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleCommentWindowDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // Drafts are kept only when AI mode is off and nothing was submitted. Text is trimmed, so
        // whitespace alone with no emoji or image counts as empty and clears the matching draft
        // instead.
        if (!aiEnabled && !commentSubmitted) {
            val content = mBinding.moduleCommentEtInputComment.text?.toString()?.trim()
            val userList = mBinding.moduleCommentEtInputComment.userList

            if (!content.isNullOrEmpty() || customEmoji != null || scanEntity != null) {
                // 保存最新的评论草稿
                LatelyCommentUtils.getInstance().saveLatelyComment(
                    LatelyComment(
                        commentId = commentBean?.commentId,
                        parentId = commentBean?.parent_id,
                        comment = content,
                        mCustomEmoji = customEmoji,
                        imgBean = scanEntity,
                        userlist = userList
                    )
                )
            } else if (commentBean != null) {
                // 没有草稿时清理匹配的编辑草稿
                LatelyCommentUtils.getInstance().clearEditingIfMatches(
                    commentBean?.commentId,
                    commentBean?.parent_id
                )
            }
        }
        // Detach the insets listener and the AI observers before the view goes, so no callback
        // touches the binding of a destroyed view.
        windowInsetsWatcher?.removeGlobalLayoutListener()
        windowInsetsWatcher = null

        aiViewModel?.cancelEventObserving()
        aiViewModel?.cancelRequest()
        aiViewModel = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
        super.onDismiss(dialog)
    }

    override fun onItemClick(itemView: View, position: Int) {
        // An out-of-range position is ignored, and tapping the already selected suggestion changes
        // nothing.
        val currentBean = aiComments.getOrNull(position) ?: return
        if (currentBean.selected == true) return

        // At most one suggestion is selected, so the loop stops at the first one it clears.
        for (i in 0 until aiComments.size) {
            val bean = aiComments.getOrNull(i) ?: continue
            if (bean.selected == true) {
                bean.selected = false
                aiCommentAdapter?.notifyItemChanged(i)
                break
            }
        }
        currentBean.selected = true
        aiCommentAdapter?.notifyItemChanged(position)
        // Picking a suggestion enables the confirm button. aiCommentText holds the chosen text.
        mBinding.moduleCommentAiConfirm.isSelected = true
        aiCommentText = currentBean.comment
    }

    /**
     * 文本长度变化回调
     *
     * @param count 变化后的总字数
     */
    override fun onTextLengthChanged(count: Int) {
        // 发送评论输入埋点
        if (count > 0 && !analyticsSent) {
            // The article bean takes precedence over the reporter-help bean. If neither is set,
            // nothing is reported, yet the flag below is still set.
            if (commentBean?.mArticleBean != null) {
                commentBean?.mArticleBean?.let { article ->
                    Analytics.createBuilderWithEvent("580007")
                        .eventName("评论输入")
                        .eventObjectId(article.mlf_id)
                        .selfObjectId(article.id)
                        .eventObjectName(article.doc_title)
                        .eventLinkUrl(article.url)
                        .eventChannelClassId(article.channel_id)
                        .eventChannelClassName(article.channel_name)
                        .eventObjectClassId(article.account_id)
                        .eventObjectClassName(article.account_nick_name)
                        .build().report()
                }
            } else if (commentBean?.mReporterHelpDetailBean != null) {
                commentBean?.mReporterHelpDetailBean?.let {
                    Analytics.createBuilderWithEvent("580007")
                        .eventName("评论输入")
                        .selfObjectId(it.id)
                        .eventObjectName(it.title)
                        .eventLinkUrl(it.url)
                        .eventObjectClassId(it.account_info?.account_id)
                        .eventObjectClassName(it.account_info?.account_nick_name)
                        .build().report()
                }
            }

            // Set once count first goes above zero, so clearing and retyping never reports again
            // in this dialog.
            analyticsSent = true
        }
        // Deferred to the view's queue rather than run inside the length callback.
        mBinding.moduleCommentEtInputComment.post { updateCommentNum(this) }
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean
        , keyboardHeight: Int
        , statusBarHeight: Int
        , navigationBarHeight: Int
    ) {
        if (!isKeyboardShown) {
            // The keyboard hid because the emoji panel was chosen, so the panel takes the
            // keyboard's place.
            if (mBinding.moduleCommentEmojiKeyboard.isSelected) {
                mBinding.moduleCommentEmojiContainer.visibility = View.VISIBLE
                mBinding.moduleCommentViewKeyboard.visibility = View.GONE
            } else {
                // 键盘由显示变为隐藏
                if (isCommentSubmitting
                    && !aiRequested
                    && !feedbackShown
                ) {
                    // AI 容器不可见 时，整个弹框都可以关闭掉
                    val container = mBinding.moduleCommentAiContainer
                    // Dismiss only on a shown-to-hidden change, when no AI request or feedback is
                    // pending and the AI panel is hidden.
                    if (container.visibility != View.VISIBLE) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        } else {
            // Heights are copied only when positive, so both panels keep the last known keyboard
            // height. They stay equal, so switching between them keeps the same height.
            if (keyboardHeight > 0) {
                setHeight(mBinding.moduleCommentViewKeyboard, keyboardHeight)
                setHeight(mBinding.moduleCommentEmojiContainer, keyboardHeight)
            }
            // 键盘由隐藏变为显示时，回到输入界面
            if (!isCommentSubmitting
                && !feedbackShown
            ) {
                mBinding.moduleCommentEmojiContainer.visibility = View.GONE
                mBinding.moduleCommentViewKeyboard.visibility = View.VISIBLE

                // Reopening the keyboard leaves AI mode and cancels any request in flight.
                if (mBinding.moduleCommentAiContainer.visibility == View.VISIBLE) {
                    mBinding.moduleCommentAiContainer.visibility = View.GONE
                    aiViewModel?.cancelRequest()
                }

                // 需要时显示提示列表
                if (commentLocked) {
                    mBinding.rvHint.visibility = View.VISIBLE
                }

                mBinding.moduleCommentBottomContainer.visibility = View.VISIBLE
                // Focus is requested, via post, only when the input lacks it.
                if (!mBinding.moduleCommentEtInputComment.hasFocus()) {
                    mBinding.moduleCommentEtInputComment.post { requestInputFocus(this) }
                }
            }
        }

        // 底部留出导航栏高度
        setPaddingBottom(mBinding.moduleCommentEmojiContainer, navigationBarHeight)
        // The AI panel gets dp_20 on top of the navigation bar. With a 126px bar and dp_20 at
        // 60px, the padding is 186px.
        setPaddingBottom(
            mBinding.moduleCommentAiContainer
            , navigationBarHeight + getDimenPixelSize(R.dimen.dp_20, activity)
        )

        // Stored last, so the checks above compare against the previous callback's keyboard state.
        isCommentSubmitting = isKeyboardShown
    }
}
