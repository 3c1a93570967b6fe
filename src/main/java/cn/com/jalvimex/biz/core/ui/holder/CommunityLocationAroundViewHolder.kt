/*
 * Binds one LocationBean into a list row by showing only its name.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutPublishLocationItemBinding
import cn.com.jalvimex.biz.core.model.LocationBean
import com.obribex.adapter.BaseRecyclerViewHolder

class CommunityLocationAroundViewHolder(var parent: ViewGroup) :
    BaseRecyclerViewHolder<LocationBean>(
        ModuleBizLayoutPublishLocationItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {
    /**
     * Wraps the itemView that the constructor inflated, so both refer to the same text view.
     */
    private val mBinding = ModuleBizLayoutPublishLocationItemBinding.bind(itemView)
    override fun bindView() {
        mBinding.text.text = mData.name
    }

}
