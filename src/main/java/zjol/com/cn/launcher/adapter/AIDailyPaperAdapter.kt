/*
 * Turns a nullable list of ArticleBean items into RecyclerView rows, and every row uses the same
 * holder type.
 */
package zjol.com.cn.launcher.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.launcher.holder.AIDailyPaperHolder

class AIDailyPaperAdapter(data: List<ArticleBean>?)
    : BaseRecyclerAdapter<ArticleBean>(data) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ArticleBean> {
        // The viewType is ignored, so each created row is a new AIDailyPaperHolder inflated
        // against parent.
        return AIDailyPaperHolder(parent)
    }
}
