/*
 * Shows a hot topic with a nested list of its content items. Each bind builds a fresh
 * DoubleColumnCircleHotTopicContentAdapter from mData.items, makes this holder its item listener
 * and sets it on rvContent. Tapping the row opens the topic; tapping an item opens its article. In
 * both cases an event is reported whose action, id and name depend on content_type.
 */
package zjol.com.cn.list.holder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.CircleHotTopicBean
import cn.com.jalvimex.biz.core.model.MsgCommentData
import cn.com.jalvimex.biz.core.model.ReplyCommentData
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.list.adapter.DoubleColumnCircleHotTopicContentAdapter
import zjol.com.cn.list.databinding.ModuleListItemCircleHotTopicWithContentBinding

class DoubleColumnCircleHotTopicWithContentHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<CircleHotTopicBean>(
        ModuleListItemCircleHotTopicWithContentBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent, false
        ).root
    ), View.OnClickListener, OnItemClickListener {
    /**
     * Null until the first bind, then replaced on each bindView so it matches the current mData.
     */
    var contentAdapter: DoubleColumnCircleHotTopicContentAdapter? = null
    val parent: ViewGroup
    var binding: ModuleListItemCircleHotTopicWithContentBinding

    init {
        parent = mParent
        binding = ModuleListItemCircleHotTopicWithContentBinding.bind(itemView)
        // the inner list is laid out in full inside the outer list, so it never scrolls itself
        binding.rvContent.layoutManager =
            object : LinearLayoutManager(mParent.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
    }

    override fun bindView() {
        binding.tvTopicName.text = mData.topic_name
        if (mData.description.isNullOrEmpty()) {
            binding.tvTopicIntroduction.visibility = View.GONE
        } else {
            binding.tvTopicIntroduction.visibility = View.VISIBLE
            binding.tvTopicIntroduction.text = mData.description
        }
        // filterNotNull drops null entries, so inner positions count only non-null items.
        contentAdapter =
            DoubleColumnCircleHotTopicContentAdapter(mData.items?.filterNotNull())
        contentAdapter?.setOnItemClickListener(this)
        binding.rvContent.adapter = contentAdapter
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (view) {
            itemView -> {
                Nav.with(itemView.context).to(mData.topic_url)
                Analytics.createBuilderWithPageAndTrack("830005").eventName("热议点击")
                    .eventAction("话题")
                    .eventObjectId(mData.topic_id)
                    .eventObjectName(mData.topic_name)
                    .build().report()
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Nothing happens if the adapter is absent or has no item at that position.
        contentAdapter?.getData(position)?.let { data ->
            if (data.content_type == 2) {
                // For a comment, the comment and article ids go into the shared
                // ReplyCommentData.mCommentData before navigating, replacing what was stored
                // there.
                ReplyCommentData.mCommentData = MsgCommentData().apply {
                    id = data.comment_id
                    // The id query parameter of article_url, e.g. "?id=42" gives "42"; a missing
                    // URL or parameter gives null.
                    article_report_id =
                        data.article_url?.let { Uri.parse(it).getQueryParameter("id") }
                }
            }
            Nav.with(itemView.context).to(data.article_url)
            // content_type 1 reports UGC with article_id and list_title, and 2 reports a comment
            // with comment_id and no name. Any other type still reports, with all three null.
            val part: Triple<String, String?, String?>? = when (data.content_type) {
                1 -> Triple("UGC", data.article_id, data.list_title)
                2 -> Triple("评论", data.comment_id, null)
                else -> null
            }
            Analytics.createBuilderWithPageAndTrack("830005").eventName("热议点击")
                .eventAction(part?.first)
                .eventObjectId(part?.second)
                .eventObjectName(part?.third)
                .build().report()
        }
    }
}
