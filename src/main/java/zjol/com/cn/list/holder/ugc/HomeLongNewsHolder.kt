/*
 * Binds a home-feed card for a long article: a cover with 6dp rounded corners and a placeholder
 * used both while loading and on error, the title, the board and circle names, and an optional
 * related-film panel. The shared title and board helpers come from the super holder, and the
 * circles row is shown or hidden from the result of those helpers.
 */
package zjol.com.cn.list.holder.ugc

import android.view.ViewGroup

import androidx.core.view.isVisible

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.dimenPx

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListCommunityLongNewsHomeHolderBinding
import zjol.com.cn.list.holder.SuperNewsHolder

class HomeLongNewsHolder(parent: ViewGroup) :
    SuperNewsHolder(parent, R.layout.module_list_community_long_news_home_holder) {
    val binding = ModuleListCommunityLongNewsHomeHolderBinding.bind(itemView)

    override fun bindView() {
        super.bindView()
        // After super.bindView, binding stops when there is no article.
        val article = mData ?: return
        GlideApp.with(binding.ivPicture)
            .load(article.firstListPicUrl)
            .apply(AppGlideOptions.roundedCornersPlaceholders(
                dimenPx(R.dimen.dp_6, itemView.context),
                R.mipmap.module_list_ic_long_news_placeholder,
                R.mipmap.module_list_ic_long_news_placeholder
            ))
            .into(binding.ivPicture)
        setTitle(binding.tvTitle)
        bindBoardName(binding.moduleListTvCirclesBoard)
        binding.moduleListClCirclesName.setData(article)
        // This must run after bindBoardName and setData, because it reads the visibility they set.
        // The row hides only when both the board and the circle name are hidden.
        binding.moduleListClCircles.isVisible = binding.moduleListTvCirclesBoard.isVisible || binding.moduleListClCirclesName.isVisible
        val filmBean = article.media_relation
        // Visibility is set in both branches so recycled holders don't keep a stale film panel.
        if (filmBean != null) {
            binding.moduleListRelatedFilm.isVisible = true
            binding.moduleListRelatedFilm.setData(filmBean, article)
        } else {
            binding.moduleListRelatedFilm.isVisible = false
        }
    }
}
