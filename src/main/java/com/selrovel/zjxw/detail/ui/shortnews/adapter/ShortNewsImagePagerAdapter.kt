/*
 * Pages a list of image URLs in a ViewPager with one ImageView per position, loading each URL with
 * Glide at fit-center. Each position's view is inflated once and cached, so later calls for that
 * position reuse the same view and click listener. Taps are passed to onItemClickListener with the
 * position.
 */
package com.selrovel.zjxw.detail.ui.shortnews.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.zjxw.detail.R

class ShortNewsImagePagerAdapter(
        private val context: Context,
        private val imageList: List<String>
) : PagerAdapter() {

    // 缓存视图
    private val viewCache = mutableMapOf<Int, View>()

    // 图片点击回调
    var onItemClickListener: ((view: View, position: Int) -> Unit)? = null

    override fun getCount(): Int = imageList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // destroyItem never clears the cache, so a page removed from the container is added back
        // later instead of being inflated again.
        val view = viewCache.getOrPut(position) {
            LayoutInflater.from(context).inflate(R.layout.module_detail_item_short_news_image, container, false).apply {
                findViewById<ImageView>(R.id.module_detail_short_news_image).run {
                    setOnClickListener { handleItemClick(this, position, it) }
                }
            }
        }

        view.findViewById<ImageView>(R.id.module_detail_short_news_image).run {
            // ShortNewsImageHolder reads this image_<position> name as the shared-element name
            // when it opens the preview.
            transitionName = "image_$position"
            GlideApp.with(this).load(imageList.getOrNull(position)).apply(AppGlideOptions.fitCenterDefault()).into(this)
        }

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
    private fun handleItemClick(view: android.view.View, position: Int, v: android.view.View?) {
        onItemClickListener?.invoke(view, position)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
        return POSITION_NONE
    }

}
