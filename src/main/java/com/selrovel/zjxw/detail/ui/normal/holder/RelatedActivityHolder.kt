/*
 * Shows an article's associated activity as a clickable row with a title and an optional picture.
 * A click opens the activity URL and reports an analytics event built from the article's fields.
 * While the row is attached, the hosting context's toolbar is hidden through
 * IToolbarRelativeActivity, and it is shown again on detach.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.AssociateActivityBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.zjxw.detail.callback.IToolbarRelativeActivity
import com.selrovel.zjxw.detail.databinding.ModuleDetailLayoutRelatedActivityHolderBinding
import com.selrovel.zjxw.detail.request.bean.RelatedActivityBean

class RelatedActivityHolder(parent: ViewGroup) : BaseRecyclerViewHolder<RelatedActivityBean>(
    ModuleDetailLayoutRelatedActivityHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
), View.OnAttachStateChangeListener, View.OnClickListener {
    lateinit var binding: ModuleDetailLayoutRelatedActivityHolderBinding

    init {
        binding = ModuleDetailLayoutRelatedActivityHolderBinding.bind(itemView)
        // The attach listener is registered once per holder, so it outlives rebinds.
        itemView.addOnAttachStateChangeListener(this)
    }

    override fun bindView() {
        // With no associated activity, the method returns before setting text, the image or the
        // click listener.
        val associateActivity: AssociateActivityBean = mData.articleBean.associate_activity ?: return
        binding.tvRelatedActivityName.text = associateActivity.associate_activity_title

        // A null or empty image URL hides the picture instead of loading it.
        if (associateActivity.associate_activity_img.isNullOrEmpty()) {
            binding.ivActivityPic.visibility = View.GONE
        } else {
            binding.ivActivityPic.visibility = View.VISIBLE
            GlideApp.with(itemView.context)
                .load(associateActivity.associate_activity_img)
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
                .into(binding.ivActivityPic)
        }

        itemView.setOnClickListener(this)
    }

    /**
     * Fast clicks are dropped, and nothing happens unless the activity URL is non-empty.
     */
    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        val articleBean = mData.articleBean
        val url = articleBean.associate_activity?.associate_activity_url
        if (!url.isNullOrEmpty()) {
            Nav.with(itemView.context).to(url)
            // The event takes its fixed identifiers from the literals here; the object, channel
            // and account fields come from the article, and the ext block carries the activity id
            // and title.
            Analytics.createBuilderWithPageAndTrack("3500003", "新闻详情页", false)
                .eventName("点击活动浮窗")
                .eventObjectId(articleBean.mlf_id)
                .selfObjectId(articleBean.id)
                .eventObjectName(articleBean.doc_title)
                .eventLinkUrl(articleBean.url)
                .eventChannelClassId(articleBean.channel_id)
                .eventChannelClassName(articleBean.channel_name)
                .eventObjectClassId(articleBean.account_id)
                .eventObjectClassName(articleBean.account_nick_name)
                .ext(
                    Analytics.AnalyticsExtBuilder().id(articleBean.associate_activity?.id)
                        .setTitle(articleBean.associate_activity?.associate_activity_title).build()
                )
                .build()
                .report()
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // When the context does not implement IToolbarRelativeActivity, the toolbar is left alone.
        val activity: IToolbarRelativeActivity? = itemView.context as? IToolbarRelativeActivity
        activity?.setToolbarVisible(false)
    }

    override fun onViewDetachedFromWindow(v: View) {
        val activity: IToolbarRelativeActivity? = itemView.context as? IToolbarRelativeActivity
        activity?.setToolbarVisible(true)
    }
}
