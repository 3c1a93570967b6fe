/*
 * Shows the comment list for one article inside a bottom-sheet dialog, with a comment input bar
 * and an optional title or vote header. The article and a header flag arrive as fragment arguments
 * built by create; initArgs reads them in onCreate, and onViewCreated dismisses the dialog when no
 * article was recovered. initView either builds a static empty list (when comment_level is 0) or
 * loads comments through CommentFloorListTask and registers a local broadcast receiver that keeps
 * the count and list current. The shared ReplyCommentData.mCommentData holds a pending comment
 * target: it pins a top comment in the request, drives scrolling to a highlighted item and
 * prefills the reply dialog, and is cleared once handled. onDestroyView unregisters the receiver
 * and reports how long the dialog was open.
 */
package cn.com.jalvimex.comment.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.callbacks.OnVoteCommentCallback
import cn.com.jalvimex.biz.core.callbacks.RefreshCallOwner
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.CommentBean
import cn.com.jalvimex.biz.core.model.ReplyCommentData
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.CustomScrollLayoutManager
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.adapter.CommentAdapter
import cn.com.jalvimex.comment.adapter.EmptyAdapter
import cn.com.jalvimex.comment.databinding.ModuleCommentDialogBottomSheetCommentBinding
import cn.com.jalvimex.comment.impl.OnCommentCallback
import cn.com.jalvimex.comment.model.CommentDialogBean
import cn.com.jalvimex.comment.model.CommentResponse
import cn.com.jalvimex.comment.task.CommentFloorListTask
import cn.com.jalvimex.comment.utils.reportCommentInputClick
import cn.com.jalvimex.comment.utils.reportCommentPublish
import cn.com.jalvimex.comment.widget.CommentDivider
import cn.com.jalvimex.comment.widget.CommentTopTitleView
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.page.EmptyPageHolder
import com.core.network.api.ApiCall
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive

/**
 * @desc 直接展示评论列表
 */
class ShortVideoCommentDialogFragment : BaseBottomDialogFragment(), View.OnClickListener,
    RefreshCallOwner, OnVoteCommentCallback {
    /**
     * Built on the first response that reaches handleResponse; later responses go through refresh
     * so the header and empty view are added only once.
     */
    var commentAdapter: CommentAdapter? = null
    var article: ArticleBean? = null
    lateinit var binding: ModuleCommentDialogBottomSheetCommentBinding
    /**
     * Holds the in-flight request; both callbacks reset it to null, so isRefreshing reports true
     * only while a load is pending.
     */
    var loadCall: ApiCall? = null
    /**
     * Registered only on the path where comments are loaded, so it stays null when comment_level
     * is 0 and onDestroyView then has nothing to unregister.
     */
    var commentReceiver: BroadcastReceiver? = null // 刷新评论接收器
    var layoutManager: CustomScrollLayoutManager? = null
    /**
     * Set at the start of initView and subtracted in onDestroyView to get the time the list was
     * visible.
     */
    var openTimeMillis: Long = 0
    /**
     * Read from the "title" argument; together with a non-null ugc_vote_dto it decides whether
     * CommentTopTitleView is added as a header.
     */
    var showTitle: Boolean = false

    override fun canDrag(): Boolean {
        return true
    }

    override fun getDialogTheme(): Int {
        return R.style.BottomSheetDialogNoBg
    }

    override fun getLayoutHeight(): Int {
        // The sheet takes three quarters of the full screen height, e.g. 2400 px gives 1800 px.
        return (UIUtils.getFullScreenHeight(activity) * 0.75f).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here so that article is already set when onViewCreated checks it.
        initArgs()
    }

    override fun isRefreshing(): Boolean = loadCall != null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModuleCommentDialogBottomSheetCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        commentReceiver?.let {
            // Mirrors the registration in initListener, which used the same activity's
            // LocalBroadcastManager.
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        commentReceiver=null
        //埋点:真实阅读时长
        article?.let {
            // Elapsed milliseconds since initView; dividing by 1000 truncates, so 2500 ms is
            // reported as 2 seconds.
            val readTime = System.currentTimeMillis() - openTimeMillis
            Analytics.createBuilderWithPageAndTrack("580006", "", false)
                .eventName("评论区展示")
                .eventObjectId(it.mlf_id)
                .selfObjectId(it.id)
                .eventObjectName(it.doc_title)
                .eventLinkUrl(it.url)
                .eventChannelClassId(it.channel_id)
                .eventChannelClassName(it.channel_name)
                .eventObjectClassId(it.account_id)
                .eventObjectClassName(it.account_nick_name)
                .playDuration(readTime / 1000)
                .ext(Analytics.AnalyticsExtBuilder().commentNum(it.comment_count.toLong()).build()).build().report()
        }
        super.onDestroyView()
    }

    /**
     * Recovers the article from the Binder stored under "data"; any wrapped value that is not an
     * ArticleBean yields null.
     */
    private fun initArgs() {
        arguments?.let {
            try {
                (it.getBinder("data") as? BigDataWrapper<*>)?.let { wrapper ->
                    article = wrapper.data.let { data ->
                        if (data is ArticleBean) {
                            data
                        } else {
                            null
                        }
                    }
                    article = JsonUtils.parseObject(JsonUtils.toJson(article), ArticleBean::class.java)
                }
            } catch (e: Exception) {
                // Failures are only logged; article keeps whatever it held when the exception was
                // thrown, and a null article makes onViewCreated dismiss the dialog.
                e.printStackTrace()
            }
            //绘制一个title

            showTitle = it.getBoolean("title", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an article there is nothing to show or request, so the dialog closes
        // immediately.
        if (article == null) {
            dismissAllowingStateLoss()
        } else {
            initView()
        }
    }

    private fun initListener() {
        // Both actions are matched against the comment id of this article, so broadcasts for other
        // articles are ignored.
        commentReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                when (intent.action) {
                    "refresh_comment" -> {
                        val id = intent.getStringExtra("id")
                        if (!TextUtils.isEmpty(id)) {
                            if (id == NewsUtils.getCommentId(article)) {
                                // A missing extra reads as 0, which makes updateTitle show the
                                // plain title without a count.
                                val count = intent.getLongExtra(
                                    "comment_count",
                                    0
                                )
                                article?.comment_count = count.toInt()
                                updateTitle(count)
                            }
                        }
                    }

                    "user_delete_comment" -> {
                        val id = intent.getStringExtra("id")
                        if (!TextUtils.isEmpty(id)) {
                            if (id == NewsUtils.getCommentId(article)) {
                                // Jumping to the top before reloading means the refreshed list is
                                // seen from its first item.
                                binding.rvComment.scrollToPosition(0)
                                loadComments(LoadType.Refresh)
                            }
                        }
                    }
                }
            }
        }
        // The receiver was just assigned above, so the non-null assertion holds.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            commentReceiver!!,
            IntentFilter().apply {
                addAction("refresh_comment")
                addAction("user_delete_comment")
            }
        )
    }

    private fun initView() {
        openTimeMillis = System.currentTimeMillis()
        binding.ivClose.setOnClickListener(this)
        layoutManager = CustomScrollLayoutManager(activity)
        binding.rvComment.layoutManager = layoutManager
        // With comment_level 0 the input bar and its shadow are hidden and no request is made; the
        // list only shows the optional header and the empty page.
        if (article?.comment_level == 0) {
            binding.tvComment.visibility = View.GONE
            binding.viewBottomShadow.visibility = View.GONE
            val adapter = EmptyAdapter()
            if (showTitle || article?.ugc_vote_dto != null) {
                // The vote and each non-null option get view_result false before the header view
                // is built from the article.
                article?.ugc_vote_dto?.view_result = false
                article?.ugc_vote_dto?.option_list?.forEach {
                    if (it != null) {
                        it.view_result = false
                    }
                }
                adapter.addHeaderView(
                    CommentTopTitleView(
                        binding.rvComment,
                        article!!,
                        showTitle
                    ).itemView
                )
            }
            adapter.setEmptyView(
                EmptyPageHolder(
                    binding.rvComment,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withContent(getString(R.string.module_comment_empty_tip))
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                ).itemView
            )
            binding.rvComment.adapter = adapter
            // Returning here skips the divider, the click and retry listeners, the load and the
            // receiver registration.
            return
        }
        binding.rvComment.addItemDecoration(
            CommentDivider(
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5),
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_8),
                UIUtils.getDimensionPixelSize(
                    activity,
                    R.dimen.dp_15
                ),
                UIUtils.getDimensionPixelSize(
                    activity,
                    R.dimen.dp_15
                ),
                requireActivity().getColor(R.color.color_ececec)
            )
        )
        binding.tvComment.setOnClickListener(this)
        // Retry from the error placeholder goes through the same full-page loading state as the
        // first load.
        binding.loadPlaceholder.setOnRetryClickListener { loadComments(LoadType.Retry) }
        // The first load starts before the receiver is registered; a broadcast can only trigger a
        // Refresh after this point.
        loadComments(LoadType.Init)
        initListener()
    }

    fun loadComments(loadType: LoadType) {
        // Only Init and Retry show the full-page loader; a Refresh keeps the current list visible.
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        val task = CommentFloorListTask(object : APIExpandCallback<CommentResponse>() {
            override fun onSuccess(commentResponse: CommentResponse?) {
                // Callbacks arriving after the fragment is gone are dropped before touching
                // binding.
                if (!isFragmentAlive()) return
                loadCall = null
                binding.loadPlaceholder.hide()
                handleResponse(commentResponse)
            }

            override fun onError(code: Int, error: String?) {
                if (!isFragmentAlive()) return
                loadCall = null
                // Init and Retry failures show the error placeholder with its retry action; a
                // failed Refresh only shows the error text as a toast.
                if (loadType == LoadType.Init || loadType == LoadType.Retry) {
                    binding.loadPlaceholder.showError()
                } else {
                    ZBToast.showShortTextToast(activity, error)
                }
            }
        })
        val articleId = NewsUtils.getCommentId(article)
        val pendingComment = ReplyCommentData.mCommentData
        // A pending comment for this article that is not a reply is passed as the top comment id;
        // replies and other articles send null.
        val topCommentId = if (pendingComment != null
            && NewsUtils.isTheSameArticle(pendingComment.article_report_id, article)
            && !pendingComment.is_reply
        ) {
            pendingComment.id
        } else {
            null
        }

        // Storing the call marks the fragment as refreshing until one of the callbacks clears it.
        loadCall = task.exe(articleId, null, topCommentId)
    }


    private fun handleResponse(commentResponse: CommentResponse?) {
        if (commentResponse != null) {
            article?.comment_count = commentResponse.comment_count.toInt()
            article?.preset_comment_hint = commentResponse.preset_comment_hint
        }
        val commentHintBean = commentResponse?.preset_comment_hint
        // The server hint is applied only when the activity is not in English.
        if (commentResponse != null && commentHintBean != null && !ContextUtils.isActivityEnglish(
                activity
            )
        ) {
            // comment_prompt wins over global_prompt; if both are empty the input keeps its
            // existing text.
            var showText = commentHintBean.global_prompt
            if (!TextUtils.isEmpty(commentHintBean.comment_prompt)) {
                showText = commentHintBean.comment_prompt
            }
            if (!TextUtils.isEmpty(showText)) {
                binding.tvComment.text = showText
            }
        }
        // A null response passes null, which updateTitle treats as zero.
        updateTitle(commentResponse?.comment_count)
        if (commentAdapter == null) {
            commentAdapter = CommentAdapter(
                binding.rvComment,
                article, commentResponse
            )
            if (showTitle || article?.ugc_vote_dto != null) {
                article?.ugc_vote_dto?.view_result = false
                article?.ugc_vote_dto?.option_list?.forEach {
                    if (it != null) {
                        it.view_result = false
                    }
                }
                commentAdapter?.addHeaderView(
                    CommentTopTitleView(
                        binding.rvComment,
                        article!!,
                        showTitle
                    ).itemView
                )
            }
            commentAdapter?.setEmptyView(
                EmptyPageHolder(
                    binding.rvComment,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withContent(getString(R.string.module_comment_empty_tip))
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                ).itemView
            )
            binding.rvComment.adapter = commentAdapter
        } else {
            commentAdapter?.refresh(commentResponse)
        }
        // 滚动到消息对应的评论，如需回复则弹出输入框
        binding.rvComment.post {
            ReplyCommentData.mCommentData?.let { mCommentData ->
                if (NewsUtils.isTheSameArticle(mCommentData.article_report_id, article)) {
                    val position = commentAdapter!!.findHighlightedIndex()
                    // Index -1 (no highlighted comment) does not scroll.
                    if (position > -1) {
                        // Data indices are shifted by the header count, e.g. highlighted index 2
                        // with one header scrolls to adapter position 3.
                        binding.rvComment.smoothScrollToPosition(position + commentAdapter!!.headerCount)
                    }
                    if (
                        !TextUtils.isEmpty(mCommentData.id) &&
                        mCommentData.is_reply
                    ) {
                        showCommentDialog()
                        // Returning skips the clearing below, so showCommentDialog can still read
                        // the reply target from mCommentData.
                        return@post
                    }
                }
            }
            // Cleared for other articles and for non-reply targets, so a later reload does not
            // scroll or open the dialog again.
            ReplyCommentData.mCommentData = null
        }
    }

    /**
     * Returns the vertical screen coordinate of the container, taken from the second slot of
     * getLocationOnScreen.
     */
    fun getContainerScreenY(): Int {
        val location = IntArray(2)
        binding.clContainer.getLocationOnScreen(location)
        return location[1]
    }


    override fun onVoteComment() {
        showCommentDialog()
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are ignored before either action runs.
        if (ClickTracker.isFastClick()) return
        if (v == binding.tvComment) {
            showCommentDialog()
        } else if (v == binding.ivClose) {
            dismissAllowingStateLoss()
        }
    }

    fun showCommentDialog() {
        val commentDialogBean = CommentDialogBean().apply {
            mArticleBean = article
        }
        // When the task with id "19" is selected for this article, the dialog receives the task's
        // comment word count, or 0 if no task bean exists.
        if (ActivityTaskManager.isTaskSelected(
                "19",
                commentDialogBean.mArticleBean
            )
        ) {
            commentDialogBean.commentWords =
                ActivityTaskManager.mActivityTaskBean?.taskCommentWords ?: 0

        }
        // No pending target, a target for another article, or a target with an empty id all give a
        // level 1 comment; otherwise the dialog replies to that comment.
        ReplyCommentData.mCommentData?.let {
            if (NewsUtils.isTheSameArticle(it.article_report_id, article)) {
                if (TextUtils.isEmpty(it.id)) {
                    ReplyCommentData.mCommentData = null
                    commentDialogBean.comment_level = 1
                } else {
                    commentDialogBean.parent_id = it.id
                    commentDialogBean.parent_account_id = it.account_id
                    commentDialogBean.parent_nick_name = it.nick_name
                    commentDialogBean.parent_author_url = it.author_url
                    commentDialogBean.isMessageCommentReply = true

                    val isTopEmpty = TextUtils.isEmpty(it.top_comment_id)
                    val isSecondEmpty = TextUtils.isEmpty(it.second_comment_id)
                    // Both ids empty gives level 2 with the target as top comment; only the top id
                    // set gives level 3 with the target as second comment; both set gives level 3
                    // with both ids copied and the target only as parent.
                    if (isTopEmpty && isSecondEmpty) {
                        commentDialogBean.comment_level = 2
                        commentDialogBean.top_comment_id = it.id
                        commentDialogBean.second_comment_id = null
                    } else if (!isTopEmpty && isSecondEmpty) {
                        commentDialogBean.comment_level = 3
                        commentDialogBean.top_comment_id = it.top_comment_id
                        commentDialogBean.second_comment_id = it.id
                    } else {
                        commentDialogBean.comment_level = 3
                        commentDialogBean.top_comment_id = it.top_comment_id
                        commentDialogBean.second_comment_id = it.second_comment_id
                    }
                }
            } else {
                ReplyCommentData.mCommentData = null
                commentDialogBean.comment_level = 1
            }
        } ?: apply {
            commentDialogBean.comment_level = 1
        }
        val dialog = CommentOnWindowDialog.newInstance(commentDialogBean)
            .setCommentCallback(object : OnCommentCallback {
                override fun onCommentReplied(commentBean: CommentBean?) {
                    commentAdapter?.let {
                        if (commentBean != null) {
                            // The new comment goes to data index 0, which is adapter position
                            // headerCount, and the following rows are rebound.
                            it.data?.add(0, commentBean)
                            it.notifyItemInserted(it.headerCount)
                            it.notifyItemRangeChanged(
                                it.headerCount,
                                it.data?.size ?: 0
                            )
                            val linearSmoothScroller =
                                LinearSmoothScrollerHelper(requireActivity())
                            // Target position 0 scrolls to the very top, header included.
                            linearSmoothScroller.targetPosition = 0
                            layoutManager?.startSmoothScroll(linearSmoothScroller)
                            reportCommentPublish(article, commentBean,"视频详情页")
                        }
                    }
                }
            })
        // The input dialog is added as a child fragment; commitAllowingStateLoss lets this run
        // even after state has been saved.
        childFragmentManager.beginTransaction()
            .add(dialog, CommentOnWindowDialog::class.simpleName)
            .commitAllowingStateLoss()
        reportCommentInputClick(article,"视频详情页")
    }

    /**
     * A count above zero is appended in full-width parentheses after formatting by
     * FormatUtils.getCountGeneral; null or 0 shows the plain title.
     */
    fun updateTitle(commentCount: Long?) {
        binding.tvTitle.text =
            if ((commentCount ?: 0L) > 0L) {
                getString(R.string.module_comment_fashionable_comment) +
                        "（" +
                        FormatUtils.getCountGeneral(
                            activity,
                            commentCount
                        ) + "）"
            } else {
                getString(R.string.module_comment_fashionable_comment)
            }
    }

    companion object {
        /**
         * Packs the article into a BigDataWrapper binder under "data" and the flag under "title",
         * the same keys initArgs reads.
         */
        @JvmStatic
        fun create(articleBean: ArticleBean, showTitle: Boolean): ShortVideoCommentDialogFragment {
            val fragment = ShortVideoCommentDialogFragment()

            val args = Bundle()
            args.putBinder("data", BigDataWrapper<ArticleBean?>(articleBean))
            args.putBoolean("title", showTitle)
            fragment.arguments = args

            return fragment
        }

    }


}
