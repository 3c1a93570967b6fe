/*
 * Feeds comments to a ListView-style BaseAdapter, for example one used by a flipper. Each view is
 * inflated once and keeps its RecommendVoteFlipperHolder in its tag; recycled views reuse that
 * holder and only rebind the comment.
 */
package zjol.com.cn.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import cn.com.jalvimex.biz.core.model.CommentBean
import zjol.com.cn.list.R
import zjol.com.cn.list.holder.RecommendVoteFlipperHolder

class RecommendVoteFlipperAdapter(val list: List<CommentBean>?) : BaseAdapter() {
    override fun getItem(position: Int): CommentBean? {
        return list?.getOrNull(position)
    }

    override fun getCount(): Int {
        return list?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new view stores its holder as its tag, which the recycled branch later reads back.
        val (view, holder) = if (convertView == null) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.module_list_recommend_vote_flipper_item, parent, false)
            val holder = RecommendVoteFlipperHolder(view)
            view.setTag(holder)
            view to holder
        } else {
            // If the tag is not a RecommendVoteFlipperHolder, holder is null and the view is
            // returned without being rebound.
            convertView to (convertView.tag as? RecommendVoteFlipperHolder)
        }

        // getItem returns null for an out-of-range position or a null list, and that null is
        // passed on to bindComment.
        holder?.bindComment(getItem(position))

        return view
    }
}
