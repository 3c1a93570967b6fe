/*
 * Feeds banner pages from items, inflating a fresh view for each requested position and loading
 * its image_url through Glide. A null items list counts as zero pages.
 */
package zjol.com.cn.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.view.banner.BannerPagerAdapter
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.list.bean.BasketballEventAdBean
import zjol.com.cn.list.databinding.ModuleListItemBasketballEventBannerBinding

class BasketballEventBannerPagerAdapter(
    var items: MutableList<BasketballEventAdBean>? = null
) : BannerPagerAdapter() {

    /**
     * Auto-scrolling is enabled only with at least two items, so a single banner stays still.
     */
    override fun canCarousel(): Boolean {
        return truthCount > 1
    }

    override fun getItem(container: ViewGroup, position: Int): View {
        val binding = ModuleListItemBasketballEventBannerBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        // getOrNull turns an out-of-range position or a null list into a null URL instead of
        // throwing.
        GlideApp.with(binding.ivPic).load(items?.getOrNull(position)?.image_url)
            .apply(AppGlideOptions.bannerOptions())
            .into(binding.ivPic)
        return binding.root
    }

    override fun getTruthCount(): Int {
        return items?.size ?: 0
    }

}
