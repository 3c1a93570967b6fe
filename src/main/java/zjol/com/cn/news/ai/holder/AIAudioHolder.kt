/*
 * Shows an audio card for an AIChannelItemBean: a logo, an optional subtitle, a horizontal
 * ArticleAudioAdapter over the details' articles, and a link to the audio square route. Each
 * article's isAudioPlay flag is kept in step with the shared AudioPlayer instance. It does this by
 * registering playerCallbacks on bind or attach and removing them on detach. A row tap either
 * controls the track already loaded in the player or starts playback from this card's list, and
 * then opens the play page.
 */
package zjol.com.cn.news.ai.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torvavel.tts.PlayerCallbacks
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.listen.adapter.ArticleAudioAdapter
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import cn.torvavel.news.listen.utils.AudioUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setWidth
import zjol.com.cn.news.R
import zjol.com.cn.news.ai.model.AIChannelItemBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiAudioHolderBinding

/**
 * 音频
 */
class AIAudioHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelItemBean>(
        ModuleNewsLayoutAiAudioHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ), OnItemClickListener, View.OnAttachStateChangeListener, View.OnClickListener {

    val binding = ModuleNewsLayoutAiAudioHolderBinding.bind(itemView)

    /**
     * Nullable because it exists only after bindView, while the player callback and attach handler
     * may run earlier.
     */
    private var audioAdapter: ArticleAudioAdapter? = null

    // 播放状态回调接口
    private val playerCallbacks: PlayerCallbacks

    // 是否已监听播放状态
    private var attached = false

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cv.outlineSpotShadowColor =
                ContextCompat.getColor(parent.context, R.color.color_p5000000)
        }

        binding.rvContent.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(
                    UIUtils.getDimensionPixelSize(
                        binding.rvContent.context,
                        R.dimen.dp_3
                    )
                )
                .build()
        )
        binding.rvContent.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvContent.isNestedScrollingEnabled = false

        // Attach and detach events drive callback registration, so a holder scrolled off screen
        // stops receiving player updates.
        itemView.addOnAttachStateChangeListener(this)

        binding.tvMore.setOnClickListener(this)

        // Every state change recomputes all articles' flags and redraws the whole row list, since
        // any row may have started or stopped.
        playerCallbacks = object : AbsPlayerCallbacks() {
            override fun onPlayStateChanged(complete: Boolean) {
                updatePlayState()
                audioAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun bindView() {
        // Set here so that the attach event following this bind does not register and refresh a
        // second time.
        attached = true

        val size = NewsUtils.getPictureSize(mData.pic)
        if (size[0] > 0 && size[1] > 0) {
            binding.ivLogo.setWidth(
                (getDimenPixelSize(R.dimen.dp_20, itemView.context) * size[0]) / size[1]
            )
        }
        binding.ivLogo.post(::loadLogo)

        if (mData.sub_title.isNullOrEmpty()) {
            binding.tvSubtitle.visibility = View.GONE
        } else {
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.tvSubtitle.text = mData.sub_title
        }

        // Flags are computed before the adapter is built so rows show the right state on first
        // layout.
        updatePlayState()

        // When details is null, the safe-call map yields null, and that null goes to the adapter
        // as is.
        audioAdapter = ArticleAudioAdapter(mData.details?.map { it.article }).apply {
            setOnItemClickListener(this@AIAudioHolder)
        }
        binding.rvContent.adapter = audioAdapter

        // 加载完成后开始监听播放状态
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
        // Removing before adding keeps repeated binds of the same holder from registering the
        // callback twice.
        AudioPlayer.getInstance().addCallback(playerCallbacks)
    }

    private fun loadLogo() {
        if (binding.ivLogo.isViewAlive()) {
            GlideApp.with(binding.ivLogo)
                .load(mData.pic)
                .into(binding.ivLogo)
        }
    }

    /**
     * An article is flagged only if its audio_play_id equals the current article's and the player
     * is playing. For example, a paused current track leaves every flag false.
     */
    private fun updatePlayState() {
        val playingData = AudioPlayer.getInstance().currentArticle
        mData.details?.forEach {
            it.article?.isAudioPlay =
                (playingData?.audio_play_id == it.article?.audio_play_id) && AudioPlayer.getInstance().isPlaying
        }
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        Nav.with(itemView.context).to(itemView.context.getString(R.string.router_path_audio_square))
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val data = audioAdapter?.getData(position)

        val playingData = AudioPlayer.getInstance().currentArticle
        // The control branch runs only when the player's current article belongs to this card's
        // list. Otherwise the tap starts new playback from this list.
        if (playingData != null && audioAdapter?.getData()
                ?.find { playingData.audio_play_id == it?.audio_play_id } != null
        ) { // 控制播放
            // Tapping the current track resumes it if paused and never restarts it; tapping
            // another row of the same list skips to that row's position.
            if (playingData.audio_play_id == data?.audio_play_id) {
                if (AudioPlayer.getInstance().isPlaying.not()) {
                    // 继续播放
                    AudioPlayer.getInstance().resume()
                }
                // 打开播放页面
                AudioUtils.openAudio(itemView.context, data)
                return
            } else {
                // 切换到指定节目（跳转播放）
                AudioPlayer.getInstance().skipTo(position)
                // 打开播放页面
                AudioUtils.openAudio(itemView.context, data)
                return
            }
        }

        // 开始播放
        AudioPlayerCompat.setPending(audioAdapter!!.getData(), data)
        // setPending receives this card's whole list together with the tapped article before
        // play(data) is called.
        AudioPlayerCompat.play(data)
        // 打开播放页面
        AudioUtils.openAudio(itemView.context, data)
    }

    override fun onViewAttachedToWindow(v: View) {
        // Skips the attach that follows bindView, which has already registered and refreshed. A
        // later re-attach without a rebind re-registers and refreshes flags that may have changed
        // while detached.
        if (attached) return
        attached = true
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
        AudioPlayer.getInstance().addCallback(playerCallbacks)

        updatePlayState()
        audioAdapter?.notifyDataSetChanged()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Clearing the flag lets the next attach register again.
        attached = false
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
    }
}
