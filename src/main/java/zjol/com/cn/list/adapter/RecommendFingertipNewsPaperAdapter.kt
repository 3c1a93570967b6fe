/*
 * Binds each FingertipNewsPagerContent in the given list, which may be null, to a
 * RecommendFingerNewspaperItemHolder, leaving the count and binding to the base adapter.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.FingertipNewsPagerContent

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.RecommendFingerNewspaperItemHolder

class RecommendFingertipNewsPaperAdapter(data: MutableList<FingertipNewsPagerContent>?) :
    BaseRecyclerAdapter<FingertipNewsPagerContent>(data) {
    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<out Any> {
        // The same holder serves every view type.
        return RecommendFingerNewspaperItemHolder(parent)
    }
}
