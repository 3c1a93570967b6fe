/*
 * Shows a recycler list of ServiceBean items, building every row as a
 * SecondFloorServiceItemHolder.
 */
package zjol.com.cn.news.home.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ServiceBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.home.holder.SecondFloorServiceItemHolder

class SecondFloorServiceAdapter(dataList: MutableList<ServiceBean>?) : BaseRecyclerAdapter<ServiceBean?>(dataList) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return SecondFloorServiceItemHolder(parent)
    }
}
