/*
 * Shows one image per URL in a ViewPager. Each page is inflated once and kept in a cache keyed by
 * position, so returning to a position reuses the same view. Every time a page is instantiated,
 * Glide reloads its image and the page gets a transition name based on its position. Tapping the
 * image calls itemClickListener with the image view and its position.
 */
package com.selrovel.zjxw.detail.ui.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.zjxw.detail.R

class ShortNewsImagePagerAdapter(private val context: Context, private val imageList: List<String>) : PagerAdapter() {
    /**
     * Views stay in this cache for the adapter's whole lifetime, even after destroyItem detaches
     * them from the container.
     */
    private val viewCache = mutableMapOf<Int, View>()
    var itemClickListener: ((View, Int) -> Unit)? = null

    override fun getCount(): Int {
        return imageList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val cachedView = viewCache[position]
        var contentView: View? = cachedView
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.module_detail_item_short_news_image, container, false)
            val ivImage = contentView.findViewById<ImageView>(R.id.module_detail_short_news_image)
            // The position is captured when the view is inflated, which stays correct because each
            // cached view belongs to exactly one position.
            ivImage.setOnClickListener { v: View? -> itemClickListener?.invoke(ivImage, position) }
            viewCache[position] = contentView
        }
        val ivImage = contentView.findViewById<ImageView>(R.id.module_detail_short_news_image)
        // For example, position 3 gets "image_3". The click handler reads this name back as the
        // shared-element name.
        ivImage.transitionName = "image_$position"
        GlideApp.with(ivImage).load(imageList[position]).apply(AppGlideOptions.imageOptions()).into(ivImage)
        container.addView(contentView)
        return contentView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as unchanged keeps notifyDataSetChanged from destroying and
        // recreating the existing pages.
        return POSITION_UNCHANGED
    }
}
