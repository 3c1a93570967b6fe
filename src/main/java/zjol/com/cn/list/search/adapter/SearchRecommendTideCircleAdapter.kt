/*
 * Passes the CircleData list on to BaseRecyclerAdapter and creates every row, whatever its view
 * type, as a SearchRecommendTideCircleItemHolder inflated into the given parent.
 */
package zjol.com.cn.list.search.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleData

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.search.holder.SearchRecommendTideCircleItemHolder

class SearchRecommendTideCircleAdapter(list: List<CircleData>?) : BaseRecyclerAdapter<CircleData>(list) {
    override fun onAbsCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CircleData> {
        return SearchRecommendTideCircleItemHolder(viewGroup)
    }
}
