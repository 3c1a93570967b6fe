package cn.com.jalvimex.comment.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.callbacks.OnEmojiClickListener
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.CommentCustomEmojiListBean
import cn.com.jalvimex.biz.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.FinishTaskDialog
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.comment.adapter.EmojiPagerAdapter
import cn.com.jalvimex.comment.databinding.ModuleCommentWindowDialogBinding
import cn.com.jalvimex.comment.model.CommentDialogBean
import cn.com.jalvimex.comment.viewmodel.AICreateCommentViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemClickListener
import com.tencent.qcloud.face.EmojiBean
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.tab_layout.OnTabSelectListener

class CommentOnWindowDialog : BaseBottomDialogFragment(), View.OnClickListener,
    OnWindowInsetsListener, OnEditTextInputListener, OnItemClickListener {

    private var layoutManager: LinearLayoutManager? = null
    private var emojiPagerAdapter: EmojiPagerAdapter? = null

    lateinit var mBinding: ModuleCommentWindowDialogBinding
    private var aiViewModel: AICreateCommentViewModel? = null

    private var commentBean: CommentDialogBean? = null

    private var feedbackShown: Boolean = false
    private var commentLocked: Boolean = false
    private val emojiTabs = mutableListOf<TabBean>()
    private var isCommentSubmitting = false

    // Sends the typed comment to the AI for polishing, or asks the user to log in first
    private fun polishComment() {
        if (UserBiz.get().isLoginUser()) {
            resetAiViews()
            // The soft keyboard is hidden only when the emoji panel is not the active input, so an
            // open emoji panel stays in place.
            if (!mBinding.moduleCommentEmojiKeyboard.isSelected) {
                UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
            }
            if (mBinding.moduleCommentEtInputComment.getText() == null) return

            val content = mBinding.moduleCommentEtInputComment.getText()?.toString()?.trim()
            // Whitespace-only input is treated as empty and shows the prompt instead of sending a
            // request.
            if (content == null || content.isEmpty()) {
                mBinding.moduleCommentAiTopTip.text = "输入评论内容，奔奔帮你润色"
                mBinding.moduleCommentEmptyAiTip.visibility = View.VISIBLE
                mBinding.moduleCommentAiResultTip.visibility = View.GONE
                mBinding.moduleCommentAiResult.visibility = View.GONE
                return
            }

            // Mentions block polishing outright, whatever the length, and this check runs before
            // the length check.
            if (mBinding.moduleCommentEtInputComment.userList?.isNotEmpty() == true) {
                mBinding.moduleCommentAiTopTip.text = "奔奔无法润色"
                mBinding.moduleCommentAiResultTip.visibility = View.VISIBLE
                mBinding.moduleCommentEmptyAiTip.visibility = View.GONE
                mBinding.moduleCommentAiResult.visibility = View.GONE
                mBinding.moduleCommentAiResultTip.text = "请删除@潮友，润色成功后再添加"
                return
            }

            // The length is measured after trimming, so "  好的  " counts as 2 and is refused.
            if (content.length < 6) {
                mBinding.moduleCommentAiTopTip.text = "奔奔无法润色"
                mBinding.moduleCommentAiResultTip.visibility = View.VISIBLE
                mBinding.moduleCommentEmptyAiTip.visibility = View.GONE
                mBinding.moduleCommentAiResult.visibility = View.GONE
                mBinding.moduleCommentAiResultTip.text = "再输入一点内容吧\n奔奔无法理解你的意思呢"
                return
            }

            mBinding.moduleCommentAiTopTip.text = "潮奔奔正在帮你润色"
            mBinding.moduleCommentEmptyAiTip.visibility = View.GONE
            mBinding.moduleCommentAiResultTip.visibility = View.VISIBLE
            mBinding.moduleCommentAiResultTip.text = "正在思考中…"
            aiViewModel?.refineComment(requireActivity(), content)
        } else {
            feedbackShown = true
            LoginHelper.get().loginForResult(requireActivity()) { this.requestAiComment() }
        }
    }

    private fun initCustomEmojis(emojiList: MutableList<CommentCustomEmojiListBean.CustomEmojiTabBean>?) {
        if (emojiList?.isNotEmpty() == true) {
            emojiList.forEach {
                if (!it.url.isNullOrEmpty()) {
                    emojiTabs.add(TabBean().apply {
                        code = it.id
                        name = it.name
                        selected_pic_url = it.url
                        unselected_pic_url = it.url
                        customEmojiList = it.expression_list
                    })
                }
            }
        }
        // The tab strip shows only with two or more tabs; with a single tab the pager still shows
        // its emojis. Entries without a url never become tabs.
        mBinding.moduleCommentEmojiTabLayout.visibility = if (emojiTabs.size > 1) View.VISIBLE else View.GONE
        //自定义表情
        emojiPagerAdapter = EmojiPagerAdapter(childFragmentManager, emojiTabs, object : OnEmojiClickListener {
            override fun onEmojiClick(emoji: EmojiBean) {
                val edt = mBinding.moduleCommentEtInputComment
                val start = edt.selectionStart
                val editable = edt.editableText
                // A negative start means there is no cursor. A start at the end appends, which
                // gives the same result as inserting there.
                if (start < 0 || start >= editable.length) {
                    editable.append(emoji.unicode)
                } else {
                    editable.insert(start, emoji.unicode)
                }
            }

            override fun onEmojiDelete() {
                // A down/up pair of delete key events goes through the edit text's own key
                // handling, so one press removes what the view treats as one deletion rather than
                // a fixed number of chars.
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                val event2 = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                mBinding.moduleCommentEtInputComment.onKeyDown(KeyEvent.KEYCODE_DEL, event)
                mBinding.moduleCommentEtInputComment.onKeyUp(KeyEvent.KEYCODE_DEL, event2)
            }

            //自定义表情点击
            override fun onCustomEmojiClick(customEmojiBean: CustomEmojiBean) {
                setSelectedEmoji(customEmojiBean)
                setScanEntity(null)
                refreshAiCommentView()
                refreshCommentLayout()
                // Analytics and setCommentAllowed run only when not loading. The article bean
                // takes precedence over the reporter help bean. With neither, no event is
                // reported, but commenting is still allowed.
                if (!isLoading()) {
                    var articleTitle: String?
                    if (commentBean?.mArticleBean != null) {
                        val mArticleBean = commentBean!!.mArticleBean!!
                        val articleID = mArticleBean.getId()
                        articleTitle = mArticleBean.doc_title
                        Analytics.create("580007", "", false)
                                .eventName("评论输入").eventObjectId(mArticleBean.mlf_id)
                                .selfObjectId(articleID).eventObjectName(articleTitle)
                                .eventLinkUrl(mArticleBean.url)
                                .eventChannelClassId(mArticleBean.channel_id)
                                .eventChannelClassName(mArticleBean.channel_name)
                                .eventObjectClassId(mArticleBean.account_id)
                                .eventObjectClassName(mArticleBean.account_nick_name).build().report()
                    } else if (commentBean?.mReporterHelpDetailBean != null) {
                        val mReporterHelpDetailBean = commentBean!!.mReporterHelpDetailBean!!

                        articleTitle = mReporterHelpDetailBean.getTitle()
                        val detailsID = mReporterHelpDetailBean.getId()
                        Analytics.create("580007", "", false)
                                .eventName("评论输入").selfObjectId(detailsID).eventObjectName(articleTitle)
                                .eventLinkUrl(mReporterHelpDetailBean.getUrl())
                                .eventObjectClassId(mReporterHelpDetailBean.getAccount_info()?.account_id)
                                .eventObjectClassName(mReporterHelpDetailBean.getAccount_info()?.account_nick_name)
                                .build().report()
                    }
                    setCommentAllowed(true)
                }
            }
        })
        mBinding.moduleCommentEmojiViewPager.adapter = emojiPagerAdapter
        mBinding.moduleCommentEmojiTabLayout.setViewPager(mBinding.moduleCommentEmojiViewPager, emojiTabs)
        mBinding.moduleCommentEmojiTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // position: 点击了第几个分类项
                Analytics.create("580003", "", false)
                    .eventName("点击表情分类").ext(
                        if (position == 0) null else Analytics.AnalyticsExtBuilder().emojiTabId(
                            emojiTabs.getOrNull(position)?.code
                        ).build()
                    ).build().report()
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    private fun checkCommentTask(content: String?) {
        if (!content.isNullOrEmpty()) {
            // With no task bean the required count falls back to 0, so any non-empty content meets
            // it. With a count of 15, a 14-character comment does not complete task "22".
            if (ActivityTaskManager.isTaskSelected("22")
                && content.length >= (ActivityTaskManager.mActivityTaskBean?.getTaskCommentWords() ?: 0)
            ) {
                // Tasks that need audit only show the pending dialog; finishTask is called only
                // when no audit is needed.
                if (ActivityTaskManager.mActivityTaskBean != null
                    && ActivityTaskManager.mActivityTaskBean!!.isNeedAudit()
                ) {
                    FinishTaskDialog.newInstance(
                        ActivityTaskManager.mActivityTaskBean?.activityUrl,
                        "棒棒哒！已完成评论，审核中。"
                    ).showDialog(activity)
                } else {//不需要审核，则直接完成评论任务
                    ActivityTaskManager.finishTask(activity)
                }
            }
        }
    }

    private fun checkCommentTaskByTab(content: String?) {
        // Content shorter than 10 characters, or null, never finishes a tab task; for example, 9
        // characters returns here.
        if ((content?.length ?: 0) < 10) return

        // && binds tighter than ||, so this reads as tab 0 with task "10", or tab 2 with task "13"
        // or "15".
        if (
            ActivityTaskManager.mCurrentTab == 0 && ActivityTaskManager.isTaskSelected("10") ||
            ActivityTaskManager.mCurrentTab == 2 && ActivityTaskManager.isTaskSelected("13") ||
            ActivityTaskManager.mCurrentTab == 2 && ActivityTaskManager.isTaskSelected("15")
        ) {
            ActivityTaskManager.finishTask(activity)
        }

    }

    private fun checkCommentWordsTask(content: String?) {
        if (!content.isNullOrEmpty()) {
            // The bean's commentWords only decides whether this check applies; the length is
            // compared against the task's own word count. With commentWords 0 or null, nothing
            // finishes.
            if (commentBean != null &&
                (commentBean?.commentWords ?: 0) > 0 &&//该评论有最少字数限制
                ActivityTaskManager.mActivityTaskBean != null &&
                content.length >= ActivityTaskManager.mActivityTaskBean!!.getTaskCommentWords()
            ) {
                ActivityTaskManager.finishTask(activity)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bean: CommentDialogBean?): CommentOnWindowDialog {
            val dialog = CommentOnWindowDialog()
            val bundle = Bundle()
            // The bean is stored as a binder rather than parcelled, so it is read back from the
            // same wrapper under the "data" key.
            bundle.putBinder("data", BigDataWrapper(bean))
            dialog.arguments = bundle
            return dialog
        }
    }

}
