/*
 * Binds the community homepage header: a banner animation or image, an optional greeting image, up
 * to three hint bubbles that bob up and down, and a tap on the whole item that opens the neighbor
 * AI assistant route. The bobbing comes from two View extensions that store each bubble's running
 * ValueAnimator in its tag. startFloating cancels any earlier animator before starting a new one,
 * and stopFloating cancels it and resets the offset, so this depends on those views' tags holding
 * nothing else. All bubbles follow one sine wave, each shifted by a different phase so they move
 * out of step.
 */
package com.selrovel.zjxw.detail.ui.community.holder

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.bumptech.glide.request.target.Target
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.dimenPx
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemCommunityHeaderBinding
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean
import kotlin.math.sin

class CommunityHeaderHolder(var parent: ViewGroup) : BaseRecyclerViewHolder<Pair<Int, CommunityHomepageBean>>(
    ModuleDetailItemCommunityHeaderBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
) {
    val binding: ModuleDetailItemCommunityHeaderBinding

    init {
        binding = ModuleDetailItemCommunityHeaderBinding.bind(itemView)
    }

    override fun bindView() {
        val data = mData.second
        // Without an image URL, the bundled resource plays as a GIF. Otherwise the URL is loaded
        // center-cropped, with that same resource passed to the options.
        if (data.image_url.isNullOrEmpty()) {
            GlideApp.with(binding.ivAnim)
                .asGif()
                .load(R.mipmap.module_detail_ic_community_anim)
                .into(binding.ivAnim)
        } else {
            GlideApp.with(binding.ivAnim)
                .load(data.image_url)
                .apply(AppGlideOptions.centerCropNullable(R.mipmap.module_detail_ic_community_anim, null))
                .into(binding.ivAnim)
        }
        if (data.time_greeting_pic_url.isNullOrEmpty()) {
            binding.ivHello.visibility = View.GONE
        } else {
            binding.ivHello.visibility = View.VISIBLE
            // The greeting is loaded at its original pixel size with no transformation, so the
            // view's layout decides how it is shown.
            GlideApp.with(binding.ivHello)
                .load(data.time_greeting_pic_url)
                .dontTransform()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(binding.ivHello)
        }
        // When hint is null, none of the bubbles is touched, so they keep the visibility, text and
        // animation from the previous bind.
        data.hint?.apply {
            // getOrNull returns null for a missing index, so a list shorter than three hides and
            // stops the remaining bubbles.
            getOrNull(0).let {
                if (it.isNullOrEmpty()) {
                    binding.tvHeaderTipFirst.visibility = View.GONE
                    binding.tvHeaderTipFirst.stopFloating()
                } else {
                    binding.tvHeaderTipFirst.visibility = View.VISIBLE
                    binding.tvHeaderTipFirst.text = it
                    binding.tvHeaderTipFirst.startFloating()
                }
            }
            getOrNull(1).let {
                if (it.isNullOrEmpty()) {
                    binding.tvHeaderTipSecond.visibility = View.GONE
                    binding.tvHeaderTipSecond.stopFloating()
                } else {
                    binding.tvHeaderTipSecond.visibility = View.VISIBLE
                    binding.tvHeaderTipSecond.text = it
                    // 2.094 is a third of the 6.283 cycle and 4.188 is two thirds. At 3000ms per
                    // cycle, the three bubbles peak 1000ms apart.
                    binding.tvHeaderTipSecond.startFloating(2.094f)
                }
            }
            getOrNull(2).let {
                if (it.isNullOrEmpty()) {
                    binding.tvHeaderTipThird.visibility = View.GONE
                    binding.tvHeaderTipThird.stopFloating()
                } else {
                    binding.tvHeaderTipThird.visibility = View.VISIBLE
                    binding.tvHeaderTipThird.text = it
                    binding.tvHeaderTipThird.startFloating(4.188f)
                }
            }
        }
        // The listener is set again on every bind. Phone entries with a non-empty phone are passed
        // as a parcelable ArrayList under "phone_number"; if none remain, no extras bundle is
        // built. The route carries the neighbor id as the "id" query parameter.
        itemView.setOnClickListener {
            if (ClickTracker.isFastClick()) {
                return@setOnClickListener
            }
            Nav.with(itemView.context)
                .setExtras(mData.second.phone_list
                    ?.filter { !it?.phone.isNullOrEmpty() }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { phones ->
                        Bundle().also { it.putParcelableArrayList("phone_number", ArrayList(phones)) }
                    })
                .to(
                    APIManager.uriBuilder(itemView.context,R.string.router_path_neighbor_ai_assistant)
                        .appendQueryParameter("id", data.neighbor_id?.toString())
                    .build().toString()
                )
            GsAnalytics.event("861001")
                .eventName("点击欢迎区域")
                .ext(
                    AnalyticsExtBean()
                        .communityId(data.neighbor_id)
                )
                .onEvent()
        }
    }

    /**
     * The angle runs linearly from 0 to 6.283 over 3000ms and repeats forever, and translationY =
     * amplitude*sin(angle+offset) stays within about ±2dp. For example, with offset 0, at 750ms
     * the angle is about 1.571, so sin is 1 and the view sits at its lowest point.
     */
    fun View.startFloating(offset: Float = 0f) {
        (this.tag as? ValueAnimator)?.cancel()
        val animator = ValueAnimator.ofFloat(0f, 6.283f)
        animator.duration = 3000
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        val amplitude = R.dimen.dp_2.dimenPx(this.context)
        animator.addUpdateListener {
            val angle = it.animatedValue as Float
            this.translationY = (amplitude * sin(angle + offset))
        }
        animator.start()
        // Keeping the animator in the tag lets the next start or stop find and cancel it, so
        // repeated binds never leave several endless animators running on one view.
        this.tag = animator
    }

    fun View.stopFloating() {
        (this.tag as? ValueAnimator)?.cancel()
        this.tag = null
        // Resetting the offset makes a hidden bubble reappear at its rest position when it is
        // shown again.
        this.translationY = 0f
    }
}
