/*
 * Shows an ad picture whose box takes its aspect ratio from the size NewsUtils reads from pic_url,
 * with a fallback ratio. The ratio is applied through a ConstraintSet, the image load is posted
 * until after layout, and tapping the picture opens the ad URL.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import cn.com.jalvimex.biz.core.model.AdElementBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.isViewAlive
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRelatedPictureBinding

class RelatedPictureHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AdElementBean>(
    ModuleDetailItemRelatedPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
), View.OnClickListener {
    lateinit var binding: ModuleDetailItemRelatedPictureBinding

    init {
        binding = ModuleDetailItemRelatedPictureBinding.bind(itemView)
        // Only the picture is clickable, not the whole row.
        binding.moduleDetailIvPic.setOnClickListener(this)
    }

    override fun bindView() {
        val size = NewsUtils.getPictureSize(mData.pic_url)
        val ratio: String?
        if (size[0] > 0 && size[1] > 0) {
            ratio = "H," + size[0] + ":" + size[1]
        } else {
            ratio = "H,4.3:1"
        }
        // The layout's current constraints are cloned, only the picture's ratio is changed, and
        // the result is written back.
        val set = ConstraintSet()
        set.clone(binding.moduleDetailClContainer)
        set.setDimensionRatio(binding.moduleDetailIvPic.id, ratio)
        set.applyTo(binding.moduleDetailClContainer)

        // Load only after the new ratio has been laid out
        binding.moduleDetailIvPic.post {
            if (binding.moduleDetailIvPic.isViewAlive())
                GlideApp.with(binding.moduleDetailIvPic).load(mData.pic_url)
                    .apply(AppGlideOptions.roundedDpCornersDefaults(binding.moduleDetailIvPic.context))
                    .into(binding.moduleDetailIvPic)
        }
    }

    override fun onClick(view: View?) {
        if (ClickTracker.isFastClick()) return
        // Only a null url is skipped; any other value is passed to Nav.
        if (mData.url != null) {
            Nav.with(view?.context).to(mData.url)
        }
    }
}
