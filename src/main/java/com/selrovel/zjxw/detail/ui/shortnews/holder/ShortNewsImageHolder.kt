/*
 * Shows a short-news article's pictures as a swipeable pager with dot and number indicators, and
 * opens a full-screen preview with a shared-element transition when an image is tapped. bindView
 * sizes the pager from the first picture, builds the URL list, creates a
 * ShortNewsImagePagerAdapter and sets up the indicators; the bound flag limits this to once per
 * holder. The page listener registered in init keeps the indicators in step using pageCount, which
 * bindView sets first.
 */
package com.selrovel.zjxw.detail.ui.shortnews.holder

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
import com.selrovel.zjxw.detail.ui.shortnews.adapter.ShortNewsImagePagerAdapter

class ShortNewsImageHolder(parent: ViewGroup):BaseRecyclerViewHolder<ShortNewsImageBean>(
        ModuleDetailItemShortNewsImageHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ModuleDetailItemShortNewsImageHolderBinding.bind(itemView)
    private var pageCount = 0
    /**
     * Once this is true, every later bindView returns at once, so a recycled holder keeps its
     * first article's images.
     */
    private var bound = false
    init {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                binding.indicator.selectDot(position)
                binding.numberIndicator.text = "${position+1}/${pageCount}"
            }

        })
    }

    override fun bindView() {
        if (mData?.article?.list_pics.isNullOrEmpty() ||bound) return
        val article = mData.article ?: return
        pageCount = article?.list_pics?.size ?: 0
        val dt = NewsUtils.getPictureSize(article?.getFirstListPicUrl())
        var ratio = "H,3:4"
        // The pager keeps H,3:4 unless the first picture's size is wider than 3:4. For example,
        // 800 and 600 give 3200 > 1800, so the ratio becomes H,800:600; 600 and 900 give 2400 <
        // 2700 and keep H,3:4.
        if (dt[0] > 0 && dt[1] > 0) if (4 * dt[0] > 3 * dt[1]) ratio = "H," + dt[0] + ":" + dt[1]
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clContainer)
        constraintSet.setDimensionRatio(binding.viewPager.id, ratio)
        constraintSet.applyTo(binding.clContainer)
        val urlList= mutableListOf<String>()
        mData.article?.list_pics?.forEach { url ->
            var pictureUrl = url
            val ext = FileUtils.getFileExtension(pictureUrl)
            val isGif = !ext.isNullOrEmpty() && ext.equals("gif", true)
            // Pictures that are not GIFs get an x-oss-process query that carries the article's
            // watermark arguments, but only when those arguments are non-empty.
            if (!mData.article?.image_watermark_args.isNullOrEmpty() && !isGif) {
                pictureUrl = Uri.parse(pictureUrl)
                    .buildUpon()
                    .appendQueryParameter("x-oss-process", "image/quality,Q_100/format,jpg/${mData.article?.image_watermark_args}")
                    .build()
                    .toString()
            }
            urlList.add(pictureUrl)

        }
        val adapter = ShortNewsImagePagerAdapter(itemView.context,urlList).apply {
            onItemClickListener = { view, position ->
                openImagePreview(view, position, urlList)
            }
        }
        if (pageCount > 1) {
            binding.numberIndicator.visibility = View.VISIBLE
            binding.numberIndicator.text = "1/${pageCount}"
        } else {
            binding.numberIndicator.visibility = View.GONE
        }
        // Setting the limit to pageCount keeps every page instantiated instead of letting the
        // pager destroy the distant ones.
        binding.viewPager.offscreenPageLimit = pageCount
        binding.viewPager.adapter =adapter
        binding.indicator.setDotCount(pageCount)
        bound = true
    }

    val viewPager: ViewPager?
        get() = binding.viewPager


    /**
     * 打开图片预览
     */
    private fun openImagePreview(view: View, position: Int, urlList: List<String>) {
        // Rapid repeat taps are ignored, so the preview does not open twice.
        if (ClickTracker.isFastClick())return
        val extras = Bundle()
        // The URL list is passed through a binder wrapper along with the tapped index, and the
        // preview screen is reached by its router path.
        extras.putBinder("data", BigDataWrapper(urlList))
        extras.putInt("position", position)
        // 开启过渡动画
        extras.putBoolean("scene_transition_animation", true)
        val activity = ContextUtils.getActivity(itemView.context)!!
        // This name is the image_<position> set by the pager adapter, and the preview must use the
        // same name for the shared-element transition to match.
        val transitionName = ViewCompat.getTransitionName(view)!!
        val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                view,
                transitionName
        ).toBundle()

        Nav.with(itemView.context)
                .setExtras(extras)
                .setSceneTransitionAnimationOptions(option)
                .to(itemView.context.getString(R.string.router_path_native_detail_image_preview))
    }
}
