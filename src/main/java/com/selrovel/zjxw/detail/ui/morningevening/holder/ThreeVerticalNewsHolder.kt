/*
 * Binds one morning/evening news page to a layout with the page title, a featured article and two
 * further articles. The constructor inflates the layout, stores this holder in the root view's
 * tag, and pushes the page title down by the status bar height. bindData fills the featured block
 * from the first article, and gives the second and third articles to two child views through
 * setData. The time and read-count visibility is set first, and is then read to size the audio
 * icon's start padding and the news title's bottom margin. Both click listeners capture the
 * current first article.
 */
package com.selrovel.zjxw.detail.ui.morningevening.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.model.MorningEveningNewsPageList
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.common.R
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginBottom
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingStart
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemNewsPaperThreeVerticalHolderBinding

class ThreeVerticalNewsHolder(mParent: ViewGroup) : BaseNewsViewHolder<MorningEveningNewsPageList>() {
    /**
     * Always assigned in init, so it is set before bindData can run.
     */
    lateinit var viewBinding: ModuleDetailItemNewsPaperThreeVerticalHolderBinding

    init {
        mContentView = (
            ModuleDetailItemNewsPaperThreeVerticalHolderBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
        )
        // Stores the holder on its root view so it can be looked up from the view.
        mContentView.tag = this
        // Binds to the root that was already inflated instead of inflating again, so these views
        // are the ones inside mContentView.
        viewBinding = ModuleDetailItemNewsPaperThreeVerticalHolderBinding.bind(mContentView)
        // Keep the page title clear of the status bar
        viewBinding.moduleDetailTvPageTitle.setMarginTop((ContextUtils.getActivity(mParent.context) as? BaseActivity)?.getStatusBarHeight() ?: 0)
    }

    override fun bindData(data: MorningEveningNewsPageList) {
        viewBinding.moduleDetailTvPageTitle.text = data.title
        // Only the first article fills the featured block; with a null or empty list none of the
        // featured views is touched.
        data.article_list?.firstOrNull()?.let {
            GlideApp.with(viewBinding.moduleDetailIvPic)
                .load(it.firstListPicUrl)
                .apply(AppGlideOptions.centerCropPlaceholders())
                .into(viewBinding.moduleDetailIvPic)
            viewBinding.moduleDetailTvNewsTitle.text = it.list_title
            // Hidden for a null or empty timeline, so no blank gap is shown.
            if (it.timeline.isNullOrEmpty()) viewBinding.moduleDetailTvTime.isVisible = false else {
                viewBinding.moduleDetailTvTime.isVisible = true
                viewBinding.moduleDetailTvTime.text = it.timeline
            }
            // A null read_total counts as 0, so a count of 0, a null count or a disabled list
            // setting all hide the view.
            if ((it.read_total ?: 0L) <= 0L || !SettingBiz.get().isListReadCountEnable) {
                viewBinding.moduleDetailTvViewCount.isVisible = false
            } else {
                viewBinding.moduleDetailTvViewCount.isVisible = true
                // The text is a unit string chosen from doc_type followed by the formatted count.
                viewBinding.moduleDetailTvViewCount.text = FormatUtils.getViewUnits(false, it.doc_type) + FormatUtils.getCountGeneral(false, it.read_total)
            }
            // The audio icon needs both the list audio setting and a non-empty audio_url.
            if (!SettingBiz.get().isListAudioEnable || it.audio_url.isNullOrEmpty()) viewBinding.moduleDetailIvAudio.isVisible = false else {
                viewBinding.moduleDetailIvAudio.isVisible = true
                // Depends on the visibility set just above: 10dp when the time or the count is
                // shown, and 15dp when the icon is the only item in the info row.
                viewBinding.moduleDetailIvAudio.setPaddingStart(
                    when {
                        viewBinding.moduleDetailTvTime.isVisible -> getDimenPixelSize(R.dimen.dp_10, viewBinding.root.context)
                        viewBinding.moduleDetailTvViewCount.isVisible -> getDimenPixelSize(R.dimen.dp_10, viewBinding.root.context)
                        else -> getDimenPixelSize(R.dimen.dp_15, viewBinding.root.context)
                    }
                )
            }
            // Only add bottom spacing under the title when no info row is shown
            viewBinding.moduleDetailTvNewsTitle.setMarginBottom(
                when {
                    // Reads the visibility states computed above, so any visible info item gives a
                    // margin of 0.
                    viewBinding.moduleDetailTvTime.isVisible -> 0
                    viewBinding.moduleDetailTvViewCount.isVisible -> 0
                    viewBinding.moduleDetailIvAudio.isVisible -> 0
                    else -> getDimenPixelSize(R.dimen.dp_15, viewBinding.root.context)
                }
            )
            // The listener captures this bind's article; a later bind replaces it. Fast repeated
            // taps are dropped.
            viewBinding.moduleDetailIvAudio.setOnClickListener { v ->
                if (ClickTracker.isFastClick()) return@setOnClickListener
                // Clears the player's pending state before starting playback of this article.
                AudioPlayerCompat.clearPending()
                AudioPlayerCompat.play(it)
                // Reports the audio-click event with the article's ids, title, url, channel,
                // account and object type C51.
                Analytics.createBuilderWithPageAndTrack("A0041", "早晚报详情页", false)
                    .eventName("点击语音播放器")
                    .eventObjectId(it.mlf_id)
                    .selfObjectId(it.id)
                    .eventObjectName(it.doc_title)
                    .eventLinkUrl(it.url)
                    .eventChannelClassId(it.channel_id)
                    .eventChannelClassName(it.channel_name)
                    .eventObjectClassId(it.account_id)
                    .eventObjectClassName(it.account_nick_name)
                    .eventObjectType(EventObjectType.C51.code)
                    .build()
                    .report()
            }
            // A tap on the whole item opens the article's url. An empty url returns early, so no
            // navigation or event happens.
            viewBinding.root.setOnClickListener { v ->
                if (ClickTracker.isFastClick() || it.url.isNullOrEmpty()) return@setOnClickListener
                Nav.with(v.context).to(it.url)
                // Reported only after navigation has been started.
                Analytics.createBuilderWithPageAndTrack("200007", "早晚报详情页", false)
                    .eventName("列表点击")
                    .eventObjectId(it.mlf_id)
                    .selfObjectId(it.id)
                    .eventObjectName(it.doc_title)
                    .eventLinkUrl(it.url)
                    .eventChannelClassId(it.channel_id)
                    .eventChannelClassName(it.channel_name)
                    .eventObjectClassId(it.account_id)
                    .eventObjectClassName(it.account_nick_name)
                    .build()
                    .report()
            }
        }
        // Missing second or third items are skipped by getOrNull, and their child views keep their
        // earlier content.
        data.article_list?.getOrNull(1)?.let {
            viewBinding.moduleDetailClFirstNews.setData(it)
        }
        data.article_list?.getOrNull(2)?.let {
            viewBinding.moduleDetailClSecondNews.setData(it)
        }
    }
}
