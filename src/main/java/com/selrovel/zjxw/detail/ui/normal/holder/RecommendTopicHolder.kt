/*
 * Renders a recommended-topic section on a detail page as either a topic card, with counts and a
 * preview of the topic's first article, or an empty-state block when the section has no topic.
 * bindView picks the visible blocks from mData.topic and its first article, then hands off to
 * bindTopic and bindArticle, which only fill views. The holder is the click listener for six
 * views. onClick tells them apart by identity, navigates through Nav and, for topic and article
 * taps, sends an analytics event. Clicks read mData at tap time, so they act on whichever section
 * was bound last.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.widget.span.CenterSpaceImageSpan
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.daily.db.utils.ReadNewsHelper
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemRecommendTopicBinding
import com.selrovel.zjxw.detail.request.bean.RecommendTopicSectionBean

/**
 * Inflates the item layout without attaching it to parent, because the RecyclerView attaches the
 * row itself.
 */
class RecommendTopicHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<RecommendTopicSectionBean>(
        ModuleDetailItemRecommendTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .root
    ),
    View.OnClickListener {

    /**
     * Binds again from itemView, so every view reference points into the same tree that was passed
     * to the base holder.
     */
    val binding: ModuleDetailItemRecommendTopicBinding = ModuleDetailItemRecommendTopicBinding.bind(itemView)

    /**
     * Listeners are registered once per holder instead of in bindView, so recycling a holder never
     * stacks extra listeners on a view.
     */
    init {
        binding.moduleDetailTvTopicName.setOnClickListener(this)
        binding.moduleDetailTvJoinTopic.setOnClickListener(this)
        binding.moduleDetailClArticle.setOnClickListener(this)
        binding.moduleDetailIvAvatar.setOnClickListener(this)
        binding.moduleDetailTvUserName.setOnClickListener(this)
        binding.moduleDetailTvCreateTopic.setOnClickListener(this)
    }

    /**
     * All three blocks get their visibility before any content is filled, so a recycled holder
     * never shows a block left over from a previous section. For example, a topic whose articles
     * list is empty shows the topic card, hides the empty block and the article block, and skips
     * bindArticle; the article views keep old content but stay hidden.
     */
    override fun bindView() {
        val topicLabel = mData.topic
        val articleBean = topicLabel?.articles?.firstOrNull()
        binding.moduleDetailClTopic.visibility = if (topicLabel != null) View.VISIBLE else View.GONE
        binding.moduleDetailClTopicEmpty.visibility = if (topicLabel == null) View.VISIBLE else View.GONE
        binding.moduleDetailClArticle.visibility = if (articleBean == null) View.GONE else View.VISIBLE
        if (topicLabel != null) {
            bindTopic(topicLabel)
        }
        if (articleBean != null) {
            bindArticle(articleBean)
        }
    }

    /**
     * Each part of the count line appears only when FormatUtils returns a non-empty string for it.
     * If the participation string is empty and the like string is "3", the text becomes "3点赞".
     * With both present the two parts are joined by "｜". With neither present the count view is
     * hidden.
     */
    fun bindTopic(topicLabelBean: TopicLabelBean) {
        binding.moduleDetailTvTopicName.text = topicLabelBean.name
        val countGeneral = FormatUtils.getCountGeneral(itemView.context, topicLabelBean.article_count.toLong())
        val countLike = FormatUtils.getCountGeneral(itemView.context, topicLabelBean.like_count.toLong())
        if (!countGeneral.isNullOrEmpty() || !countLike.isNullOrEmpty()) {
            binding.moduleDetailTvTopicCount.visibility = View.VISIBLE
            if (countGeneral.isNullOrEmpty()) {
                binding.moduleDetailTvTopicCount.text = "${countLike}点赞"
            } else if (countLike.isNullOrEmpty()) {
                binding.moduleDetailTvTopicCount.text = "${countGeneral}参与"
            } else {
                binding.moduleDetailTvTopicCount.text = "${countGeneral}参与｜${countLike}点赞"
            }
        } else {
            binding.moduleDetailTvTopicCount.visibility = View.GONE
        }
    }

    fun bindArticle(articleBean: ArticleBean) {
        // Only comment_show_color 1 selects the red comment icon; any other value uses the plain
        // one.
        if (articleBean.comment_show_color == 1) {
            binding.moduleDetailIvComment.setImageResource(R.mipmap.module_biz_ic_minimalism_comment_red)
        } else {
            binding.moduleDetailIvComment.setImageResource(R.mipmap.module_biz_ic_minimalism_comment)
        }
        binding.moduleDetailTvCommentCount.text =
            FormatUtils.getCountGeneral(itemView.context, articleBean.comment_count.toLong())
        // The video badge can show only together with a picture, and only for doc_type 9 or 10.
        // onClick sends these same two types to the single-video route.
        if (!articleBean.getFirstListPicUrl().isNullOrEmpty()) {
            binding.moduleDetailIvPic.visibility = View.VISIBLE
            GlideApp.with(binding.moduleDetailIvPic)
                .load(articleBean.getFirstListPicUrl())
                .apply(AppGlideOptions.centerCropDefaults())
                .into(binding.moduleDetailIvPic)
            // The else branch hides both the picture and the badge, so no image from a recycled
            // row stays on screen.
            binding.moduleDetailIvVideo.visibility =
                if (articleBean.doc_type == 10 || articleBean.doc_type == 9) View.VISIBLE else View.GONE
        } else {
            binding.moduleDetailIvPic.visibility = View.GONE
            binding.moduleDetailIvVideo.visibility = View.GONE
        }
        // With user_page_type 5 and a non-empty circle board name, the title gets that name and "
        // | " in front. For example, board "Food" and list title "Lunch" give "Food | Lunch". An
        // empty list_title falls back to "图片内容", and the same prefix rule applies to it.
        val title: String = if (!articleBean.list_title.isNullOrEmpty()) {
            val userPageType = articleBean.user_page_type
            if (userPageType != null && userPageType == 5) {
                if (articleBean.circle?.board_name.isNullOrEmpty()) articleBean.list_title else articleBean.circle?.board_name + " | " + articleBean.list_title
            } else {
                articleBean.list_title
            }
        } else {
            val userPageType = articleBean.user_page_type
            if (userPageType != null && userPageType == 5) {
                if (articleBean.circle?.board_name.isNullOrEmpty()) "图片内容" else articleBean.circle?.board_name + " | " + "图片内容"
            } else {
                "图片内容"
            }
        }

        // 精选
        if (articleBean.circle?.selected != null && articleBean.circle?.selected == true) {
            // The leading space is a placeholder character. The ImageSpan over index 0 to 1 draws
            // the selected icon in its place, so the title text itself stays untouched.
            val stringBuilder = SpannableString(" $title")
            val drawable =
                ContextCompat.getDrawable(itemView.context, R.mipmap.module_biz_ic_minimalism_selected)
            // The drawable's bounds are set to its intrinsic size because an ImageSpan draws at
            // the drawable's bounds. The margin passed on is the dp_5 dimension in pixels.
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val margin = UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_5)
            val imageSpan = CenterSpaceImageSpan(drawable, ImageSpan.ALIGN_BOTTOM, margin)
            stringBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.moduleDetailTvTitle.text = stringBuilder
        } else {
            binding.moduleDetailTvTitle.text = title
        }
        // The title's selected state carries whether ReadNewsHelper has recorded this article id
        // as read.
        binding.moduleDetailTvTitle.isSelected = ReadNewsHelper.getInstance().isRead(articleBean.id)
        // Every author-related view is set in both branches because the holder is recycled. With
        // an author_url, the row shows avatar, name, cert icons and the time beside the user;
        // without one, it hides them and shows the standalone time view.
        if (!articleBean.author_url.isNullOrEmpty()) {
            binding.moduleDetailIvAvatar.visibility = View.VISIBLE
            binding.moduleDetailTvUserName.visibility = View.VISIBLE
            binding.moduleDetailTvTimeWithUser.visibility = View.VISIBLE
            binding.moduleDetailTvTime.visibility = View.GONE
            binding.moduleDetailTvTimeWithUser.text = articleBean.timeline
            GlideApp.with(binding.moduleDetailIvAvatar)
                .load(articleBean.author_img)
                .apply(AppGlideOptions.defaultAvatar())
                .into(binding.moduleDetailIvAvatar)
            val certIcon = UserBiz
                .get()
                .getCertIcon(articleBean.cert_type, articleBean.quality_type)
            // A certIcon of 0 means no icon resource, so the cert view is hidden.
            if (certIcon != 0) {
                binding.moduleDetailIvCert.visibility = View.VISIBLE
                binding.moduleDetailIvCert.setImageResource(certIcon)
            } else {
                binding.moduleDetailIvCert.visibility = View.GONE
            }
            val certType = articleBean.cert_type
            val isOfficial = articleBean.official_cert_status
            // The official badge shows only when official_cert_status is 1 and cert_type is not 2.
            binding.moduleDetailOfficialCert.visibility =
                if (certType != 2 && isOfficial == 1) View.VISIBLE else View.GONE
            binding.moduleDetailTvUserName.text = articleBean.account_nick_name
        } else {
            binding.moduleDetailIvAvatar.visibility = View.GONE
            binding.moduleDetailIvCert.visibility = View.GONE
            binding.moduleDetailTvUserName.visibility = View.GONE
            binding.moduleDetailOfficialCert.visibility = View.GONE
            binding.moduleDetailTvTimeWithUser.visibility = View.GONE
            binding.moduleDetailTvTime.visibility = View.VISIBLE
            binding.moduleDetailTvTime.text = articleBean.timeline
        }
    }

    /**
     * Taps that ClickTracker counts as too fast are dropped. Each branch below returns once it has
     * handled its view, so at most one action runs per tap.
     */
    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Opens the publish-short-news route with no analytics event.
        if (v === binding.moduleDetailTvCreateTopic) {
            Nav.with(itemView.context)
                .to(
                    APIManager.uri(
                        itemView.context,
                        R.string.router_path_native_publish_short_news
                    )
                )
            return
        }
        // Topic name and join button both open the topic url. The event is sent only when the
        // section also has an article. It is credited to that article's ids, account and channel,
        // and it carries the topic's id and name.
        if (v === binding.moduleDetailTvTopicName || v === binding.moduleDetailTvJoinTopic) {
            mData.topic?.let {
                Nav.with(itemView.context).to(it.url)

                val article = mData.article
                if (article != null) {
                    //新闻详情-点击参与话题
                    GsAnalytics
                        .event("200024")
                        .pageType("新闻详情页")
                        .eventName("点击参与话题")
                        .eventObjectId(article.mlf_id)
                        .selfObjectId(article.id)
                        .eventObjectName(article.doc_title)
                        .eventLinkUrl(article.url)
                        .eventObjectClassId(article.account_id)
                        .eventObjectClassName(article.account_nick_name)
                        .eventChannelClassId(article.channel_id)
                        .eventChannelClassName(article.channel_name)
                        .eventObjectType(EventObjectType.C01.code)
                        .topicID(it.id)
                        .topicName(it.name)
                        .onEvent()
                }
            }
            return
        }
        // Uses author_url from the topic's first article, the same article bindArticle renders.
        // These views are visible only when that url is non-empty.
        if (v === binding.moduleDetailIvAvatar || v === binding.moduleDetailTvUserName) {
            mData.topic?.articles?.firstOrNull()?.let {
                Nav.with(itemView.context).to(it.author_url)
            }
            return
        }
        // For doc_type 9 or 10, buildUpon().path replaces only the path of the article url with
        // the single-video route, keeping its scheme, host and query. For example, a url whose
        // query carries the article id is opened with that query under the video path. Other types
        // open the url as it is. In both cases the event attributes the tapped article and puts
        // the host article's id and title in ext.
        if (v === binding.moduleDetailClArticle) {
            mData.topic?.articles?.firstOrNull()?.let { ugc ->
                if (ugc.doc_type == 9 || ugc.doc_type == 10) {
                    val uri = Uri.parse(ugc.url).buildUpon()
                        .path(itemView.context.getString(R.string.router_path_play_single_video)).build()
                    Nav.with(itemView.context).to(uri.toString())
                } else {
                    Nav.with(itemView.context).to(ugc.url)
                }

                //新闻详情-点击潮圈稿件
                GsAnalytics
                    .event("8110025")
                    .pageType("新闻详情页")
                    .eventName("点击潮圈稿件")
                    .eventAction("ugc话题")
                    .eventObjectId(ugc.mlf_id)
                    .selfObjectId(ugc.id)
                    .eventObjectName(ugc.doc_title)
                    .eventLinkUrl(ugc.url)
                    .eventObjectClassId(ugc.account_id)
                    .eventObjectClassName(ugc.account_nick_name)
                    .eventChannelClassId(ugc.channel_id)
                    .eventChannelClassName(ugc.channel_name)
                    .eventObjectType(EventObjectType.C01.code)
                    .ext(
                        AnalyticsExtBean()
                            .id(mData.article?.id)
                            .title(mData.article?.doc_title)
                    )
                    .onEvent()
            }
            return
        }
    }
}
