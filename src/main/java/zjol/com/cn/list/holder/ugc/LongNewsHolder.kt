/*
 * Binds one community long-article item into its row. After the base bind, a missing item stops
 * it. Otherwise it fills the reject reason, a cover from the first list picture, the title, the
 * board and circle name, the bottom bar and the related-film card.
 */
package zjol.com.cn.list.holder.ugc

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.dimenToPx

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListCommunityLongNewsHolderBinding
import zjol.com.cn.list.holder.SuperNewsHolder

class LongNewsHolder(parent: ViewGroup) : SuperNewsHolder(parent, R.layout.module_list_community_long_news_holder) {
    val binding = ModuleListCommunityLongNewsHolderBinding.bind(itemView)

    override fun bindView() {
        super.bindView()
        if (mData == null) return

        bindRejectReason(binding.moduleListTvRejectReason)
        // The cover gets corners of dp_6 converted to pixels, and the same long-news placeholder
        // is passed for both placeholder arguments.
        GlideApp.with(binding.ivPicture)
            .load(mData.getListPicUrl(0))
            .apply(
                AppGlideOptions.roundedCornersPlaceholders(dimenToPx(R.dimen.dp_6, itemView.context),
                    R.mipmap.module_list_ic_long_news_placeholder, R.mipmap.module_list_ic_long_news_placeholder
                )
            )
            .into(binding.ivPicture)

        setTitle(binding.tvTitle)
        bindBoardName(binding.moduleListTvCirclesBoard)
        binding.moduleListClCirclesName.setData(mData)
        // The shared circles row shows when either the board label or the circle-name view ended
        // up visible, so this line must follow both binds.
        binding.moduleListClCircles.isVisible = binding.moduleListTvCirclesBoard.isVisible || binding.moduleListClCirclesName.isVisible
        binding.moduleListCommunityBottomView.setData(mData)

        // With no media_relation the film card is hidden, so a recycled row does not keep an
        // earlier item's card.
        if (mData.media_relation != null) {
            binding.moduleListRelatedFilm.visibility = View.VISIBLE
            binding.moduleListRelatedFilm.setData(mData.media_relation!!, mData)
        } else {
            binding.moduleListRelatedFilm.visibility = View.GONE
        }
    }
}
