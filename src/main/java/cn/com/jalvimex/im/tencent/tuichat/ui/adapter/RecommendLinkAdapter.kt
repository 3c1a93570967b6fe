/*
 * Lists RecommendLinkBean items in a RecyclerView, and every row is built by a RecommendLinkHolder
 * that does its own binding.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.im.tencent.tuichat.bean.RecommendLinkBean
import cn.com.jalvimex.im.tencent.tuichat.ui.holder.RecommendLinkHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class RecommendLinkAdapter(list: List<RecommendLinkBean>?) :
    BaseRecyclerAdapter<RecommendLinkBean>(list) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<RecommendLinkBean>? {
        // viewType is ignored, so all rows share one layout.
        return RecommendLinkHolder(parent)
    }

}
