/*
 * Binds one circle choice row: a rounded logo, the name and a checkmark. publish_selected drives
 * three views together: the root's selected state, the checkmark's visibility and the name's
 * selected state. This keeps selector drawables and the checkmark in step for every row, recycled
 * or new.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutItemSelectedCirclesBinding
import cn.com.jalvimex.biz.core.model.CircleData
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize

class SelectCircleHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<CircleData>(
    ModuleBizLayoutItemSelectedCirclesBinding
        .inflate(LayoutInflater.from(mParent.context), mParent, false)
        .root
) {

    private val mBinding: ModuleBizLayoutItemSelectedCirclesBinding = ModuleBizLayoutItemSelectedCirclesBinding.bind(itemView)

    override fun bindView() {
        // Only an exact true counts as selected. The same comparison is repeated for the checkmark
        // and the name.
        mBinding.root.isSelected = mData.publish_selected==true
        mBinding.moduleBizIvCirclesSelected.visibility =
            if (mData.publish_selected==true) View.VISIBLE else View.GONE

        GlideApp.with(mBinding.moduleBizIvCirclesLogo)
            .load(mData.logo_url)
            .apply(AppGlideOptions.roundedCornersDefaults(getDimenPixelSize(R.dimen.dp_4, itemView.context)))
            .into(mBinding.moduleBizIvCirclesLogo)

        mBinding.moduleBizTvCirclesName.text = mData.name
        mBinding.moduleBizTvCirclesName.isSelected=mData.publish_selected==true

    }
}
