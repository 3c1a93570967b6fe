/*
 * Renders TabBean items in a recycler list, creating a DistrictHolder for every row whatever its
 * view type.
 */
package zjol.com.cn.news.common.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.TabBean
import zjol.com.cn.news.home.holder.DistrictHolder

class DistrictAdapter(list: List<TabBean>?) : BaseRecyclerAdapter<TabBean>(list) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<TabBean> {
        return DistrictHolder(parent)
    }
}
