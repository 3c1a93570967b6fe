/*
 * Binds one CircleData search result into a row with a rounded logo, a name carrying highlight
 * spans, a join count, a description and the join button state. bindView fills every view and ends
 * by calling updateJoinStatus, which is public so the join button alone can be refreshed after
 * circle_join changes.
 */
package com.selrovel.daily.search.result.holder

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.UIUtils
import com.selrovel.daily.search.databinding.ModuleSearchItemTideCircleBinding

import zjol.com.cn.list.widget.HighLightSpan

class TideCircleItemHolder(val parent: ViewGroup) : BaseRecyclerViewHolder<CircleData>(ModuleSearchItemTideCircleBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    /**
     * Looks up views on the item view that the superclass call has already inflated.
     */
    private val binding = ModuleSearchItemTideCircleBinding.bind(itemView)

    override fun bindView() {
        // Without data, no view is touched.
        mData ?: return

        GlideApp.with(binding.ivLogo)
            .load(mData.logo_url)
            .apply(AppGlideOptions.roundedCornersDefaults(UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_4)))
            .into(binding.ivLogo)

        // Spans are built only when both the highlight list and the name are non-empty; otherwise
        // the plain name is shown, and it may be null.
        if (!mData?.highlight_fields?.name.isNullOrEmpty() && !mData.name.isNullOrEmpty()) {
            val spannableString = SpannableString(mData.name)
            mData.highlight_fields?.name?.forEach {
                // A range is applied only when isHighLightValid accepts it for this name, so a bad
                // range is skipped instead of passed to setSpan.
                if (NewsUtils.isHighLightValid(it, mData.name)) {
                    spannableString.setSpan(HighLightSpan(R.color.color_40a7ff, itemView.context), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvCircleName.text = spannableString
        } else {
            binding.tvCircleName.text = mData.name
        }

        // A null count counts as 0, so null, zero or a negative count hides the line.
        if ((mData.join_count ?: 0L) > 0) {
            binding.tvJoinCount.visibility = View.VISIBLE
            // The formatted count gets the joined suffix appended.
            binding.tvJoinCount.text = FormatUtils.getCountGeneral(itemView.context, (mData.join_count ?: 0L)) + " 人已加入"
        } else {
            binding.tvJoinCount.visibility = View.GONE
        }

        binding.tvDesc.text = mData.description
        updateJoinStatus()
    }

    fun updateJoinStatus() {
        // A circle_join of null or false both show the join prompt in the main color.
        if (mData.circle_join == true) {
            binding.tvJoin.text = "已加入"
            binding.tvJoin.setTextColor(itemView.context.getColor(R.color.color_999999))
        } else {
            binding.tvJoin.text = "加入"
            binding.tvJoin.setTextColor(itemView.context.getColor(R.color.color_main))
        }
    }
}
