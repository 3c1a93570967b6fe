/*
 * Binds a goods item to a recycler row. It loads the picture into ivGoods with rounded corners and
 * shows the price block only when a price is present. The layout is inflated in the constructor,
 * and the binding is attached to that same root for bindView to use.
 */
package cn.com.jalvimex.userhome.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.GoodsInfoBean
import cn.com.jalvimex.userhome.R
import cn.com.jalvimex.userhome.databinding.ModuleUserHomeItemGoodsBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize

class GoodsHolder(parent: ViewGroup) : BaseRecyclerViewHolder<GoodsInfoBean>(
    ModuleUserHomeItemGoodsBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {

    /**
     * bind wraps the root already inflated for the superclass, so no second layout is created.
     */
    var goodsBinding: ModuleUserHomeItemGoodsBinding = ModuleUserHomeItemGoodsBinding.bind(itemView)

    override fun bindView() {
        with(goodsBinding) {
            GlideApp.with(ivGoods).load(mData.pic_url)
                .apply(AppGlideOptions.roundedCornersDefaults(getDimenPixelSize(R.dimen.dp_4, itemView.context)))
                .into(ivGoods)
            // Both branches set visibility because a reused row may still carry the previous
            // item's state. Background, unit and price are hidden or shown together.
            if (mData.price.isNullOrEmpty()) {
                viewBg.visibility = View.GONE
                tvUnit.visibility = View.GONE
                tvPrice.visibility = View.GONE
            } else {
                viewBg.visibility = View.VISIBLE
                tvUnit.visibility = View.VISIBLE
                tvPrice.visibility = View.VISIBLE
                tvPrice.text = mData.price
            }
        }
    }
}
