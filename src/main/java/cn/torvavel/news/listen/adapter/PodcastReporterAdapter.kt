/*
 * Shows NewsAIPodcastSpeakerBean items, building every row as a PodcastReporterItemHolder whatever
 * the view type. The list, which may be null, is passed unchanged to BaseRecyclerAdapter.
 */
package cn.torvavel.news.listen.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.NewsAIPodcastSpeakerBean
import cn.torvavel.news.listen.holder.PodcastReporterItemHolder

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class PodcastReporterAdapter(list: List<NewsAIPodcastSpeakerBean>?) :
    BaseRecyclerAdapter<NewsAIPodcastSpeakerBean>(list) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> {
        return PodcastReporterItemHolder(parent)
    }

}
