/*
 * Chooses one of three row holders for each article from its audio_module_type string: a podcast
 * holder, a morning/evening news holder, or the normal audio holder. The normal holder is used for
 * unknown types, a null type and null data.
 */
package cn.torvavel.news.listen.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.torvavel.news.listen.holder.AudioMorningEveningNewsHolder
import cn.torvavel.news.listen.holder.AudioNewsHolder
import cn.torvavel.news.listen.holder.AudioPodcastHolder

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class AudioNewsAdapter(list: List<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {

    companion object {
        private const val TYPE_BROADCAST_AUDIO = 1 // 电台音频样式
        private const val TYPE_NORMAL_AUDIO = 0 // 普通音频样式
        private const val TYPE_MORNING_EVENING_NEWS = 2 // 早晚报样式
    }

    /**
     * These int codes link this method to onAbsCreateViewHolder. A new style needs a constant, a
     * mapping here and a matching case there.
     */
    override fun getAbsItemViewType(position: Int): Int {
        return when (getData(position)?.audio_module_type) {
            "listen_news_podcast_audio" -> TYPE_BROADCAST_AUDIO
            "listen_news_morning_evening_news_audio" -> TYPE_MORNING_EVENING_NEWS
            else -> TYPE_NORMAL_AUDIO
        }
    }

    /**
     * Any viewType without its own case builds an AudioNewsHolder, which matches the
     * TYPE_NORMAL_AUDIO default above.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return when(viewType) {
            TYPE_BROADCAST_AUDIO -> AudioPodcastHolder(parent)
            TYPE_MORNING_EVENING_NEWS -> AudioMorningEveningNewsHolder(parent)
            else -> AudioNewsHolder(parent)
        }
    }

}
