/*
 * Recycler row that shows the first article of a page list as a header, with a picture sized to
 * its own aspect ratio, a title and an optional summary. The click listener is set once in init
 * and reads mData when tapped, so it acts on whatever item was bound last. bindView sets the
 * picture's dimension ratio first and then defers the image load with post. The load is skipped if
 * the view is no longer alive when it runs.
 */
package com.selrovel.zjxw.detail.ui.morningevening.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import cn.com.jalvimex.biz.core.model.MorningEveningNewsPageList
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.isViewAlive
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemNewsPaperFlatHeaderHolderBinding

class FlatHeaderHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<MorningEveningNewsPageList>(
        ModuleDetailItemNewsPaperFlatHeaderHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {

    /**
     * Bound to the same root that the base class receives as itemView, so both refer to one view
     * tree.
     */
    var binding: ModuleDetailItemNewsPaperFlatHeaderHolderBinding

    init {
        binding = ModuleDetailItemNewsPaperFlatHeaderHolderBinding.bind(itemView)
        // Set once here rather than in bindView, because it reads mData at tap time; a recycled
        // row therefore opens the article it currently shows.
        itemView.setOnClickListener {
            // Rapid repeated taps are dropped before any navigation or tracking happens.
            if (ClickTracker.isFastClick()) return@setOnClickListener
            // A row whose article list is null or empty ignores the tap.
            val detail = mData?.article_list?.firstOrNull() ?: return@setOnClickListener
            Nav.with(itemView.context).to(detail.url)
            // Tracking is reported after navigation is requested and carries the same article's
            // ids, title, link, channel and account fields.
            Analytics.createBuilderWithPageAndTrack(
                "200007",
                "早晚报详情页", false
            )
                .eventName("列表点击")
                .eventObjectId(detail.mlf_id)
                .selfObjectId(detail.id)
                .eventObjectName(detail.doc_title)
                .eventLinkUrl(detail.url)
                .eventChannelClassId(detail.channel_id)
                .eventChannelClassName(detail.channel_name)
                .eventObjectClassId(detail.account_id)
                .eventObjectClassName(detail.account_nick_name)
                .build()
                .report()
        }
    }

    override fun bindView() {
        val datas = mData?.article_list
        // A null or empty list returns at once, so the row keeps whatever an earlier bind set.
        if (datas.isNullOrEmpty()) return
        val detail = mData?.article_list?.firstOrNull() ?: return
        val pic = detail.firstListPicUrl
        val size = NewsUtils.getPictureSize(pic)
        // Both entries must be positive to be used: sizes 750 and 500 give "H,750:500", while any
        // zero or negative entry falls back to "H,4:3".
        val ratio = if (size[0] > 0 && size[1] > 0) "H," + size[0] + ":" + size[1]
        else "H,4:3"
        // The constraints are cloned from the container, only the picture's ratio is changed, and
        // the set is written back, so the rest of clContainer's constraints stay as they were.
        val set = ConstraintSet()
        set.clone(binding.clContainer)
        set.setDimensionRatio(binding.moduleDetailFlatHeaderPic.id, ratio)
        set.applyTo(binding.clContainer)
        // The load is queued to run after the ratio change rather than started immediately.
        binding.moduleDetailFlatHeaderPic.post {
            loadHeaderPic(pic)
        }

        binding.moduleDetailFlatHeaderTitle.setText(detail.list_title)
        // Both branches set visibility, because a recycled row may still be in the other state; a
        // null or empty summary removes the subtitle from layout.
        if (detail.summary.isNullOrEmpty()) {
            binding.moduleDetailFlatHeaderSubtitle.visibility = View.GONE
        } else {
            binding.moduleDetailFlatHeaderSubtitle.visibility = View.VISIBLE
            binding.moduleDetailFlatHeaderSubtitle.setText(detail.summary)
        }
    }

    private fun loadHeaderPic(pic: String?) {
        // Skips the load when isViewAlive reports false by the time the posted task runs.
        if (!binding.moduleDetailFlatHeaderPic.isViewAlive()) return
        GlideApp.with(binding.moduleDetailFlatHeaderPic)
            .load(pic)
            .apply(AppGlideOptions.centerCropPlaceholders())
            .into(binding.moduleDetailFlatHeaderPic)
    }
}
