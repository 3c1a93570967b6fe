/*
 * Renders one podcast subtitle row, showing the bean's text and speaker name. Its isHighlight flag
 * switches the round icon between the white and gray mipmaps, and both text colours between two
 * colour resources. The binding inflated for the constructor is re-bound to itemView, so bindView
 * only updates existing views.
 */
package cn.torvavel.news.listen.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.model.NewsAIPodcastSubtitleBean
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.databinding.ModuleListenAudioPodcastSubtitleItemBinding
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 * 播客歌词条
 */
class AudioPodcastSubtitleItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<NewsAIPodcastSubtitleBean>(
        ModuleListenAudioPodcastSubtitleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
    private var mBinding = ModuleListenAudioPodcastSubtitleItemBinding.bind(itemView)

    override fun bindView() {
        // With no bound bean the row keeps whatever the previous item set, because nothing is
        // cleared here.
        val data = mData ?: return
        mBinding.tvSubtitle.text = data.text
        mBinding.tvSubtitleName.text = data.speakerName
        // isHighlight is compared with true, so a null flag is treated like false and gets the
        // gray icon and dimmer text.
        mBinding.ivSubtitleImage.setImageResource(
            if (data.isHighlight == true) {
                R.mipmap.module_listen_ic_podcast_round_white
            } else {
                R.mipmap.module_listen_ic_podcast_round_gray
            }
        )
        mBinding.tvSubtitle.setTextColor(if (data.isHighlight == true) ContextCompat.getColor(itemView.context, R.color.color_ffffff) else ContextCompat.getColor(itemView.context, R.color.color_66ffffff))
        mBinding.tvSubtitleName.setTextColor(if (data.isHighlight == true) ContextCompat.getColor(itemView.context, R.color.color_ffffff) else ContextCompat.getColor(itemView.context, R.color.color_66ffffff))
    }
}
