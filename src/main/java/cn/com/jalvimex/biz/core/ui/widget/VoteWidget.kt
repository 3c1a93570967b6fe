/*
 * Shows a poll attached to an ArticleBean. setData binds the title and the option list, then asks
 * the server for fresh counts. Tapping an option casts a vote. Tapping the option already chosen
 * asks for confirmation and withdraws the vote. The text button toggles the results, or hands off
 * to a comment callback once the user has voted. Every successful reply changes the shared
 * ugc_vote_dto objects in place, then calls updateStatus and refreshes the adapter so the rows and
 * the button agree. Replies that arrive after the view is no longer alive are ignored.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.callbacks.OnVoteCommentCallback
import cn.com.jalvimex.biz.core.databinding.ModuleBizVoteWidgetBinding
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.VoteDetailBean
import cn.com.jalvimex.biz.core.model.VoteOptionBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.AddVoteTask
import cn.com.jalvimex.biz.core.network.task.CancelVoteTask
import cn.com.jalvimex.biz.core.network.task.VoteDetailTask
import cn.com.jalvimex.biz.core.ui.adapter.VoteOptionAdapter
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.isViewAlive

class VoteWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), View.OnClickListener, OnItemClickListener {
    /**
     * Passing this as the parent attaches the inflated layout directly as children of this widget.
     */
    private val mBinding = ModuleBizVoteWidgetBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Built anew by each setData that carries a vote DTO; its rows hold the same option objects
     * that the network callbacks change.
     */
    private var mAdapter: VoteOptionAdapter? = null
    /**
     * The vote DTO inside this bean is the single state that every callback edits. initVoteDetail
     * also compares this reference to detect stale replies.
     */
    private var mArticleBean: ArticleBean? = null


    init {
        // Vertical scrolling is refused, so the option list never scrolls on its own.
        mBinding.rvVoteItem.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.tvViewResult.setOnClickListener(this)
    }

    /**
     * Does nothing if the article id or the option id is missing. On success it updates counts
     * locally instead of refetching. For example, 10 participants and 3 votes on the option become
     * 11 and 4, and every option receives total 11.
     */
    private fun addVote(position: Int) {
        val ugcArticleId = mArticleBean?.ugc_vote_dto?.ugc_article_id
        val optionId = (mAdapter?.getData(position) as? VoteOptionBean)?.ugc_vote_option_id
        if (ugcArticleId != null && optionId != null) {
            val task = AddVoteTask(object : APIExpandCallback<Unit>() {
                override fun onSuccess(data: Unit?) {
                    if (!this@VoteWidget.isViewAlive()) {
                        return
                    }
                    mArticleBean?.ugc_vote_dto?.apply {
                        // A null count is treated as 0 before incrementing.
                        participant_count = (participant_count ?: 0L) + 1L
                        selected_option_id = optionId
                        option_list?.forEach {
                            if (it?.ugc_vote_option_id == optionId) {
                                it?.vote_option_count = (it?.vote_option_count ?: 0L) + 1L
                            }
                            // Set on every option, not only the chosen one, so each row can tell
                            // which option is selected.
                            it?.selected_option_id = optionId
                            it?.total_vote_count = participant_count
                        }
                        updateStatus()
                        // The payload lets the adapter do a partial, animated update instead of a
                        // full rebind.
                        mAdapter?.notifyItemRangeChanged(0, mAdapter?.dataSize?:0, "payload_vote_anim")
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (!this@VoteWidget.isViewAlive()) {
                        return
                    }
                    ZBToast.showShortTextToast(ContextUtils.getActivity(context),errMsg)
                    // reload the vote state from the server on this error code
                    if (errCode == 13001) {
                        initVoteDetail()
                    }
                }
            })
            task.exe(ugcArticleId, optionId)
        }
    }

    /**
     * Reverses addVote using the option currently recorded as selected, and also hides the
     * results.
     */
    private fun cancelVote() {
        val ugcArticleId = mArticleBean?.ugc_vote_dto?.ugc_article_id
        if (ugcArticleId != null) {
            val task = CancelVoteTask(object : APIExpandCallback<Unit>() {
                override fun onSuccess(data: Unit?) {
                    if (!this@VoteWidget.isViewAlive()) {
                        return
                    }
                    mArticleBean?.ugc_vote_dto?.apply {
                        participant_count = (participant_count ?: 0L) - 1L
                        // Clamps at zero. For example, a null or 0 count becomes -1 and then 0.
                        participant_count = participant_count?.coerceAtLeast(0)
                        option_list?.forEach {
                            // This must run before selected_option_id is cleared below; otherwise
                            // no option would match and its count would not drop.
                            if (it?.ugc_vote_option_id == selected_option_id) {
                                it?.vote_option_count = (it?.vote_option_count ?: 0L) - 1L
                                it?.vote_option_count = it?.vote_option_count?.coerceAtLeast(0)
                            }
                            it?.view_result = false
                            it?.selected_option_id = null
                            it?.total_vote_count = participant_count
                        }
                        view_result = false
                        selected_option_id = null
                        updateStatus()
                        // A full rebind with no payload, so there is no vote animation on cancel.
                        mAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (!this@VoteWidget.isViewAlive()) {
                        return
                    }
                    ZBToast.showShortTextToast(ContextUtils.getActivity(context),errMsg)
                    // reload the vote state from the server on this error code
                    if (errCode == 13002) {
                        initVoteDetail()
                    }
                }
            })
            task.exe(ugcArticleId)
        }
    }

    /**
     * Prefers a hosting Activity that implements the callback, then the nearest fragment. If
     * neither implements it, the tap does nothing.
     */
    private fun comment() {
        val activity = ContextUtils.getActivity(context)
        if (activity is OnVoteCommentCallback) {
            (activity as OnVoteCommentCallback).onVoteComment()
        } else {
            (this.findFragment() as? OnVoteCommentCallback)?.onVoteComment()
        }
    }

    /**
     * Only options already present locally are updated. Server options with unknown ids are
     * ignored. Local options that the server omits keep their old count but still get the new
     * total.
     */
    private fun initVoteDetail() {
        // Captured so the reply can be checked by identity against whatever article is shown when
        // it arrives.
        val requestBean = mArticleBean
        val ugcArticleId = mArticleBean?.ugc_vote_dto?.ugc_article_id
        if (ugcArticleId != null) {
            val task = VoteDetailTask(object : APIExpandCallback<VoteDetailBean>() {
                override fun onSuccess(data: VoteDetailBean?) {
                    // A response for an article the widget no longer shows is dropped.
                    if (!this@VoteWidget.isViewAlive() || mArticleBean !== requestBean) {
                        return
                    }
                    // A reply without a vote DTO leaves the local state unchanged.
                    if (data?.ugc_vote_dto != null) {
                        mArticleBean?.ugc_vote_dto?.apply {
                            participant_count = data.ugc_vote_dto!!.participant_count
                            selected_option_id = data.ugc_vote_dto!!.selected_option_id
                            option_list?.forEach {
                                val option = data.ugc_vote_dto!!.option_list?.firstOrNull { o -> o?.ugc_vote_option_id == it?.ugc_vote_option_id }
                                if (option != null) {
                                    it?.vote_option_count = option.vote_option_count
                                    it?.selected_option_id = data.ugc_vote_dto!!.selected_option_id
                                }
                                it?.total_vote_count = participant_count
                            }
                            updateStatus()
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            })
            task.exe(ugcArticleId)
        }
    }

    /**
     * If participant_count is null, the count label gets null text.
     */
    private fun updateStatus() {
        mBinding.tvTotalCount.text = mArticleBean?.ugc_vote_dto?.participant_count?.let {
            "${it}人已参与"
        }

        // Only audited articles show the button. After a vote it offers a comment; before a vote
        // it toggles between showing and hiding results.
        if (mArticleBean?.isAudited() == true) {
            mBinding.tvViewResult.visibility = VISIBLE
            mBinding.tvViewResult.text = when {
                !mArticleBean?.ugc_vote_dto?.selected_option_id.isNullOrEmpty() -> {
                    "补充评论"
                }
                mArticleBean?.ugc_vote_dto?.view_result == true -> {
                    "隐藏结果"
                }
                else -> {
                    "查看结果"
                }
            }
        } else {
            mBinding.tvViewResult.visibility = GONE
        }
    }

    /**
     * Copies the flag to every option so each row can render it. Showing uses the animated
     * payload; hiding does a full rebind.
     */
    private fun viewResult(viewResult: Boolean) {
        mArticleBean?.ugc_vote_dto?.apply {
            view_result = viewResult
            option_list?.forEach {
                it?.view_result = viewResult
            }
            updateStatus()
            if (viewResult) {
                mAdapter?.notifyItemRangeChanged(0, mAdapter?.dataSize ?: 0, "payload_vote_anim")
            } else {
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Rapid repeat clicks are dropped. Before a vote the button toggles results; after a vote it
     * opens commenting.
     */
    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.tvViewResult) {
            if (mArticleBean?.ugc_vote_dto?.selected_option_id.isNullOrEmpty()) {
                if (mArticleBean?.ugc_vote_dto?.view_result == true) {
                    viewResult(false)
                } else {
                    viewResult(true)
                }
            } else {
                comment()
            }
        }
    }

    /**
     * Taps are ignored on unaudited articles. Once a vote exists, only tapping the selected option
     * offers cancellation; taps on other options do nothing, so a vote cannot be moved directly to
     * another option.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (mArticleBean?.isAudited() != true) {
            return
        }
        if (ClickTracker.isFastClick()) {
            return
        }
        if (!mArticleBean?.ugc_vote_dto?.selected_option_id.isNullOrEmpty()) {
            if (mArticleBean?.ugc_vote_dto?.selected_option_id == (mAdapter?.getData(position) as? VoteOptionBean)?.ugc_vote_option_id) {
                ZBDialog.Builder(ContextUtils.getActivity(context))
                        .setMessage("是否取消投票？")
                        .setLeftText("否")
                        .setRightText("是")
                        .setRightClickListener {
                            // The vote is withdrawn only after the user confirms in the dialog.
                            cancelVote()
                        }
                        .create()
                        .show()
            }
        } else {
            addVote(position)
        }
    }

    /**
     * The title and the adapter are rebuilt only when the article has a vote DTO. The adapter gets
     * a new list without nulls, but it holds the same option objects, so later in-place edits
     * appear after a notify.
     */
    fun setData(articleBean: ArticleBean?) {
        mArticleBean = articleBean
        mArticleBean?.ugc_vote_dto?.apply {
            mBinding.tvTitle.text = vote_title
            mAdapter = VoteOptionAdapter(option_list?.filterNotNull()?.toMutableList())
            mAdapter?.setOnItemClickListener(this@VoteWidget)
            mBinding.rvVoteItem.adapter = mAdapter
            updateStatus()
            // Local data is shown first, then replaced by the server's counts when they arrive.
            initVoteDetail()
        }
    }
}
