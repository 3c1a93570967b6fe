/*
 * Binds a home-feed card for a text-only post: a title laid out to a precomputed width, the circle
 * name, and an optional related-film panel. The title width is worked out once at construction
 * from the parent's width, or from the screen width, minus every margin and padding between the
 * screen edge and the title. bindView then reuses that width on each rebind.
 */
package zjol.com.cn.list.holder.ugc

import android.view.ViewGroup

import androidx.core.view.isVisible

import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListCommunityTextHomeHolderBinding
import zjol.com.cn.list.holder.SuperNewsHolder

class HomeShortNewsTextHolder(parent: ViewGroup) : SuperNewsHolder(parent, R.layout.module_list_community_text_home_holder) {
    val binding = ModuleListCommunityTextHomeHolderBinding.bind(itemView)
    val contentWidth: Int

    init {
        val baseWidth: Int
        // The screen-width fallback runs only for a negative parent width. A parent width of 0 or
        // more takes the other branch, so base is the parent width minus its padding.
        if (parent.width < 0) {
            val lp = parent.layoutParams as ViewGroup.MarginLayoutParams
            baseWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context)) - lp.marginStart - lp.marginEnd -
                    parent.paddingStart - parent.paddingEnd
        } else {
            baseWidth = parent.width - parent.paddingStart - parent.paddingEnd
        }
        val itemLp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val titleLp = binding.moduleListCommunityTitle.layoutParams as ViewGroup.MarginLayoutParams
        // The title width subtracts the item's margins and padding and the title's margins. For
        // example, with a base of 1020 and 24px item margins on each side and nothing else, the
        // title gets 972px.
        contentWidth = baseWidth - itemLp.marginStart - itemLp.marginEnd - itemView.paddingStart -
                itemView.paddingEnd - titleLp.marginStart - titleLp.marginEnd
    }

    override fun bindView() {
        super.bindView()
        val article = mData ?: return
        // An empty or null title hides the view, and no line layout is attempted.
        if (article.list_title.isNullOrEmpty()) {
            binding.moduleListCommunityTitle.isVisible = false
        } else {
            binding.moduleListCommunityTitle.isVisible = true
            setTitleWithLines(binding.moduleListCommunityTitle, contentWidth)
        }
        binding.moduleListClCirclesName.setData(article)
        val filmBean = article.media_relation
        // Visibility is reset in both branches for recycled holders.
        if (filmBean != null) {
            binding.moduleListRelatedFilm.isVisible = true
            binding.moduleListRelatedFilm.setData(filmBean, article)
        } else {
            binding.moduleListRelatedFilm.isVisible = false
        }
    }
}
