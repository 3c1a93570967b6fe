/*
 * Full-screen player page for the article that the AudioPlayer singleton is currently playing. It
 * registers one callback object with the player, which keeps the timer label, the play button and
 * the article display in sync. It also closes the page when the player is released, and the
 * callback is removed again in onDestroy. refreshPlayerUi fills in the title, the source, the
 * cover and a background tinted from the cover. It runs at creation, on each new intent and
 * whenever the playing item changes. Clicks go through one onClick dispatcher that skips rapid
 * repeats. A stay-duration analytics event is created on each resume and reported on each pause.
 */
package cn.torvavel.news.listen.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette

import cn.com.torvavel.tts.PlayerCallbacks
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks
import cn.torvavel.news.listen.databinding.ModuleListenActivityBroadcastPlayBinding
import cn.torvavel.news.listen.dialog.AudioPlayListDialog
import cn.torvavel.news.listen.dialog.RegularTimeDialog
import cn.torvavel.news.listen.utils.AudioPlayer

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginBottom
import com.selrovel.core.utils.setMarginTop

class BroadcastPlayActivity : LifecycleActivity(), View.OnClickListener {
    /**
     * Non-null only between onResume and onPause.
     */
    private var analytics: Analytics? = null
    private val binding by lazy { ModuleListenActivityBroadcastPlayBinding.inflate(layoutInflater) }
    private val playerCallbacks: PlayerCallbacks = object : AbsPlayerCallbacks() {
        override fun onPositionChanged(position: Int) {
            // The position is treated as seconds, so a position of 90 is passed as 90000 ms to
            // formatDuration. Zero or a negative value shows the fixed label instead.
            binding.moduleListenTvRegularTime.text =
                if (position > 0) FormatUtils.formatDuration(position * 1000L) else "定时"
        }

        override fun onPlayStateChanged(isPlaying: Boolean) {
            binding.moduleListenAudioPlay.isSelected = isPlaying
        }

        // Passes false because the play button's state is kept current by onPlayStateChanged.
        override fun onItemChanged(position: Int) {
            super.onItemChanged(position)
            refreshPlayerUi(false)
        }

        // Once the player is released there is nothing left to show, so the page closes.
        override fun onRelease() {
            super.onRelease()
            finish()
        }
    }

    override fun isImmersive(): Boolean = true

    override fun isAudioFloatDisable(): Boolean = true

    override fun isAudioNotificationDisable(): Boolean = false

    /**
     * Pushes views clear of the system bars. For example, with a 72 px status bar and dp_69
     * resolving to 207 px, the title's top margin becomes 279 px. The play button moves up by the
     * navigation bar height plus dp_40.
     */
    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        binding.moduleListenAudioArticleClose.setMarginTop(statusBarHeight)
        binding.moduleListenAudioArticleTitle.setMarginTop(R.dimen.dp_69.getDimenPixelSize(this) + statusBarHeight)
        binding.moduleListenAudioArticlePicContainer.setMarginTop(
            statusBarHeight + R.dimen.dp_225.getDimenPixelSize(
                this
            )
        )
        binding.moduleListenAudioPlay.setMarginBottom(navigationBarHeight + R.dimen.dp_40.getDimenPixelSize(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns the screen on and keeps it on while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)
        SystemBarUtils.setStatusBarAppearance(
            window,
            false
        )
        initView()
        initListener()
        refreshPlayerUi(true)
    }

    override fun onResume() {
        super.onResume()
        // A fresh event is built on every resume, so each visible stretch is measured separately.
        analytics =
            Analytics.createBuilderWithPageAndTrack("APS0014", "音频播放页", true)
                .eventName("音频播放页停留时长").eventObjectType(EventObjectType.C31.code).build()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the field after reporting prevents the same event from being reported twice.
        analytics?.report()
        analytics = null
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops callbacks from reaching a destroyed
        // activity's views. It pairs with addCallback in initListener.
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
        super.onDestroy()
    }

    private fun initView() {
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.moduleListenAudioArticlePicContainer.outlineSpotShadowColor =
                ContextCompat.getColor(
                    this,
                    R.color.color_p31000000
                )
        }
    }

    private fun initListener() {
        binding.moduleListenAudioArticleClose.setOnClickListener(this)
        binding.moduleListenAudioRegularTimeContainer.setOnClickListener(this)
        binding.moduleListenAudioSquareContainer.setOnClickListener(this)
        binding.moduleListenAudioPlayListContainer.setOnClickListener(this)
        binding.moduleListenAudioPlayPrevious.setOnClickListener(this)
        binding.moduleListenAudioPlayNext.setOnClickListener(this)
        binding.moduleListenAudioPlay.setOnClickListener(this)
        // Registered once per activity instance; onDestroy removes it.
        AudioPlayer.getInstance().addCallback(playerCallbacks)
    }

    override fun onClick(v: View) {
        // Clicks that ClickTracker reports as too fast are dropped for every button.
        if (ClickTracker.isFastClick()) return
        if (v == binding.moduleListenAudioArticleClose) {
            finish()
        } else if (v == binding.moduleListenAudioRegularTimeContainer) {
            showRegularTimeDialog()
        } else if (v == binding.moduleListenAudioSquareContainer) {
            Nav.with(this).to(getString(R.string.router_path_audio_square))
        } else if (v == binding.moduleListenAudioPlayListContainer) {
            showAudioPlayListDialog()
        } else if (v == binding.moduleListenAudioPlayPrevious) {
            AudioPlayer.getInstance().previous()
        } else if (v == binding.moduleListenAudioPlayNext) {
            AudioPlayer.getInstance().next()
        } else if (v == binding.moduleListenAudioPlay) {
            // Flips the button from the current isPlaying value before resume() is called.
            // onPlayStateChanged later sets it from the player's reported state.
            binding.moduleListenAudioPlay.isSelected = !AudioPlayer.getInstance().isPlaying
            AudioPlayer.getInstance().resume()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An existing instance may be reopened for a different article, so everything is redrawn,
        // including the play button.
        refreshPlayerUi(true)
    }

    private fun showAudioPlayListDialog() {
        val dialog = AudioPlayListDialog.newInstance()
        // Added without a container view; commitAllowingStateLoss avoids an exception if this runs
        // after the state has been saved.
        supportFragmentManager.beginTransaction()
            .add(
                dialog,
                dialog.javaClass.simpleName
            ).commitAllowingStateLoss()
    }

    private fun showRegularTimeDialog() {
        val dialog = RegularTimeDialog.newInstance()
        supportFragmentManager.beginTransaction()
            .add(
                dialog,
                dialog.javaClass.simpleName
            ).commitAllowingStateLoss()
    }

    /**
     * resetPlayButton is true only when the button should also be synced from the player, which
     * happens at creation and on a new intent. With no current article the method returns early
     * and leaves the UI as it is.
     */
    private fun refreshPlayerUi(resetPlayButton: Boolean) {
        val currentArticle = AudioPlayer.getInstance().currentArticle ?: return
        binding.moduleListenAudioArticleTitle.text = currentArticle.list_title
        if (currentArticle.source.isNullOrEmpty()) {
            binding.moduleListenAudioArticleReporter.visibility = View.GONE
        } else {
            binding.moduleListenAudioArticleReporter.visibility = View.VISIBLE
            binding.moduleListenAudioArticleReporter.text = currentArticle.source
        }
        // Fallback background used when the cover fails to load or Palette finds no dominant
        // color.
        val color = ContextCompat.getColor(this, R.color.color_b9cdef)
        GlideApp.with(this)
            .asBitmap()
            .load(currentArticle.getListPicUrl(0))
            .apply(
                AppGlideOptions.roundedCornersPlaceholders(
                    R.dimen.dp_12.getDimenPixelSize(this),
                    R.mipmap.module_listen_ic_audio_play_placeholder,
                    R.mipmap.module_listen_ic_audio_play_placeholder
                )
            ).listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.moduleListenAudioArticleBg.setBackgroundColor(
                        ContextCompat.getColor(
                            this@BroadcastPlayActivity,
                            R.color.color_b9cdef
                        )
                    )
                    // Returning false lets Glide go on to show the error placeholder.
                    return false
                }

                override fun onResourceReady(
                    bitmap: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Tint the background with the cover's dominant color
                    if (bitmap != null) {
                        // Palette runs asynchronously, and the color is applied in the listener. A
                        // null palette also falls back to the default color.
                        Palette.from(bitmap).generate {
                            binding.moduleListenAudioArticleBg.setBackgroundColor(
                                it?.getDominantColor(color) ?: color
                            )
                        }
                    } else {
                        binding.moduleListenAudioArticleBg.setBackgroundColor(color)
                    }
                    return false
                }
            })
            .into(binding.moduleListenAudioArticlePic)
        // Each button is enabled only when a current player exists and reports a previous or next
        // item; a null player disables both.
        binding.moduleListenAudioPlayPrevious.setEnabled(AudioPlayer.getInstance().currentPlayer?.hasPrevious() == true)
        binding.moduleListenAudioPlayNext.setEnabled(AudioPlayer.getInstance().currentPlayer?.hasNext() == true)
        if (resetPlayButton) {
            binding.moduleListenAudioPlay.setSelected(AudioPlayer.getInstance().currentPlayer?.isPlaying == true)
        }
    }
}
