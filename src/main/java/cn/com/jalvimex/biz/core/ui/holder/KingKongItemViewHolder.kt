/*
 * Shows one KingKong entry from the activity-center response as a picture and title in a recycler
 * row.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizActivityItemKingkongBinding
import cn.com.jalvimex.biz.core.model.ActivityCenterListResponse
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

class KingKongItemViewHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ActivityCenterListResponse.KingKongBean>(
    ModuleBizActivityItemKingkongBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
) {
    private var mBinding = ModuleBizActivityItemKingkongBinding.bind(itemView)
    override fun bindView() {
        // With no item bound, the method returns before touching any view.
        if (mData == null) return
        // Loads pic_url with Glide's center-crop defaults, tied to the image view's lifecycle.
        GlideApp.with(mBinding.moduleMeKingKongPic)
            .load(mData.pic_url)
            .apply(AppGlideOptions.centerCropDefaults())
            .into(mBinding.moduleMeKingKongPic)
        mBinding.moduleMeKingKongText.text = mData.title
    }

}
