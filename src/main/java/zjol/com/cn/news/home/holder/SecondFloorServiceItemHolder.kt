/*
 * Shows one ServiceBean as a list row. The constructor inflates the layout unattached, and
 * bindView loads pic_url into ivPic with fitCenterAvatar options and puts name into tvName.
 */
package zjol.com.cn.news.home.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ServiceBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

import zjol.com.cn.news.databinding.ModuleNewsLayoutSecondFloorServiceItemBinding

class SecondFloorServiceItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ServiceBean>(
        ModuleNewsLayoutSecondFloorServiceItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {

    /**
     * Binds to itemView, the root created by the constructor's inflate call, so the fields reach
     * this row's views.
     */
    val binding: ModuleNewsLayoutSecondFloorServiceItemBinding =
        ModuleNewsLayoutSecondFloorServiceItemBinding.bind(itemView)

    override fun bindView() {

        GlideApp.with(binding.ivPic).load(mData.pic_url)
            .apply(AppGlideOptions.fitCenterAvatar()).into(binding.ivPic)

        binding.tvName.text = mData.name

    }
}
