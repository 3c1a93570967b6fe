/*
 * Shows the AI editor avatar card as either a logged-in group, with the avatar taken from the last
 * detail's pic, or a logged-out group. A tap sends logged-in users to the last detail's url and
 * everyone else to the login route.
 */
package zjol.com.cn.news.ai.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.news.R
import zjol.com.cn.news.ai.model.AIChannelItemBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiAvatarHolderBinding

/**
 * Ai小编头像
 */
class AIAvatarHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelItemBean>(
        ModuleNewsLayoutAiAvatarHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    val binding = ModuleNewsLayoutAiAvatarHolderBinding.bind(itemView)

    init {
        // Login is checked at tap time, not bind time, so a status change after binding still
        // routes correctly.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ClickTracker.isFastClick()) return
                if (UserBiz.get().isLoginUser) {
                    // Null details, an empty list or an empty url all leave url null or empty, in
                    // which case the tap does nothing.
                    val url = mData.details?.lastOrNull()?.url.takeIf { it.isNullOrEmpty().not() }
                    if (url.isNullOrEmpty().not()) {
                        Nav.with(itemView.context).to(url)
                    }
                } else {
                    Nav.with(itemView.context).to(itemView.context.getString(R.string.router_path_login))
                }
            }
        })
    }

    override fun bindView() {
        // Returning early leaves a recycled view showing its previous state.
        if (null == mData) return
        // Both groups' visibility is set in each branch because a recycled holder keeps whichever
        // group it showed last.
        if (UserBiz.get().isLoginUser) {
            binding.moduleNewsGroupAiAvatarLogin.visibility = View.VISIBLE
            binding.moduleNewsGroupAiAvatarLogout.visibility = View.GONE

            val detailUrl = mData.details?.lastOrNull()?.pic
            GlideApp.with(binding.moduleNewsAiAvatar)
                .load(detailUrl)
                .apply(AppGlideOptions.defaultAvatar())
                .into(binding.moduleNewsAiAvatar)
        } else {
            binding.moduleNewsGroupAiAvatarLogin.visibility = View.GONE
            binding.moduleNewsGroupAiAvatarLogout.visibility = View.VISIBLE
        }
    }
}
