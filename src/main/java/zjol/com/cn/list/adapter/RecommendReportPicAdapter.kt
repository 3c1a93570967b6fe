/*
 * Shows help-request picture cards in RecommendReportPicItemHolder rows. With looping on, the
 * count is Int.MAX_VALUE and each bind position wraps onto the real items, so a carousel can
 * scroll without end.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.CommonRecommendBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.RecommendReportPicItemHolder

/**
 * 推荐-小编帮忙图文列表适配器
 */
class RecommendReportPicAdapter(list: MutableList<CommonRecommendBean>?, private val canLoop: Boolean) : BaseRecyclerAdapter<CommonRecommendBean>(list) {

    override fun getItemCount(): Int {
        return if (canLoop) {//是否开启无限轮播，在推荐位有特别控制
            Int.MAX_VALUE
        } else {
            super.getItemCount()
        }
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        // With 5 items, position 12 binds item 12 % 5 = 2; an empty list binds index 0 rather than
        // dividing by zero.
        val cuPosition = if (dataSize > 0) position % dataSize else 0
        (holder as? BaseRecyclerViewHolder<Any>)?.setData(getData(cleanPosition(cuPosition)))
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CommonRecommendBean> {
        return RecommendReportPicItemHolder(parent)
    }

}
