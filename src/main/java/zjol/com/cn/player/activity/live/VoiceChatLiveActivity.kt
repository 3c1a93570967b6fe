/*
 * Shows a live room from an article fetched by id: it plays the stream or replay, shows chat and
 * top views, and can swap the player for a two-way audio call through the RTC engine. Control runs
 * from initData through an optional microphone-permission step into showArticle, which builds the
 * analytics record, layout, player and presenter. The chat view reports call events through
 * OnVoiceChatListener, and those callbacks tear down the player to join an RTC channel or leave it
 * and rebuild the player. The fields article, playerManager, rtcEngine and rtcJoined are shared by
 * all these paths, while orientation and topOffset drive the layout and render-mode arithmetic.
 * releaseResources undoes the setup, and onDestroy and onNewIntent call it before any new data is
 * loaded.
 */
package zjol.com.cn.player.activity.live

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ArticleDetailBean
import cn.com.jalvimex.biz.core.model.ReplyCommentData
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType

import com.alivc.rtc.AliRtcEngine
import com.alivc.rtc.AliRtcEngine.AliRTCSdkChannelProfile.AliRTCSdkInteractiveLive
import com.alivc.rtc.AliRtcEngine.AliRTCSdkClientRole.AliRTCSdkInteractive
import com.alivc.rtc.AliRtcEngine.AliRtcAudioProfile.AliRtcEngineHighQualityMode
import com.alivc.rtc.AliRtcEngine.AliRtcAudioScenario.AliRtcSceneMusicMode
import com.alivc.rtc.AliRtcEngine.AliRtcAudioTrack
import com.alivc.rtc.AliRtcEngine.AliRtcConnectionStatus
import com.alivc.rtc.AliRtcEngine.AliRtcConnectionStatusChangeReason
import com.alivc.rtc.AliRtcEngine.AliRtcEngineLocalDeviceExceptionType
import com.alivc.rtc.AliRtcEngine.AliRtcEngineLocalDeviceType
import com.alivc.rtc.AliRtcEngine.AliRtcMuteLocalAudioMode
import com.alivc.rtc.AliRtcEngine.AliRtcRenderMode
import com.alivc.rtc.AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeClip
import com.alivc.rtc.AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeFill
import com.alivc.rtc.AliRtcEngine.AliRtcStats
import com.alivc.rtc.AliRtcEngine.AliRtcUserOfflineReason
import com.alivc.rtc.AliRtcEngine.AliRtcVideoCanvas
import com.alivc.rtc.AliRtcEngine.AliRtcVideoTrack
import com.alivc.rtc.AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera
import com.alivc.rtc.AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo
import com.alivc.rtc.AliRtcEngineEventListener
import com.alivc.rtc.AliRtcEngineNotify
import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.tencent.imsdk.v2.V2TIMCallback
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.loadImage
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.setPaddingTop

import kotlinx.coroutines.launch

import zjol.com.cn.player.R
import zjol.com.cn.player.databinding.ModulePlayerActivityVoiceChatLiveBinding
import zjol.com.cn.player.impl.OnVoiceChatListener
import zjol.com.cn.player.manager.live.VoiceChatLivePlayerManager
import zjol.com.cn.player.manager.live.VoiceChatLivePlayerView
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder
import zjol.com.cn.player.presenter.VoiceChatLivePresenter
import zjol.com.cn.player.receiver.ShortVideoNetworkChangeReceiver

/**
 * 文件描述：直播连麦
 *
 */
class VoiceChatLiveActivity : ViewBindingActivity<ModulePlayerActivityVoiceChatLiveBinding>(), MakeLogin, OnVoiceChatListener, LocalLikeStatusManager.OnLikeStatusChangedListener, View.OnClickListener {
    /**
     * Read from the "id" query parameter of the launching intent; onNewIntent compares against it
     * to skip reloading the same article.
     */
    private var articleId: String? = null
    private var article: ArticleBean? = null
    private var analytics: Analytics? = null
    private var presenter: VoiceChatLivePresenter? = null
    private var networkReceiver: ShortVideoNetworkChangeReceiver? = null
    /**
     * True only after joinChannel returned 0; it gates leaving the call in onPause and
     * onVoiceChatStop, the exit confirmation, and re-entry in onSpeakingChanged.
     */
    private var rtcJoined = false
    private var rtcEngine: AliRtcEngine? = null
    /**
     * Holds the canvas for the remote user's video surface; updateRenderMode does nothing while it
     * or remoteVideoTrack is null.
     */
    private var localCanvas: AliRtcVideoCanvas? = null
    private var remoteVideoTrack: AliRtcVideoTrack? = null
    private var playerManager: VoiceChatLivePlayerManager? = null
    private var loginReceiver: BroadcastReceiver? = null
    /**
     * Status bar height plus dp_106, set from window insets; the portrait layout and render-mode
     * formulas reserve it above and below the video.
     */
    private var topOffset = 0
    /**
     * Tracks whether the activity is between onResume and onPause, so a speaking request that
     * arrives in the background does not join the channel.
     */
    private var resumed = false
    /**
     * The last requested orientation this activity applied its layout for, compared in
     * onConfigurationChanged to skip repeated work.
     */
    private var orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * Engine-level callbacks; only a local device exception or a failed connection status reaches
     * the user, as a toast posted through lifecycleScope onto the main thread.
     */
    private val rtcEventListener: AliRtcEngineEventListener = object : AliRtcEngineEventListener() {
        override fun OnLocalDeviceException(deviceType: AliRtcEngineLocalDeviceType?, exceptionType: AliRtcEngineLocalDeviceExceptionType?, msg: String?) {
            super.OnLocalDeviceException(deviceType, exceptionType, msg)
            lifecycleScope.launch { ZBToast.showShortTextToast(this@VoiceChatLiveActivity, "连线失败，请稍后重试") }
        }

        override fun onConnectionStatusChange(status: AliRtcConnectionStatus?, reason: AliRtcConnectionStatusChangeReason?) {
            super.onConnectionStatusChange(status, reason)
            if (status == AliRtcConnectionStatus.AliRtcConnectionStatusFailed) {
                lifecycleScope.launch { ZBToast.showShortTextToast(this@VoiceChatLiveActivity, "连线失败，请稍后重试") }
            }
        }

        override fun onJoinChannelResult(result: Int, channel: String?, userId: String?, elapsed: Int) {
            super.onJoinChannelResult(result, channel, userId, elapsed)
        }

        override fun onLeaveChannelResult(result: Int, stats: AliRtcStats?) {
            super.onLeaveChannelResult(result, stats)
        }
    }

    /**
     * Stream notifications from the RTC engine, which may arrive off the main thread; each view
     * change is launched in lifecycleScope so it runs on the main thread.
     */
    private val rtcNotify: AliRtcEngineNotify = object : AliRtcEngineNotify() {
        override fun onRemoteTrackAvailableNotify(uid: String?, audioTrack: AliRtcAudioTrack, videoTrack: AliRtcVideoTrack) {
            lifecycleScope.launch {
                // Only the user whose id equals live_room.ai_id is rendered; tracks from any other
                // user are ignored.
                if (uid == article?.live_room?.ai_id) {
                    // A "no video" track clears the surface and both canvas fields, so
                    // updateRenderMode stops applying; a camera track builds a new surface; other
                    // track kinds change nothing.
                    if (videoTrack == AliRtcVideoTrackNo) {
                        // 移除远端图像
                        mBinding.voiceChatLiveContainer.removeAllViews()
                        localCanvas = null
                        remoteVideoTrack = null
                    } else if (videoTrack == AliRtcVideoTrackCamera) {
                        // 显示远端图像
                        renderVideoSurface(videoTrack)
                    }
                }
            }
        }

        override fun onRemoteUserOnLineNotify(uid: String?, elapsed: Int) {
            super.onRemoteUserOnLineNotify(uid, elapsed)
        }

        override fun onRemoteUserOffLineNotify(uid: String?, reason: AliRtcUserOfflineReason?) {
            super.onRemoteUserOffLineNotify(uid, reason)
        }

        override fun onAuthInfoWillExpire() {
            super.onAuthInfoWillExpire()
        }

        override fun onBye(code: Int) {}
    }

    override fun isImmersive() = true

    /**
     * The order matters: initArgs sets articleId before initData sends the request, and initView
     * wires the chat view before initListener registers it as the voice chat listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtils.setStatusBarAppearance(window, false)
        SystemBarUtils.setNavigationBarAppearance(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initArgs()
        initView()
        initListener()
        initData()
    }

    /**
     * Resources are released before super.onDestroy so receivers are unregistered while the
     * context is still valid, and the analytics record is reported once and then dropped.
     */
    override fun onDestroy() {
        releaseResources()
        analytics?.report()
        analytics = null
        super.onDestroy()
    }

    /**
     * A new intent with the same id is ignored; a different id reports the old analytics, drops
     * the article, releases everything and reloads, re-registering the listeners that
     * releaseResources removed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val articleId = intent?.data?.getQueryParameter("id")
        if (articleId == this.articleId) return
        this.articleId = articleId
        analytics?.report()
        analytics = null
        article = null
        releaseResources()
        initListener()
        initData()
    }

    /**
     * Leaving the screen also leaves any active call: the RTC engine is destroyed and the player
     * is rebuilt with autoPlay false, so the call is not restored on resume.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        if (playerManager?.mediaController != null) {
            playerManager?.onPause()
        }
        // updatePlayer runs only when a call was active, since otherwise the existing player was
        // just paused above and is kept.
        if (rtcJoined) {
            stopRtcEngine()
            updatePlayer(false)
        }
        mBinding.voiceChatLiveChatView.stopLikeAndJoinGroup()
        // Member polling stops here and restarts in onResume, so it runs only while the screen is
        // in the foreground.
        presenter?.cancelMemberPolling()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Playback resumes unless the user paused it, but a direct-URL source always resumes; for
        // example isDirectUrl false and isPausedByUser true gives playWhenReady false.
        if (playerManager?.mediaController != null) {
            val isDirectUrl = playerManager?.mediaController?.isDirectUrl ?: false
            val pausedByUser = playerManager?.mediaController?.isPausedByUser ?: false
            val playWhenReady = isDirectUrl || !pausedByUser
            playerManager?.setPlayWhenReady(playWhenReady)
        }
        val live = article?.live_room
        val streamUrl = live?.stream_url
        // Group attributes are reloaded only for a room with stream_status 1, a stream URL and an
        // IM group id, the same condition that made showArticle join the group.
        if (live?.stream_status == 1 && !streamUrl.isNullOrEmpty() && !live?.im_id.isNullOrEmpty()) {
            presenter?.loadGroupAttributes()
        }
        mBinding.voiceChatLiveChatView.resumeLikeAnim()
        presenter?.startMemberPolling()
    }

    /**
     * Compares the requested orientation instead of newConfig, so a configuration change that
     * leaves the requested orientation unchanged does no layout work.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val requestedOrientation = getRequestedOrientation()
        if (orientation == requestedOrientation) return
        orientation = requestedOrientation
        mBinding.voiceChatLiveControlView.setOrientation(this.orientation)
        // Landscape hides the system bars and top view and applies constraints at once; portrait
        // restores the bars with a black navigation bar first.
        if (this.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            SystemBarUtils.hideSystemBars(window)
            updateOrientationButtonVisibility()
            updateChatViewVisibility()
            updateUserLandscapeVisibility()
            updateLayoutConstraints()
            mBinding.voiceChatLiveTopView.visibility = View.GONE
        } else {
            SystemBarUtils.showSystemBars(window)
            SystemBarUtils.setStatusBarAppearance(window, false)
            SystemBarUtils.setNavigationBarAppearance(window, false, Color.BLACK)
            updateOrientationButtonVisibility()
            updateChatViewVisibility()
            updateUserLandscapeVisibility()
            mBinding.voiceChatLiveTopView.visibility = View.VISIBLE
            // Posted so the constraints are computed from the root's size after it is laid out
            // again with the system bars shown, not from the landscape size.
            mBinding.root.post { updateLayoutConstraints() }
        }
    }

    /**
     * Back in landscape only switches to portrait and is consumed; in portrait an active call or a
     * chat status of 1 or 2 asks for confirmation before leaving.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        if (rtcJoined || mBinding.voiceChatLiveChatView.getVoiceChatStatus() == 1 || mBinding.voiceChatLiveChatView.getVoiceChatStatus() == 2) {
            ZBDialog.Builder(this).setMessage("当前正在连线，确定退出吗？").setRightClickListener { super.onBackPressed() }.create().show()
        } else super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // Fast repeated clicks are dropped; the landscape button is the only view handled, and the
        // rotation it requests comes back through onConfigurationChanged.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.ivOrientationLandscape -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * Called once per loaded article; it refreshes the layout and visibilities for the new
     * live_room fields and creates the player before wiring a new presenter to the chat and top
     * views.
     */
    private fun showArticle(article: ArticleBean?) {
        this.article = article
        buildAnalytics()
        NewsUtils.recordHistory(this.article)
        this.article?.pageType = "直播间"
        mBinding.ivVoiceChatLiveBg.loadImage(NewsUtils.getLiveVideoCover(this.article))
        updateLayoutConstraints()
        updateOrientationButtonVisibility()
        updateChatViewVisibility()
        updateUserLandscapeVisibility()
        updatePlayer(true)

        // A new presenter replaces any earlier one; releaseResources only drops the reference, it
        // does not stop the old presenter.
        presenter = VoiceChatLivePresenter()
        presenter?.setChatView(mBinding.voiceChatLiveChatView)
        presenter?.setTopView(mBinding.voiceChatLiveTopView)
        mBinding.voiceChatLiveChatView.setLiveChatPresenter(presenter)
        mBinding.voiceChatLiveTopView.setLiveChatPresenter(presenter)
        mBinding.voiceChatLiveChatView.setData(this.article!!)
        mBinding.voiceChatLiveTopView.setData(this.article!!)
        // Stream_status 1 with both a stream URL and an IM group id registers the presenter
        // listener and enters the chat group; status 2 with a group id only loads the barrage
        // list.
        if (this.article?.live_room?.stream_status == 1 && !this.article?.live_room?.stream_url.isNullOrEmpty() && !this.article?.live_room?.im_id.isNullOrEmpty()) {
            presenter?.registerListener()
            joinChatGroup()
        }
        if (this.article?.live_room?.stream_status == 2 && !this.article?.live_room?.im_id.isNullOrEmpty()) {
            presenter?.loadBarrageList(this.article?.live_room?.im_id)
        }
    }

    private fun initArgs() {
        articleId = intent.data?.getQueryParameter("id")
    }

    /**
     * Shows the loading state and fetches the article for articleId; the retry button calls this
     * method again.
     */
    private fun initData() {
        mBinding.loadPlaceholder.showLoading()
        ArticleDetailTask(object : APIExpandCallback<ArticleDetailBean>() {
            override fun onSuccess(bean: ArticleDetailBean?) {
                // The callback can arrive after the activity is finished, so it returns without
                // touching views in that case.
                if (!this@VoiceChatLiveActivity.isActivityAlive()) return
                val article = bean?.article
                if (article != null) {
                    mBinding.loadPlaceholder.hide()
                    val live = article.live_room
                    // A room with stream_status 1 and a stream URL needs the record-audio
                    // permission before it is shown; any other room is shown straight away.
                    if (live?.stream_status == 1 && !live?.stream_url.isNullOrEmpty()) {
                        requestPermissionsThenShow(article)
                    } else showArticle(article)
                } else {
                    mBinding.loadPlaceholder.setEmptyText(getString(R.string.module_biz_content_no_longer_available))
                    mBinding.loadPlaceholder.showEmpty()
                }
            }

            // Two error codes show their own empty-state text; every other code shows the error
            // state, which offers the retry set in initView.
            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@VoiceChatLiveActivity.isActivityAlive()) return
                when (errCode) {
                    61501 -> {
                        mBinding.loadPlaceholder.setEmptyText("暂无访问权限")
                        mBinding.loadPlaceholder.showEmpty()
                    }
                    10010 -> {
                        mBinding.loadPlaceholder.setEmptyText(getString(R.string.module_biz_content_no_longer_available))
                        mBinding.loadPlaceholder.showEmpty()
                    }
                    else -> {
                        mBinding.loadPlaceholder.showError()
                    }
                }
            }
        }).exe(articleId, null, null, 1)
    }

    /**
     * The network receiver is registered only once while it exists, but the like, voice chat and
     * click listeners are added on every call.
     */
    private fun initListener() {
        // Wi-Fi state, network state and connectivity broadcasts go to the receiver, which is
        // later given the current player manager.
        if (networkReceiver == null) {
            networkReceiver = ShortVideoNetworkChangeReceiver()
            val filter = IntentFilter()
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(networkReceiver, filter)
        }
        LocalLikeStatusManager.getInstance().addListener(this)
        mBinding.voiceChatLiveChatView.setOnVoiceChatListener(this)
        mBinding.ivOrientationLandscape.setOnClickListener(this)
    }

    private fun initView() {
        // Clears the shared reply comment data before this screen's chat view starts using it.
        ReplyCommentData.mCommentData = null
        mBinding.loadPlaceholder.setOnRetryClickListener { initData() }
        // The chat view receives both the landscape user view and the control view, so it can
        // update them during a call.
        mBinding.voiceChatLiveChatView.setLandscapeVoiceChatUserView(mBinding.voiceChatUserLandscape)
        mBinding.voiceChatLiveChatView.setVoiceChatLiveControllerView(mBinding.voiceChatLiveControlView)
    }

    /**
     * Asks for the record-audio permission with an interceptor: cancelling finishes the activity
     * and re-request calls this method again.
     */
    private fun requestPermissionsThenShow(articleBean: ArticleBean?) {
        // The article is shown only when deniedList is empty; if any permission is denied the
        // callback does nothing and the loading placeholder stays hidden.
        XXPermissions.with(this).permission(PermissionLists.getRecordAudioPermission()).interceptor(PermissionInterceptor(1, object : OnPermissionInterceptorCallback {
            override fun onCancel() {
                finish()
            }

            override fun onReRequest() {
                requestPermissionsThenShow(articleBean)
            }
        })).description(PermissionDescription()).request { _, deniedList ->
            if (deniedList.isEmpty()) showArticle(articleBean)
        }
    }

    /**
     * Leaves the call in order: stop preview, clear the local camera view, leave the channel,
     * destroy the engine, then remove its surface.
     */
    private fun stopRtcEngine() {
        rtcEngine?.also {
            it.stopPreview()
            it.setLocalViewConfig(null, AliRtcVideoTrack.AliRtcVideoTrackCamera)
            it.leaveChannel()
            it.destroy()
            mBinding.voiceChatLiveContainer.removeAllViews()
            this.rtcEngine = null
        }
        // These resets run even when no engine exists, so the method can close a call that never
        // finished joining.
        localCanvas = null
        remoteVideoTrack = null
        rtcJoined = false
        updateOrientationButtonVisibility()
    }

    /**
     * Enters the IM room on each call but registers the login receiver only once, so repeated
     * calls do not add duplicate receivers.
     */
    private fun joinChatGroup() {
        presenter?.enterRoom(this, article?.live_room?.im_id)
        if (loginReceiver != null) return
        loginReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val action = intent?.action
                when (action) {
                    "user_login" -> {
                        // After a login broadcast the room is entered again only while a presenter
                        // and an article id exist.
                        if (presenter == null) return
                        if (articleId.isNullOrEmpty()) return
                        // If the IM account is already logged in the room is entered directly;
                        // otherwise IM login is attempted first, and an IM login error leaves the
                        // room unjoined.
                        if (TUIUtils.isUserLogin()) presenter?.enterRoom(this@VoiceChatLiveActivity, article?.live_room?.im_id) else {
                            TUIUtils.loginIM(this@VoiceChatLiveActivity, object : V2TIMCallback {
                                override fun onError(code: Int, desc: String?) {
                                }

                                override fun onSuccess() {
                                    presenter?.enterRoom(this@VoiceChatLiveActivity, article?.live_room?.im_id)
                                }
                            })
                        }
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver!!, IntentFilter("user_login"))
    }

    /**
     * The player is detached from the network receiver before that receiver is unregistered, and
     * the RTC engine is stopped before the chat view is released.
     */
    private fun releaseResources() {
        playerManager?.onDestroy()
        playerManager = null
        // Clears the receiver's link to the destroyed player so later network changes do not reach
        // it.
        networkReceiver?.setPlayerManager(null)
        presenter = null
        stopRtcEngine()
        mBinding.voiceChatLiveChatView.release()
        networkReceiver?.also {
            unregisterReceiver(it)
            networkReceiver = null
        }
        loginReceiver?.also {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            loginReceiver = null
        }
        // Undoes the like listener added in initListener; initListener adds it again after a
        // reload.
        LocalLikeStatusManager.getInstance().removeListener(this)
    }

    /**
     * Matches broadcasts against the article's like-and-collect id, then updates the stored
     * article and the formatted count in the chat view.
     */
    override fun onLikeStatusChanged(articleId: String?, isLike: Boolean, likeCount: Long) {
        if (articleId == NewsUtils.getLikeAndCollectId(article)) {
            article?.isLiked = isLike
            article?.like_count = likeCount
            val count = FormatUtils.getCountGeneral(this, likeCount)
            mBinding.voiceChatLiveChatView.setLikeCount(count)
            mBinding.voiceChatLiveChatView.updateLikeIcon()
        }
    }

    /**
     * The chat status becomes 4 when muted or 3 when unmuted, and only if muteLocalMic returns 0;
     * with no engine the result is null and nothing changes.
     */
    override fun onMuteChanged(isMuted: Boolean) {
        if (rtcEngine?.muteLocalMic(isMuted, AliRtcMuteLocalAudioMode.AliRtcMuteAllAudioMode) == 0) mBinding.voiceChatLiveChatView.setVoiceChatStatus(if (isMuted) 4 else 3)
    }

    /**
     * Starts a call with the given token, and does nothing if a call is already active.
     */
    override fun onSpeakingChanged(token: String, isMuted: Boolean) {
        if (rtcJoined) return
        // While paused the chat status is set to 2 and the channel is not joined.
        if (!resumed) {
            mBinding.voiceChatLiveChatView.setVoiceChatStatus(2)
            return
        }
        // The player is destroyed and its views removed so the RTC surface can take the container.
        playerManager?.onDestroy()
        playerManager = null
        networkReceiver?.setPlayerManager(null)
        mBinding.voiceChatLiveContainer.removeAllViews()
        mBinding.voiceChatLiveControlView.resetState()
        // The engine is reused if one exists; otherwise a new instance is created for this
        // activity.
        if (rtcEngine == null) rtcEngine = AliRtcEngine.getInstance(this)
        rtcEngine?.setChannelProfile(AliRTCSdkInteractiveLive)
        rtcEngine?.setClientRole(AliRTCSdkInteractive)
        rtcEngine?.setAudioProfile(AliRtcEngineHighQualityMode, AliRtcSceneMusicMode)
        // Only the microphone is published, muted according to isMuted, and no local video is
        // sent.
        rtcEngine?.publishLocalAudioStream(true)
        rtcEngine?.publishLocalVideoStream(false)
        rtcEngine?.muteLocalMic(isMuted, AliRtcMuteLocalAudioMode.AliRtcMuteAllAudioMode)
        // Default subscription is turned off, then the camera video and audio of the ai_id user
        // are subscribed explicitly.
        rtcEngine?.setDefaultSubscribeAllRemoteVideoStreams(false)
        rtcEngine?.subscribeAllRemoteVideoStreams(true)
        rtcEngine?.subscribeRemoteVideoStream(article?.live_room?.ai_id, AliRtcVideoTrack.AliRtcVideoTrackCamera, true)
        rtcEngine?.setDefaultSubscribeAllRemoteAudioStreams(false)
        rtcEngine?.subscribeAllRemoteAudioStreams(true)
        rtcEngine?.subscribeRemoteAudioStream(article?.live_room?.ai_id, true)
        rtcEngine?.setRtcEngineEventListener(rtcEventListener)
        rtcEngine?.setRtcEngineNotify(rtcNotify)
        // rtcJoined is true only when joinChannel returns 0; a failure returns another value,
        // leaves it false and allows a later retry.
        rtcJoined = rtcEngine?.joinChannel(token, null, null, null) == 0
        updateOrientationButtonVisibility()
    }

    /**
     * Resets the control view with -1 and releases every resource, which includes unregistering
     * the network and login receivers, then clears the top members and rebuilds the player with
     * autoPlay true.
     */
    override fun onVoiceChatStart() {
        mBinding.voiceChatLiveControlView.setData(article, -1)
        mBinding.voiceChatLiveControlView.setOrientation(orientation)
        releaseResources()
        updateOrientationButtonVisibility()
        updateChatViewVisibility()
        updateUserLandscapeVisibility()
        mBinding.voiceChatLiveTopView.setTopMembers(null)
        updatePlayer(true)
    }

    /**
     * Ignored when no call is active; otherwise the call is left and the player is recreated with
     * autoPlay true.
     */
    override fun onVoiceChatStop() {
        if (!rtcJoined) return
        stopRtcEngine()
        updatePlayer(true)
    }

    /**
     * Sizes the video container and chat view with a ConstraintSet and then reapplies the RTC
     * render mode, since both depend on the same dimensions.
     */
    private fun updateLayoutConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mBinding.clContainer)
        val width: Int
        val height: Int
        val ratio: String?
        var margin: Int
        // Landscape removes the ratio and margin so the container fills the whole layout.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            width = 0
            height = 0
            ratio = null
            margin = 0
        } else {
            width = article?.live_room?.width ?: 0
            height = article?.live_room?.height ?: 0
            val surfaceWidth = mBinding.root.width
            val surfaceHeight = mBinding.root.height - mBinding.root.paddingBottom
            // Without valid video or root sizes a 16:9 player is assumed: a 1080 by 2340 root
            // gives 2340 - 1080*9/16 = 2340 - 607 = 1733 px of chat height, with a minimum of
            // dp_300.
            if (width <= 0 || height <= 0 || surfaceWidth <= 0 || surfaceHeight <= 0) {
                // 聊天区高度：可用高度 - 16:9 播放器的高度
                val chatHeight = surfaceHeight - surfaceWidth * 9 / 16
                ratio = "16:9"
                margin = topOffset
                constraintSet.constrainHeight(mBinding.voiceChatLiveChatView.id, chatHeight.coerceAtLeast(getDimenPixelSize(R.dimen.dp_300, this)))
            } else {
                // The video's own ratio is kept if it fits between two topOffset bands: with root
                // 1080x2340, topOffset 400 and video 1920x1080, 1540*1920 >= 1080*1080 holds, so
                // chat height is 2340-400-607 = 1333 px.
                if ((surfaceHeight - topOffset * 2) * width >= surfaceWidth * height) {
                    ratio = "$width:$height"
                    val chatHeight = surfaceHeight - topOffset - surfaceWidth * height / width
                    margin = topOffset
                    constraintSet.constrainHeight(mBinding.voiceChatLiveChatView.id, chatHeight.coerceAtLeast(getDimenPixelSize(R.dimen.dp_300, this)))
                } else {
                    // A taller video such as 1080x1920 fails the test, since 1540*1080 <
                    // 1080*1920, so the container has no ratio or top margin and the chat view is
                    // given a fixed dp_400 height.
                    ratio = null
                    margin = 0
                    constraintSet.constrainHeight(mBinding.voiceChatLiveChatView.id, getDimenPixelSize(R.dimen.dp_400, this))
                }
            }
        }
        constraintSet.setMargin(mBinding.voiceChatLiveContainer.id, ConstraintSet.TOP, margin)
        constraintSet.setDimensionRatio(mBinding.voiceChatLiveContainer.id, ratio)
        constraintSet.applyTo(mBinding.clContainer)
        mBinding.voiceChatLiveContainer.requestLayout()
        updateRenderMode()
    }

    /**
     * The rotate button shows only in portrait, for video no taller than it is wide, with a
     * playable URL for the current status; a room without width and height compares 0 >= 0 and
     * counts as wide.
     */
    private fun updateOrientationButtonVisibility() {
        val visible = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && (article?.live_room?.width ?: 0) >= (article?.live_room?.height ?: 0) && (article?.live_room?.stream_status == 1 && !article?.live_room?.stream_url.isNullOrEmpty() || article?.live_room?.stream_status == 2 && !article?.live_room?.replay_url.isNullOrEmpty())
        mBinding.ivOrientationLandscape.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The chat view shows in portrait for status 1 with a stream URL, or for status 2 even when
     * replay_url is empty.
     */
    private fun updateChatViewVisibility() {
        val live = article?.live_room
        val visible: Boolean = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && (live?.stream_status == 1 && !live?.stream_url.isNullOrEmpty() || live?.stream_status == 2)
        mBinding.voiceChatLiveChatView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The landscape user container is shown only in landscape while status is 1 with a stream URL.
     */
    private fun updateUserLandscapeVisibility() {
        val live = article?.live_room
        mBinding.voiceChatUserLandscapeContainer.visibility = if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && live?.stream_status == 1 && !live?.stream_url.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Builds the visit-duration analytics record for the current article; it is reported in
     * onDestroy or when onNewIntent switches articles.
     */
    private fun buildAnalytics() {
        if (article == null) return
        analytics = Analytics.Companion.createBuilderWithPageAndTrack("APT0010", "直播间", true)
                .eventName("直播间访问时长")
                .selfObjectId(article?.id)
                .eventObjectId(article?.mlf_id)
                .eventObjectName(article?.live_room?.name)
                .eventLinkUrl(article?.url)
                .eventObjectType(EventObjectType.C018.code)
                .build()
    }

    /**
     * Builds a new player for the current status: status 1 plays stream_url, status 2 plays
     * replay_url, and any other status leaves the URL empty.
     */
    private fun updatePlayer(autoPlay: Boolean) {
        var videoUrl: String? = ""
        var replay = true
        val live = article?.live_room
        when (live?.stream_status) {
            1 -> {
                videoUrl = article?.live_room?.stream_url
                replay = videoUrl.isNullOrEmpty()
            }
            2 -> {
                videoUrl = article?.live_room?.replay_url
            }
        }
        mBinding.voiceChatLiveContainer.removeAllViews()
        // With no URL no player is created; a status-2 room only hides loading, and any other room
        // hides all controls.
        if (videoUrl.isNullOrEmpty()) {
            if (article?.live_room?.stream_status == 2) {
                mBinding.voiceChatLiveControlView.hideLoading()
            } else mBinding.voiceChatLiveControlView.hideControls()
            return
        }
        // A new manager is created on each call; callers that replace a player destroy the
        // previous manager themselves before calling this.
        playerManager = VoiceChatLivePlayerManager()
        val playerView = VoiceChatLivePlayerView(this)
        mBinding.voiceChatLiveContainer.addView(playerView, -1, -1)
        // The type is 0 for a replay and 1 for a live stream; replay stays true for status 2 and
        // becomes false only when status 1 has a URL.
        val shortVideoBuilder = ShortVideoBuilder(this).setVideoUrl(videoUrl)
                .setType(if (videoUrl.isNullOrEmpty()) -1 else if (replay) 0 else 1)
                .setLoopEnabled(false)
                .setContainer(playerView)
                .setArticle(article)
                .setShowControls(autoPlay)
        playerManager?.setControllerView(mBinding.voiceChatLiveControlView)
        playerManager?.attachBuilder(shortVideoBuilder)
        networkReceiver?.setPlayerManager(playerManager)
    }

    /**
     * Chooses Fill or Clip for the remote video using the same size comparison as
     * updateLayoutConstraints, but a ratio that fits exactly gives Fill here.
     */
    private fun updateRenderMode() {
        // Only applies while a remote surface is shown, meaning an engine, a canvas and a camera
        // track are all set.
        if (rtcEngine == null || localCanvas == null || remoteVideoTrack == null) return
        val renderMode: AliRtcRenderMode =
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) AliRtcRenderModeFill else {
            val width = article?.live_room?.width ?: 0
            val height = article?.live_room?.height ?: 0
            val surfaceWidth = mBinding.root.width
            val surfaceHeight = mBinding.root.height - mBinding.root.paddingBottom
            if (width <= 0 || height <= 0 || surfaceWidth <= 0 || surfaceHeight <= 0) AliRtcRenderModeFill else {
                // For a tall video Clip is used only when video and root ratios are close: video
                // 1080x1920 in root 1080x2340 gives 2,073,600 > 0.8*2,527,200 = 2,021,760, so
                // Clip.
                if ((surfaceHeight - topOffset * 2) * width > surfaceWidth * height) AliRtcRenderModeFill else if ((surfaceHeight - topOffset * 2) * width < surfaceWidth * height) {
                    if (width * surfaceHeight > surfaceWidth * height) {
                        if (surfaceWidth * height > width * surfaceHeight * 0.8) AliRtcRenderModeClip else AliRtcRenderModeFill
                    } else {
                        if (width * surfaceHeight < surfaceWidth * height) {
                            // When the video is taller than the root the tolerance narrows to 0.9;
                            // equal ratios give Clip.
                            if (width * surfaceHeight > surfaceWidth * height * 0.9) AliRtcRenderModeClip else AliRtcRenderModeFill
                        } else AliRtcRenderModeClip
                    }
                } else AliRtcRenderModeFill
            }
        }
        // The mode is written onto the canvas and then applied by passing the canvas again to
        // setRemoteViewConfig for the ai_id user's track.
        localCanvas?.renderMode = renderMode
        rtcEngine?.setRemoteViewConfig(localCanvas, article?.live_room?.ai_id, remoteVideoTrack)
    }

    /**
     * Replaces the container's content with a new engine surface that fills it, then stores the
     * track and canvas so updateRenderMode can bind it.
     */
    private fun renderVideoSurface(track: AliRtcVideoTrack?) {
        mBinding.voiceChatLiveContainer.removeAllViews()
        val surfaceView = rtcEngine?.createRenderSurfaceView(this)
        // Places the surface as a media overlay so it draws above other SurfaceViews in the
        // window.
        surfaceView?.setZOrderMediaOverlay(true)
        mBinding.voiceChatLiveContainer.addView(surfaceView, FrameLayout.LayoutParams(-1, -1))
        remoteVideoTrack = track
        localCanvas = AliRtcVideoCanvas().also { it.view = surfaceView }
        updateRenderMode()
    }

    /**
     * Applies the insets to the top view, placeholder and chat view and stores topOffset; the new
     * offset takes effect the next time updateLayoutConstraints runs.
     */
    override fun onWindowInsetsChangedInternal(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)

        setMarginTop(mBinding.voiceChatLiveTopView, statusBarHeight)
        setPaddingTop(mBinding.loadPlaceholder, statusBarHeight)
        topOffset = statusBarHeight + getDimenPixelSize(R.dimen.dp_106, this)
        mBinding.voiceChatLiveControlView.setNavigationBarHeight(navigationBarHeight)
        setPaddingBottom(mBinding.voiceChatLiveChatView, navigationBarHeight)
    }
}
