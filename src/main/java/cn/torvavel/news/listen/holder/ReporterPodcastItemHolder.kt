package cn.torvavel.news.listen.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.databinding.ModuleListenItemReporterPodcastItemBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.UIExtKt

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
        // The width is fixed once per holder from itemWidth, not per bind, so every item created
        // by one adapter has the same width.
        UIExtKt.Q(itemView, itemWidth)
    }

    override fun bindView() {
        // Null data returns early, leaving the recycled avatar and name.
        val data = mData ?: return
        GlideApp.l(mBinding.ivAvatar)
            .i(data.author_img)
            .l(AppGlideOptions.n(
                R.mipmap.module_core_ic_default_user_avatar,
                R.mipmap.module_core_ic_default_user_avatar
            ))
            .y1(mBinding.ivAvatar)
        mBinding.tvName.text = data.account_nick_name
    }
}
