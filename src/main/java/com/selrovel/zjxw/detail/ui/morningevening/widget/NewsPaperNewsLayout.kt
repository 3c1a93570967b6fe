/*
 * Renders one article as a card and wires its click handlers. The card shows a rounded cover
 * image, title, summary, an optional time, a read count and an audio button. setData rebinds every
 * view and replaces both listeners, so a reused layout shows only the latest article. Clicks go to
 * companion handlers that ignore rapid repeats. They then start audio playback or open the article
 * URL, and report an analytics event.
 */
package com.selrovel.zjxw.detail.ui.morningevening.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.listen.utils.AudioPlayerCompat

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.zjxw.detail.databinding.ModuleDetailLayoutNewsPaperNewsItemBinding

internal class NewsPaperNewsLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with this as the parent attaches the item layout as children of this
     * ConstraintLayout at construction time.
     */
    val binding = ModuleDetailLayoutNewsPaperNewsItemBinding.inflate(LayoutInflater.from(context), this)

    fun setData(articleBean: ArticleBean) {
        /* 图片 */
        GlideApp.with(binding.moduleDetailIvPic)
                .load(articleBean.firstListPicUrl)
                .apply(AppGlideOptions.roundedDpCornersDefaults(context))
                .into(binding.moduleDetailIvPic)

        /*标题*/
        binding.moduleDetailTvTitle.text = articleBean.list_title

        /**简介*/
        binding.moduleDetailTvSubtitle.text = articleBean.summary

        //时间
        if (articleBean.timeline.isNullOrEmpty()) {
            // The time view is hidden when the timeline is null or empty. Both branches set
            // visibility, so a reused view never keeps the previous article's state.
            binding.moduleDetailTvTime.isVisible = false
        } else {
            binding.moduleDetailTvTime.isVisible = true
            binding.moduleDetailTvTime.text = articleBean.timeline
        }

        //阅读数
        if ((articleBean.read_total ?: 0L) > 0L && SettingBiz.get().isListReadCountEnable) {
            // Shown only when the read count is above zero and the list read-count setting is on;
            // a null count counts as 0. The text is the unit string for the doc_type followed by
            // the general-format count.
            binding.moduleDetailTvViewCount.isVisible = true
            binding.moduleDetailTvViewCount.text =
                    FormatUtils.getViewUnits(false, articleBean.doc_type) +
                            FormatUtils.getCountGeneral(false, articleBean.read_total)
        } else {
            binding.moduleDetailTvViewCount.isVisible = false
        }

        // 语音
        val isShowAudio = SettingBiz.get().isListAudioEnable && !articleBean.audio_url.isNullOrEmpty()
        // The audio button appears only when the list audio setting is on and the article has a
        // non-empty audio URL, but its listener is set either way.
        binding.moduleDetailIvAudio.isVisible = isShowAudio
        binding.moduleDetailIvAudio.setOnClickListener {
            onAudioClick(articleBean, it)
        }

        setOnClickListener {
            onItemClick(articleBean, this, it)
        }
    }

    companion object {
        /**
         * Clears pending audio before playing this article, then reports the audio-player click
         * with the article's ids, title, URL, channel and account fields.
         */
        private fun onAudioClick(articleBean: ArticleBean, view: View) {
            if (ClickTracker.isFastClick()) return
            AudioPlayerCompat.clearPending()
            AudioPlayerCompat.play(articleBean)
            Analytics.createBuilderWithPageAndTrack("A0041", "早晚报详情页", false)
                    .eventName("点击语音播放器")
                    .eventObjectId(articleBean.mlf_id)
                    .selfObjectId(articleBean.id)
                    .eventObjectName(articleBean.doc_title)
                    .eventLinkUrl(articleBean.url)
                    .eventChannelClassId(articleBean.channel_id)
                    .eventChannelClassName(articleBean.channel_name)
                    .eventObjectClassId(articleBean.account_id)
                    .eventObjectClassName(articleBean.account_nick_name)
                    .eventObjectType(EventObjectType.C51.code)
                    .build().report()
        }

        /**
         * On a fast repeat click, or when the URL is null or empty, this returns early, so neither
         * navigation nor the analytics event happens.
         */
        private fun onItemClick(articleBean: ArticleBean, newsPaperNewsLayout: NewsPaperNewsLayout, view: View) {
            if (ClickTracker.isFastClick()) return
            if (articleBean.url.isNullOrEmpty()) return
            Nav.with(newsPaperNewsLayout.context).to(articleBean.url)
            Analytics.createBuilderWithPageAndTrack("200007", "早晚报详情页", false)
                    .eventName("列表点击")
                    .eventObjectId(articleBean.mlf_id)
                    .selfObjectId(articleBean.id)
                    .eventObjectName(articleBean.doc_title)
                    .eventLinkUrl(articleBean.url)
                    .eventChannelClassId(articleBean.channel_id)
                    .eventChannelClassName(articleBean.channel_name)
                    .eventObjectClassId(articleBean.account_id)
                    .eventObjectClassName(articleBean.account_nick_name)
                    .build().report()
        }
    }
}
