/*
 * Shows VoteOptionBean entries as VoteOptionHolder rows and adds a light update path: a change
 * notified with the PAYLOAD_VOTE_ANIM payload only refreshes the holder's status instead of
 * rebinding the whole row.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.VoteOptionBean
import cn.com.jalvimex.biz.core.ui.holder.VoteOptionHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class VoteOptionAdapter(data: MutableList<VoteOptionBean>?) : BaseRecyclerAdapter<VoteOptionBean>(data) {
    companion object {
        /**
         * When sent as the payload of notifyItemChanged, RecyclerView delivers this string in the
         * payloads list checked below.
         */
        const val PAYLOAD_VOTE_ANIM = "payload_vote_anim"
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<VoteOptionBean> {
        return VoteOptionHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<out Any>) {
        // Any other payload, an empty payload list from a plain change, or a holder of another
        // type falls back to the base bind.
        if (payloads.contains(PAYLOAD_VOTE_ANIM) && holder is VoteOptionHolder){
            holder.updateStatus(true)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
