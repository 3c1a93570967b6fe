/*
 * Shows live-forecast ArticleBean items in RecommendLiveForecastItemHolder rows. The list must be
 * non-null, and with canLoop the adapter reports Int.MAX_VALUE and wraps positions by modulo so
 * the list appears endless.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.RecommendLiveForecastItemHolder

class RecommendLiveForecastAdapter(list: MutableList<ArticleBean>, private val canLoop: Boolean) : BaseRecyclerAdapter<ArticleBean>(list) {

    override fun getItemCount(): Int {
        // Looping replaces the real count only when canLoop is true.
        return if (canLoop) {
            Int.MAX_VALUE
        } else {
            super.getItemCount()
        }
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        (holder as? BaseRecyclerViewHolder<ArticleBean>)?.setData(getData(
            cleanPosition(if(dataSize > 0) position % dataSize else 0)))
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ArticleBean> {
        return RecommendLiveForecastItemHolder(parent)
    }
}
