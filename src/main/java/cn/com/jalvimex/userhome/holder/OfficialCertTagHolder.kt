/*
 * Shows an official certification tag as text. When the tag is null or empty, the text view is set
 * to GONE so it takes no space in the row.
 */
package cn.com.jalvimex.userhome.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.userhome.bean.UserTagBean
import cn.com.jalvimex.userhome.databinding.ModuleUserHomeItemOfficialCertTagBinding
import com.obribex.adapter.BaseRecyclerViewHolder

class OfficialCertTagHolder(parent: ViewGroup) : BaseRecyclerViewHolder<UserTagBean>(
    ModuleUserHomeItemOfficialCertTagBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {

    var officialCertTagBinding: ModuleUserHomeItemOfficialCertTagBinding =
        ModuleUserHomeItemOfficialCertTagBinding.bind(itemView)

    override fun bindView() {
        with(officialCertTagBinding) {
            // Visibility is reset in both branches because a recycled row may have been hidden by
            // an earlier item.
            if (mData.tag.isNullOrEmpty()) {
                tvTag.visibility = View.GONE
            } else {
                tvTag.visibility = View.VISIBLE
                tvTag.text = mData.tag
            }
        }
    }
}
