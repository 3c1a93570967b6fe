/*
 * Renders TabBean items in a recycler list with one view type, creating a
 * SecondLevelChannelCategoryHolder for every row regardless of the viewType passed in.
 */
package zjol.com.cn.news.common.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.TabBean
import zjol.com.cn.news.home.holder.SecondLevelChannelCategoryHolder

class SecondLevelChannelCategoryAdapter(list: List<TabBean>?)
    : BaseRecyclerAdapter<TabBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int)
        : BaseRecyclerViewHolder<TabBean> {
        return SecondLevelChannelCategoryHolder(parent)
    }
}
