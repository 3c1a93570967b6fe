/*
 * Shows recommended text news in RecommendNewsTextItemHolder rows, where each row item is a whole
 * list of ArticleBean and every holder gets the recommend id. With looping on, the count is
 * Int.MAX_VALUE and each bind position wraps onto the real groups, so the list scrolls endlessly.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.RecommendNewsTextItemHolder

/**
 * 推荐-文字新闻列表适配器
 */
class RecommendNewsTextAdapter(data: List<List<ArticleBean>>, private val mRecommendId: Long, private val canLoop: Boolean) : BaseRecyclerAdapter<List<ArticleBean>>(data) {


    override fun getItemCount(): Int {
        return if (canLoop) {//是否开启无限轮播，在推荐位有特别控制
            Int.MAX_VALUE
        } else {
            super.getItemCount()
        }
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        // With 3 groups, position 7 binds group 7 % 3 = 1; an empty list falls back to 0 so the
        // modulo never divides by zero.
        val cuPosition = if (dataSize > 0) position % dataSize else 0
        (holder as? BaseRecyclerViewHolder<Any>)?.setData(getData(cleanPosition(cuPosition)))
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return RecommendNewsTextItemHolder(parent, mRecommendId)
    }

}
