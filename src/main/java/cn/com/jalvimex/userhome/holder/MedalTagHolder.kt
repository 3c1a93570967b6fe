/*
 * Shows a medal tag row as a single image: bindView loads mData.image_url into ivMedal through
 * Glide, with no text and no visibility changes.
 */
package cn.com.jalvimex.userhome.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.userhome.bean.UserTagBean
import cn.com.jalvimex.userhome.databinding.ModuleUserHomeItemMedalTagBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp

class MedalTagHolder(parent: ViewGroup) : BaseRecyclerViewHolder<UserTagBean>(
    ModuleUserHomeItemMedalTagBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {

    var medalTagBinding: ModuleUserHomeItemMedalTagBinding = ModuleUserHomeItemMedalTagBinding.bind(itemView)

    override fun bindView() {
        // No rounded corners or other request options are applied here, unlike the goods row.
        GlideApp.with(medalTagBinding.ivMedal).load(mData.image_url).into(medalTagBinding.ivMedal)
    }
}
