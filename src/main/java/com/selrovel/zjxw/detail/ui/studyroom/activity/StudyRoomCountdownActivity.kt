/*
 * Runs a full-screen study-room countdown whose timer lives in StudyRoomCountdownService. It reads
 * the task id, the total and current durations, the background, the slogan and the share link from
 * the launch URI's query, and closes at once when the values are unusable. It then binds the
 * service, and once connected registers a progress callback and starts it. Each tick updates
 * currentDuration, the progress bar and the remaining-time text, and at the total it swaps in the
 * finish views. Durations are treated as seconds: they are multiplied by 1000 for formatting and
 * divided by 60 for the minutes text.
 */
package com.selrovel.zjxw.detail.ui.studyroom.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.WindowManager

import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.share.ShareCardType
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics

import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CardListBean
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.setMarginTop
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityStudyRoomCountdownBinding
import com.selrovel.zjxw.detail.ui.studyroom.service.StudyRoomCountdownService

import org.json.JSONObject

class StudyRoomCountdownActivity : LifecycleActivity(), View.OnClickListener, MakeLogin {

    /**
     * These keys name the launch URI's query parameters, and the first three are also used as
     * extra keys in the service intent.
     */
    companion object {
        const val TASK_ID = "task_id"
        const val TOTAL_DURATION = "total_duration"
        const val CURRENT_DURATION = "current_duration"
        const val STUDY_ROOM_BG = "study_room_bg"
        const val STUDY_ROOM_SLOGAN = "study_room_slogan"
        const val ACTIVITY_URL = "activity_url"
    }

    /** 加载vb */
    private val binding: ModuleDetailActivityStudyRoomCountdownBinding by lazy {
        ModuleDetailActivityStudyRoomCountdownBinding.inflate(
            layoutInflater
        )
    }
    /**
     * This is null until onServiceConnected runs and is cleared again in onDestroy, so the calls
     * guarded by ?. do nothing before binding completes.
     */
    private var service: StudyRoomCountdownService? = null // 引用Service
    private var taskId:String?=null //任务 id 
    private var totalDuration = 0L //总时长
    /**
     * Written by the service's progress callback and compared with totalDuration to decide whether
     * Back needs a confirmation.
     */
    private var currentDuration = 0L //当前进度
    private var studyRoomBg: String? = null //自习室背景
    private var studyRoomSlogan: String? = null //标语
    private var activityUrl: String? = null //分享打开链接
    /**
     * Set only when the connection reports connected and cleared on disconnect, so onDestroy
     * unbinds only in that state.
     */
    private var bound: Boolean = false //是否已绑定

//region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake for the whole countdown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)
        init() //初始化
    }

    override fun onDestroy() {
        if (bound) {
            unbindService(connection)
        }
        service = null
        super.onDestroy()
    }
//endregion 生命周期

//region 特性
    override fun isImmersive(): Boolean {
        // The layout draws under the status bar, which is why onWindowInsetsChangedInternal pushes
        // the back button down.
        return true
    }

    /**
     * 禁用音频浮窗
     */
    override fun isAudioFloatDisable(): Boolean {
        return true
    }
//endregion 特性

//region 自习室初始化
    /**
     * 初始化
     */
    private fun init() {
        val data = intent.data
        if (data != null) {
            // getQueryParameter can throw on a non-hierarchical URI. A failure partway keeps the
            // fields already read, and the checks below decide whether to continue.
            try {
                //获取任务 id
                taskId = data.getQueryParameter(TASK_ID)
                //获取总时长
                totalDuration = data.getQueryParameter(TOTAL_DURATION)?.toLongOrNull() ?: 0L
                //获取当前进度
                currentDuration = data.getQueryParameter(CURRENT_DURATION)?.toLongOrNull() ?: 0L
                //获取自习室背景图
                studyRoomBg = data.getQueryParameter(STUDY_ROOM_BG)
                // 获取自习室 slogan
                studyRoomSlogan = data.getQueryParameter(STUDY_ROOM_SLOGAN)
                //获取自习室分享链接
                activityUrl = data.getQueryParameter(ACTIVITY_URL)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //如果任务 id 为空返回
        if (taskId.isNullOrEmpty()) {
            finish()
            return
        }
        //如果总时长不大于 0 或当前进度小于 0 返回
        if (totalDuration <= 0 || currentDuration < 0) {
            finish()
            return
        }

        //初始化页面和绑定
        //设置沉浸式
        SystemBarUtils.setStatusBarAppearance(window, false)
        //自习室标语
        if (!studyRoomSlogan.isNullOrEmpty()) {
            binding.tvSlogan.text = studyRoomSlogan
        }

        //自习室背景图
        if (studyRoomBg.isNullOrEmpty()) {
            GlideApp.with(this)
                .load(R.mipmap.module_detail_bg_study_room_fail)
                .into(binding.ivBg)
        } else {
            GlideApp.with(this)
                .load(studyRoomBg)
                .apply(
                    AppGlideOptions.fitCenterPlaceholders(
                        R.mipmap.module_detail_bg_study_room_place_holder,
                        R.mipmap.module_detail_bg_study_room_fail
                    )
                )
                .into(binding.ivBg)
        }
        //初始剩余时间
        binding.tvLeftDuration.text =
            FormatUtils.formatDurationWithMinutes((totalDuration - currentDuration).times(1000L))
        //初始进度
        binding.pbCountdown.setProgress(currentDuration.times(100).div(totalDuration).toInt())
        //结束时所用时长
        binding.tvFinishDuration.text = totalDuration.div(60).toString()
        //点击事件
        binding.ivBack.setOnClickListener(this)
        binding.ivStatus.setOnClickListener(this)
        binding.viewReward.setOnClickListener(this)
        binding.viewShare.setOnClickListener(this)

        // The service receives currentDuration so that it continues from the progress passed in
        // the URI rather than from zero.
        val serviceIntent = Intent(this, StudyRoomCountdownService::class.java).apply {
            // 放入任务 id
            putExtra(TASK_ID, taskId)
            // 放入总时长和当前进度
            putExtra(TOTAL_DURATION, totalDuration)
            putExtra(CURRENT_DURATION, currentDuration)
        }

        // BIND_AUTO_CREATE creates the service if it isn't running. The timer is started only
        // later, in onServiceConnected.
        bindService(serviceIntent, connection, BIND_AUTO_CREATE)

        //上报
        Analytics.createBuilderWithPageAndTrack(
            "690002",
            "倒计时页"
        )
            .eventName("页面浏览")
            .build()
            .report()

    }
//endregion 自习室初始化

    //region 返回按钮
    /**
     * 返回
     */
    override fun onBackPressed() {
        // While the countdown is unfinished, Back asks first, and only the left button ends early.
        // Once the total is reached, Back closes directly.
        if (currentDuration < totalDuration) {
            ZBDialog.Builder(this)
                .setTitle("确定提前结束？")
                .setMessage("提前结束仅统计当前已完成时长")
                .setLeftText("仍然结束")
                .setRightText("继续")
                .setLeftClickListener { stopServiceAndFinish(it) }
                .create().show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The timer is stopped before reporting so that currentDuration holds its final value. If the
     * service never connected, nothing is reported but the screen still closes.
     */
    private fun stopServiceAndFinish(view: View) {
        //停止计时
        service?.disposeTimer()
        //上报当前进度
        service?.uploadDuration(currentDuration)
        finish()
    }
//endregion

//region 按钮点击事件
    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        // Rapid repeated taps on any of the four views are dropped.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.ivBack -> onBackPressed() //返回

            binding.ivStatus -> togglePlayPause() //暂停开始

            binding.viewReward -> finish() //返回领取奖励

            binding.viewShare -> share() //分享
        }
    }

    //region 暂停开始
    private fun togglePlayPause() {
        // Does nothing after completion or before the service is bound.
        if (currentDuration >= totalDuration || service == null) return

        // The selected state means running: the state is flipped first and the branch follows the
        // new value.
        binding.ivStatus.isSelected = !binding.ivStatus.isSelected

        if (binding.ivStatus.isSelected) {
            binding.tvStatus.text = "进行中"

            service?.run {
                this.start() //开始服务
            }
        } else {
            binding.tvStatus.text = "已暂停"

            service?.run {
                this.pause() //暂停服务
            }
        }
    }
    //endregion
//endregion

//region 分享
    /**
     * 自习室分享
     */
    private fun share() {
        //上报
        Analytics.createBuilderWithPageAndTrack(
            "800018",
            "倒计时页"
        )
            .eventName("点击分享")
            .eventLinkUrl(activityUrl)
            .build()
            .report()

        // The card text is the self-study template from the personal config and may be null if
        // that config is absent.
        var cardBean: CardListBean
        val builder = UmengShareBuilder()
        cardBean = CardListBean()
        //获取任务对象
        val task = PersonalConfigTaskManager.getInstance().getPersonalConfigBean()
        //分享文案
        cardBean.content = task?.self_study_template
        //卡片类型
        cardBean.type = 1
        val shareCardBean = builder.setCardList(listOf<CardListBean>(cardBean))
        // The card JSON carries the planned total duration, not the progress reached, along with
        // the user's nickname, avatar and the activity link.
        val cardBuilder = JSONObject().apply {
            put("nick_name", UserBiz.get().getAccount()?.nick_name)//用户昵称
            put("avatar", UserBiz.get().getAccount()?.image_url)//用户头像
            put("duration", totalDuration)
            put("url", activityUrl)
        }
        val share = shareCardBean.setCardContent(cardBuilder.toString())
            .setCardType(ShareCardType.STUDY_ROOM)
            .setAnalyticaBuilder(
                Analytics.createBuilderWithPageAndTrack()
                    .pageType("倒计时页")
            )
            .build()

        // The card list is taken back out of the built share object and passed alongside it.
        UmengShareUtils.getInstance().startCardShare(this, share, share.cardList)
    }
//endregion

//region Service的绑定和回调
    //绑定服务的连接
    private val connection = object : ServiceConnection {
        // The as? cast leaves the service null for a binder of another type, and then nothing
        // below starts.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            bound = true
            val binder = service as? StudyRoomCountdownService.LocalBinder
            this@StudyRoomCountdownActivity.service = binder?.getService()

            // Called by the service with the elapsed seconds. This is the only place
            // currentDuration changes after init.
            this@StudyRoomCountdownActivity.service?.setProgressCallback { current ->
                currentDuration = current //进度赋值
                // 更新 ui
                binding.pbCountdown.setProgress(
                    current.toFloat().times(100).div(totalDuration).toInt())
                binding.tvLeftDuration.text =
                    FormatUtils.formatDurationWithMinutes((totalDuration - currentDuration).times(1000))

                // Exact equality: the finish views appear only when progress lands exactly on the
                // total.
                if (currentDuration == totalDuration) {
                    binding.groupStart.visibility = View.GONE
                    binding.groupFinish.visibility = View.VISIBLE

                    //结束后判断是否显示分享
                    val task =
                        PersonalConfigTaskManager.getInstance().getPersonalConfigBean()
                    //分享文案为空时不显示分享（容错）
                    if ((task?.self_study_template ?: "").isNotEmpty()) {
                        binding.viewShare.visibility = View.VISIBLE
                        binding.ivShare.visibility = View.VISIBLE
                        binding.tvShare.visibility = View.VISIBLE
                    }
                }
            }
            //连接后立即开始
            //初始自习室状态
            this@StudyRoomCountdownActivity.binding.ivStatus.isSelected = true
            this@StudyRoomCountdownActivity.service?.run {
                this.start()
            }
        }

        //服务连接断开
        override fun onServiceDisconnected(name: ComponentName) {
            // Clearing bound makes onDestroy skip unbindService, and the status button shows
            // paused.
            bound = false
            binding.ivStatus.isSelected = false
        }
    }
//endregion

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(
            isKeyboardShown,
            keyboardHeight,
            statusBarHeight,
            navigationBarHeight
        )
        //设置状态栏高度
        binding.ivBack.setMarginTop(statusBarHeight)
    }
}
