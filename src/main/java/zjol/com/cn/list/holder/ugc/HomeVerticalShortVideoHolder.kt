/*
 * Binds a home-feed vertical short-video card: title, duration badge, cover image, circle name and
 * an optional related-film widget. The title width is computed once in init from the parent's
 * width and the layout margins and padding, then reused by every bindView. The class also
 * implements PlayVideoCallback, returning the bound article and the vertical video container
 * through getArticle and getVideoContainer.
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
import zjol.com.cn.list.databinding.ModuleListCommunityVerticalVideoHomeHolderBinding
import zjol.com.cn.list.holder.SuperNewsHolder
import zjol.com.cn.list.listeners.PlayVideoCallback

class HomeVerticalShortVideoHolder(parent: ViewGroup) : SuperNewsHolder(parent, R.layout.module_list_community_vertical_video_home_holder), PlayVideoCallback {

    val binding: ModuleListCommunityVerticalVideoHomeHolderBinding =
        ModuleListCommunityVerticalVideoHomeHolderBinding.bind(itemView)

    /**
     * Assigned once in init, so a holder keeps the width measured at creation even if the parent's
     * size changes later.
     */
    val titleWidth: Int

    init {
        // Only a negative parent width takes the screen-based branch; a width of zero takes the
        // else branch.
        val vpWidth = if (parent.width < 0) {
            val screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context))
            val parentLayoutParams = parent.layoutParams as ViewGroup.MarginLayoutParams
            screenWidth - parentLayoutParams.marginStart - parentLayoutParams.marginEnd - parent.paddingStart - parent.paddingEnd
        } else {
            parent.width - parent.paddingStart - parent.paddingEnd
        }

        val itemLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val textLayoutParams = binding.moduleListCommunityTitle.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a 1032 px inner width with 16 px item padding and 12 px title margins per
        // side, and no item margins, gives 1032 - 32 - 24 = 976.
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
        val data = mData ?: return

        binding.moduleListCommunityTitle.apply {
            if (data.list_title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setTitleWithLines(this, titleWidth)
            }
        }

        // A null duration counts as zero and hides the badge. The value is widened to Long before
        // multiplying by 1000, so the product is computed in Long; 95 becomes 95000.
        val duration = data.video_duration ?: 0
        if (duration > 0) {
            binding.moduleListIncludeVideoDuration.moduleListRlVideoDuration.visibility = View.VISIBLE
            binding.moduleListIncludeVideoDuration.moduleListTvVideoDuration.text = FormatUtils.formatDuration(duration.toLong() * 1000)
        } else {
            binding.moduleListIncludeVideoDuration.moduleListRlVideoDuration.visibility = View.GONE
        }

        // Loads the first list picture into the cover with rounded corners and without Glide's
        // transition animation.
        GlideApp.with(binding.moduleListIvVideo)
            .load(data.getListPicUrl(0))
            .apply(AppGlideOptions.roundedDpCorners(itemView.context))
            .dontAnimate()
            .into(binding.moduleListIvVideo)

        binding.moduleListClCirclesName.setData(data)

        data.media_relation?.let {
            binding.moduleListRelatedFilm.visibility = View.VISIBLE
            binding.moduleListRelatedFilm.setData(it, data)
        } ?: run {
            binding.moduleListRelatedFilm.visibility = View.GONE
        }
    }

    /**
     * Returns null when no article has been bound.
     */
    override fun getArticle(): ArticleBean? = mData

    override fun getVideoContainer(): ViewGroup? {
        return binding.moduleListRlVerticalVideoContainer
    }
}
