/*
 * Binds the title row of the comment section. It turns off the row's own click handling and
 * applies the top padding carried by the bound CommentTitleBean. It also shows an optional
 * promotional picture whose URL and link come from the PersonalConfigTaskManager singleton's
 * config. Tapping the picture, after a fast-click check, opens the link and reports an analytics
 * event. The ids in that event depend on whether the bean's detail is an ArticleBean or a
 * ReporterHelpDetailBean.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailCommentTitleHolderBinding
import com.selrovel.zjxw.detail.request.bean.CommentTitleBean

class CommentTitleHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CommentTitleBean>(ModuleDetailCommentTitleHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    private val binding = ModuleDetailCommentTitleHolderBinding.bind(itemView)

    override fun bindView() {
        //不处理点击事件
        itemView.setOnClickListener(null)
        // setOnClickListener marks a view clickable even when given null, so isClickable has to be
        // reset after it or the row would still consume taps.
        itemView.isClickable = false
        //处理padding
        itemView.setPadding(itemView.paddingStart, mData.paddingTop, itemView.paddingEnd, itemView.paddingBottom)
        //处理图
        var picUrl: String? = null
        var linkUrl: String? = null
        // Each missing level (config, hudongzx_config, or either field) leaves the matching value
        // null, which hides the picture below.
        val personalConfigBean = PersonalConfigTaskManager.getInstance().getPersonalConfigBean()
        if (personalConfigBean != null) {
            val hudongzx_config = personalConfigBean.hudongzx_config
            if (hudongzx_config != null) {
                picUrl = hudongzx_config.comment_pic_url
                linkUrl = hudongzx_config.comment_link_url
            }
        }
        // Both values are required: for example, a config with comment_pic_url set but
        // comment_link_url empty hides the picture entirely.
        if (picUrl.isNullOrEmpty() || linkUrl.isNullOrEmpty()) {
            binding.moduleDetailIvPic.isVisible = false
        } else {
            binding.moduleDetailIvPic.isVisible = true
            // FitCenter runs first and RoundedCorners second, so the 2dp corners are cut on the
            // fitted bitmap.
            GlideApp.with(binding.moduleDetailIvPic)
                .load(picUrl)
                .apply(RequestOptions().transform(FitCenter(), RoundedCorners(R.dimen.dp_2.getDimenPixelSize(itemView.context))))
                .into(binding.moduleDetailIvPic)

            binding.moduleDetailIvPic.setOnClickListener {
                // Repeated taps inside the fast-click window neither navigate nor report.
                if (ClickTracker.isFastClick()) return@setOnClickListener
                Nav.with(binding.moduleDetailIvPic.context).to(linkUrl)

                // selfObjectId takes the ArticleBean id for articles, otherwise the
                // ReporterHelpDetailBean id, and null when detail is neither; contentType is 0 for
                // articles and 1 for anything else.
                Analytics.createBuilderWithPageAndTrack("660002", "内容详情页")
                    .eventName("评论运营位点击")
                    .selfObjectId(if (mData.detail is ArticleBean) (mData.detail as? ArticleBean)?.id else (mData.detail as? ReporterHelpDetailBean)?.id)
                    .eventObjectId((mData.detail as? ArticleBean)?.mlf_id)
                    .eventLinkUrl(linkUrl)
                    .ext(Analytics.AnalyticsExtBuilder()
                        .contentType(if (mData.detail is ArticleBean) 0 else 1)
                        .build())
                    .build()
                    .report()
            }
        }
    }
}
