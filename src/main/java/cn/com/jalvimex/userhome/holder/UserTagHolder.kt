/*
 * Renders a user tag as an optional icon plus text. The icon comes from a drawable resource ID on
 * the bean rather than from a URL.
 */
package cn.com.jalvimex.userhome.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.userhome.bean.UserTagBean
import cn.com.jalvimex.userhome.databinding.ModuleUserHomeUserItemFlexboxTagBinding
import com.obribex.adapter.BaseRecyclerViewHolder

class UserTagHolder(parent: ViewGroup) : BaseRecyclerViewHolder<UserTagBean>(
    ModuleUserHomeUserItemFlexboxTagBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {

    var userTagBinding: ModuleUserHomeUserItemFlexboxTagBinding =
        ModuleUserHomeUserItemFlexboxTagBinding.bind(itemView)

    override fun bindView() {
        with(userTagBinding) {
            // Zero is never a valid Android resource ID, so it marks a tag without an icon, and
            // the icon view is removed from the layout.
            if (mData.image_resource != 0) {
                ivIcon.visibility = View.VISIBLE
                ivIcon.setImageResource(mData.image_resource)
            } else {
                ivIcon.visibility = View.GONE
            }
            // The text is set with no empty check, unlike the certification tag row.
            tvTag.text = mData.tag
        }

    }
}
