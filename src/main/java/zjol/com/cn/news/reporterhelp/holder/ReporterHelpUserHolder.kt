/*
 * Binds a UserInfoBean into a reporter card on the reporter help page and opens the reporter's
 * page when the card is tapped. bindView fills in the portrait, an optional gradient background,
 * an optional tag badge, the nickname and the description from mData. The click handler reads the
 * same mData for the link and the tracking fields. The card's shadow color is set once, at
 * construction.
 */
package zjol.com.cn.news.reporterhelp.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsItemReporterHelpUserBinding

class ReporterHelpUserHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleNewsItemReporterHelpUserBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    val viewBinding: ModuleNewsItemReporterHelpUserBinding = ModuleNewsItemReporterHelpUserBinding.bind(itemView)

    init {
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // Android 9
            viewBinding.moduleNewsCvReporter.outlineSpotShadowColor =
                ContextCompat.getColor(parent.context, R.color.color_p50d0d0d0)
        }
        // The whole row is clickable, and the method reference passes the tapped view to
        // openAuthorPage.
        itemView.setOnClickListener(::openAuthorPage)
    }

    private fun openAuthorPage(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // When author_url is null nothing opens, but the tracking event below is still reported.
        mData.author_url?.let {
            // The hide_reporter_help flag is sent as an extra along with the navigation.
            val extras = bundleOf("hide_reporter_help" to true)
            Nav.with(v.context).setExtras(extras).to(it)
        }
        // The event carries account_id and account_nick_name, so reports identify which reporter
        // was opened.
        Analytics.createBuilderWithPageAndTrack(
            "600018", "记者帮首页", false
        )
            .eventName("点击进入记者个人主页")
            .eventObjectClassId(mData.account_id)
            .eventObjectClassName(mData.account_nick_name)
            .build()
            .report()
    }

    override fun bindView() {
        if (null == mData) {
            return
        }
        GlideApp.with(viewBinding.moduleNewsReporterHelpUserAvatar)
            .load(mData.author_img)
            .apply(AppGlideOptions.circleWithBorderDefault(itemView.context))
            .into(viewBinding.moduleNewsReporterHelpUserAvatar)

        if (mData.border_color.isNullOrEmpty()) {
            viewBinding.moduleNewsViewBg.visibility = View.GONE
        } else {
            viewBinding.moduleNewsViewBg.visibility = View.VISIBLE
            // This background has no corner radii, unlike the expert card. It is a square-cornered
            // fade from border_color at the top to white at the bottom. border_color must be a
            // string Color.parseColor accepts.
            viewBinding.moduleNewsViewBg.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor(mData.border_color), Color.WHITE
                )
            ).apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
        }

        if (mData.tag_name.isNullOrEmpty()) {
            viewBinding.moduleNewsTvTag.visibility = View.GONE
        } else {
            viewBinding.moduleNewsTvTag.visibility = View.VISIBLE
            viewBinding.moduleNewsTvTag.visibility = View.VISIBLE
            viewBinding.moduleNewsTvTag.text = mData.tag_name
            val bg = if (mData.tag_color.isNullOrEmpty()) {
                null
            } else {
                // 添加圆角
                GradientDrawable().apply {
                    setColor(Color.parseColor(mData.tag_color))
                    val radius = getDimenPixelSize(R.dimen.dp_13, itemView.context).toFloat()
                    // Only the bottom-left corner is rounded, by dp_13, and the other three stay
                    // square.
                    this.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, radius, radius)
                }
            }
            // A null background, used when tag_color is empty, clears any drawable left by a
            // previously bound row.
            viewBinding.moduleNewsTvTag.background = bg
        }

        viewBinding.moduleNewsReporterHelpUserName.text = mData.account_nick_name

        // user_type 1 shows account_desc, and any other value shows short_desc.
        val des = if (mData.user_type == 1) {
            mData.account_desc
        } else {
            mData.short_desc
        }
        // Visibility is set on both branches, so a recycled card that hid the description shows it
        // again for the next user.
        if (des.isNullOrEmpty()) {
            viewBinding.moduleNewsReporterHelpUserDesc.visibility = View.GONE
        } else {
            viewBinding.moduleNewsReporterHelpUserDesc.visibility = View.VISIBLE
            viewBinding.moduleNewsReporterHelpUserDesc.text = des
        }
    }
}
