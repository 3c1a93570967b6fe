/*
 * Binds a home-feed card for a horizontal short video: title, duration badge, rounded cover,
 * circle name and optional related film. The width available to the title is computed once at
 * construction and reused by setTitleWithLines on every bind. Through PlayVideoCallback the holder
 * exposes its current article and the container a player can be placed in.
 */
package zjol.com.cn.list.holder.ugc

import android.view.ViewGroup

import androidx.core.view.isVisible

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.FormatUtils

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListCommunityHorizontalVideoHomeHolderBinding
import zjol.com.cn.list.holder.SuperNewsHolder
import zjol.com.cn.list.listeners.PlayVideoCallback

class HomeHorizontalShortVideoHolder(parent: ViewGroup) :
    SuperNewsHolder(parent, R.layout.module_list_community_horizontal_video_home_holder), PlayVideoCallback {
    val binding = ModuleListCommunityHorizontalVideoHomeHolderBinding.bind(itemView)
    val contentWidth: Int

    init {
        val baseWidth: Int
        // The parent may not be measured yet. In that case the width falls back to the screen
        // width minus the parent's margins and padding; for example, a 1080px screen with 30px
        // margins on each side gives 1020.
        if (parent.width <= 0) {
            val lp = parent.layoutParams as ViewGroup.MarginLayoutParams
            baseWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context)) - lp.marginStart - lp.marginEnd -
                    parent.paddingStart - parent.paddingEnd
        } else {
            baseWidth = parent.width - parent.paddingStart - parent.paddingEnd
        }
        val itemLp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val titleLp = binding.moduleListCommunityTitle.layoutParams as ViewGroup.MarginLayoutParams
        // The title width subtracts the item's margins and padding and the title's own margins.
        // Continuing the example, 24px item margins on each side and no other insets leave 972px.
        contentWidth = baseWidth - itemLp.marginStart - itemLp.marginEnd - itemView.paddingStart -
                itemView.paddingEnd - titleLp.marginStart - titleLp.marginEnd
    }

    override fun bindView() {
        super.bindView()
        // super.bindView runs even when there is no data. Only this holder's own views are
        // skipped.
        val article = mData ?: return
        if (article.list_title.isNullOrEmpty()) {
            binding.moduleListCommunityTitle.isVisible = false
        } else {
            binding.moduleListCommunityTitle.isVisible = true
            setTitleWithLines(binding.moduleListCommunityTitle, contentWidth)
        }
        // A null duration counts as 0 and hides the badge. The 1000L factor makes the product a
        // Long before it is formatted.
        val videoDuration = article.video_duration ?: 0
        if (videoDuration > 0) {
            binding.moduleListIncludeVideoDuration.moduleListRlVideoDuration.isVisible = true
            binding.moduleListIncludeVideoDuration.moduleListTvVideoDuration.text = FormatUtils.formatDuration(videoDuration * 1000L)
        } else {
            binding.moduleListIncludeVideoDuration.moduleListRlVideoDuration.isVisible = false
        }

        // dontAnimate shows the cover without a fade.
        GlideApp.with(binding.moduleListIvVideo).load(article.getListPicUrl(0)).apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context)).dontAnimate().into(binding.moduleListIvVideo)
        binding.moduleListClCirclesName.setData(article)

        val filmBean = article.media_relation
        // Both branches set visibility so a recycled holder never keeps a previous item's film
        // panel.
        if (filmBean != null) {
            binding.moduleListRelatedFilm.isVisible = true
            binding.moduleListRelatedFilm.setData(filmBean, article)
        } else {
            binding.moduleListRelatedFilm.isVisible = false
        }
    }

    /**
     * Returns the bound article, or null before any bind.
     */
    override fun getArticle(): ArticleBean? {
        return mData
    }

    /**
     * The player is placed inside this container.
     */
    override fun getVideoContainer(): ViewGroup? {
        return binding.moduleListRlHorizontalVideoContainer
    }
}
