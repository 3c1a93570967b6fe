/*
 * Flattens a morning or evening paper into one mixed list of page objects, title strings, articles
 * and a trailing share marker, built once by buildItems. getAbsItemViewType maps each element's
 * runtime type to one of five holders.
 */
package com.selrovel.zjxw.detail.ui.morningevening.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.MorningEveningNewsDetail
import cn.com.jalvimex.biz.core.model.MorningEveningNewsPageList
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.CardListBean
import com.selrovel.zjxw.detail.ui.morningevening.holder.FlatArticleHolder
import com.selrovel.zjxw.detail.ui.morningevening.holder.FlatAudioHolder
import com.selrovel.zjxw.detail.ui.morningevening.holder.FlatHeaderHolder
import com.selrovel.zjxw.detail.ui.morningevening.holder.FlatShareHolder
import com.selrovel.zjxw.detail.ui.morningevening.holder.FlatTitleHolder

/**
 * The paper as one list: the header page (page_type -1) as a picture row, the paper's audio, then
 * each page's title and articles, and the share row last.
 */
class FlatAdapter(
    private val detail: MorningEveningNewsDetail,
    private val cardList: ArrayList<CardListBean>?
) : BaseRecyclerAdapter<Any>(buildItems(detail)) {

    override fun getAbsItemViewType(position: Int): Int {
        // Dispatch is by class: an ArticleBean whose audio_play_id equals the paper's audio URL is
        // the synthetic audio row, any other ArticleBean is an article row, and the Int appended
        // last falls through to the share row.
        return when (val item = getData(position)) {
            is MorningEveningNewsPageList -> TYPE_HEADER
            is String -> TYPE_TITLE
            is ArticleBean -> if (item.audio_play_id != null && item.audio_play_id == detail.paper_audio_url) TYPE_AUDIO else TYPE_ARTICLE
            else -> TYPE_SHARE
        }
    }

    /**
     * The share holder gets the detail and a non-null card list, which is empty when none was
     * passed.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return when (viewType) {
            TYPE_HEADER -> FlatHeaderHolder(parent)
            TYPE_TITLE -> FlatTitleHolder(parent)
            TYPE_AUDIO -> FlatAudioHolder(parent)
            TYPE_ARTICLE -> FlatArticleHolder(parent)
            else -> FlatShareHolder(parent, detail, cardList ?: ArrayList())
        }
    }

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_TITLE = 2
        private const val TYPE_AUDIO = 3
        private const val TYPE_ARTICLE = 4
        private const val TYPE_SHARE = 5

        private fun buildItems(detail: MorningEveningNewsDetail): MutableList<Any> {
            val items = mutableListOf<Any>()
            // Null pages are dropped. Header pages (type -1) are added only if they hold articles.
            // The audio row comes next, then every other page's optional title followed by its
            // articles.
            val pages = detail.page_list?.filterNotNull().orEmpty()
            pages.filter { it.page_type == -1 && !it.article_list.isNullOrEmpty() }.forEach { items.add(it) }
            if (!detail.paper_audio_url.isNullOrEmpty()) {
                items.add(ArticleBean().apply {
                    audio_url = detail.paper_audio_url
                    audio_play_id = detail.paper_audio_url
                    doc_title = detail.title
                    list_title = detail.title
                    url = detail.url
                    paper_audio_duration_text = detail.paper_audio_duration_text
                })
            }
            pages.filter { it.page_type != -1 }.forEach { page ->
                if (!page.title.isNullOrEmpty()) items.add(page.title!!)
                page.article_list?.forEach { items.add(it) }
            }
            // Any value that is not a page, a String or an ArticleBean works as the share marker.
            // For example, one header page, the audio row and two titled pages of three articles
            // give ten items, so the marker is 10, at index 10.
            items.add(items.size)
            return items
        }
    }
}
