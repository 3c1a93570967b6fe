package zjol.com.cn.list.holder

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.model.CommentBean
import cn.com.jalvimex.biz.core.model.MsgCommentData
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.model.ReplyCommentData
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog
import cn.com.jalvimex.comment.impl.OnCommentCallback
import cn.com.jalvimex.comment.model.CommentDialogBean
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.RecommendVoteFlipperAdapter
import zjol.com.cn.list.databinding.ModuleListRecommendVoteBinding

/**
 * Description:投票推荐位
 */
class RecommendVoteHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleListRecommendVoteBinding.inflate(
        LayoutInflater.from(mParent.context),
        mParent,
        false
    ).root), View.OnClickListener {
    /**
     * Keeps the parent passed to the constructor; the outline provider below reads its context
     * each time the outline is computed, to turn the 6dp dimension into pixels.
     */
    var parentView: ViewGroup = mParent

    /**
     * bind wraps the root view inflated in the constructor call, so this binding refers to the
     * same views that make up itemView.
     */
    private val binding: ModuleListRecommendVoteBinding = ModuleListRecommendVoteBinding.bind(itemView)

    /**
     * The rounded outline, JS bridge and load strategy are installed once per holder and reused
     * across binds; the callbacks read mData when they fire, so they act on whichever item is
     * bound at that moment.
     */
    init {
        binding.moduleListWebView.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The rectangle is built from the view's width and height at the time of the
                    // call, so the rounded corners follow the web view's size after bindView
                    // changes its ratio constraint.
                    outline.setRoundRect(
                        0, 0, view.width,
                        view.height,
                        UIUtils.getDimensionPixelSize(parentView.context, R.dimen.dp_6).toFloat()
                    )
                }
            }
            // Setting this makes the web content itself follow the rounded outline, not just the
            // view's shadow.
            clipToOutline = true
            isVerticalScrollBarEnabled = false
            // 添加js桥
            jsBridge = object : TMJSBridge(this) {
                // Called through the JS bridge when the page reports a successful vote; data is
                // inserted into the vote_comment text.
                override fun voteSucceeded(data: String?) {
                    // A null or empty payload leaves the model and views unchanged and sends no
                    // analytics event.
                    if (data.isNullOrEmpty()) return
                    // The stored text stays on the vote model across rebinds until
                    // showCommentDialog uses it as the dialog's default comment and clears it.
                    mData.vote?.vote_comment = "我投给了${data}"
                    // If comments exist, the vote-comment prompt is shown. If there are none, only
                    // the hint is reworded, and openCommentReply then opens the dialog with isVote
                    // true.
                    if (!mData.vote?.comments.isNullOrEmpty()) {
                        binding.moduleListTvVoteComment.visibility = View.VISIBLE
                    } else {
                        binding.moduleListTvCommentHint.text = "点击发条评论，展开说说你的选择"
                    }
                    // The event is reported only when there is a first article. That article's
                    // fields fill the object, channel and account properties, and the
                    // recommendation's own id becomes the operation id.
                    mData?.articles?.firstOrNull()?.apply {
                        //埋点
                        Analytics.Companion.createBuilderWithPageAndTrack(
                            "650003",
                            "潮圈页面",
                            false
                        )
                            .eventName("点击参与投票")
                            .eventObjectId(mlf_id)
                            .selfObjectId(id)
                            .eventLinkUrl(url)
                            .eventChannelClassId(channel_id)
                            .eventChannelClassName(channel_name)
                            .eventObjectClassId(account_id)
                            .eventObjectClassName(account_nick_name)
                            .ext(
                                Analytics.AnalyticsExtBuilder()
                                    .operationId(mData.id)
                                    .build()
                            )
                            .build()
                            .report()
                    }
                }
            }
            strategy = object : TMStrategy(this) {
                override fun onReceivedError(errorCode: Int, description: String?) {
                    // Clearing firstUrl makes the next bindView see a key mismatch, so it reloads
                    // the page instead of keeping the failed one.
                    binding.moduleListWebView.firstUrl = null
                }
            }
        }
    }

    override fun bindView() {
        binding.moduleListRecommendTitle.setData(mData)
        // With no vote object, binding stops after the title. The subtitle, image, web view,
        // comment area and click listeners then keep whatever a previous bind set.
        val bean = mData.vote ?: return
        if (bean.vote_desc.isNullOrEmpty()) {
            binding.moduleListTvSubtitle.visibility = View.GONE
        } else {
            binding.moduleListTvSubtitle.visibility = View.VISIBLE
            binding.moduleListTvSubtitle.text = bean.vote_desc
        }
        if (mData.pic_url.isNullOrEmpty()) {
            binding.moduleListIvHeader.visibility = View.GONE
        } else {
            binding.moduleListIvHeader.visibility = View.VISIBLE
            GlideApp.with(binding.moduleListIvHeader)
                .load(mData.pic_url)
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
                .into(binding.moduleListIvHeader)
        }
        //只有内容重复才不刷新webView
        if ("${mData}${UserBiz.get().accountID}" != binding.moduleListWebView.firstUrl) {
            try {
                // view_ratio is appended after "H,". For example "16:9" becomes "H,16:9", so the
                // height is derived from the width at 16:9. An empty value falls back to 4:3.
                val ratio = if (bean.view_ratio.isNullOrEmpty()) "H,4:3" else "H," + bean.view_ratio
                val constraint = ConstraintSet()
                // The current constraints are cloned so that applyTo rewrites the container with
                // only the web view's ratio changed. Any exception is printed, and binding
                // continues.
                constraint.clone(binding.moduleListClContainer)
                constraint.setDimensionRatio(binding.moduleListWebView.id, ratio)
                constraint.applyTo(binding.moduleListClContainer)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Posting the load runs it after bindView returns, once the new ratio constraint has
            // been applied.
            binding.moduleListWebView.post {
                binding.moduleListWebView.loadUrl(bean.vote_url!!)
            }
            // The key is recorded before the posted load runs. A later load error resets it
            // through the strategy's onReceivedError.
            binding.moduleListWebView.firstUrl = "${mData}${UserBiz.get().accountID}"
        }
        updateCommentCount()
        // Because vote_comment survives rebinding, the prompt reappears when the item is rebound,
        // until the dialog consumes the text.
        binding.moduleListTvVoteComment.visibility =
            if (!bean.vote_comment.isNullOrEmpty() && !bean.comments.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (!bean.comments.isNullOrEmpty()) {
            binding.moduleListTvCommentHint.visibility = View.GONE
            binding.moduleListViewFlipper.visibility = View.VISIBLE
            // The flipper cycles on its own only when there are two or more comments, so a single
            // comment stays fixed.
            binding.moduleListViewFlipper.setAutoStart(if (bean.comments!!.size > 1) true else false)
            // A fresh adapter is created on each bind and replaces the previous one.
            val adapter = RecommendVoteFlipperAdapter(bean.comments)
            binding.moduleListViewFlipper.adapter = adapter
            adapter.notifyDataSetChanged()
        } else {
            binding.moduleListTvCommentHint.visibility = View.VISIBLE
            binding.moduleListViewFlipper.visibility = View.GONE
        }
        // Listeners are set on every bind. All seven views route to the same onClick, which
        // branches on the view.
        binding.moduleListRecommendTitle.setOnClickListener(this)
        binding.moduleListTvSubtitle.setOnClickListener(this)
        binding.moduleListIvHeader.setOnClickListener(this)
        binding.moduleListTvVoteComment.setOnClickListener(this)
        binding.moduleListViewComment.setOnClickListener(this)
        binding.moduleListTvCommentCount.setOnClickListener(this)
        binding.moduleListIvComment.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped for every target handled here.
        if (ClickTracker.isFastClick()) return
        when (v) {
            //点击标题和描述进入稿件
            binding.moduleListRecommendTitle,
            binding.moduleListTvSubtitle,
            binding.moduleListIvHeader -> {
                openArticleAndTrack()
            }
            binding.moduleListTvVoteComment -> {
                showCommentDialog(false)
            }
            binding.moduleListViewComment -> {
                openCommentReply()
            }
            //点击评论入口，打开评论页
            binding.moduleListTvCommentCount,
            binding.moduleListIvComment -> {
                // Runs only when the first article has a url. The shared
                // ReplyCommentData.mCommentData gets an entry carrying just the article or report
                // id, with no comment id, before navigating.
                mData?.articles?.firstOrNull()?.url?.also { url ->
                    val commentBean = MsgCommentData()
                    commentBean.article_report_id = NewsUtils.getArticleOrReportId(url)
                    ReplyCommentData.mCommentData = commentBean
                    Nav.with(itemView.context).to(url)
                }
            }
        }
    }

    /**
     * 更新 评论数量
     */
    fun updateCommentCount() {
        // A positive count is formatted by FormatUtils.getCountGeneral and shown, and zero or less
        // hides the label. A null count, or no article, leaves the label as it was.
        mData?.articles?.firstOrNull()?.apply {
            val commentCount = comment_count
            if (commentCount != null) {
                if (commentCount > 0) {
                    binding.moduleListTvCommentCount.visibility = View.VISIBLE
                    binding.moduleListTvCommentCount.text =
                        FormatUtils.getCountGeneral(binding.root.context, commentCount.toLong())
                } else {
                    binding.moduleListTvCommentCount.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 展开评论页
     */
    private fun openCommentReply() {
        // When comments exist, this opens the article page aimed at the comment currently showing
        // in the flipper. Otherwise it opens the comment dialog in vote mode.
        if (!mData?.vote?.comments.isNullOrEmpty()) {
            mData?.articles?.firstOrNull()?.also { bean ->
                val index = binding.moduleListViewFlipper.displayedChild
                // The flipper's displayed index is checked against the comment list. For example,
                // index 2 with only 2 comments returns without navigating.
                if (index < 0 || index >= (mData?.vote?.comments?.size ?: 0)) return
                val data = mData?.vote?.comments?.getOrNull(index) ?: return
                val commentBean = MsgCommentData()
                // Unlike the comment-count click, this entry also carries the comment id taken
                // from the flipper.
                commentBean.id = data.id
                commentBean.article_report_id = NewsUtils.getArticleOrReportId(bean.url)
                ReplyCommentData.mCommentData = commentBean
                Nav.with(itemView.context).to(bean.url)
            }
        } else {
            showCommentDialog(true)
        }
    }

    /**
     * 弹出评论框
     */
    private fun showCommentDialog(isVote: Boolean) {
        // No dialog opens without a first article. It also returns before showing anything if vote
        // is null.
        mData?.articles?.firstOrNull()?.also { bean ->
            val commentBean = CommentDialogBean()
            commentBean.mArticleBean = bean
            val voteBean = mData.vote ?: return
            // With a pending vote text, the dialog is set up as a level-2 reply to the vote's
            // comment, prefilled with that text. Clearing vote_comment means the prefill is used
            // only once.
            if (!voteBean.vote_comment.isNullOrEmpty()) {
                commentBean.top_comment_id = voteBean.comment_id
                commentBean.parent_id = voteBean.comment_id
                commentBean.parent_nick_name = voteBean.comment_account_name
                commentBean.comment_level = 2
                commentBean.defaultComment = voteBean.vote_comment
                voteBean.vote_comment = null
                // isVote true comes from openCommentReply when there are no comments, and resets
                // the hint text. false comes from the vote-comment prompt and hides that prompt.
                if (isVote) {
                    binding.moduleListTvCommentHint.text =
                        itemView.context.getString(R.string.module_biz_comment_window_hint)
                } else {
                    binding.moduleListTvVoteComment.visibility = View.GONE
                }
            }
            (itemView.context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                ?.apply {
                    add(
                        CommentOnWindowDialog.newInstance(commentBean)
                            .setCommentCallback(object : OnCommentCallback {
                                // After a reply is posted, a publish-comment event is reported.
                                // mentionUser is true when the reply's comment_link_list is
                                // non-empty.
                                override fun onCommentReplied(commentDateBean: CommentBean?) {
                                    super.onCommentReplied(commentDateBean)
                                    //埋点
                                    Analytics.Companion.createBuilderWithPageAndTrack(
                                        "A0023",
                                        "列表页",
                                        false
                                    )
                                        .eventName("发布评论")
                                        .selfObjectId(bean.id)
                                        .eventObjectId(bean.mlf_id)// 新闻id，列表页的文章返回id
                                        .eventLinkUrl(bean.url)//评论主题也就是被评论的id,链接
                                        .eventChannelClassId(bean.channel_id)
                                        .eventChannelClassName(bean.channel_name)
                                        .eventObjectClassId(bean.account_id)//新闻归属栏目id
                                        .eventObjectClassName(bean.account_nick_name)//新闻归属栏目名称
                                        .ext(Analytics.AnalyticsExtBuilder()
                                            .operationId(mData.id)
                                            .mentionUser(commentDateBean?.comment_link_list.isNullOrEmpty().not())
                                            .build())
                                        .build()
                                        .report()
                                }
                            }), CommentOnWindowDialog::class.java.simpleName
                    )?.commitAllowingStateLoss()
                }
        }
    }

    /**
     * 跳转稿件、并上报投票推荐位点击事件
     */
    private fun openArticleAndTrack() {
        // Navigates to the first article's url, then reports the recommendation click. Nothing
        // happens when there is no article.
        mData.articles?.firstOrNull()?.apply {
            Nav.with(binding.root.context).to(url)
            //埋点
            Analytics.Companion.createBuilderWithPageAndTrack(
                "650002",
                "潮圈页面",
                false
            )
                .eventName("点击投票推荐位")
                .eventObjectId(mlf_id)
                .selfObjectId(id)
                .eventLinkUrl(url)
                .eventChannelClassId(channel_id)
                .eventChannelClassName(channel_name)
                .eventObjectClassId(account_id)
                .eventObjectClassName(account_nick_name)
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .operationId(mData.id)
                        .build()
                )
                .build()
                .report()
        }
    }
}
