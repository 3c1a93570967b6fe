/*
 * Renders the fixed row of zone entries on the reporter help home page and routes taps on them.
 * Four entries map to fixed type codes. A tap opens the native zone route with that code and then
 * reports a tracking event. A fifth, custom entry comes from the SettingBiz resource config.
 * bindView stores its target in rkUrl and onClick reads it, so bindView must run before the custom
 * entry can navigate.
 */
package zjol.com.cn.news.reporterhelp.holder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsItemReporterHelpHomeFixedZoneBinding

class ReporterHelpFixedZoneHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<Any>(
        ModuleNewsItemReporterHelpHomeFixedZoneBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ),
    View.OnClickListener {

    val viewBinding: ModuleNewsItemReporterHelpHomeFixedZoneBinding =
        ModuleNewsItemReporterHelpHomeFixedZoneBinding.bind(itemView)

    /**
     * Holds the custom entry's target. It is null when the config is absent or incomplete, which
     * keeps the entry hidden.
     */
    var rkUrl: String? = null

    /**
     * One listener handles all five entries, and onClick tells them apart by view identity.
     */
    init {
        viewBinding.moduleNewsClAffairs.setOnClickListener(this)
        viewBinding.moduleNewsClHelp.setOnClickListener(this)
        viewBinding.moduleNewsClGroup.setOnClickListener(this)
        viewBinding.moduleNewsClShop.setOnClickListener(this)
        viewBinding.moduleNewsClCustom.setOnClickListener(this)
    }

    override fun bindView() {
        // The chain yields rk_url only when the config exists and rk_url, kjrk_text and
        // kjrk_pic_url are all non-empty. Otherwise rkUrl becomes null.
        rkUrl = SettingBiz
            .get()
            .resourceBiz
            ?.report_resource_config
            ?.takeIf {
                it.rk_url.isNullOrEmpty().not()
                        && it.kjrk_text.isNullOrEmpty().not()
                        && it.kjrk_pic_url.isNullOrEmpty().not()
            }?.let { data ->
                viewBinding.moduleNewsClCustom.visibility = View.VISIBLE
                GlideApp.with(itemView.context)
                    .load(data.kjrk_pic_url)
                    .apply(AppGlideOptions.defaultAvatar())
                    .into(viewBinding.moduleNewsIvCustom)
                viewBinding.moduleNewsTvCustom.text = data.kjrk_text
                // This is the last expression of let, so this URL is the value assigned to rkUrl.
                data.rk_url
            }
        // Visibility is set from rkUrl in every case. This includes the null case, where the let
        // block never ran.
        viewBinding.moduleNewsClCustom.visibility = if (rkUrl.isNullOrEmpty().not()) View.VISIBLE else View.GONE
    }


    override fun onClick(v: View) {
        // Rapid repeated taps are dropped before any navigation or tracking.
        if (ClickTracker.isFastClick()) {
            return
        }
        var type: String? = null
        var eventName: String? = null
        when (v) {
            viewBinding.moduleNewsClAffairs -> {
                // The type codes are affairs 1, help 2, group 3 and shop 5. Each is passed to the
                // route as the type query parameter.
                type = "1"
                eventName = itemView.context.getString(R.string.module_biz_affairs)
            }

            viewBinding.moduleNewsClHelp -> {
                type = "2"
                eventName = itemView.context.getString(R.string.module_biz_help)
            }

            viewBinding.moduleNewsClGroup -> {
                type = "3"
                eventName = itemView.context.getString(R.string.module_biz_group)
            }

            viewBinding.moduleNewsClShop -> {
                type = "5"
                eventName = itemView.context.getString(R.string.module_biz_shop_help)
            }

            viewBinding.moduleNewsClCustom -> {
                // With a target, the custom entry navigates to it and returns, skipping the zone
                // route and tracking. Without one it falls through with type and eventName still
                // null.
                if (rkUrl.isNullOrEmpty().not()) {
                    Nav.with(v.context).to(rkUrl)
                    return
                }
            }
        }
        // Builds a path-only URI: the zone route path followed by ?type=2 for the help entry.
        val url = Uri.Builder()
            .path(v.context.getString(R.string.router_path_native_reporter_help_zone))
            .appendQueryParameter("type", type)
            .build()
            .toString()
        Nav.with(v.context).to(url)

        // The event is reported after navigation, with the tapped entry's display name as the
        // event action.
        Analytics.createBuilderWithPageAndTrack(
            "600016", "记者帮首页", false
        )
            .eventName("点击进入专区")
            .eventAction(eventName)
            .build()
            .report()
    }
}
