/*
 * Shows a recycler list of ActivityBean items, building every row as a
 * SecondFloorActivityItemHolder.
 */
package zjol.com.cn.news.home.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ActivityBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.home.holder.SecondFloorActivityItemHolder

class SecondFloorActivityAdapter(dataList: List<ActivityBean>?) : BaseRecyclerAdapter<ActivityBean?>(dataList) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return SecondFloorActivityItemHolder(parent)
    }
}
