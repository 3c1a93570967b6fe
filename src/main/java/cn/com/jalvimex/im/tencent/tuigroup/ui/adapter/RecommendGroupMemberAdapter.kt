/*
 * Lists nullable String items, and each row is a RecommendGroupMemberHolder.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.im.tencent.tuigroup.ui.holder.RecommendGroupMemberHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class RecommendGroupMemberAdapter(data: List<String?>?) : BaseRecyclerAdapter<String?>(data){
    /**
     * viewType is ignored, so the same holder type serves each item.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<String?> =RecommendGroupMemberHolder(parent)
}
