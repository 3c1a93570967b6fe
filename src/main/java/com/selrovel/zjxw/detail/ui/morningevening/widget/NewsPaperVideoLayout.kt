/*
 * Renders one video or live article as a card: cover image, duration badge, a live-status badge
 * for doc_type 8, title, summary, time, read count and audio button, plus click handlers. The
 * live-status views sit in a ViewStub that is inflated on the first live article and cached in the
 * nullable fields, which stay null until then. setData rebinds everything on each call, so a
 * reused layout drops the previous article's state. Fast repeat clicks are ignored. Otherwise
 * audio plays or the URL opens, and each action is followed by an analytics report.
 */
package com.selrovel.zjxw.detail.ui.morningevening.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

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
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailLayoutNewsPaperVideoItemBinding

internal class NewsPaperVideoLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    val binding = ModuleDetailLayoutNewsPaperVideoItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * These six view references are filled together from the inflated stub. Before any live
     * article they are all null, and the null-safe calls on them do nothing.
     */
    private var livePreviewLayout: View? = null
    private var livingLayout: View? = null
    private var previewText: TextView? = null
    private var liveStatusLayout: View? = null
    private var livingText: TextView? = null
    private var playbackText: TextView? = null

    fun setData(articleBean: ArticleBean) {
        /* 图片 */
        GlideApp.with(binding.moduleDetailIvPic)
                .load(articleBean.firstListPicUrl)
                .apply(AppGlideOptions.roundedDpCornersDefaults(context))
                .into(binding.moduleDetailIvPic)

        //视频时长
        if ((articleBean.video_duration ?: 0) > 0) {
            // The duration is multiplied by 1000 before formatting, so 90 is passed as 90000L. A
            // null or non-positive duration hides both the duration text and the play icon.
            binding.moduleDetailTvVideoDuration.isVisible = true
            binding.moduleDetailIvVideoPlay.isVisible = true
            binding.moduleDetailTvVideoDuration.text = FormatUtils.formatDuration((articleBean.video_duration
                    ?: 0)
                    * 1000L)
        } else {
            binding.moduleDetailTvVideoDuration.isVisible = false
            binding.moduleDetailIvVideoPlay.isVisible = false
        }

        // Only doc_type 8 gets the live-status badge; other types hide it if it was inflated
        // earlier.
        if (articleBean.doc_type == 8) {
            if (liveStatusLayout == null) {
                // A ViewStub can be inflated only once, so this branch runs once per layout. Later
                // calls reuse the cached views.
                binding.moduleListViewStubLiveStatus.inflate().also {
                    liveStatusLayout = it.findViewById(R.id.module_player_rl_live_status)
                    livePreviewLayout = it.findViewById(R.id.module_player_ll_live_preview)
                    livingLayout = it.findViewById(R.id.module_player_ll_living)

                    playbackText = it.findViewById(R.id.module_player_tv_live_playback)
                    livingText = it.findViewById(R.id.module_player_tv_living)
                    previewText = it.findViewById(R.id.module_player_tv_live_preview)
                }
            } else {
                liveStatusLayout?.let {
                    // Re-shows the badge that an earlier non-live article hid in the outer else
                    // branch.
                    liveStatusLayout?.isVisible = true
                }
            }

            //直播状态
            when (articleBean.live_status) {
                // live_status 0 shows the playback label, 1 shows the living group, and any other
                // value shows the preview group. Each branch hides the other two, so switching
                // status on a reused view leaves exactly one visible.
                0 -> {
                    liveStatusLayout.let {
                        livePreviewLayout?.isVisible = false
                        livingLayout?.isVisible = false
                        playbackText?.isVisible = true
                        playbackText?.text = "回放"
                    }
                }
                1 -> {
                    //直播中
                    liveStatusLayout.let {
                        livePreviewLayout?.isVisible = false
                        playbackText?.isVisible = false
                        livingLayout?.isVisible = true
                        livingText?.text = "直播中"
                    }
                }
                else -> {
                    //预告
                    liveStatusLayout.let {
                        livingLayout?.isVisible = false
                        playbackText?.isVisible = false
                        livePreviewLayout?.isVisible = true
                        previewText?.text = "预告"
                    }
                }
            }
        } else {
            // Until the stub has been inflated this field is null, and nothing happens here.
            liveStatusLayout?.isVisible = false
        }

        //标题
        if (articleBean.list_title.isNullOrEmpty()) {
            // Title and summary are hidden when null or empty rather than shown as empty text.
            binding.moduleDetailTvTitle.isVisible = false
        } else {
            binding.moduleDetailTvTitle.isVisible = true
            binding.moduleDetailTvTitle.text = articleBean.list_title
        }

        //简介
        if (articleBean.summary.isNullOrEmpty()) {
            binding.moduleDetailTvSubtitle.isVisible = false
        } else {
            binding.moduleDetailTvSubtitle.isVisible = true
            binding.moduleDetailTvSubtitle.text = articleBean.summary
        }

        //时间
        if (articleBean.timeline.isNullOrEmpty()) {
            binding.moduleDetailTvTime.isVisible = false
        } else {
            binding.moduleDetailTvTime.isVisible = true
            binding.moduleDetailTvTime.text = articleBean.timeline
        }

        //阅读数
        if ((articleBean.read_total ?: 0L) > 0L && SettingBiz.get().isListReadCountEnable) {
            // Visible only when read_total, with null treated as 0, is positive and the read-count
            // setting is on.
            binding.moduleDetailTvViewCount.isVisible = true
            binding.moduleDetailTvViewCount.text =
                    FormatUtils.getViewUnits(false, articleBean.doc_type) +
                            FormatUtils.getCountGeneral(false, articleBean.read_total)
        } else {
            binding.moduleDetailTvViewCount.isVisible = false
        }

        // 语音
        val isShowAudio = SettingBiz.get().isListAudioEnable && !articleBean.audio_url.isNullOrEmpty()
        // Visible only when the list audio setting is on and the audio URL is non-empty.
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
         * Ignores rapid repeats, clears pending audio, plays this article and reports an audio
         * click with event object type C51.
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
         * Returns early on a fast repeat or an empty URL. Otherwise it navigates using the
         * layout's context and reports a list click.
         */
        private fun onItemClick(articleBean: ArticleBean, newsPaperVideoLayout: NewsPaperVideoLayout, view: View) {
            if (ClickTracker.isFastClick()) return
            if (articleBean.url.isNullOrEmpty()) return
            Nav.with(newsPaperVideoLayout.context).to(articleBean.url)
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
