/*
 * Feeds a RecyclerView a broadcast list that seems to loop forever. The item count is made huge
 * whenever there is data, and each bound position is folded back onto the real list by modulo
 * before BroadcastItemHolder gets its article.
 */
package cn.torvavel.news.listen.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.torvavel.news.listen.holder.BroadcastItemHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * 广播列表，无限循环
 */
class BroadcastAdapter(dataList: List<ArticleBean>) : BaseRecyclerAdapter<ArticleBean>(dataList) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return BroadcastItemHolder(parent)
    }

    override fun getItemCount(): Int {
        super.getItemCount()
        // Any data gives Int.MAX_VALUE rows, and an empty list gives 0, so nothing is shown.
        return if (dataSize > 0) Int.MAX_VALUE else 0
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        // With 3 items, position 7 binds item 7 % 3 = 1.
        val realPosition = if (dataSize > 0) position % dataSize else 0
        (holder as? BroadcastItemHolder)?.setData(getData(cleanPosition(realPosition)))
        return true
    }

}
