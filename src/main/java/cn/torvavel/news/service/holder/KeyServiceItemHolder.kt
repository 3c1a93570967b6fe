/*
 * Binds one key service: loads its picture into servicePic with the center-crop defaults and sets
 * its name below it.
 */
package cn.torvavel.news.service.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.torvavel.news.service.databinding.ModuleServiceItemKeyServiceBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

class KeyServiceItemHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ServiceBean>(
        ModuleServiceItemKeyServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    internal val binding = ModuleServiceItemKeyServiceBinding.bind(itemView)

    override fun bindView() {
        // When no item is set, binding stops before any image request is started or text is set.
        if (mData == null) return
        GlideApp.with(binding.servicePic)
                .load(mData.pic_url)
                .apply(AppGlideOptions.centerCropDefaults())
                .into(binding.servicePic)

        binding.serviceName.text = mData.name
    }
}
