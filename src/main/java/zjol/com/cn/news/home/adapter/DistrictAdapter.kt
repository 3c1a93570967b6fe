/*
 * Shows a recycler list of TabBean items, building every row as a DistrictHolder.
 */
package zjol.com.cn.news.home.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.TabBean
import zjol.com.cn.news.home.holder.DistrictHolder

class DistrictAdapter(data: List<TabBean>?) : BaseRecyclerAdapter<TabBean>(data) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<TabBean> {
        return DistrictHolder(parent)
    }
}
