/*
 * Binds one audio column card in a recommend list: a rounded background image, a rounded logo, the
 * column name, the playlist title and a play indicator. bindView reads everything from the bound
 * TopicLabelBean and falls back to bundled mipmap images when the background or logo URL is null
 * or empty.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.TopicLabelBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendAudioItemBinding

class RecommendAudioColumnItemHolder(val parent: ViewGroup) :
    BaseRecyclerViewHolder<TopicLabelBean>(
        ModuleListRecommendAudioItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {
    /**
     * Binds to the itemView inflated in the constructor, so both refer to the same view tree.
     */
    val binding: ModuleListRecommendAudioItemBinding = ModuleListRecommendAudioItemBinding.bind(itemView)
    override fun bindView() {
        // Nothing is bound when no data is set, and the views keep whatever an earlier bind left.
        mData ?: return
        if (mData.audio_back_ground_img.isNullOrEmpty()) {
            GlideApp.with(binding.moduleListAudioBg)
                .load(R.mipmap.module_list_bg_recommend_audio)
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
                .into(binding.moduleListAudioBg)
        } else {
            GlideApp.with(binding.moduleListAudioBg)
                .load(mData.audio_back_ground_img)
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
                .into(binding.moduleListAudioBg)
        }
        GlideApp.with(binding.moduleListAudioPic)
            .load(mData.logo_url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.moduleListAudioPic)
        binding.moduleListAudioName.setText(mData.name)
        // This request targets the same view as the one above and replaces it, so an empty
        // logo_url ends with the bundled icon shown.
        if (mData.logo_url.isNullOrEmpty()) {
            GlideApp.with(binding.moduleListAudioPic)
                .load(R.mipmap.module_list_ic_recommend_select_audio)
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
                .into(binding.moduleListAudioPic)
        } else {
            GlideApp.with(binding.moduleListAudioPic)
                .load(mData.logo_url)
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
                .into(binding.moduleListAudioPic)
        }
        binding.moduleListAudioTitle.setText(mData.audio_list_title)
        // isAudioPlay is mirrored into the selected state of the play view.
        binding.moduleListAudioPlay.isSelected = mData.isAudioPlay
    }
}
