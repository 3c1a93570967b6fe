/*
 * Community list adapter that shows every item except ProposalRecommendBean with the minimalist
 * MinimalismHolder. Proposal recommendations keep the view types and holders chosen by
 * CommunityBaseAdapter.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean

import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.adapter.CommunityBaseAdapter
import zjol.com.cn.topic.holder.MinimalismHolder

class CircleMinimalismAdapter(data: List<Any>?) : CommunityBaseAdapter<Any>(data) {


    /**
     * Types are matched by number. If the base class ever returns 0 for a proposal,
     * onAbsCreateViewHolder would also give it MinimalismHolder.
     */
    override fun getAbsItemViewType(position: Int): Int {
        return if (getData(position) is ProposalRecommendBean) {
            super.getAbsItemViewType(position)
        } else TYPE_MINIMALISM
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<*> {
        return when (viewType) {
            TYPE_MINIMALISM -> MinimalismHolder(parent)
            else -> super.onAbsCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        /**
         * 简约模式
         */
        const val TYPE_MINIMALISM = 0
    }
}
