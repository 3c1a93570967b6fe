/*
 * Binds a text-only news item and handles taps on its audio area. bindView resets the row, binds
 * the shared title, author, tag and topic parts from SuperNewsHolder, decides whether the audio
 * control shows, and then hides the bottom row when all of its parts are hidden. onClick hands the
 * adapter's list to AudioPlayerCompat and plays either the podcast or the plain audio of mData. It
 * sends an analytics event only when that same item was not already playing.
 */
package zjol.com.cn.list.holder

import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.callbacks.HotRecommendListActivityInterface
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat

import com.obribex.adapter.BaseRecyclerAdapter
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListNewsTextHolderBinding

/**
 * 纯文本的新闻holder
 */
open class NewsTextHolder(parent: ViewGroup) : SuperNewsHolder(
    parent, R.layout.module_list_news_text_holder
), View.OnClickListener {

    override fun onClick(v: View?) {
        // A null item or a repeated tap inside the ClickTracker window ends here.
        mData ?: return
        if (ClickTracker.isDoubleClick()) {
            return
        }
        val adapter = bindingAdapter as? BaseRecyclerAdapter<*, *>
        when (v) {
            binding.moduleListViewAudio -> {
                if (adapter != null) {
                    // The adapter's whole data list goes to cacheAudio before playback. When the
                    // adapter is not a BaseRecyclerAdapter, the tap does nothing.
                    AudioPlayerCompat.cacheAudio(adapter.data, mData)
                    var isPauseOrPlayAction = false
                    var eventAction: String? = null
                    // 判断是否AI播客  是AI播客 直接播放AI播客
                    if (mData.getAudio_module_type() == "reporter_podcast_audio" && !mData.getAi_podcast_info()?.getAudioUrl().isNullOrEmpty()) {
                        // Evaluated before playAudio so it sees the previous player state. If the
                        // player is playing with type 4 and its current audio has the same module
                        // type and id, this tap acts on the item already playing and the event
                        // below is skipped.
                        isPauseOrPlayAction = AudioPlayer.getInstance().isPlaying() && AudioPlayer.getInstance().getAudioPlayerType() == 4 && AudioPlayer.getInstance().getCurrentAudio()?.run {
                            mData.getAudio_module_type() == audio_module_type && mData.getId() == id
                        } ?: false
                        AudioPlayerCompat.playAudio(mData, 4)
                        eventAction = "播客"
                    } else {
                        val url = mData.getAudio_url()
                        if (!url.isNullOrEmpty()) {
                            // Plain audio is matched by id only, with player type 0. With a null
                            // or empty URL nothing plays and eventAction stays null.
                            isPauseOrPlayAction = AudioPlayer.getInstance().isPlaying() && AudioPlayer.getInstance().getAudioPlayerType() == 0 && AudioPlayer.getInstance().getCurrentAudio()?.run {
                                mData.getId() == id
                            } ?: false
                            AudioPlayerCompat.playAudio(mData)
                            eventAction = "音频"
                        }
                    }

                    if (!isPauseOrPlayAction) {
                        // For example, a recommend id of 7 in a context implementing
                        // HotRecommendListActivityInterface yields the hot-recommend page type,
                        // the player event name and operationId 7 in ext. A null or zero id yields
                        // the news list page type and no ext.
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
     * Must stay above the init block, since initializers run in textual order and the listener
     * registration below reads it.
     */
    var binding = ModuleListNewsTextHolderBinding.bind(itemView)

    init {
        binding.moduleListViewAudio.setOnClickListener(this)
    }

    /**
     * 更新音频播放的显示和隐藏
     */
    private fun updateAudioVisibility() {
        // The setting only gates plain audio: because && binds before ||, a podcast item with a
        // non-empty podcast URL shows the control either way. The unchecked mData relies on
        // bindView's early return.
        val isListAudioEnable = SettingBiz.get().isListAudioEnable()
        // 需要展示喇叭控件
        val showAudioIcon = if (isListAudioEnable && !mData.getAudio_url().isNullOrEmpty() || mData.getAudio_module_type() == "reporter_podcast_audio" && !mData.getAi_podcast_info()?.getAudioUrl().isNullOrEmpty()) {
            true
        } else {
            false
        }
        // The icon and the tap area always share one visibility, and the bottom-row check in
        // bindView reads the icon's.
        binding.moduleListIvAudio.visibility = if (showAudioIcon) View.VISIBLE else View.GONE
        binding.moduleListViewAudio.visibility = if (showAudioIcon) View.VISIBLE else View.GONE
    }


    override fun bindView() {
        super.bindView()

        mData ?: return

        resetContent()

        // 绑定文本内容
        bindTitle(binding.tvTitle)
        bindAuthor(binding.rlAuthor)
        updateAudioVisibility()
        bindTag(binding.tvTag)
        bindOther(binding.tvOther)
        bindTopicTags(binding.tagLayout, binding.tvChannel)
        // This is evaluated last, since it depends on the visibility set by the audio, tag, other
        // and topic bindings.
        binding.rlBottom.visibility =
            if (binding.moduleListIvAudio.visibility == View.VISIBLE || binding.tvTag.visibility == View.VISIBLE || binding.tvOther.visibility == View.VISIBLE || binding.tvChannel.visibility == View.VISIBLE || binding.tagLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        bindSearchContent(binding.moduleListTvSearchContent)
    }
}
