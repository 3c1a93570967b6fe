/*
 * Binds one RecommendLinkBean to a row that shows a logo image and a name. Each view is hidden
 * when its value is empty, so the row collapses instead of showing blank space.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.im.databinding.ModuleImItemRecommendLinkBinding
import cn.com.jalvimex.im.tencent.tuichat.bean.RecommendLinkBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

class RecommendLinkHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<RecommendLinkBean>(
        ModuleImItemRecommendLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {
    /**
     * Binds to the root that the superclass constructor already inflated, reusing that view tree
     * instead of inflating a second one.
     */
    var recommendLinkBinding: ModuleImItemRecommendLinkBinding = ModuleImItemRecommendLinkBinding.bind(itemView)

    override fun bindView() {
        // TextUtils.isEmpty treats null and an empty string alike, so a missing logo hides the
        // icon. Visibility is set in both branches because a recycled row otherwise keeps the
        // state left by the item it showed before.
        if (TextUtils.isEmpty(mData.logo).not()) {
            recommendLinkBinding.ivIcon.visibility = View.VISIBLE
            GlideApp.with(recommendLinkBinding.ivIcon)
                .load(mData.logo)
                .apply(AppGlideOptions.defaultAvatar())
                .into(recommendLinkBinding.ivIcon)
        } else {
            recommendLinkBinding.ivIcon.visibility = View.GONE
        }
        if (TextUtils.isEmpty(mData.name).not()) {
            recommendLinkBinding.tvTitle.visibility = View.VISIBLE
            recommendLinkBinding.tvTitle.text = mData.name
        } else {
            recommendLinkBinding.tvTitle.visibility = View.GONE
        }
    }
}
