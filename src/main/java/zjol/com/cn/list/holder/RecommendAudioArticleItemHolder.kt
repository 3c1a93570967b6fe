/*
 * Binds an audio article's list title and a play icon that appears only when the article has an
 * audio URL. The icon's selected state mirrors the article's isAudioPlay flag.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.databinding.ModuleListLayoutRecommendAudioArticleHolderBinding

/**
 *描述：音频推荐Item
 */
class RecommendAudioArticleItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleListLayoutRecommendAudioArticleHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
            .root
    ) {
    val binding: ModuleListLayoutRecommendAudioArticleHolderBinding

    init {
        binding = ModuleListLayoutRecommendAudioArticleHolderBinding.bind(itemView)
    }

    override fun bindView() {
        binding.tvTitle.text = mData?.list_title
        // A null or empty audio_url hides the play icon entirely.
        binding.ivPlay.visibility = if (mData.audio_url.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null isAudioPlay counts as not playing.
        binding.ivPlay.isSelected = mData.isAudioPlay == true
    }
}
