/*
 * Drives the footer row shown under a top-level comment's second-level replies, with either a
 * show-more/put-away button pair or a loading indicator. Clicking show more fetches the next page
 * of replies through ChildCommentListTask, then splices the results into the adapter's data just
 * above this footer, dropping rows whose ids came back again. Put away removes the loaded replies
 * between the top comment's default replies and the footer. Every step reads and writes the bound
 * SecondLevelCommentFooterBean (loading, comment_expanded, has_more, sort_number,
 * last_second_comment, child_count), and updateStatus must run after each change so the buttons
 * match that state.
 */
package cn.com.jalvimex.comment.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.CommentBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.databinding.ModuleCommentLayoutItemCommentFooterBinding
import cn.com.jalvimex.comment.model.CommentResponse
import cn.com.jalvimex.comment.model.SecondLevelCommentFooterBean
import cn.com.jalvimex.comment.task.ChildCommentListTask

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.Q
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.l

import java.util.Locale

class SecondLevelCommentFooterHolder(val mParent: ViewGroup) :
    BaseRecyclerViewHolder<SecondLevelCommentFooterBean>(
        ModuleCommentLayoutItemCommentFooterBinding.inflate(
            LayoutInflater.from(mParent.context), mParent, false
        ).root
    ), View.OnClickListener {

    /**
     * Bound to the same itemView inflated in the constructor, so every view lookup goes through
     * this binding.
     */
    private var mBinding = ModuleCommentLayoutItemCommentFooterBinding.bind(itemView)

    init {
        // Runs once when the holder is created, not on each bind, so the loading icon's image is
        // not set again on rebinds.
        GlideApp.l(mBinding.moduleCommentIvFooterLoading).p().h(R.mipmap.module_biz_ic_loading_anim)
            .y1(mBinding.moduleCommentIvFooterLoading)
    }

    /**
     * 二级楼层收起的时候需要更新一级楼层底部的置底评论
     */
    private fun putAway() {
        // If the parent is not a RecyclerView with a BaseRecyclerAdapter, nothing happens at all,
        // not even the state reset below.
        val adapter = (mParent as? RecyclerView)?.adapter
        (adapter as? BaseRecyclerAdapter<*>)?.run {
            mData.comment_expanded = false
            // Pending new replies are folded into child_count so the collapsed label counts them,
            // e.g. child_count 3 and new_reply_count 2 give 5.
            if ((mData.new_reply_count ?: 0) > 0) {
                mData.child_count = (mData.child_count ?: 0) + mData.new_reply_count!!
                mData.new_reply_count = 0
            }
            updateStatus()
            // Index of this footer in the adapter's data, used as the exclusive end of the range
            // to clear.
            val pos = cleanPosition(bindingAdapterPosition)
            data?.run {
                // Gives -1 when the top comment is not found.
                var topCommentIndex = this.indexOfFirst {
                    (it as? CommentBean)?.id == mData.top_comment_id
                }

                // The top comment's default replies sit directly after it and are kept when
                // collapsing.
                val secondLevelCommentCounts = mData.subs_comment?.size ?: 0
                //如果是在收起之前有追加二级评论，这里置底评论需要更新一下
                this@SecondLevelCommentFooterHolder.getData().subs_comment?.lastOrNull { it?.comment_level == 2 }?.let {
                    mData.last_second_comment = it
                }

                // This index is the last kept default reply, e.g. top comment at 4 with 2 replies
                // gives index 6, and its sort_number becomes the footer's cursor.
                getOrNull(secondLevelCommentCounts + topCommentIndex)?.let {
                    (it as? CommentBean)?.let { stickPaperTopComment ->
                        mData.sort_number = stickPaperTopComment.sort_number
                    }
                }
                // Clears the loaded replies, e.g. top comment at 4, 2 replies, footer at 10 clears
                // indexes 7 to 9, leaving the footer at 7.
                if (topCommentIndex + secondLevelCommentCounts + 1 in 0..pos && pos <= this.size) {
                    this.subList(topCommentIndex + secondLevelCommentCounts + 1, pos).clear()
                }
                // Adapter positions include header rows, so headerCount is added to the data
                // index.
                notifyItemRangeRemoved(
                    headerCount + topCommentIndex + secondLevelCommentCounts + 1,
                    pos - topCommentIndex - secondLevelCommentCounts - 1
                )
                // Rebinds every row from the footer's new position to the end, because their
                // positions shifted.
                notifyItemRangeChanged(
                    topCommentIndex + secondLevelCommentCounts + 1 + headerCount,
                    this.size - topCommentIndex - secondLevelCommentCounts - 1
                )
            }
        }

    }

    private fun showMore() {
        val requestData = mData
        // The loading flag blocks a second request while one is in flight.
        if (requestData != null && requestData.loading != true) {
            requestData.loading = true
            updateStatus()
            // The callback works on requestData, not mData, because the holder may be bound to
            // another bean by the time a response arrives.
            val data = object : APIExpandCallback<CommentResponse>() {

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)

                    // 防止请求时Item被外部销毁
                    requestData.let {
                        // loading is reset even if the holder moved on, so this bean can request
                        // again when it is shown later.
                        it.loading = false
                        if (mData == it && itemView.l()) {
                            updateStatus()
                            ZBToast.showShortTextToast(itemView.context, errMsg)
                        }
                    }
                }

                override fun onSuccess(response: CommentResponse?) {
                    // 防止请求时Item被外部销毁
                    requestData.let {

                        it.loading = false
                        if (mData == requestData && itemView.l()) {
                            //更新状态
                            response?.let { res -> it.has_more = res.has_more }
                            // Marked expanded even when the response is null, so the put away
                            // button appears.
                            it.comment_expanded = true
                            //更新状态
                            updateStatus()

                            // A null or empty list inserts nothing; only the status changes.
                            response?.comment_list?.toList()?.takeIf { it.isNotEmpty() }?.let {
                                //更新移动时间戳
                                requestData.sort_number = it.first().sort_number
                                it.lastOrNull { item ->
                                    item?.comment_level == 2
                                }?.let { lastSecondComment ->
                                    requestData.last_second_comment = lastSecondComment
                                }
                                val holderBindingAdapterPosition =
                                    this@SecondLevelCommentFooterHolder.bindingAdapterPosition
                                //防止Item已被移除时继续操作这个Item
                                if (holderBindingAdapterPosition == RecyclerView.NO_POSITION) return
                                val adapter =
                                    (mParent as? RecyclerView)?.adapter as? BaseRecyclerAdapter<Any?> ?: return
                                val data = adapter.data ?: return
                                var bp = adapter.cleanPosition(holderBindingAdapterPosition)
                                // Stops if the footer is no longer at that index or no longer
                                // holds this bean.
                                if (bp !in 0 until data.size || data[bp] != requestData) return

                                val topCommentId = requestData.top_comment_id ?: return
                                // Walks back from the footer to the nearest row with the top
                                // comment's id.
                                val topCommentOriginPosition = (bp - 1 downTo 0).find { position ->
                                    (data[position] as? CommentBean)?.id == topCommentId
                                } ?: return

                                // Rows between the top comment and the footer whose id is in this
                                // page are removed. Walking downward keeps unvisited indexes
                                // stable, and bp follows the footer, e.g. footer at 8 with a
                                // duplicate at 6 gives bp 7.
                                val newIds = it.mapNotNull { it.id }.toSet()
                                (bp - 1 downTo topCommentOriginPosition + 1).forEach { position ->
                                    (data[position] as? CommentBean)?.id?.let {
                                        if (newIds.contains(it)) {
                                            data.removeAt(position)
                                            bp--

                                            notifyItemRemovedAt(adapter, position + adapter.headerCount)
                                        }
                                    }
                                }
                                // The new page goes directly above the footer.
                                data.addAll(bp, it)
                                //更新界面
                                adapter.notifyItemRangeInserted(
                                    bp + adapter.headerCount, it.size
                                )
                            }
                        }
                    }
                }

                private fun notifyItemRemovedAt(adapter: BaseRecyclerAdapter<Any?>, removedPosition: Int) {
                    adapter.notifyItemRemoved(removedPosition)
                    // Rebinds every row from the removed position to the end, since each one moved
                    // up by one.
                    val count = adapter.itemCount - removedPosition
                    if (count > 0) {
                        adapter.notifyItemRangeChanged(removedPosition, count)
                    }
                }
            }

            // Sends the article id, the footer cursor, the last second-level reply's sort_number
            // and id, and the top comment id.
            ChildCommentListTask(data).exe(
                requestData.article_id,
                requestData.sort_number,
                requestData.last_second_comment?.sort_number,
                requestData.top_comment_id,
                requestData.last_second_comment?.id
            )
        }
    }

    /**
     * for update holder status
     */
    fun updateStatus() {
        // While loading, both buttons hide and the divider and loading icon show.
        if (mData.loading == true) {
            mBinding.moduleCommentTvShowMore.visibility = View.GONE
            mBinding.moduleCommentTvPutAway.visibility = View.GONE
            mBinding.moduleCommentViewLoadingDivider.visibility = View.VISIBLE
            mBinding.moduleCommentIvFooterLoading.visibility = View.VISIBLE
        } else {
            mBinding.moduleCommentViewLoadingDivider.visibility = View.GONE
            mBinding.moduleCommentIvFooterLoading.visibility = View.GONE
            // When expanded, show more appears only if has_more is true, and put away always
            // appears.
            if (mData.comment_expanded == true) {
                if (mData.has_more == true) {
                    mBinding.moduleCommentTvShowMore.visibility = View.VISIBLE
                    mBinding.moduleCommentTvShowMore.text =
                        itemView.context.getString(R.string.module_comment_show_more_comments)
                } else {
                    mBinding.moduleCommentTvShowMore.visibility = View.GONE
                }
                mBinding.moduleCommentTvPutAway.visibility = View.VISIBLE
                mBinding.moduleCommentTvPutAway.Q(if (mBinding.moduleCommentTvShowMore.isVisible) FrameLayout.LayoutParams.WRAP_CONTENT else 0)
            } else {
                mBinding.moduleCommentTvPutAway.visibility = View.GONE
                mBinding.moduleCommentTvShowMore.visibility = View.VISIBLE
                // Only exactly 1 uses the singular text; any other value, including 0 or null,
                // uses the formatted count.
                if (mData.child_count == 1L) {
                    mBinding.moduleCommentTvShowMore.text =
                        itemView.context.getString(R.string.module_comment_show_one_comment)
                } else {
                    // Locale.ROOT keeps the format result independent of the device locale.
                    mBinding.moduleCommentTvShowMore.text =
                        String.format(
                            Locale.ROOT,
                            itemView.context.getString(R.string.module_comment_show_comments),
                            FormatUtils.getCountGeneral(itemView.context, mData.child_count)
                        )
                }
            }
        }
    }

    override fun bindView() {
        // With no bean, nothing is bound and no listeners are set.
        if (mData == null) {
            return
        }
        updateStatus()
        mBinding.moduleCommentTvShowMore.setOnClickListener(this)
        mBinding.moduleCommentTvPutAway.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Clicks are handled only when ClickTracker.c() returns false.
        if (!ClickTracker.c()) {
            // Compares the clicked view with the two buttons, which both use this holder as their
            // listener.
            when (view) {
                mBinding.moduleCommentTvShowMore -> {
                    showMore()
                }
                mBinding.moduleCommentTvPutAway -> {
                    putAway()
                }
            }
        }
    }

}
