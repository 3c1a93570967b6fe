/*
 * Shows NewsAIPodcastSubtitleBean items, building every row as an AudioPodcastSubtitleItemHolder
 * whatever the view type. The list, which may be null, is passed unchanged to BaseRecyclerAdapter.
 */
package cn.torvavel.news.listen.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.NewsAIPodcastSubtitleBean
import cn.torvavel.news.listen.holder.AudioPodcastSubtitleItemHolder

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class PodcastSubtitlesAdapter(list: List<NewsAIPodcastSubtitleBean>?) :
    BaseRecyclerAdapter<NewsAIPodcastSubtitleBean>(list) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> {
        return AudioPodcastSubtitleItemHolder(parent)
    }

}
