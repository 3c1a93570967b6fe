/*
 * Feeds hot-topic banner images to a BannerPagerAdapter, which is told to loop only when more than
 * one banner exists. getRealCount reports the banner count, and createView inflates one item view
 * per page and loads its picture with rounded corners.
 */
package zjol.com.cn.fashion.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obribex.view.banner.BannerPagerAdapter
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

import zjol.com.cn.fashion.bean.HotTopicBannerBean
import zjol.com.cn.fashion.databinding.ModuleFashionLayoutBannerItemBinding

/**
 * 时尚页的【话题】的banner数据列表适配器
 */
class HotTopicBannerAdapter(list: List<HotTopicBannerBean>?) :
        BannerPagerAdapter((list?.size ?: 0) > 1) {
    /**
     * This can be reassigned, and getRealCount and createView read it on each call. The loop flag
     * passed to the base class, however, was fixed from the initial list size.
     */
    var bannerList: List<HotTopicBannerBean>? = list

    override fun getRealCount(): Int {
        return bannerList?.size ?: 0
    }

    override fun createView(container: ViewGroup, position: Int): View {
        val binding = ModuleFashionLayoutBannerItemBinding.inflate(
                LayoutInflater.from(container.context), container, false)

        GlideApp.with(binding.ivPic)
                .load(bannerList?.get(position)?.pic_url)
                .apply(AppGlideOptions.roundedDpCornersDefaults(container.context)).into(binding.ivPic)

        return binding.root
    }
}
