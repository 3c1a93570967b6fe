/*
 * Shows ArticleBean items in RecommendNewsImageTextItemHolder rows that share the rootViewGroup
 * given at construction. When canLoop is set, the count is unbounded and each position is folded
 * back onto the data by modulo.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.RecommendNewsImageTextItemHolder

class RecommendNewsAdapter(data: MutableList<ArticleBean>, private val canLoop: Boolean, var rootViewGroup: ViewGroup) :
    BaseRecyclerAdapter<ArticleBean>(data) {
    override fun getItemCount(): Int {
        return if (canLoop) return Int.MAX_VALUE else super.getItemCount()
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        (holder as? BaseRecyclerViewHolder<ArticleBean>)?.setData(getData(
            cleanPosition(if(dataSize > 0) position % dataSize else 0)))
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<out Any> {
        // rootViewGroup is read when each holder is made, so reassigning it only affects later
        // holders.
        return RecommendNewsImageTextItemHolder(parent, rootViewGroup)
    }
}
