/*
 * Draws one reporter cell in the horizontal reporter row. Its width is fixed at construction to
 * the value the adapter computes. Each bind loads author_img as a circle-cropped avatar, using the
 * default user avatar as both placeholder and error image, then shows the nickname.
 */
package cn.torvavel.news.listen.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.databinding.ModuleListenItemReporterPodcastItemBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.setWidth

class ReporterPodcastItemHolder(var parent: ViewGroup, itemWidth: Int) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleListenItemReporterPodcastItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
    private val mBinding = ModuleListenItemReporterPodcastItemBinding.bind(itemView)

    init {
        // Setting the width here rather than in bindView makes it hold for every item this holder
        // is reused for.
        itemView.setWidth(itemWidth)
    }

    override fun bindView() {
        val data = mData ?: return
        GlideApp.with(mBinding.ivAvatar)
            .load(data.author_img)
            .apply(AppGlideOptions.circleCrop(
                R.mipmap.module_core_ic_default_user_avatar,
                R.mipmap.module_core_ic_default_user_avatar
            ))
            .into(mBinding.ivAvatar)
        mBinding.tvName.text = data.account_nick_name
    }
}
