/*
 * Lists SearchGroupBean items, and each row is bound by a RecommendGroupHolder.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.im.tencent.tuigroup.bean.SearchGroupBean
import cn.com.jalvimex.im.tencent.tuigroup.ui.holder.RecommendGroupHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class RecommendGroupAdapter(data: List<SearchGroupBean>?) : BaseRecyclerAdapter<SearchGroupBean>(data) {
    /**
     * Every viewType maps to the same holder, so all items share one row type.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<SearchGroupBean> = RecommendGroupHolder(parent)
}
