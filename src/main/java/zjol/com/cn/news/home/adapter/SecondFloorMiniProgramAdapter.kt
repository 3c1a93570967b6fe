/*
 * Shows MiniProgramBean items, forcing each item view to the itemWidth given at construction.
 */
package zjol.com.cn.news.home.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.MiniProgramBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.setWidth
import zjol.com.cn.news.home.holder.SecondFloorMiniProgramItemHolder

class SecondFloorMiniProgramAdapter(dataList: MutableList<MiniProgramBean>?, val itemWidth: Int) : BaseRecyclerAdapter<MiniProgramBean>(dataList) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<MiniProgramBean> {
        val holder = SecondFloorMiniProgramItemHolder(parent)
        // The width is applied once at creation, so recycled holders keep it.
        holder.itemView.setWidth(itemWidth)
        return holder
    }
}
