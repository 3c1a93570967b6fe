/*
 * Drives the overlay controls of a live-stream player with a voice-chat button, switching between
 * buffering, error, status-text and playback layouts. The host feeds it through setData,
 * setOrientation, updateProgress and the show/hide methods, and gets taps back through
 * OnVideoControllerListener and the voice-chat callback. The fields playState, orientation and
 * voiceChatState decide what updateControlsVisibility shows. showPlayButton first clears every
 * overlay, and most state methods build on it. In landscape, shown controls hide again after three
 * seconds through one coroutine job, which is replaced on each refresh and cancelled on detach.
 */
package zjol.com.cn.player.manager.live

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.FormatUtils
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setPaddingBottom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zjol.com.cn.player.R
import zjol.com.cn.player.databinding.ModulePlayerVoiceChatLiveControllerViewBinding
import zjol.com.cn.player.impl.IVideoControllerView
import zjol.com.cn.player.impl.OnVideoControllerListener

class VoiceChatLiveControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener, IVideoControllerView {

    /**
     * The layout is inflated with this view as its parent, so its children live directly inside
     * this ConstraintLayout.
     */
    private val binding =
        ModulePlayerVoiceChatLiveControllerViewBinding.inflate(LayoutInflater.from(context), this)
    private var article: ArticleBean? = null

    private var videoListener: OnVideoControllerListener? = null
    /**
     * Stays -1 until setData supplies a media type; togglePlay, replay and showPauseButton do
     * nothing while it is -1. Value 0 shows the seek bar, times and play button, and value 1 shows
     * only the bottom bar in landscape.
     */
    private var playState: Int = -1
    private var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    private var autoHideJob: Job? = null
    /**
     * True while the user drags the seek bar, so updateProgress does not overwrite the thumb
     * mid-drag.
     */
    private var seeking = false
    /**
     * Kept so that updateControlsVisibility can reapply the icon after each refresh; only 3 and 4
     * make the button visible.
     */
    private var voiceChatState: Int = 0
    private var voiceChatCallback: (() -> Unit)? = null

    init {
        // The loading GIF is bound once here; the buffering overlay is then only shown or hidden
        // by visibility.
        GlideApp.with(binding.loadingView)
            .asGif()
            .load(R.mipmap.module_player_vertical_footer_loadmore_loading)
            .into(binding.loadingView)
        initListener()
    }

    private fun togglePlay() {
        // Before setData the media type is unknown, so taps are ignored.
        if (playState == -1) {
            return
        }
        showPlayButton()
        // For type 1 the tap only clears overlays; for other types the listener's
        // onFullScreenClick is called and the controls are shown again.
        if (playState == 1) {
            return
        }
        videoListener?.onFullScreenClick()
        updateControlsVisibility()
    }

    private fun replay() {
        if (playState == -1) {
            return
        }
        showPlayButton()
        // Seeks to position 0, with true as the second argument, unlike the false sent after a
        // manual drag.
        videoListener?.onSeekChanged(0, true)
    }

    private fun initListener() {
        binding.llError.setOnClickListener(this)
        binding.modulePlayerIvVideoPlay.setOnClickListener(this)
        binding.moduleImLlLiveReplay.setOnClickListener(this)
        binding.modulePlayerTvLiveStatus.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.ivOrientationPortrait.setOnClickListener(this)
        binding.ivVoiceChat.setOnClickListener(this)
        binding.modulePlayerSeekBarVideo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only the text follows the finger; the player is not sought until the drag
                    // ends.
                    val currentTime = FormatUtils.formatDuration(seekBar.progress.toLong())
                    binding.modulePlayerTvVideoProgress.text = currentTime
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                // Refreshing also restarts the landscape auto-hide timer, so the controls stay up
                // for three seconds after the drag.
                updateControlsVisibility()
                // A max of 0 means no duration has arrived through updateProgress yet, so there is
                // nothing to seek within.
                if (seekBar.max == 0) return
                videoListener?.onSeekChanged(seekBar.progress, false)
            }
        })
    }

    /**
     * Recomputes every control from orientation and playState. For example, type 0 in portrait
     * shows the bottom bar with seek bar and times and no top bar, and returns before scheduling
     * any auto-hide. Type 1 in landscape shows both bars with the inner items gone, and hides them
     * after three seconds.
     */
    private fun updateControlsVisibility() {
        binding.clTop.visibility = if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            VISIBLE
        } else {
            GONE
        }
        binding.clBottom.visibility =
            if (playState == 0 || (playState == 1 && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                VISIBLE
            } else {
                GONE
            }
        binding.modulePlayerTvVideoProgress.visibility =
            if (playState == 0) VISIBLE else GONE
        binding.modulePlayerTvVideoDuration.visibility =
            if (playState == 0) VISIBLE else GONE
        binding.modulePlayerIvVideoPlay.visibility =
            if (playState == 0) VISIBLE else GONE
        binding.modulePlayerSeekBarVideo.visibility =
            if (playState == 0) VISIBLE else GONE
        binding.playerBottomProgressBar.visibility = GONE
        updateVoiceChatIcon(voiceChatState)
        // Any pending hide is cancelled first, so at most one timer is ever running.
        cancelAutoHide()
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return
        }
        // Hide the controls again after three seconds
        autoHideJob = CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            hideControls2()
        }
    }

    override fun showControls() {
        showPlayButton()
        binding.moduleImLlLiveReplay.visibility = VISIBLE
        binding.clTop.visibility = if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            VISIBLE
        } else {
            GONE
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_p31000000))
    }

    override fun hideControls() {
        showPlayButton()
        binding.modulePlayerTvLiveStatus.visibility = VISIBLE
        binding.modulePlayerTvLiveStatus.text =
            context.getString(R.string.module_player_live_not_start)
        binding.clTop.visibility = if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            VISIBLE
        } else {
            GONE
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_p31000000))
    }

    /**
     * Despite its name this is the common reset: it hides every overlay and clears the dim
     * background. The other state methods call it and then show their own parts.
     */
    override fun showPlayButton() {
        binding.llError.visibility = GONE
        binding.llBuffering.visibility = GONE
        binding.clBottom.visibility = GONE
        binding.modulePlayerTvLiveStatus.visibility = GONE
        binding.moduleImLlLiveReplay.visibility = GONE
        binding.clTop.visibility = GONE
        binding.playerBottomProgressBar.visibility = GONE
        background = null
    }

    override fun showPauseButton() {
        if (playState == -1) {
            return
        }
        showPlayButton()
        updateControlsVisibility()
        // Selected marks the playing look of the play button; showLoading clears it again.
        binding.modulePlayerIvVideoPlay.isSelected = true
    }

    override fun isControlsShowing(): Boolean {
        return false
    }

    override fun resetState() {
        showPlayButton()
        // The buffering spinner is shown together with the normal controls under a dimmed
        // background.
        binding.llBuffering.visibility = VISIBLE
        updateControlsVisibility()
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_p31000000))
    }

    /**
     * Max is set before progress on both bars, as progress is clamped to the current max.
     * Exceptions are printed and swallowed, so one bad tick does not crash playback.
     */
    override fun updateProgress(position: Long, duration: Long) {
        // Skipped while the user is dragging, so the thumb and progress text keep the dragged
        // value.
        if (!seeking) {
            try {
                binding.playerBottomProgressBar.max = duration.toInt()
                binding.playerBottomProgressBar.progress = position.toInt()

                binding.modulePlayerSeekBarVideo.max = duration.toInt()
                binding.modulePlayerSeekBarVideo.progress = position.toInt()
                binding.modulePlayerTvVideoDuration.text = FormatUtils.formatDuration(duration)
                binding.modulePlayerTvVideoProgress.text = FormatUtils.formatDuration(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showLoading() {
        showPlayButton()
        // Unlike showPauseButton this has no playState guard, so it also runs before setData.
        binding.modulePlayerIvVideoPlay.isSelected = false
        updateControlsVisibility()
    }

    fun retry() {
        videoListener?.onReplayClick()
    }

    /**
     * Runs from the auto-hide timer and from a tap on the view, both of which happen in landscape,
     * so clBottom ends up gone. For type 0, only the thin bottom progress bar stays visible.
     */
    private fun hideControls2() {
        binding.clTop.visibility = GONE
        binding.clBottom.visibility =
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) VISIBLE else GONE
        binding.playerBottomProgressBar.visibility = if (playState == 0) VISIBLE else GONE
    }

    fun cancelAutoHide() {
        autoHideJob?.cancel()
        autoHideJob = null
    }

    /**
     * Example: state 4 in portrait sets the mute icon but leaves the button hidden. Any state
     * other than 3 or 4 sets resource 0 and hides it.
     */
    fun updateVoiceChatIcon(state: Int) {
        voiceChatState = state
        binding.ivVoiceChat.setImageResource(
            when (voiceChatState) {
                3 -> {
                    R.mipmap.module_player_ic_voice_chat_connect_normal
                }
                4 -> {
                    R.mipmap.module_player_ic_voice_chat_connect_mute
                }
                else -> 0
            }
        )
        binding.ivVoiceChat.isVisible =
            orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && (voiceChatState == 3 || voiceChatState == 4)
    }

    override fun onClick(v: View?) {
        // Taps that ClickTracker reports as too quick are dropped before any action.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.ivBack, binding.ivOrientationPortrait -> {
                (context as? Activity)?.onBackPressed()
            }
            binding.llError -> retry()
            binding.modulePlayerIvVideoPlay -> togglePlay()
            binding.moduleImLlLiveReplay -> replay()
            binding.ivVoiceChat -> voiceChatCallback?.invoke()
            // The whole view only receives clicks in landscape (see setOrientation). A tap hides
            // the controls if the top bar is up, and otherwise shows them and restarts the
            // three-second timer.
            this -> {
                if (isControlsShowing()) {
                    return
                }
                if (binding.clTop.visibility == VISIBLE) {
                    hideControls2()
                } else {
                    updateControlsVisibility()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending hide from touching the views after they leave the window.
        cancelAutoHide()
    }

    override fun setData(articleBean: ArticleBean?, mediaType: Int) {
        article = articleBean
        // Visibility is not recomputed here; the new type takes effect on the next refresh, such
        // as setOrientation or showLoading.
        playState = mediaType
        binding.tvTitle.text = articleBean?.live_room?.account?.nick_name
        // The title hides when the nick name is null or empty, so no blank header is left.
        binding.tvTitle.isVisible = !articleBean?.live_room?.account?.nick_name.isNullOrEmpty()
    }

    fun setNavigationBarHeight(navigationBarHeight: Int) {
        // The bar grows by the navigation bar height and pads its bottom by the same amount, so
        // its content keeps its height above the system bar. For example, if dp_48 resolves to 144
        // px and the bar is 60 px, the height is 204 px with 60 px padding.
        binding.clBottom.setHeight(getDimenPixelSize(R.dimen.dp_48, context) + navigationBarHeight)
        binding.clBottom.setPaddingBottom(navigationBarHeight)
    }

    override fun setOnVideoControllerListener(onVideoControllerListener: OnVideoControllerListener?) {
        videoListener = onVideoControllerListener
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setOnClickListener(this)
        } else {
            // setOnClickListener makes the view clickable even when given null, so clickable is
            // cleared to let portrait touches pass through.
            setOnClickListener(null)
            isClickable = false
        }
        binding.ivOrientationPortrait.visibility =
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) VISIBLE else GONE
        updateControlsVisibility()
    }

    fun setVoiceChatClickListener(callback: (() -> Unit)?) {
        this.voiceChatCallback = callback
    }

    override fun showError() {
        showPlayButton()
        binding.llError.visibility = VISIBLE
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_p31000000))
    }

    override fun hideLoading() {
        showPlayButton()
        // Same layout as hideControls, but with the module_player_live_finished text.
        binding.modulePlayerTvLiveStatus.visibility = VISIBLE
        binding.modulePlayerTvLiveStatus.text = context.getString(R.string.module_player_live_finished)
        binding.clTop.visibility = if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            VISIBLE
        } else {
            GONE
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_p31000000))
    }
}
