/*
 * Feeds RecommendUserContentItemHolder views from an ArticleBean list. With canLoop it reports
 * Int.MAX_VALUE items, so the horizontal list scrolls on practically without end, and binding maps
 * each position back into the data by modulo.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.RecommendUserContentItemHolder

/**
 * 推荐-用户内容卡片的横划列表
 */
class RecommendUserContentAdapter(private val canLoop: Boolean = false, list: MutableList<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {

    override fun getItemCount(): Int {
        return if (canLoop) {//是否开启无限轮播，在推荐位有特别控制
            Int.MAX_VALUE
        } else {
            super.getItemCount()
        }
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        // Looping positions wrap back into the data; with 3 items, position 7 binds item 1.
        val cuPosition = if (dataSize > 0) position % dataSize else 0
        (holder as? BaseRecyclerViewHolder<Any>)?.setData(getData(cleanPosition(cuPosition)))
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<out Any> {
        // Every position uses the same holder type; viewType is ignored.
        return RecommendUserContentItemHolder(parent)
    }
}
