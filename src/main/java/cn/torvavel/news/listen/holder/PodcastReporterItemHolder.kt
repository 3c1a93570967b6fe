/*
 * Shows one podcast speaker as a bordered circular avatar with a name. bindView loads the bean's
 * imgUrl through Glide, converting a dimension resource to pixels for the border width and using a
 * colour resource for the border, then sets the name text.
 */
package cn.torvavel.news.listen.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.model.NewsAIPodcastSpeakerBean
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.databinding.ModuleListenPodcastAvatarItemBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.UIUtils

class PodcastReporterItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<NewsAIPodcastSpeakerBean>(
        ModuleListenPodcastAvatarItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    private var mBinding = ModuleListenPodcastAvatarItemBinding.bind(itemView)

    override fun bindView() {
        // Returning here skips the Glide request entirely, so the avatar keeps the image from the
        // previous bind.
        val data = mData ?: return

        // Glide is scoped to the avatar view itself, so the request follows that view's attachment
        // rather than an activity's lifecycle.
        GlideApp.with(mBinding.ivAvatar)
            .load(data.imgUrl)
            .apply(
                AppGlideOptions.circleWithBorder(
                    UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_1),
                    ContextCompat.getColor(itemView.context, R.color.color_99ffffff)
                )
            )
            .into(mBinding.ivAvatar)

        mBinding.tvName.text = data.name
    }
}
