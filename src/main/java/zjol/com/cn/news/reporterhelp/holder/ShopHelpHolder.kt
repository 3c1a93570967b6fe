/*
 * Shows one ShopHelpBean as a list row with a header indicator image, an optional recommend banner
 * picture, a nested list of reports, and a divider. The constructor runs once per holder. It
 * recovers the view binding, picks the indicator image, routes both tappable views to this
 * holder's onClick, and sets up the inner list. bindView runs on every bind and only changes
 * visibility and data. onClick reads mData, so banner navigation uses whatever item was last
 * bound.
 */
package zjol.com.cn.news.reporterhelp.holder

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

import java.io.File

import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsLayoutShopHelpHolderBinding
import zjol.com.cn.news.reporterhelp.adapter.ReporterHelpEventListAdapter
import zjol.com.cn.news.reporterhelp.bean.ShopHelpBean

class ShopHelpHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ShopHelpBean>(ModuleNewsLayoutShopHelpHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root), View.OnClickListener {
    lateinit var binding: ModuleNewsLayoutShopHelpHolderBinding

    init {
        // The inflated binding reaches the superclass only as its root view, so bind(itemView)
        // recreates a binding over that same view.
        binding = ModuleNewsLayoutShopHelpHolderBinding.bind(itemView)
        val themeBean = ThemeManager.instance.themeBean
        // The themed indicator is used only when the host context implements MainActivityInterface
        // and the theme path is non-empty and names an existing file; every other case loads the
        // default header mipmap.
        if (parent.context is MainActivityInterface) {
            // When themeBean is null the path is null, isEmpty returns true and the && stops
            // before the !!, so the assertion only ever sees a non-empty path.
            if (!TextUtils.isEmpty(themeBean?.list_recommend_indicator_image_path) && File(themeBean?.list_recommend_indicator_image_path!!).exists()) {
                GlideApp.with(parent.context)
                    .load(themeBean.list_recommend_indicator_image_path)
                    .into(binding.moduleNewsReporterHelpIndicator)
            } else {
                GlideApp.with(parent.context)
                    .load(R.mipmap.module_biz_ic_default_title_header)
                    .into(binding.moduleNewsReporterHelpIndicator)
            }
        } else {
            GlideApp.with(parent.context)
                .load(R.mipmap.module_biz_ic_default_title_header)
                .into(binding.moduleNewsReporterHelpIndicator)
        }
        binding.moduleNewsReporterHelpEnterZone.setOnClickListener(this)
        binding.moduleNewsIvPic.setOnClickListener(this)
        // The inner list reports that it cannot scroll vertically and has nested scrolling off, so
        // it never scrolls on its own.
        binding.moduleNewsReporterHelpList.layoutManager = object : LinearLayoutManager(itemView.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.moduleNewsReporterHelpList.isNestedScrollingEnabled = false
        // Added once here because every addItemDecoration call stacks another decoration, which
        // would happen on each rebind if done in bindView.
        binding.moduleNewsReporterHelpList.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_10)).build()
        )
    }

    override fun bindView() {
        // With no data the views keep whatever the previous bind left on them.
        if (mData == null) {
            return
        }
        // The banner shows only when both pic_url and url are non-empty; for example, a picture
        // with an empty url stays GONE, so it is never tappable without a target.
        if (mData.recommend_config?.pic_url.isNullOrEmpty()) {
            binding.moduleNewsIvPic.visibility = View.GONE
        } else {
            if (mData.recommend_config?.url.isNullOrEmpty()) {
                binding.moduleNewsIvPic.visibility = View.GONE
            } else {
                binding.moduleNewsIvPic.visibility = View.VISIBLE
                val options = AppGlideOptions.roundedDpCornersDefaults(itemView.context)
                GlideApp.with(binding.moduleNewsIvPic).load(mData.recommend_config?.pic_url).apply(options).into(binding.moduleNewsIvPic)
            }
        }
        if (mData.report_list.isNullOrEmpty()) {
            binding.moduleNewsReporterHelpList.visibility = View.GONE
        } else {
            binding.moduleNewsReporterHelpList.visibility = View.VISIBLE
            // A fresh adapter over report_list is set on every bind.
            binding.moduleNewsReporterHelpList.adapter = ReporterHelpEventListAdapter(mData.report_list)
        }
        // This must run after both visibilities above are set: the divider shows only between a
        // visible banner and a visible list, so a hidden banner with a visible list gives GONE.
        binding.moduleNewsReporterViewDivider.visibility = if (binding.moduleNewsIvPic.visibility == View.VISIBLE && binding.moduleNewsReporterHelpList.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    override fun onClick(view: View) {
        //防止重复点击
        if (ClickTracker.isFastClick()) {
            return
        }
        // Opens the zone through a path-only Uri with type=5 in its query, then reports a click
        // event under a fixed page id and page name.
        if (view == binding.moduleNewsReporterHelpEnterZone) {
            val uri: Uri = Uri.Builder()
                .path(view.context.getString(R.string.router_path_native_reporter_help_zone))
                .appendQueryParameter("type", "5")
                .build()

            Nav.with(view.context)
                .to(uri.toString())

            Analytics.createBuilderWithPageAndTrack("670002", "记者帮首页", false)
                .eventName("点击进入专区")
                .eventAction(view.context.getString(R.string.module_biz_shop_help))
                .build()
                .report()
        } else if (view == binding.moduleNewsIvPic) {

            // The url is the one bindView required to be non-empty before it made this view
            // visible.
            Nav.with(view.context)
                .to(mData.recommend_config?.url)
        }
    }
}
