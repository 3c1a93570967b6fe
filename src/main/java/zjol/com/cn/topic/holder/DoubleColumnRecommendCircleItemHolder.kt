/*
 * Binds one circle row: a rounded logo, the name, an optional join-count line, and a click that
 * navigates to the circle's url.
 */
package zjol.com.cn.topic.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.FormatUtils

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.topic.databinding.ModuleTopicDoubleColumnRecommendCircleItemHolderBinding

class DoubleColumnRecommendCircleItemHolder(
    mParent: ViewGroup,
    private val recommendId: Long
) : BaseRecyclerViewHolder<CircleData>(
    ModuleTopicDoubleColumnRecommendCircleItemHolderBinding.inflate(
        LayoutInflater.from(
            mParent.context
        ), mParent, false
    ).getRoot()
), View.OnClickListener {
    /**
     * Binds the root inflated in the constructor call.
     */
    private var binding =
        ModuleTopicDoubleColumnRecommendCircleItemHolderBinding.bind(itemView)

    @SuppressLint("SetTextI18n")
    override fun bindView() {
        if (mData == null) return

        // Glide loads logo_url into the logo, with corners rounded by the dp_4 dimension.
        GlideApp.with(binding.ivCircleLogo).load(mData.logo_url)
            .apply(AppGlideOptions.roundedCornersOf(com.selrovel.core.utils.dimenPx(R.dimen.dp_4, itemView.context)))
            .into(binding.ivCircleLogo)
        binding.tvCircleName.text = mData.name

        // 圈粉
        if ((mData.join_count ?: 0L) > 0L) {
            binding.tvCircleJoinCount.visibility = View.VISIBLE
            // A null join_count counts as 0 and hides the line, so the !! here runs only on a
            // positive count. The text is the formatted count, then circle_fans_name (or 圈友 when
            // that is null or empty), then 已加入.
            binding.tvCircleJoinCount.text =
                (FormatUtils.getCountGeneral(
                    itemView.context,
                    mData.join_count!!
                ) + (if (mData.circle_fans_name.isNullOrEmpty()) "圈友" else mData.circle_fans_name) + "已加入")
        } else {
            binding.tvCircleJoinCount.visibility = View.GONE
        }

        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isDoubleClick()) {
            return
        }

        // Double taps inside ClickTracker's window are dropped. Only the root, the one view given
        // this listener, navigates.
        if (v == binding.root) {
            Nav.with(itemView.context).to(mData.url)
        }
    }
}
