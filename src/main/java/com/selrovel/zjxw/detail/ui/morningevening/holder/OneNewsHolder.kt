/*
 * Page holder for a page with one featured article. It shows the page title and the first
 * article's picture, title, time, read count and audio button, and wires taps to playback or
 * navigation. The status bar offset is applied once at construction. bindData first sets each meta
 * view's visibility and then reads those visibilities to choose the audio button's padding and the
 * title's bottom margin, so that order must be kept. Both click listeners capture the bound
 * article and are replaced on every bind that has one.
 */
package com.selrovel.zjxw.detail.ui.morningevening.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.selrovel.core.utils.setPaddingStart
import com.selrovel.core.utils.setMarginTop
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemNewsPaperOneHolderBinding

class OneNewsHolder(mParent: ViewGroup) : BaseNewsViewHolder<MorningEveningNewsPageList>() {
    var binding: ModuleDetailItemNewsPaperOneHolderBinding

    init {
        mContentView = ModuleDetailItemNewsPaperOneHolderBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent, false
        ).root
        mContentView.tag = this
        binding = ModuleDetailItemNewsPaperOneHolderBinding.bind(mContentView)
        // The offset is 0 when no BaseActivity can be found for the context.
        setMarginTop(
            binding.moduleDetailTvPageTitle,
            (ContextUtils.getActivity(mParent.context) as? BaseActivity)?.getStatusBarHeight() ?: 0
        )
    }

    override fun bindData(data: MorningEveningNewsPageList) {
        binding.moduleDetailTvPageTitle.text = data.title
        // If the list is null or empty, nothing below runs, so the picture, texts, visibilities
        // and listeners keep their previous values.
        data.article_list?.firstOrNull()?.let {
            // 列表图
            GlideApp.with(binding.moduleDetailIvPic)
                .load(it.firstListPicUrl)
                .apply(AppGlideOptions.centerCropPlaceholders())
                .into(binding.moduleDetailIvPic)
            // 标题
            binding.moduleDetailTvNewsTitle.text = it.list_title
            // 发布时间
            if (!it.timeline.isNullOrEmpty()) {
                binding.moduleDetailTvTime.visibility = View.VISIBLE
                binding.moduleDetailTvTime.text = it.timeline
            } else {
                binding.moduleDetailTvTime.visibility = View.GONE
            }
            // 阅读数
            if ((it.read_total?:0)>0 && SettingBiz.get().isListReadCountEnable()) {
                binding.moduleDetailTvViewCount.visibility = View.VISIBLE
                binding.moduleDetailTvViewCount.text =
                    FormatUtils.getViewUnits(false, it.doc_type).plus(
                        FormatUtils.getCountGeneral(
                            false,
                            it.read_total
                        )
                    )
            } else {
                binding.moduleDetailTvViewCount.visibility = View.GONE
            }
            // 语音图标
            if (SettingBiz.get().isListAudioEnable() && !it.audio_url.isNullOrEmpty()) {
                binding.moduleDetailIvAudio.visibility = View.VISIBLE
                // 播放按钮 paddingStart
                binding.moduleDetailIvAudio.setPaddingStart(
                    if (binding.moduleDetailTvTime.visibility == View.VISIBLE) {
                        getDimenPixelSize(R.dimen.dp_10, binding.root.context)
                    } else {
                        if (binding.moduleDetailTvViewCount.visibility == View.VISIBLE) {
                            getDimenPixelSize(R.dimen.dp_10, binding.root.context)
                        } else {
                            getDimenPixelSize(R.dimen.dp_15, binding.root.context)
                        }
                    }
                )
            } else {
                binding.moduleDetailIvAudio.visibility = View.GONE
            }
            // NewsTitle marginBottom
            setMarginBottom(
                binding.moduleDetailTvNewsTitle,
                if (binding.moduleDetailTvTime.visibility == View.VISIBLE
                    || binding.moduleDetailTvViewCount.visibility == View.VISIBLE
                    || binding.moduleDetailIvAudio.visibility == View.VISIBLE
                ) {
                    0
                } else {
                    getDimenPixelSize(R.dimen.dp_45, binding.root.context)
                }
            )
            // The listener closes over this article, so it always plays the article from the
            // latest bind, not one from an earlier bind.
            binding.moduleDetailIvAudio.setOnClickListener { _ ->
                if (ClickTracker.isFastClick()) return@setOnClickListener
                // Any pending playback is cleared before this article is started.
                AudioPlayerCompat.clearPending()
                AudioPlayerCompat.play(it)
                // Tracking is sent after playback starts and, unlike the row tap, also sets the
                // event object type.
                Analytics.createBuilderWithPageAndTrack(
                    "A0041",
                    "早晚报详情页", false
                )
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
            // Unlike the header row, this tap checks for an empty url and then neither navigates
            // nor reports.
            binding.root.setOnClickListener { _ ->
                if (ClickTracker.isFastClick()) return@setOnClickListener
                if (it.url.isNullOrEmpty()) return@setOnClickListener
                Nav.with(binding.root.context).to(it.url)
                Analytics.createBuilderWithPageAndTrack(
                    "200007",
                    "早晚报详情页", false
                )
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
    }
}
