/*
 * Shows one digital journalist entry as a rounded thumbnail from the article's first list picture,
 * its list title, and a video badge for video articles.
 */
package zjol.com.cn.news.ai.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutDigitalJournalistItemHolderBinding

/**
 *  描述: 数字记者item
 */
class DigitalJournalistItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelItemDetailBean>(
        ModuleNewsLayoutDigitalJournalistItemHolderBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false
        ).root
    ) {

    val binding: ModuleNewsLayoutDigitalJournalistItemHolderBinding =
        ModuleNewsLayoutDigitalJournalistItemHolderBinding.bind(itemView)

    override fun bindView() {
        // The image is requested on every bind with the rounded corners from AppGlideOptions, so
        // each recycled row asks for its own picture.
        GlideApp.with(binding.ivPic)
            .load(mData.article?.firstListPicUrl)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.ivPic)

        binding.tvTitle.text = mData.article?.list_title
        // A null article hides the badge, since only a true isVideoArticle shows it.
        binding.ivVideo.isVisible = mData.article?.isVideoArticle == true
    }
}
