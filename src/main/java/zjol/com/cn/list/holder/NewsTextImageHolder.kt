/*
 * Binds one news item into a reusable list row (title, cover picture, optional video duration and
 * live-status overlays, author, tags and an audio button) and sends taps on the audio button to
 * the shared audio player. bindView runs on every bind and so has to reset each optional view,
 * because the same holder is reused for other items. The two view stubs are inflated at most once
 * per holder; their bindings are kept in fields and only shown or hidden after that. onClick reads
 * the same mData, caches the adapter's list, starts playback and logs an analytics event only when
 * the tapped item was not already playing.
 */
package zjol.com.cn.list.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible

import cn.com.jalvimex.biz.core.callbacks.HotRecommendListActivityInterface
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat

import com.obribex.adapter.BaseRecyclerAdapter
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.hide
import com.selrovel.core.utils.loadBlurImage

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListNewsTextImageHolderBinding
import zjol.com.cn.list.databinding.ModuleListViewStubVideoDurationSmallBinding
import zjol.com.cn.player.databinding.ModulePlayerViewStubLiveStatusBinding

class NewsTextImageHolder(parent : ViewGroup) : SuperNewsHolder(parent, R.layout.module_list_news_text_image_holder) , View.OnClickListener {
    var binding: ModuleListNewsTextImageHolderBinding
    /**
     * Stays null until the first bound item with a positive duration inflates the stub, then is
     * reused for every later item.
     */
    var videoDurationBinding: ModuleListViewStubVideoDurationSmallBinding? = null// 视频时长
    var liveStatusBinding: ModulePlayerViewStubLiveStatusBinding? = null// 直播状态

    init {
        binding = ModuleListNewsTextImageHolderBinding.bind(itemView)
        // Only the audio area gets this listener, and onClick still checks that v is this view.
        binding.moduleListViewAudio.setOnClickListener(this)
    }

    override fun bindView() {
        super.bindView()
        // With no data nothing below runs, so the views keep whatever the previous bind set.
        if (mData == null) {
            return
        }
        bindCommonViews()

        var size: IntArray = NewsUtils.getPictureSize(mData.getListPicUrl(0))
        // Width over height below 1.4 counts as a narrow picture: 800x600 gives 1.33, so it is
        // shown only in the blur view, while 1600x900 gives 1.78 and loads normally. A zero or
        // unknown size always takes the normal branch.
        if (size[0] > 0 && size[1] > 0 && size[0] / size[1].toDouble() < 1.4) {
            // Clearing cancels any load still pending into ivPicture from an earlier bind, so it
            // cannot land on this item after reuse.
            GlideApp.with(binding.ivPicture).clear(binding.ivPicture)
            binding.ivPicture.setImageResource(0)
            binding.ivPictureBlur.isVisible = true
            GlideApp.with(binding.ivPictureBlur).load(mData.getListPicUrl(0)).apply(AppGlideOptions.listImageOptions()).into(binding.ivPictureBlur)
        } else {
            GlideApp.with(binding.ivPicture).load(mData.getListPicUrl(0)).apply(AppGlideOptions.listImageOptions()).into(binding.ivPicture)
            // Only this branch sets CENTER_CROP on the blur view; the narrow branch leaves its
            // scale type as the layout or an earlier bind left it.
            binding.ivPictureBlur.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.ivPictureBlur.loadBlurImage(mData.getListPicUrl(0))
        }

        // A null duration counts as 0. The value is multiplied by 1000 before formatting, so 95
        // becomes 95000.
        if ((mData.video_duration ?: 0) > 0) {
            if (videoDurationBinding == null) {//控制inflate数量
                videoDurationBinding = ModuleListViewStubVideoDurationSmallBinding.bind(binding.moduleListViewStubVideoDurationSmall.inflate())
            } else {
                videoDurationBinding?.root?.isVisible = true
            }
            videoDurationBinding?.moduleListTvVideoDurationSmall?.text = FormatUtils.formatDuration(mData.video_duration!! * 1000L)
        } else {
            videoDurationBinding?.root?.isVisible = false
        }


        // Only doc_type 8 shows the live overlay; for any other type an already inflated overlay
        // is hidden.
        if (mData.doc_type != 8) {
            liveStatusBinding?.root?.isVisible = false
        } else {
            if (liveStatusBinding == null) {//控制inflate数量
                liveStatusBinding = ModulePlayerViewStubLiveStatusBinding.bind(binding.moduleListViewStubLiveStatus.inflate())
            } else {
                liveStatusBinding?.root?.isVisible = true
            }
            // live_status 1 selects the living label, 0 the replay label, and any other value,
            // including null, the preview label. Each branch hides the other groups because the
            // inflated overlay is shared by every item this holder shows.
            if (mData.live_status == 1) {
                liveStatusBinding?.modulePlayerLlLivePreview?.isVisible = false
                liveStatusBinding?.modulePlayerTvLivePlayback?.isVisible = false
                liveStatusBinding?.modulePlayerIvLiving?.isVisible = false
                liveStatusBinding?.modulePlayerLlLiving?.isVisible = true
                liveStatusBinding?.modulePlayerTvLiving?.text = if (isEnglish()) "Live Now" else "直播中"
            } else if (mData.live_status == 0) {
                liveStatusBinding?.modulePlayerLlLivePreview?.isVisible = false
                liveStatusBinding?.modulePlayerLlLiving?.isVisible = false
                liveStatusBinding?.modulePlayerTvLivePlayback?.isVisible = true
                liveStatusBinding?.modulePlayerTvLivePlayback?.text = if (isEnglish()) "Replay" else "回放"
            } else {
                liveStatusBinding?.modulePlayerLlLiving?.isVisible = false
                liveStatusBinding?.modulePlayerTvLivePlayback?.isVisible = false
                liveStatusBinding?.modulePlayerLlLivePreview?.isVisible = true
                // Int.MIN_VALUE means no label colour, and then the preview keeps its current
                // background.
                if (labelColor() != Int.MIN_VALUE) {
                    liveStatusBinding?.modulePlayerTvLivePreview?.setBackgroundColor(labelColor())
                }
                liveStatusBinding?.modulePlayerTvLivePreview?.text = if (isEnglish()) "Upcoming Events" else "预告"
            }
        }

        bindTitle(binding.tvTitle)
        //更多信息：作者
        bindAuthorInfo(binding.rlAuthor)
        updateAudioVisibility()//音频
        //标签
        bindTag(binding.tvTag)
        //其余tag
        bindOtherTag(binding.tvOther)
        //标签
        bindTopicTags(binding.tagLayout,binding.tvChannel)
        // Must run after the bind calls above, since it reads the visibility they set: the bottom
        // row is shown if any one of these children is visible.
        binding.rlBottom.visibility = if (binding.tvTag.isVisible || binding.tvOther.isVisible || binding.tvChannel.isVisible || binding.tagLayout.isVisible|| binding.moduleListIvAudio.isVisible)  View.VISIBLE else View.GONE
        //艹~~~原来在xml嵌套日报圈名称组件了
        binding.moduleListClCirclesName.setData(mData)

        bindSearchContent(binding.moduleListTvSearchContent)
    }

    private fun updateAudioVisibility() {
        // && binds tighter than ||, so audio shows either when the list-audio setting is on and
        // audio_url is set, or for the reporter_podcast_audio type with a podcast URL, whatever
        // the setting.
        val hasAudio = SettingBiz.get().isListAudioEnable && !mData.audio_url.isNullOrEmpty() ||
                mData.audio_module_type == "reporter_podcast_audio" && !mData.ai_podcast_info?.audioUrl.isNullOrEmpty()

        binding.moduleListIvAudio.visibility = if (hasAudio) View.VISIBLE else View.GONE
        binding.moduleListViewAudio.visibility = if (hasAudio) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        // Fast repeated taps are dropped by ClickTracker.
        if (mData == null || ClickTracker.isDoubleClick()) return
        // If the holder has no adapter, or the adapter is not a BaseRecyclerAdapter, the cast
        // yields null and the tap does nothing.
        val mAdapter = bindingAdapter as? BaseRecyclerAdapter<*>
        if (mAdapter != null && v == binding.moduleListViewAudio) {
            AudioPlayerCompat.cacheAudio(mAdapter.getData(), mData)
            // Read before playAudio so that isPlaying describes the player state from before this
            // tap.
            val curPlayAudio = AudioPlayer.getInstance().currentAudio
            val isPodcast = mData.audio_module_type == "reporter_podcast_audio"
            val podcastAudioUrl = if (isPodcast) mData.ai_podcast_info?.audioUrl else null
            val eventPageName: String?
            var isPlaying = false
            // The podcast path wins. A podcast item with an empty podcast URL falls through to the
            // plain audio_url check.
            if (isPodcast && !podcastAudioUrl.isNullOrEmpty()) {
                eventPageName = "播客"
                isPlaying = AudioPlayer.getInstance().isPlaying
                        && AudioPlayer.getInstance().audioPlayerType == 4
                        && curPlayAudio != null
                        && mData.audio_module_type == curPlayAudio.audio_module_type
                        && mData.id == curPlayAudio.id
                AudioPlayerCompat.playAudio(mData, 4)
            } else if (!mData.audio_url.isNullOrEmpty()) {
                eventPageName = "音频"
                isPlaying = AudioPlayer.getInstance().isPlaying
                        && AudioPlayer.getInstance().audioPlayerType == 0
                        && curPlayAudio != null && mData.id == curPlayAudio.id
                AudioPlayerCompat.playAudio(mData)
            } else {
                // With no playable URL the event action is null, but the event is still logged
                // because isPlaying stays false.
                eventPageName = null
            }
            // A tap on the item that is already playing logs nothing; every other tap logs one
            // event.
            if (!isPlaying) {
                val page =
                    if ((mData.listRecommendId ?: 0L) > 0L) {
                        if (itemView.context is HotRecommendListActivityInterface) "热点新闻推荐位详情页" else "首页"
                    } else {
                        "新闻列表页"
                    }
                GsAnalytics.event("A0041")
                    .pageType(page)
                    .eventName(if ((mData.listRecommendId ?: 0L) > 0L) "点击语音播放器"  else "点击控件播放")
                    .eventAction(eventPageName)
                    .eventObjectId(mData.mlf_id)
                    .selfObjectId(mData.id)
                    .eventObjectName(mData.doc_title)
                    .eventLinkUrl(mData.url)
                    .eventChannelClassId(mData.channel_id)
                    .eventChannelClassName(mData.channel_name)
                    .eventObjectClassId(mData.account_id)
                    .eventObjectClassName(mData.account_nick_name)
                    .eventObjectType(EventObjectType.C51.code)
                    .ext(if ((mData.listRecommendId ?: 0L) > 0L) AnalyticsExtBean().operationId(mData.listRecommendId) else null)
                    .onEvent()
            }
        }
    }
}
