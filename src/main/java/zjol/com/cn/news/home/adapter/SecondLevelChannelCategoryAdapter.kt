/*
 * Shows a recycler list of TabBean channel categories, building every row as a
 * SecondLevelChannelCategoryHolder.
 */
package zjol.com.cn.news.home.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.TabBean
import zjol.com.cn.news.home.holder.SecondLevelChannelCategoryHolder

class SecondLevelChannelCategoryAdapter(data: List<TabBean>?) : BaseRecyclerAdapter<TabBean>(data) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<TabBean> {
        return SecondLevelChannelCategoryHolder(parent)
    }
}
