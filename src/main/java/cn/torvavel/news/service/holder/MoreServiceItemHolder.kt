/*
 * Binds one cell of the more-services grid: a center-cropped icon, the name, and a corner tag that
 * marks the service as hot or new.
 */
package cn.torvavel.news.service.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.torvavel.news.service.R
import cn.torvavel.news.service.databinding.ModuleServiceItemMoreServiceBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

class MoreServiceItemHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ServiceBean>(
        ModuleServiceItemMoreServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    internal val binding = ModuleServiceItemMoreServiceBinding.bind(itemView)

    override fun bindView() {
        if (mData == null) return
        GlideApp.with(binding.ivIcon)
                .load(mData.pic_url)
                .apply(AppGlideOptions.centerCropDefaults())
                .into(binding.ivIcon)

        binding.tvName.text = mData.name

        // Hot wins over new, so with both flags true only the hot tag shows. Each flag is compared
        // with true, so a null flag counts as unset. The GONE branch clears a tag left from an
        // earlier item when the holder is reused.
        if (mData.show_hot == true) {
            binding.ivTag.visibility = View.VISIBLE
            binding.ivTag.setImageResource(R.mipmap.module_service_ic_tag_hot)
        } else if (mData.show_new == true) {
            binding.ivTag.visibility = View.VISIBLE
            binding.ivTag.setImageResource(R.mipmap.module_service_ic_tag_new)
        } else {
            binding.ivTag.visibility = View.GONE
        }
    }
}
