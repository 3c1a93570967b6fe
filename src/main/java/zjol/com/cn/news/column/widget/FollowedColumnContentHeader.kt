/*
 * Header item for the followed-column content page, with two buttons that share one click handler.
 * Tapping my-follow opens the follow/fans route for the current account. Tapping add-follow opens
 * the channel management route with nav_type set to followed. Both paths build a Bundle of extras,
 * attach it through Nav, then navigate to a route string read from resources.
 */
package zjol.com.cn.news.column.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.obribex.adapter.page.PageItem
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFollowedColumnContentHeaderBinding

/**
 * 我关注的栏目内容 Header
 */
class FollowedColumnContentHeader(parent: ViewGroup) :
    PageItem(
        ModuleNewsFollowedColumnContentHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ), View.OnClickListener {
    /**
     * The binding is bound again to itemView, the root inflated in the constructor call, because
     * the binding made there is not kept.
     */
    val binding: ModuleNewsFollowedColumnContentHeaderBinding =
        ModuleNewsFollowedColumnContentHeaderBinding.bind(itemView)

    init {
        binding.moduleNewsMyFollow.setOnClickListener(this)
        binding.moduleNewsAddFollow.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Quick repeated taps return early, so one double tap does not start two navigations.
        if (ClickTracker.isFastClick()) return
        if (v == binding.moduleNewsMyFollow) {
            val bundle = Bundle()
            bundle.putString(
                "account_id",
                UserBiz.get().accountID
            )
            bundle.putString(
                "nickname",
                if (UserBiz.get().account != null) UserBiz.get().account!!.nick_name else ""
            )
            bundle.putInt("index", 0)
            Nav.with(itemView.context)
                .setExtras(bundle)
                .to(itemView.context.getString(R.string.router_path_user_follow_fans))
        } else if (v == binding.moduleNewsAddFollow) {
            val bundle = Bundle()
            // This extra tells the channel management screen which navigation type to show.
            bundle.putString("nav_type", "followed")
            Nav.with(itemView.context)
                .setExtras(bundle)
                .to(itemView.context.getString(R.string.router_path_news_manage_channel_activity))
        }
    }
}
