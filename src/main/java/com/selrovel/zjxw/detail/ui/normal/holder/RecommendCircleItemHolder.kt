/*
 * Draws one recommended-circle row from a CircleBean: the logo, the name, an optional joined-count
 * line and an action button that depends on whether the user has joined. Everything is set in
 * bindView. Both branches of each condition set the same view properties (visibility for the
 * count, and text, background and text colour for the button), so a recycled row keeps nothing
 * from the item it showed before.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.model.CircleBean
import cn.com.jalvimex.biz.core.utils.FormatUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRecommendCircleRowBinding

class RecommendCircleItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<CircleBean>(
        ModuleDetailItemRecommendCircleRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
    val binding: ModuleDetailItemRecommendCircleRowBinding =
        ModuleDetailItemRecommendCircleRowBinding.bind(itemView)

    /**
     * Lint is silenced because the count text is built by concatenating strings rather than from a
     * formatted string resource.
     */
    @SuppressLint("SetTextI18n")
    override fun bindView() {
        // The options from AppGlideOptions.defaultAvatar() are applied to the logo request, which
        // loads into the same view it is bound to.
        GlideApp.with(binding.moduleDetailIvCircleLogo).load(mData.logo_url)
            .apply(AppGlideOptions.defaultAvatar())
            .into(binding.moduleDetailIvCircleLogo)
        binding.moduleDetailTvCircleName.text = mData.name
        // A null join_count counts as 0, so the line is hidden for null, zero or negative counts;
        // this also makes the !! below safe.
        if ((mData.join_count ?: 0L) > 0L) {
            binding.moduleDetailTvCircleJoinCount.visibility = View.VISIBLE
            // Joins three parts in order: the formatted count, then circle_fans_name (or the
            // fallback "圈友" when it is null or empty), then "已加入".
            binding.moduleDetailTvCircleJoinCount.text =
                FormatUtils.getCountGeneral(itemView.context, mData.join_count!!)
                    .plus(if (TextUtils.isEmpty(mData.circle_fans_name)) "圈友" else mData.circle_fans_name)
                    .plus("已加入")

        } else {
            // GONE removes the count from the layout, so it takes up no space.
            binding.moduleDetailTvCircleJoinCount.visibility = View.GONE
        }

        // circle_join is a nullable Boolean; null is treated as not joined and takes the else
        // branch.
        if (mData.circle_join == true) {
            binding.moduleDetailTvCircleAction.text =
                itemView.context.getString(R.string.module_detail_join_circle_discuss)
            binding.moduleDetailTvCircleAction.setBackgroundResource(R.drawable.module_detail_bg_recommend_btn_gray_solid)
            binding.moduleDetailTvCircleAction.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.color_main
                )
            )
        } else {
            binding.moduleDetailTvCircleAction.text =
                itemView.context.getString(R.string.module_detail_join_circle)
            binding.moduleDetailTvCircleAction.setBackgroundResource(R.drawable.module_detail_bg_recommend_btn_blue_solid)
            binding.moduleDetailTvCircleAction.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.color_ffffff
                )
            )
        }
    }
}
