/*
 * Binds a three-picture news item in a list and turns taps on its audio area into playback plus an
 * analytics event. bindView resets the row, loads three pictures through loadPicture, binds the
 * shared text parts from SuperNewsHolder, decides whether the audio control is shown, and then
 * shows the bottom row only if one of its children is visible. onClick reads mData and the audio
 * player's current state, hands the adapter's list to AudioPlayerCompat and starts playback. It
 * reports the click unless that same item was already playing.
 */
package zjol.com.cn.list.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.com.jalvimex.biz.core.callbacks.HotRecommendListActivityInterface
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
import com.selrovel.core.utils.clearBlur
import com.selrovel.core.utils.loadBlur

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListNewsMultiPictureHolderBinding

class NewsMultiImageHolder(parent: ViewGroup) : SuperNewsHolder(
    parent, R.layout.module_list_news_multi_picture_holder
), View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps that arrive before any item is bound, or within the double-click window of
        // ClickTracker, are ignored.
        mData ?: return
        if (ClickTracker.isDoubleClick()) {
            return
        }
        val adapter = bindingAdapter as? BaseRecyclerAdapter<*, *>
        when (v) {
            binding.moduleListViewAudio -> {
                // Without a BaseRecyclerAdapter nothing is cached, played or reported.
                if (adapter != null) {
                    AudioPlayerCompat.cacheAudio(adapter.data, mData)
                    var isPauseOrPlayAction = false
                    var eventAction: String? = null
                    // 判断是否AI播客  是AI播客 直接播放AI播客
                    if (mData.getAudio_module_type() == "reporter_podcast_audio" && !mData.getAi_podcast_info()?.getAudioUrl().isNullOrEmpty()) {
                        // Read before playAudio so it reflects the player's state from before this
                        // click. It is true only when the player is playing with type 4 and its
                        // current audio matches this item's module type and id, and in that case
                        // no event is sent.
                        isPauseOrPlayAction = AudioPlayer.getInstance().isPlaying() && AudioPlayer.getInstance().getAudioPlayerType() == 4 && AudioPlayer.getInstance().getCurrentAudio()?.run {
                            mData.getAudio_module_type() == audio_module_type && mData.getId() == id
                        } ?: false
                        AudioPlayerCompat.playAudio(mData, 4)
                        eventAction = "播客"
                    } else {
                        // This is the fallback branch: plain audio, matched by id alone under
                        // player type 0. If the URL is null or empty, nothing plays and
                        // eventAction stays null.
                        val url = mData.getAudio_url()
                        if (!url.isNullOrEmpty()) {
                            isPauseOrPlayAction = AudioPlayer.getInstance().isPlaying() && AudioPlayer.getInstance().getAudioPlayerType() == 0 && AudioPlayer.getInstance().getCurrentAudio()?.run {
                                mData.getId() == id
                            } ?: false
                            AudioPlayerCompat.playAudio(mData)
                            eventAction = "音频"
                        }
                    }

                    if (!isPauseOrPlayAction) {
                        // A recommend id above zero picks the recommendation page type and event
                        // name and attaches the id as operationId. A null id counts as 0, so such
                        // an item is reported as coming from the news list page with no ext.
                        GsAnalytics.Companion.event("A0041").pageType(
                            if ((mData.getListRecommendId() ?: 0L) > 0L) {
                                if (itemView.context is HotRecommendListActivityInterface) "热点新闻推荐位详情页" else "首页"
                            } else {
                                "新闻列表页"
                            }
                        ).eventName(if ((mData.getListRecommendId() ?: 0L) > 0L) "点击语音播放器" else "点击控件播放")
                            .eventAction(eventAction).eventObjectId(mData.getMlf_id())
                            .selfObjectId(mData.getId()).eventObjectName(mData.getDoc_title())
                            .eventLinkUrl(mData.getUrl()).eventChannelClassId(mData.getChannel_id())
                            .eventChannelClassName(mData.getChannel_name())
                            .eventObjectClassId(mData.getAccount_id())
                            .eventObjectClassName(mData.getAccount_nick_name())
                            .eventObjectType(EventObjectType.C51.code).ext(
                                if ((mData.getListRecommendId() ?: 0L) > 0L) AnalyticsExtBean().operationId(mData.getListRecommendId()) else null
                            ).onEvent()
                    }
                }
            }
        }
    }

    /**
     * Declared before the init block so it is already bound when the listener is registered,
     * because property initializers and init blocks run in textual order.
     */
    var binding = ModuleListNewsMultiPictureHolderBinding.bind(itemView)

    init {
        binding.moduleListViewAudio.setOnClickListener(this)
    }

    /**
     * 更新音频播放的显示和隐藏
     */
    private fun updateAudioVisibility() {
        // Because && binds tighter than ||, a podcast with a non-empty podcast URL shows the
        // control even when the list-audio setting is off, while plain audio needs both the
        // setting and a non-empty URL. mData is read without a null check, so this relies on
        // bindView having returned early for null.
        val isListAudioEnable = SettingBiz.get().isListAudioEnable()
        // 需要展示喇叭控件
        val showAudioIcon = if (isListAudioEnable && !mData.getAudio_url().isNullOrEmpty() || mData.getAudio_module_type() == "reporter_podcast_audio" && !mData.getAi_podcast_info()?.getAudioUrl().isNullOrEmpty()) {
            true
        } else {
            false
        }
        binding.moduleListIvAudio.visibility = if (showAudioIcon) View.VISIBLE else View.GONE
        binding.moduleListViewAudio.visibility = if (showAudioIcon) View.VISIBLE else View.GONE
    }

    /**
     * 进行加载的圖片
     */
    fun loadPicture(
        imageView: ImageView, blurImageView: ImageView, url: String?
    ) {
        // Index 0 is used as width and index 1 as height. Multiplying by 1.0 keeps the division in
        // floating point, since 1200 / 1000 in integers would give 1.
        val sizes: IntArray = NewsUtils.getPictureSize(url)

        // For example, 1200×1000 gives 1.2, which is under 1.4, so the whole picture goes to the
        // blur view with FIT_CENTER and the main view is emptied. 1600×900 gives about 1.78, and
        // it takes the else branch, as does any size reported as 0: the main view gets the picture
        // and the blur view a blurred copy cropped to fill.
        if (sizes[0] > 0 && sizes[1] > 0 && sizes[0] / (sizes[1] * 1.0) < 1.4) {
            // Clearing the pending Glide request matters because holders are reused; otherwise an
            // earlier item's load could still land in this view.
            GlideApp.with(imageView).clear(imageView)
            imageView.setImageResource(0)
            clearBlur(blurImageView)
            blurImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            GlideApp.with(blurImageView).load(url)
                .apply(AppGlideOptions.listImageOptions()).into(blurImageView)
        } else {
            GlideApp.with(imageView).load(url)
                .apply(AppGlideOptions.listImageOptions()).into(imageView)
            blurImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            loadBlur(blurImageView, url)
        }
    }

    override fun bindView() {
        super.bindView()

        mData ?: return

        resetContent()

        // Slots 0 to 2 each go through loadPicture, so each pair of views is arranged by that
        // picture's own aspect ratio.
        loadPicture(binding.iv1, binding.iv1Blur, mData.getListPicUrl(0))
        loadPicture(binding.iv2, binding.iv2Blur, mData.getListPicUrl(1))
        loadPicture(binding.iv3, binding.iv3Blur, mData.getListPicUrl(2))

        // 绑定文本内容
        bindTitle(binding.tvTitle)
        bindAuthor(binding.rlAuthor)
        updateAudioVisibility()
        bindTag(binding.tvTag)
        bindOther(binding.tvOther)
        bindTopicTags(binding.tagLayout, binding.tvChannel)
        // Computed after bindTag, bindOther and bindTopicTags because it reads the visibility they
        // set. The audio control's visibility is not part of this check.
        binding.rlBottom.visibility =
            if (binding.tvTag.visibility == View.VISIBLE || binding.tvOther.visibility == View.VISIBLE || binding.tvChannel.visibility == View.VISIBLE || binding.tagLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        bindSearchContent(binding.moduleListTvSearchContent)
    }
}
