/*
 * Binds one broadcast page of the carousel: it loads the article's list picture at index 0 with
 * rounded dp_4 corners, and marks the image selected from the article's isAudioPlay flag.
 */
package cn.torvavel.news.listen.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.databinding.ModuleListenBroadcastItemHolderBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize

class BroadcastItemHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ArticleBean>(ModuleListenBroadcastItemHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    private val binding = ModuleListenBroadcastItemHolderBinding.bind(itemView)

    override fun bindView() {
        // An unset item leaves the view exactly as it was before.
        if (mData == null) return
        GlideApp.with(binding.ivBroadcast).load(mData!!.getListPicUrl(0)).apply(AppGlideOptions.roundedCornersDefaults(R.dimen.dp_4.getDimenPixelSize(itemView.context))).into(binding.ivBroadcast)
        binding.ivBroadcast.isSelected = mData?.isAudioPlay ?: false
    }

}
