/*
 * Drives a banner of floating images from a list of FloatWindowBean, loading each item's image_url
 * into an inflated item view with Glide.
 */
package zjol.com.cn.news.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obribex.view.banner.BannerPagerAdapter
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.news.R
import zjol.com.cn.news.home.bean.FloatWindowBean

/**
 * The flag passed to BannerPagerAdapter is true only when the list held more than one item at
 * construction. replaceData does not recompute it.
 */
class HomeFloatBannerAdapter(private val mList: MutableList<FloatWindowBean>) : BannerPagerAdapter(mList.size > 1) {

    /**
     * A null or empty list is ignored, and the current items stay shown.
     */
    fun replaceData(list: List<FloatWindowBean>?) {
        if (!list.isNullOrEmpty()) {
            this.mList.clear()
            this.mList.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun getFloatItem(i: Int) = mList.getOrNull(i)


    override fun createView(container: ViewGroup, viewType: Int): View {
        val view = LayoutInflater.from(container.context).inflate(R.layout.module_news_home_float_item_layout, container, false)
        view.findViewById<ImageView>(R.id.ivIcon).let {
            // viewType is used as the item index. An index out of range leaves the image view
            // unloaded.
            getFloatItem(viewType)?.apply {
                GlideApp.with(view)
                        .load(image_url)
                        .apply(AppGlideOptions.centerCropDefaults())
                        .into(it)
            }
        }
        return view
    }

    override fun getRealCount(): Int {
        return mList.size
    }
}
