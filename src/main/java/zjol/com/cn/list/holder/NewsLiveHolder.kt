/*
 * Shows one live-stream article in a news list, with a cover image, a live-status label, a
 * countdown and a button to book or cancel a reminder. bindView fills the views and sets the
 * status through updateLiveStatusView and updateAppointmentView. A CountDownTimer runs only while
 * the stream is in status 2, under an hour from its start, with the item attached and its
 * lifecycle resumed. The holder registers itself as a lifecycle observer so onPause and onResume
 * can stop and restart that timer. The reserve call shares mData with the views and refreshes them
 * only if the holder still shows the same article.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.LocalRegisterStatusManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.com.jalvimex.push.utils.Push
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics

import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.findLifecycle
import com.selrovel.core.utils.isAlive

import java.util.regex.Pattern

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListNewsLiveHolderBinding
import zjol.com.cn.list.listeners.PlayVideoCallback
import zjol.com.cn.player.databinding.ModulePlayerViewStubLiveStatusBinding

class NewsLiveHolder(parent: ViewGroup) : SuperNewsHolder(
    parent,
    R.layout.module_list_news_live_holder
), PlayVideoCallback, DefaultLifecycleObserver {
    /**
     * Binding for the list item's own layout; the view stub below is inflated through it.
     */
    private var listBinding: ModuleListNewsLiveHolderBinding
    /**
     * Binding for the inflated status stub that holds the preview, live and replay labels and the
     * remaining-time text.
     */
    private var playerStubBinding: ModulePlayerViewStubLiveStatusBinding
    /**
     * Null whenever no countdown is running; cancelCountDown always resets it to null.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * The stub is inflated here once, so every later bind reuses the same status views.
     */
    init {
        listBinding = ModuleListNewsLiveHolderBinding.bind(itemView)
        val playerLayout = listBinding.moduleListViewStubLiveStatus.inflate()
        playerStubBinding = ModulePlayerViewStubLiveStatusBinding.bind(playerLayout)
        applyThemeColors()
    }

    /**
     * Tints the preview label, the booking icon, the text and the border with the theme's main
     * color. It does nothing unless the context is a MainActivityInterface and main_color is
     * non-empty.
     */
    private fun applyThemeColors() {
        val context = itemView.context
        if (context !is MainActivityInterface) {
            return
        }
        val themeBean = ThemeManager.getInstance().themeBean
        val hexColor = themeBean?.global_config?.main_color
        if (hexColor.isNullOrEmpty()) {
            return
        }

        // Color.parseColor throws on a badly formed string; the catch then leaves every view with
        // its layout defaults, because the parse runs before any view is touched.
        try {
            val colorInt = Color.parseColor(themeBean.global_config!!.main_color)

            // 预告标签背景
            playerStubBinding.modulePlayerTvLivePreview
                .setBackgroundColor(colorInt)

            // 预约图标（仅未预约状态显示）
            listBinding.ivAppointmentIcon
                .setColorFilter(colorInt)

            // 预约文字
            listBinding.tvAppointment.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),     // 已预约
                        intArrayOf(-android.R.attr.state_selected)     // 未预约
                    ),
                    intArrayOf(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.color_acacac
                        ),                                             // 已预约 → 灰色
                        colorInt                                     // 未预约 → 主题色
                    )
                )
            )

            // 预约按钮背景
            val bg = StateListDrawable()

            // Used when the button is selected (booked): a rounded outline in the gray
            // color_acacac.
            val selectedBg = GradientDrawable().apply {
                cornerRadius = UIUtils.getDimenPx(itemView.context, R.dimen.dp_15).toFloat()
                setStroke(
                    UIUtils.getDimenPx(itemView.context, R.dimen.dp_0_5),
                    ContextCompat.getColor(itemView.context, R.color.color_acacac)
                )
            }

            // Used when the button is not selected: the same outline drawn in the theme color.
            val normalBg = GradientDrawable().apply {
                cornerRadius = UIUtils.getDimenPx(itemView.context, R.dimen.dp_15).toFloat()
                setStroke(
                    UIUtils.getDimenPx(itemView.context, R.dimen.dp_0_5),
                    colorInt
                )
            }

            // StateListDrawable picks the first entry that matches, so the selected entry must
            // come before the not-selected one.
            bg.addState(intArrayOf(android.R.attr.state_selected), selectedBg)
            bg.addState(intArrayOf(-android.R.attr.state_selected), normalBg)

            listBinding.llAppointment.background = bg
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes any earlier registration first, so the holder is never left registered twice on the
     * same lifecycle.
     */
    private fun addLifecycleListener() {
        removeLifecycleListener()
        val activity = itemView.findLifecycle()
        activity?.addObserver(this)
    }

    /**
     * Safe to call with no timer running; it only clears the field.
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    // 预告状态且距开播不超过一小时时返回剩余毫秒数，否则返回 -1
    fun getRemainingMillis(): Long {
        // Only status 2, shown as the preview state, can have a countdown.
        if (mData.live_status != 2) {
            return -1L
        }
        val currentTime = System.currentTimeMillis()
        // A null live_start counts as 0, which gives a large negative remainder, so the method
        // returns -1.
        val remaining = (mData.live_start ?: 0L) - currentTime
        // Example: a start 30 minutes away gives 1,800,000 and is returned. A start 2 hours away
        // gives 7,200,000, which is above ONE_HOUR_MILLIS, and a start already past gives zero or
        // less; both return -1.
        if (remaining !in 1..ONE_HOUR_MILLIS) {
            return -1L
        }
        return remaining
    }

    /**
     * Returns the article only for native streams with live_type 1. getVideoContainer uses the
     * same test, so both results are null or non-null together.
     */
    override fun getLiveArticle(): ArticleBean? {
        if (mData != null && mData.native_live == true && mData.live_type == 1) {
            return mData
        }
        return null
    }

    override fun getVideoContainer(): ViewGroup? {
        if (mData != null && mData.native_live == true && mData.live_type == 1) {
            return listBinding.videoContainer
        }
        return null
    }

    /**
     * Skips loading if the image view is no longer alive, since this runs from a posted callback
     * after binding.
     */
    private fun loadCoverImage() {
        if (listBinding.ivPicture.isAlive()) {
            GlideApp.with(listBinding.ivPicture)
                .load(mData.getListPicUrl(0))
                .apply(AppGlideOptions.listPicOptions(itemView.context))
                .into(listBinding.ivPicture)
        }
    }

    /**
     * Re-registers only while a countdown is due. Adding an observer to a lifecycle that is
     * already resumed delivers onResume to it, and onResume restarts the timer.
     */
    override fun onAttachedToWindow() {
        if (getRemainingMillis() > 0L) {
            addLifecycleListener()
        }
    }

    /**
     * Unregisters so the destroyed lifecycle no longer holds this holder.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        removeLifecycleListener()

        super.onDestroy(owner)
    }

    /**
     * Stops the timer and observer when the item scrolls off screen; onAttachedToWindow sets them
     * up again.
     */
    override fun onDetachedFromWindow() {
        cancelCountDown()
        removeLifecycleListener()
    }

    /**
     * A paused screen stops the timer. onResume recomputes the remaining time from the clock, so
     * the text catches up after the pause.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        cancelCountDown()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val remaining = getRemainingMillis()
        if (remaining > 0L) {
            startCountDown(remaining)
        }
    }

    /**
     * If the article is not booked yet, booking goes ahead only when XXPermissions.z returns true
     * for PermissionLists.F(); otherwise it asks first. Cancelling needs no check.
     */
    private fun onAppointmentClick(view: View?) {
        if (ClickTracker.isDoubleClick()) {
            return
        }
        if (mData.reserved != true) {
            Push.turnOn(itemView.context)
            if (!XXPermissions.z(itemView.context, PermissionLists.F())) {
                requestReservePermission()
                return
            }
            reserve(true)
        } else {
            reserve(false)
        }
    }

    private fun onReservePermissionResult(
        granted: List<*>?,
        nopermission: List<*>?
    ) {
        // Any denied entry aborts. With everything granted it flips the current booking state,
        // which is normally false here, so it books.
        if (nopermission != null && !nopermission.isEmpty()) {
            return
        }
        reserve(!(mData.reserved ?: false))
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Safe when not registered; removing an unknown observer has no effect.
     */
    private fun removeLifecycleListener() {
        val activity = itemView.findLifecycle()
        activity?.removeObserver(this)
    }

    private fun requestReservePermission() {
        val activity = ContextUtils.findActivity(
            itemView.context
        ) ?: return
        // onReRequest starts the whole request again, and onCancel leaves the booking unchanged.
        XXPermissions
            .with(activity)
            .permission(PermissionLists.F())
            .interceptor(
                PermissionInterceptor(
                    2,
                    object : OnPermissionInterceptorCallback {
                        override fun onReRequest() {
                            requestReservePermission()
                        }

                        override fun onCancel() {
                        }
                    }))
            .description(PermissionDescription())
            .request { granted, nopermission ->
                onReservePermissionResult(
                    granted,
                    nopermission
                )
            }
    }

    /**
     * Posts to the reserve or cancel endpoint for mData.article_live_id. The article is captured
     * first because mData may point to another item by the time the response arrives.
     */
    fun reserve(reserve: Boolean) {
        val article = mData
        object : APIFormTask(object : APIExpandCallback<Void?>() {
            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                ZBToast.show(itemView.context, msg)
            }

            override fun onSuccess(data: Void?) {
                // Written to the captured article, so the stored state stays correct even if the
                // holder has been rebound.
                article.reserved = reserve
                ZBToast.show(
                    itemView.context,
                    if (reserve) {
                        if (isEnglish()) "Registration successful" else "预约成功，直播开始时您将收到消息推送"
                    } else {
                        if (isEnglish()) "Canceled" else "已取消预约"
                    }
                )
                // Refreshes the button only when the holder still shows the same article object.
                if (mData === article) {
                    updateAppointmentView()
                }
                // Broadcasts the new state under the article's like-and-collect id so other views
                // of the same item can update.
                LocalRegisterStatusManager.getInstance().notifyRegisterStatusChanged(
                    NewsUtils.getLikeAndCollectId(article),
                    reserve
                )
                GsAnalytics.event(if (reserve) "A0064" else "A0164")
                    .pageType("列表页")
                    .eventAction(if (reserve) "点击预约" else "点击取消预约")
                    .selfObjectId(article.id)
                    .eventObjectId(article.mlf_id)
                    .eventObjectName(article.doc_title)
                    .eventLinkUrl(article.url)
                    .eventChannelClassId(article.channel_id)
                    .eventChannelClassName(article.channel_name)
                    .eventObjectType(EventObjectType.C01.code)
                    .eventObjectClassName(article.account_nick_name)
                    .eventObjectClassId(article.account_id)
                    .onEvent()
            }
        }) {
            override fun getApi(): String {
                return if (reserve) {
                    "/api/account_reservation/reserve"
                } else {
                    "/api/account_reservation/cancel_reserve"
                }
            }

            // Receives the arguments of exe(article_live_id, 1). Example: exe(88, 1) puts id=88
            // and type=1. A null id is left out and the type is still sent.
            override fun onSetupParams(params: Array<Any>?) {
                if (params != null && params.size != 0) {
                    val article_id = params[0]
                    if (article_id != null) {
                        put("id", article_id)
                    }

                    if (params.size != 1) {
                        val type = params[1]
                        if (type != null) {
                            put("type", type)
                        }
                    }
                }
            }
        }.exe(mData.article_live_id, 1)
    }

    /**
     * Shows the button only in status 2. The 10 px end margin on tagLayout keeps the tags clear of
     * the button, and it is reset to 0 when the button is hidden.
     */
    fun updateAppointmentView() {
        val set = ConstraintSet()
        set.clone(listBinding.moduleListClLiveContainer)
        if (mData.live_status == 2) {
            set.setMargin(listBinding.tagLayout.id, ConstraintSet.END, 10)
            listBinding.llAppointment.visibility = View.VISIBLE
            if (mData.reserved == true) {
                listBinding.tvAppointment.text =if (isEnglish()) "Booked" else "已预约"
            } else {
                listBinding.tvAppointment.text = if (isEnglish()) "Register" else "预约"
            }
            // The selected state drives both the text color list and the border drawable set up in
            // applyThemeColors.
            listBinding.tvAppointment.isSelected = mData.reserved == true
            listBinding.llAppointment.isSelected = mData.reserved == true
            listBinding.ivAppointmentIcon.visibility =
                if (listBinding.tvAppointment.isSelected) View.GONE else View.VISIBLE
        } else {
            listBinding.llAppointment.visibility = View.GONE
            set.setMargin(listBinding.tagLayout.id, ConstraintSet.END, 0)
        }
        set.applyTo(listBinding.moduleListClLiveContainer)
    }

    /**
     * Cancels any running timer first, so repeated calls from the bind path and onResume leave at
     * most one timer. No timer starts unless the view is attached and the lifecycle is RESUMED.
     */
    fun startCountDown(millisInFuture: Long) {
        cancelCountDown()
        if (millisInFuture <= 0L || !itemView.isAttachedToWindow) {
            return
        }
        val activity = itemView.findLifecycle()
        if (activity?.currentState == Lifecycle.State.RESUMED) {
            // Ticks once a second and rewrites the remaining-time text in the same format that
            // updateLiveStatusView uses.
            countDownTimer = object : CountDownTimer(millisInFuture, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    playerStubBinding.modulePlayerTvLeftTime.text =
                        (if (isEnglish()) "Remain " else "剩余") + FormatUtils.formatDurationWithHour(
                            millisUntilFinished
                        )
                }

                // At zero it stops listening to the lifecycle and swaps the countdown for
                // live_notice, or hides the text. live_status is not changed here.
                override fun onFinish() {
                    if (!itemView.isAlive()) {
                        return
                    }
                    removeLifecycleListener()
                    if (!mData.live_notice.isNullOrEmpty()) {
                        playerStubBinding.modulePlayerTvLeftTime.visibility = View.VISIBLE
                        playerStubBinding.modulePlayerTvLeftTime.text = mData.live_notice
                    } else {
                        playerStubBinding.modulePlayerTvLeftTime.visibility = View.GONE
                    }
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Runs on every bind, including reuse for another article, so each branch below sets every
     * view it controls.
     */
    override fun bindView() {
        super.bindView()
        if (mData == null) {
            return
        }
        prepareBind()
        // Only a ratio of two positive integers is accepted. Example: "4:3" gives "H,4:3", while
        // "0:3", "4/3", an empty value or null give "H,16:9".
        val listPicCustomScale = "H," + (mData.list_pic_custom_scale.takeUnless { it.isNullOrEmpty() }
            ?.takeIf { Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", it) }
            ?: "16:9")
        val tempSet =  ConstraintSet()
        tempSet.clone(listBinding.moduleListClLiveContainer)
        tempSet.setDimensionRatio(listBinding.videoContainer.id, listPicCustomScale)
        tempSet.applyTo(listBinding.moduleListClLiveContainer)
        // Queued so the image loads after the new ratio has been applied to the container.
        listBinding.videoContainer.post {
            loadCoverImage()
        }
        bindTitle(
            listBinding.tvTitle
        )
        bindAuthor(listBinding.rlAuthor)
        bindTag(listBinding.tvTag)
        bindOther(listBinding.tvOther)
        // Must run before the bottom-row check below, since it and updateAppointmentView decide
        // the visibility of llAppointment.
        updateLiveStatusView()
        updateAppointmentView()
        listBinding.llAppointment.setOnClickListener { v: View? ->
            onAppointmentClick(v)
        }
        bindTopicTags(
            listBinding.tagLayout,
            listBinding.tvChannel
        )
        // The bottom row is hidden only when all five of its children are gone.
        listBinding.moduleListRlLiveBottom.visibility =
            (if (listBinding.tvTag.visibility == View.VISIBLE
                || listBinding.tvOther.visibility == View.VISIBLE
                || listBinding.tvChannel.visibility == View.VISIBLE
                || listBinding.tagLayout.visibility == View.VISIBLE
                || listBinding.llAppointment.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
        )
        bindSearchContent(listBinding.moduleListTvSearchContent)
    }

    /**
     * Picks one of three label groups: status 2 is preview, status 1 is live, and any other value,
     * null included, is replay.
     */
    fun updateLiveStatusView() {
        if (mData.live_status == 2) {
            playerStubBinding.modulePlayerTvLivePlayback.visibility = View.GONE
            playerStubBinding.modulePlayerLlLivePreview.visibility = View.VISIBLE
            playerStubBinding.modulePlayerLlLiving.visibility = View.GONE
            playerStubBinding.modulePlayerTvLivePreview.text = if (isEnglish()) "Upcoming Events" else "预告"
            val remainingMillis = getRemainingMillis()
            // Within the hour it sets the text at once, because the timer's first tick may come
            // later or not at all if the screen is not resumed.
            if (remainingMillis > 0L) {
                addLifecycleListener()
                startCountDown(remainingMillis)
                playerStubBinding.modulePlayerTvLeftTime.visibility = View.VISIBLE
                playerStubBinding.modulePlayerTvLeftTime.text =
                    (if (isEnglish()) "Remain " else "剩余") + FormatUtils.formatDurationWithHour(
                        remainingMillis
                    )
            } else {
                // More than an hour away, or already past, there is no countdown, so it shows
                // live_notice in its place.
                removeLifecycleListener()
                cancelCountDown()
                if (!mData.live_notice.isNullOrEmpty()) {
                    playerStubBinding.modulePlayerTvLeftTime.visibility = View.VISIBLE
                    playerStubBinding.modulePlayerTvLeftTime.text = mData.live_notice
                } else {
                    playerStubBinding.modulePlayerTvLeftTime.visibility = View.GONE
                }
            }
        } else if (mData.live_status == 1) {
            // The stream is live or replayed, so any countdown left from a preview binding of this
            // reused holder is cleared.
            removeLifecycleListener()
            cancelCountDown()
            playerStubBinding.modulePlayerTvLivePlayback.visibility = View.GONE
            playerStubBinding.modulePlayerLlLivePreview.visibility = View.GONE
            playerStubBinding.modulePlayerLlLiving.visibility = View.VISIBLE
            playerStubBinding.modulePlayerTvLiving.text = if (isEnglish()) "Live Now" else "直播中"
        } else {
            removeLifecycleListener()
            cancelCountDown()
            playerStubBinding.modulePlayerTvLivePlayback.visibility = View.VISIBLE
            playerStubBinding.modulePlayerLlLivePreview.visibility = View.GONE
            playerStubBinding.modulePlayerLlLiving.visibility = View.GONE
            playerStubBinding.modulePlayerTvLivePlayback.text = if (isEnglish()) "Replay" else "回放"
        }
    }

    companion object {
        /**
         * One hour, 60 × 60 × 1000 ms; the longest wait for which a countdown is shown.
         */
        const val ONE_HOUR_MILLIS = 3600000L
    }
}
