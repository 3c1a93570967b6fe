/*
 * Lists reward options: each row loads pic_url with corners rounded by the dp_8 dimension, shows
 * action_name and the pay_total price, and marks itself selected from the bean's selected flag.
 * The adapter creates every row as a GiftViewHolder, whatever the viewType.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizItemReporterGiftBinding
import cn.com.jalvimex.biz.core.model.ReporterRewardBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.UIUtils

/**
 * 打赏列表
 */
class ReporterGiftAdapter(data: MutableList<ReporterRewardBean>?) :
    BaseRecyclerAdapter<ReporterRewardBean>(data) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> {
        return GiftViewHolder(parent)
    }

    class GiftViewHolder(val parent: ViewGroup) :
        BaseRecyclerViewHolder<ReporterRewardBean>(ModuleBizItemReporterGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

        /**
         * Binds again to the already inflated itemView to reach its child views.
         */
        private val mBinding = ModuleBizItemReporterGiftBinding.bind(itemView)

        override fun bindView() {
            // With no data the row keeps whatever a recycled view showed before.
            if (mData == null) return

            GlideApp.with(mBinding.moduleBizIvPic)
                .load(mData?.pic_url)
                .apply(AppGlideOptions.roundedCorners(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_8)))
                .into(mBinding.moduleBizIvPic)

            mBinding.moduleBizTvName.text = mData?.action_name
            // A pay_total of 6 shows as "¥ 6".
            mBinding.moduleBizTvPayTotal.text = "¥ ${mData?.pay_total}"

            // Only an exact true selects the row, while null or false clears it.
            mBinding.root.isSelected = mData?.selected == true
        }
    }
}
