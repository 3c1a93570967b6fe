/*
 * Shows a short-news article's pictures in a ViewPager with a dot indicator and an "n/total"
 * counter. bindView sizes the pager from the first picture's dimensions, builds the URL list, and
 * installs a ShortNewsImagePagerAdapter once per holder. Tapping a page opens the image preview
 * route with a shared-element transition. The page listener registered in init keeps both
 * indicators in step using pageCount.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.FileUtils
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemShortNewsImageHolderBinding
import com.selrovel.zjxw.detail.request.bean.ShortNewsImageBean
import com.selrovel.zjxw.detail.ui.community.adapter.ShortNewsImagePagerAdapter

class ShortNewsImageHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ShortNewsImageBean>(
        ModuleDetailItemShortNewsImageHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val binding = ModuleDetailItemShortNewsImageHolderBinding.bind(itemView)

    /**
     * Set in bindView before the adapter is attached, because the page listener reads it to build
     * the counter text.
     */
    private var pageCount = 0
    /**
     * Once this is true, later bindView calls return early. A recycled holder therefore keeps the
     * pictures from its first binding.
     */
    private var imagesBound = false

    init {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.indicator.setCurrentPosition(position)
                binding.numberIndicator.text = "${position + 1}/$pageCount"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun openImagePreview(view: View, position: Int, list: List<String>) {
        // 防止快速点击
        if (ClickTracker.isDoubleClick()) {
            return
        }
        val bundle = Bundle()
        // The whole URL list goes into the bundle as a binder under "data", along with the tapped
        // start position.
        bundle.putBinder("data", BigDataWrapper(list))
        bundle.putInt("position", position)
        bundle.putBoolean("scene_transition_animation", true)
        // The tapped view's transition name, set by the pager adapter as "image_<position>",
        // becomes the shared-element name. Both an activity and that name must be present here.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                ContextUtils.findActivity(itemView.context)!!,
                view,
                ViewCompat.getTransitionName(view)!!)
                .toBundle()

        Nav.with(itemView.context)
                .setExtras(bundle)
                .setSceneTransitionAnimationOptions(options)
                .to(itemView.context.getString(R.string.router_path_native_detail_image_preview))
    }

    override fun bindView() {
        if (mData?.article?.list_pics.isNullOrEmpty()) {
            return
        }
        // 图片只绑定一次
        if (imagesBound) {
            return
        }
        mData.article ?: return
        pageCount = mData.article.list_pics?.size ?: 0
        val picSize = NewsUtils.getPictureSize(mData.article.firstPic)
        // The default ratio is "H,3:4", where H means the height is derived from the width.
        var ratio = "H,3:4"
        // The picture's own ratio is used only when it is wider than 3:4. For 1200x800, 4800 >
        // 2400, so the ratio becomes "H,1200:800". For 1080x1920, 4320 > 5760 is false, so the
        // ratio stays 3:4.
        if (picSize[0] > 0 && picSize[1] > 0 && picSize[0].times(4) > picSize[1].times(3)) {
            ratio = "H,${picSize[0]}:${picSize[1]}"
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clContainer)
        constraintSet.setDimensionRatio(binding.viewPager.id, ratio)
        constraintSet.applyTo(binding.clContainer)

        val picList = mutableListOf<String>().apply {
            mData.article?.list_pics?.forEach { pic ->
                val isGif = FileUtils.getFileType(pic).let {
                    !it.isNullOrEmpty() && it.c2("gif", true)
                }
                var finalPic = pic
                // When watermark args are present, non-GIF URLs get an x-oss-process parameter
                // that combines quality 100, jpg format and those args. GIFs keep their original
                // URL.
                if (!mData.article?.image_watermark_args.isNullOrEmpty() && !isGif) {
                    finalPic = Uri.parse(pic)
                            .buildUpon()
                            .appendQueryParameter("x-oss-process", "image/quality,Q_100/format,jpg/${mData.article?.image_watermark_args}")
                            .build().toString()
                }
                this.add(finalPic)
            }
        }

        val pagerAdapter = ShortNewsImagePagerAdapter(itemView.context, picList)
        pagerAdapter.itemClickListener = { view, position ->
            openImagePreview(view, position, picList)
        }
        // The counter starts at "1/total" and is shown only when there is more than one page.
        if (pageCount > 1) {
            binding.numberIndicator.visibility = View.VISIBLE
            binding.numberIndicator.text = "1/$pageCount"
        } else {
            binding.numberIndicator.visibility = View.GONE
        }
        // Setting the limit to the page count keeps every page alive once created.
        binding.viewPager.offscreenPageLimit = pageCount
        binding.viewPager.adapter = pagerAdapter
        binding.indicator.setTotalCount(pageCount)
        imagesBound = true
    }

    fun getViewPager(): ViewPager {
        return binding.viewPager
    }
}
