/*
 * Drives a feed of articles, picking a holder for each item from its doc_type and the
 * withoutComment flag, and managing media playback through the holder life cycle.
 * getAbsItemViewType maps each item to one of the companion constants, and onAbsCreateViewHolder
 * turns that constant into a holder. The detach and recycle callbacks pause and release media
 * holders as rows leave the screen.
 */
package zjol.com.cn.player.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.player.ui.holder.BaseMediaHolder
import zjol.com.cn.player.ui.holder.FashionShortVideoHolder
import zjol.com.cn.player.ui.holder.InvalidMediaHolder
import zjol.com.cn.player.ui.holder.LiveVideoHolder
import zjol.com.cn.player.ui.holder.ShortNewsHolder
import zjol.com.cn.player.ui.holder.ShortVideoHolder

class ScrollPageAdapter @JvmOverloads constructor(
    data: List<ArticleBean?>?,
    private val withoutComment: Boolean? = false
) : BaseRecyclerAdapter<ArticleBean>(data) {

    override fun getAbsItemViewType(position: Int): Int {
        val bean = getData(position)
        return when (bean.doc_type) {
            // For example, doc_type 10 with withoutComment false gives TYPE_SHORT_VIDEO_NO_COMMENT
            // (2), which creates ShortVideoHolder(parent, true).
            10 -> if (withoutComment == true) TYPE_FASHION_SHORT_VIDEO else TYPE_SHORT_VIDEO_NO_COMMENT
            9 -> TYPE_SHORT_VIDEO
            // An item of type 12 with no pictures becomes TYPE_INVALID_MEDIA before the flag is
            // checked.
            12 -> if (bean.list_pics.isNullOrEmpty()) TYPE_INVALID_MEDIA else if (withoutComment == true) TYPE_SHORT_NEWS else TYPE_SHORT_NEWS_WITH_COMMENT
            // NewsUtils.isVerticalVideo decides the orientation from the item's url.
            8 -> if (NewsUtils.isVerticalVideo((bean.url))) TYPE_VERTICAL_LIVE_VIDEO else TYPE_LIVE_VIDEO
            else -> TYPE_NORMAL
        }
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<ArticleBean> {
        return when (viewType) {
            // Unknown doc_types land here and get the default InvalidMediaHolder, unlike
            // TYPE_INVALID_MEDIA, which passes false.
            TYPE_NORMAL -> InvalidMediaHolder(parent)
            TYPE_SHORT_VIDEO_NO_COMMENT -> ShortVideoHolder(parent, true)
            TYPE_SHORT_VIDEO -> ShortVideoHolder(parent, false)
            TYPE_LIVE_VIDEO -> LiveVideoHolder(parent, false)
            TYPE_VERTICAL_LIVE_VIDEO -> LiveVideoHolder(parent, true)
            TYPE_FASHION_SHORT_VIDEO -> FashionShortVideoHolder(parent)
            TYPE_SHORT_NEWS_WITH_COMMENT -> ShortNewsHolder(parent, true)
            TYPE_SHORT_NEWS -> ShortNewsHolder(parent, false)
            TYPE_INVALID_MEDIA -> InvalidMediaHolder(parent, false)
            else -> InvalidMediaHolder(parent)
        } as BaseRecyclerViewHolder<ArticleBean>
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Only BaseMediaHolder rows have a player, and pausing here stops playback once a row
        // scrolls out of view.
        super.onViewDetachedFromWindow(holder as BaseRecyclerViewHolder<ArticleBean>)
        (holder as? BaseMediaHolder)?.getPlayerManager()?.onPause()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder as BaseRecyclerViewHolder<ArticleBean>)
        (holder as? BaseMediaHolder)?.recycle()
    }

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_SHORT_VIDEO_NO_COMMENT = 2
        const val TYPE_SHORT_VIDEO = 3
        const val TYPE_LIVE_VIDEO = 4
        const val TYPE_VERTICAL_LIVE_VIDEO = 5
        const val TYPE_FASHION_SHORT_VIDEO = 6
        const val TYPE_SHORT_NEWS_WITH_COMMENT = 7
        const val TYPE_SHORT_NEWS = 8
        const val TYPE_INVALID_MEDIA = 9
    }
}
