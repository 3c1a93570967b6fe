/*
 * Binds a horizontal short-video card. Compared with the two home cards, it also binds a reject
 * reason, a bottom widget and a board name through inherited helpers. As in the vertical card, the
 * title width is fixed in init and reused on each bind, and the class serves PlayVideoCallback
 * with the bound article and its horizontal video container. The wrapper around the board name and
 * circle name is shown or hidden from the visibility those two views end up with after binding.
 */
package zjol.com.cn.list.holder.ugc

import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.FormatUtils

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListCommunityHorizontalVideoHolderBinding
import zjol.com.cn.list.holder.SuperNewsHolder
import zjol.com.cn.list.listeners.PlayVideoCallback

class HorizontalShortVideoHolder(parent: ViewGroup) : SuperNewsHolder(parent, R.layout.module_list_community_horizontal_video_holder), PlayVideoCallback {

    val binding: ModuleListCommunityHorizontalVideoHolderBinding =
        ModuleListCommunityHorizontalVideoHolderBinding.bind(itemView)

    /**
     * Set once in init, then passed to setTitleWithLines on every bind.
     */
    val titleWidth: Int

    init {
        // Same width rule as the vertical card: the parent's inner width, or the screen width
        // minus parent margins and padding when the parent width is zero or negative.
        val vpWidth = if (parent.width <= 0) {
            val screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context))
            val parentLayoutParams = parent.layoutParams as ViewGroup.MarginLayoutParams
            screenWidth - parentLayoutParams.marginStart - parentLayoutParams.marginEnd - parent.paddingStart - parent.paddingEnd
        } else {
            parent.width - parent.paddingStart - parent.paddingEnd
        }

        val itemLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val textLayoutParams = binding.moduleListCommunityTitle.layoutParams as ViewGroup.MarginLayoutParams
        // From the inner width chosen above, subtracts the item view's margins and padding and the
        // title's margins.
        titleWidth = vpWidth -
                itemLayoutParams.marginStart -
                itemLayoutParams.marginEnd -
                itemView.paddingStart -
                itemView.paddingEnd -
                textLayoutParams.marginStart -
                textLayoutParams.marginEnd
    }


    override fun bindView() {
        super.bindView()
        // Returns before any binding when there is no article.
        val data = mData ?: return

        bindRejectReason(binding.moduleListTvRejectReason)

        binding.moduleListCommunityTitle.apply {
            if (data.list_title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setTitleWithLines(this, titleWidth)
            }
        }

        bindBottomWidget(binding.moduleListCommunityBottomView)

        // A missing duration is treated as 0, which hides the badge. Otherwise the value times
        // 1000, computed as a Long, is formatted; 3600 becomes 3600000.
        val duration = data.video_duration ?: 0
        if (duration > 0) {
            binding.moduleListIncludeVideoDuration.moduleListRlVideoDuration.visibility = View.VISIBLE
            binding.moduleListIncludeVideoDuration.moduleListTvVideoDuration.text = FormatUtils.formatDuration(duration.toLong() * 1000)
        } else {
            binding.moduleListIncludeVideoDuration.moduleListRlVideoDuration.visibility = View.GONE
        }

        GlideApp.with(binding.moduleListIvVideo)
            .load(data.getListPicUrl(0))
            .apply(AppGlideOptions.roundedDpCorners(itemView.context))
            .dontAnimate()
            .into(binding.moduleListIvVideo)

        // Must run before the wrapper visibility check below, which reads the board view's
        // resulting visibility.
        bindBoardName(binding.moduleListTvCirclesBoard)

        binding.moduleListClCirclesName.setData(data)

        // Must follow bindBoardName and setData. The wrapper is hidden whenever neither child is
        // VISIBLE, so two INVISIBLE children also hide it.
        binding.moduleListClCircles.visibility = if (

            binding.moduleListTvCirclesBoard.visibility == View.VISIBLE ||
            binding.moduleListClCirclesName.visibility == View.VISIBLE

        ) View.VISIBLE else View.GONE

        // Hidden explicitly when media_relation is null, so the visibility from a previous bind is
        // not kept.
        data.media_relation?.let {
            binding.moduleListRelatedFilm.visibility = View.VISIBLE
            binding.moduleListRelatedFilm.setData(it, data)
        } ?: run {
            binding.moduleListRelatedFilm.visibility = View.GONE
        }
    }

    override fun getArticle(): ArticleBean? = mData

    /**
     * Unlike the vertical card, this override declares a non-null return type.
     */
    override fun getVideoContainer(): ViewGroup {
        return binding.moduleListRlHorizontalVideoContainer
    }
}
