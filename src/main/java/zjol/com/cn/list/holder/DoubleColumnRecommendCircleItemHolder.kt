/*
 * Binds one circle cell in the recommendation banner: a logo with rounded dp_4 corners loaded
 * through Glide, the circle name, and an optional joined-count line, with a tap on the whole cell
 * routing to the circle's url.
 */
package zjol.com.cn.list.holder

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
import com.selrovel.core.utils.getDimenPixelSize

import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnRecommendCircleItemBinding

class DoubleColumnRecommendCircleItemHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<CircleData>(
        ModuleListItemDoubleColumnRecommendCircleItemBinding.inflate(
            LayoutInflater.from(
                mParent.context
            ), mParent, false
        ).root
    ), View.OnClickListener {
    private var binding: ModuleListItemDoubleColumnRecommendCircleItemBinding =
        ModuleListItemDoubleColumnRecommendCircleItemBinding.bind(itemView)

    override fun bindView() {
        if (mData == null) return

        GlideApp.with(binding.ivCircleLogo)
            .load(mData.logo_url)
            .apply(
                AppGlideOptions.roundedCornersDefaults(
                    getDimenPixelSize(
                        R.dimen.dp_4,
                        itemView.context
                    )
                )
            )
            .into(binding.ivCircleLogo)
        binding.tvCircleName.text = mData.name
        // The count line shows only for a positive join_count, and null counts as 0. The text is
        // the formatted count, then circle_fans_name, or 圈友 when that name is null or empty, then
        // 已加入.
        if ((mData.join_count ?: 0) > 0) {
            binding.tvCircleJoinCount.visibility = View.VISIBLE
            // The !! holds because this branch runs only when join_count is non-null and above
            // zero.
            binding.tvCircleJoinCount.text =
                "${FormatUtils.getCountGeneral(itemView.context, mData.join_count!!)}${
                    (mData.circle_fans_name.takeIf { !it.isNullOrEmpty() } ?: "圈友")
                }已加入"
        } else {
            binding.tvCircleJoinCount.visibility = View.GONE
        }
        // The holder is its own listener; onClick ignores rapid repeats and acts only for the root
        // view.
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            binding.root -> {
                Nav.with(itemView.context).to(mData.url)
            }
        }
    }
}
