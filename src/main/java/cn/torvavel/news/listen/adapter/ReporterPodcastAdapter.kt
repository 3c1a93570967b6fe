/*
 * Shows UserInfoBean items in ReporterPodcastItemHolder rows and passes the same itemWidth, fixed
 * at construction, to every holder. Showing rows with a different width needs a new adapter.
 */
package cn.torvavel.news.listen.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.torvavel.news.listen.holder.ReporterPodcastItemHolder

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class ReporterPodcastAdapter(list: MutableList<UserInfoBean>?, private val itemWidth: Int) : BaseRecyclerAdapter<UserInfoBean>(list) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> {
        return ReporterPodcastItemHolder(parent, itemWidth)
    }
}
