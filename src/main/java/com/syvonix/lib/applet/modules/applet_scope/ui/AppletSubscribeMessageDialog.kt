/*
 * Shows a bottom-anchored dialog that asks the user which message templates of an applet may
 * notify them, and over which channels. handleTemplateList sorts the constructor's templates once
 * into two lists. finalTmpAuthList keeps every template and is what the callbacks receive;
 * showTmpList holds the shown templates, and the first three of them fill the first page's rows.
 * Tapping a row slides a ViewSwitcher to a channel page where adapter toggles change
 * channelStatus; going back recomputes that template's result and the Allow button's enabled
 * state. Allow or Deny applies the checkbox to authorizationType, reports through onComplete and
 * dismisses, while an activity pause dismisses and reports onCancel.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppConfig.UIConfig.AuthViewConfig
import com.syvonix.lib.applet.client.FinAppConfig.UIConfig.AuthViewConfig.AuthButtonConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.externallib.makeramen.roundedimageview.RoundedImageView
import com.syvonix.lib.applet.lifecycle.getLifecycleRegistry
import com.syvonix.lib.applet.modules.applet_scope.adapter.AppletNoticeChannelRVAdapter
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletSubscribeDialogCallback
import com.syvonix.lib.applet.modules.ext.dpToPx
import com.syvonix.lib.applet.modules.ext.fullScreenOnBySystemUiFlags
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orEmpty
import com.syvonix.lib.applet.modules.ext.setStatusBarTransparent
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo
import com.syvonix.lib.applet.rest.model.TemplateChannelInfo
import com.syvonix.lib.applet.rest.model.TemplateInfo
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.widget.OrientationListenLayout

/**
 * Templates are changed in place (authResult, authTipText, authorizationType, channel statuses),
 * so the caller sees the outcome both through these same objects and through the list passed to
 * the callback.
 */
class AppletSubscribeMessageDialog(
    private val activity: FragmentActivity,
    private val finAppInfo: FinAppInfo,
    private val tmplList: List<TemplateInfo>,
    private val finAppConfig: FinAppConfig,
    private val callback: AppletSubscribeDialogCallback
) :
    Dialog(activity, R.style.FinCommonDialogTheme) {

    /**
     * Assigned in onCreate before any row click listener is set, so gotoSecondSwitcher always
     * finds it initialized.
     */
    private lateinit var channelRVAdapter: AppletNoticeChannelRVAdapter
    /**
     * Template whose channels the second page is editing; set by gotoSecondSwitcher, dereferenced
     * with !! by the adapter callback, and cleared by handleNoticeAuthResult when the user goes
     * back.
     */
    private var currentTemplateInfo: TemplateInfo? = null
    /**
     * True while a slide between pages runs; both page switches ignore taps while it is set, and a
     * postDelayed of animationDuration clears it, so a double tap cannot move the switcher twice.
     */
    private var isInAnimation = false
    /**
     * Maps the title of each template already shown to its messageTemplateId; handleTemplateList
     * uses it only to filter later templates whose title repeats.
     */
    private val showTmpTitleMap = mutableMapOf<String, String>()
    /**
     * Templates displayed on the first page, in input order; only indices 0 to 2 have rows.
     */
    private val showTmpList = mutableListOf<TemplateInfo>()
    /**
     * Every template from tmplList in input order, whether shown or not; both callback methods
     * receive this list.
     */
    private val finalTmpAuthList = mutableListOf<TemplateInfo>()
    /**
     * Rows for the channel list on the second page, rebuilt each time a template row is opened.
     */
    private val channelItems = mutableListOf<TemplateChannelAuthInfo>()
    /**
     * Evaluated once on first use, so a theme change while the dialog is alive does not recolor
     * it.
     */
    private val systemDarkMode by lazy {
        ThemeModeUtil.getCurrentThemeMode(activity) == "dark"
    }

    /**
     * Watches the activity only between onStart and onStop. On pause, a showing dialog is
     * dismissed and the whole finalTmpAuthList is reported as cancelled; on destroy, the window is
     * shrunk back to wrap content.
     */
    private val lifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    if (isShowing) {
                        dismiss()
                        callback.onCancel(finalTmpAuthList)
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    this.window?.setLayout(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                else -> {
                    // do nothing
                }
            }

        }
    }

    private val animationInterpolator by lazy {
        AccelerateDecelerateInterpolator()
    }
    /**
     * Shared by all four slides and by the delays that clear isInAnimation, so the tap guard ends
     * when the slide does.
     */
    val animationDuration: Long = 300L
    /**
     * Back pair: the first page enters from one full width to the left while outAnimationToRight
     * moves the channel page off to the right. Only X moves, measured against the view's own
     * width.
     */
    private val inAnimationFromLeft by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }
    private val outAnimationToRight by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
            TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }
    /**
     * Forward pair: the channel page enters from one width to the right while outAnimationToLeft
     * pushes the first page off to the left.
     */
    private val inAnimationFromRight by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }
    private val outAnimationToLeft by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
            TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }
    /**
     * Falls back to a default AuthViewConfig when the app config has no UI config or no auth view
     * config.
     */
    private val authViewConfig by lazy {
        finAppConfig.uiConfig?.authViewConfig ?: AuthViewConfig()
    }

    /**
     * Order matters here: handleTemplateList must fill showTmpList before the row visibility,
     * click binding and updateViewsAfterUpdateAuth read it, and the adapter must exist before any
     * row listener can reach gotoSecondSwitcher.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.fin_applet_subscribe_message_dialog)
        // Neither back presses nor outside taps close the dialog; it ends through Allow, Deny or
        // the activity pausing.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val rootView = findViewById<OrientationListenLayout>(R.id.root)
        rootView.setOnOrientationChangedListener(object : OrientationListenLayout.OrientationChangedListener {
            override fun onOrientationChanged(orientation: Int) {
                this@AppletSubscribeMessageDialog.onOrientationChanged(orientation)
            }
        })
        handleTemplateList()

        val rvNotificationPermissions = findViewById<RecyclerView>(R.id.rvNotificationPermissions)
        rvNotificationPermissions.layoutManager = LinearLayoutManager(context)
        // Each toggle arrives with a channel code; the matching channel on the open template gets
        // status 1 when checked and 2 when unchecked, which handleNoticeAuthResult reads later.
        channelRVAdapter = AppletNoticeChannelRVAdapter(channelItems) { channelInfo, isChecked ->
            currentTemplateInfo!!.channels.forEach {
                if (it.channelCode == channelInfo.channelCode) {
                    it.channelStatus = if (isChecked) 1 else 2
                }
            }
        }
        rvNotificationPermissions.adapter = channelRVAdapter

        val tvTitle = findViewById<TextView>(R.id.finTvTitle)
        tvTitle.textSize = authViewConfig.appletNameTextSize
        val tvApply = findViewById<TextView>(R.id.finTvApply)
        tvApply.textSize = authViewConfig.appletNameTextSize
        val tvSubTitle = findViewById<TextView>(R.id.finTvSubTitle)
        tvSubTitle.textSize = authViewConfig.authorizeTitleTextSize
        val tvTemplateTitle1 = findViewById<TextView>(R.id.finTvTemplateTitle1)
        tvTemplateTitle1.textSize = authViewConfig.authorizeTitleTextSize
        val tvTemplateTitle2 = findViewById<TextView>(R.id.finTvTemplateTitle2)
        tvTemplateTitle2.textSize = authViewConfig.agreementTitleTextSize
        val tvTemplateTitle3 = findViewById<TextView>(R.id.finTvTemplateTitle3)
        tvTemplateTitle3.textSize = authViewConfig.agreementTitleTextSize
        // Only the Allow background is built with a disabled state, because
        // updateViewsAfterUpdateAuth may disable that button.
        if (systemDarkMode) {
            tvTitle.setTextColor(authViewConfig.appletNameDarkColor)
            tvApply.setTextColor(authViewConfig.appletNameDarkColor)
            tvSubTitle.setTextColor(authViewConfig.authorizeTitleDarkColor)
            tvTemplateTitle1.setTextColor(authViewConfig.authorizeTitleDarkColor)
            tvTemplateTitle2.setTextColor(authViewConfig.authorizeTitleDarkColor)
            tvTemplateTitle3.setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<Button>(R.id.finBtnDeny).setTextColor(getButtonTextColor(authViewConfig.rejectButtonDarkConfig))
            findViewById<Button>(R.id.finBtnDeny).setBackground(getButtonBackground(authViewConfig.rejectButtonDarkConfig))
            findViewById<Button>(R.id.finBtnAllow).setTextColor(getButtonTextColor(authViewConfig.allowButtonDarkConfig))
            findViewById<Button>(R.id.finBtnAllow).setBackground(getButtonBackground(authViewConfig.allowButtonDarkConfig, true))
        } else {
            tvTitle.setTextColor(authViewConfig.appletNameLightColor)
            tvApply.setTextColor(authViewConfig.appletNameLightColor)
            tvSubTitle.setTextColor(authViewConfig.authorizeTitleLightColor)
            tvTemplateTitle1.setTextColor(authViewConfig.authorizeTitleLightColor)
            tvTemplateTitle2.setTextColor(authViewConfig.authorizeTitleLightColor)
            tvTemplateTitle3.setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<Button>(R.id.finBtnDeny).setTextColor(getButtonTextColor(authViewConfig.rejectButtonLightConfig))
            findViewById<Button>(R.id.finBtnDeny).setBackground(getButtonBackground(authViewConfig.rejectButtonLightConfig))
            findViewById<Button>(R.id.finBtnAllow).setTextColor(getButtonTextColor(authViewConfig.allowButtonLightConfig))
            findViewById<Button>(R.id.finBtnAllow).setBackground(getButtonBackground(authViewConfig.allowButtonLightConfig, true))
        }

        loadImage(context, findViewById<RoundedImageView>(R.id.finIvAvatar), finAppInfo.appAvatar)

        // An empty applet title falls back to a fixed label.
        if (finAppInfo.appTitle.orEmpty().isEmpty()) {
            findViewById<TextView>(R.id.finTvTitle).text = "小程序".orDefault()
        } else {
            findViewById<TextView>(R.id.finTvTitle).text = finAppInfo.appTitle.orEmpty()
        }
        findViewById<TextView>(R.id.finTvSubTitle).text = context.getString(R.string.fat_message_send_methods)

        // The layout has three rows. With zero or one shown template, rows 2 and 3 and their
        // divider lines are hidden; with two, only row 3 is hidden. Row 1 stays visible even when
        // nothing is shown.
        if (showTmpList.size < 2) {
            findViewById<RelativeLayout>(R.id.finRlTemplate2).visibility = View.GONE
            findViewById<View>(R.id.finBottomLine2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.finRlTemplate3).visibility = View.GONE
            findViewById<View>(R.id.finBottomLine3).visibility = View.GONE
        } else if (showTmpList.size < 3) {
            findViewById<RelativeLayout>(R.id.finRlTemplate3).visibility = View.GONE
            findViewById<View>(R.id.finBottomLine3).visibility = View.GONE
        }

        // Templates past index 2 get no row and no listener.
        showTmpList.forEachIndexed { index, templateInfo ->
            when (index) {
                0 -> {
                    findViewById<RelativeLayout>(R.id.finRlTemplate1).setOnClickListener {
                        gotoSecondSwitcher(templateInfo)
                    }
                }
                1 -> {
                    findViewById<RelativeLayout>(R.id.finRlTemplate2).setOnClickListener {
                        gotoSecondSwitcher(templateInfo)
                    }
                }
                2 -> {
                    findViewById<RelativeLayout>(R.id.finRlTemplate3).setOnClickListener {
                        gotoSecondSwitcher(templateInfo)
                    }
                }
            }
        }

        //第一个界面初始化
        findViewById<TextView>(R.id.finTvDetail1).post {
            // Posted so that it runs after layout, when the parent has a width. Each detail text
            // may use half of that width less 30 px; for example, a 1000 px parent gives 470 px.
            val maxWidth = ((findViewById<TextView>(R.id.finTvDetail1)).parent as View).width / 2 - 30
            findViewById<TextView>(R.id.finTvDetail1).maxWidth = maxWidth
            findViewById<TextView>(R.id.finTvDetail2).maxWidth = maxWidth
            findViewById<TextView>(R.id.finTvDetail3).maxWidth = maxWidth
        }

        // Fills the rows and sets Allow's enabled state from the authResult values just computed.
        updateViewsAfterUpdateAuth()
        setupAuthViews()
        findViewById<Button>(R.id.finBtnDeny).setOnClickListener {
            deny()
        }
        findViewById<Button>(R.id.finBtnAllow).setOnClickListener {
            allow()
        }
        // swallow clicks on the notice types area
        findViewById<LinearLayout>(R.id.finRlNoticeTypes).setOnClickListener { }
    }

    override fun onStart() {
        super.onStart()
        // The observer is added on every start and removed on every stop, so pauses are only acted
        // on while the dialog is started.
        activity.getLifecycleRegistry().addObserver(lifecycleObserver)
        // Full width and bottom gravity are applied here, after the content view and dialog theme
        // have been set up.
        this.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        this.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onStop() {
        super.onStop()
        activity.getLifecycleRegistry().removeObserver(lifecycleObserver)
    }

    /**
     * Reapplies the landscape or portrait layout whenever the dialog gains focus, so the layout
     * also matches when the root has reported no orientation change.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            onOrientationChanged(context.resources.configuration.orientation)
        }
    }

    /**
     * After updateAuthResult, each template falls into one of four cases. A missing id or title is
     * marked filter. authorizationType 2 or enableStatus 2 passes through unmarked. A title
     * already shown is marked filter. Otherwise the template is shown, either as accept with its
     * status-1 channel names joined by commas, or as reject with a fixed tip. Every case appends
     * to finalTmpAuthList. Example: take two templates titled X, the first with channels Mail(1)
     * and Push(2). The first shows as accept with tip Mail, and the second is filtered.
     */
    private fun handleTemplateList() {
        this.tmplList.forEach {
            it.updateAuthResult()

            if (it.messageTemplateId.isEmpty() || it.title.isEmpty()) {
                it.authResult = "filter"
                finalTmpAuthList.add(it)
            } else if (it.authorizationType == 2 || it.enableStatus == 2) {
                // not shown in the dialog
                finalTmpAuthList.add(it)
            } else if (showTmpTitleMap.get(it.title) != null) {
                it.authResult = "filter"
                finalTmpAuthList.add(it)
            } else {
                val channelNameList = ArrayList<String>()
                val channelCodeList = ArrayList<String>()
                it.channels.let { tempChannels ->
                    tempChannels.forEach { tmpChannel ->
                        if (tmpChannel.channelStatus == 1) {
                            channelNameList.add(tmpChannel.channelName)
                            channelCodeList.add(tmpChannel.channelCode)
                        }
                    }
                }
                if (channelNameList.size > 0) {
                    it.authResult = "accept"
                    it.authTipText = channelNameList.joinToString(",")
                } else {
                    it.authResult = "reject"
                    it.authTipText = context.getString(R.string.fat_message_not_receive)
                }

                // Recording the title here is what sends a later template with the same title into
                // the filter case.
                this.showTmpTitleMap[it.title] = it.messageTemplateId
                this.showTmpList.add(it)
                finalTmpAuthList.add(it)
            }
        }
    }

    /**
     * Only the first three shown templates are bound and counted. isEnable only moves from false
     * to true, so Allow ends up enabled if any of them is accept. For [reject, accept] it is false
     * after index 0 and true after index 1. With no shown templates the body never runs, and Allow
     * keeps its current state.
     */
    private fun updateViewsAfterUpdateAuth() {
        var isEnable = false
        showTmpList.forEachIndexed { index, tempInfo ->
            if (index > 2) return@forEachIndexed
            when (index) {
                0 -> {
                    findViewById<TextView>(R.id.finTvTemplateTitle1).text = tempInfo.title
                    findViewById<TextView>(R.id.finTvDetail1).text = tempInfo.authTipText
                }
                1 -> {
                    findViewById<TextView>(R.id.finTvTemplateTitle2).text = tempInfo.title
                    findViewById<TextView>(R.id.finTvDetail2).text = tempInfo.authTipText
                }
                2 -> {
                    findViewById<TextView>(R.id.finTvTemplateTitle3).text = tempInfo.title
                    findViewById<TextView>(R.id.finTvDetail3).text = tempInfo.authTipText
                }
            }

            if ("accept" == tempInfo.authResult) {
                isEnable = true
            }
            findViewById<Button>(R.id.finBtnAllow).isEnabled = isEnable
        }
    }

    /**
     * Opens the channel page for one template. It is ignored during a slide; otherwise it records
     * the template, slides forward and rebuilds channelItems so that each row starts checked when
     * that channel's status is 1.
     */
    private fun gotoSecondSwitcher(templateInfo: TemplateInfo) {
        if (isInAnimation) return
        this.currentTemplateInfo = templateInfo
        findViewById<android.widget.ViewSwitcher>(R.id.finViewSwitcher).inAnimation = inAnimationFromRight
        findViewById<android.widget.ViewSwitcher>(R.id.finViewSwitcher).outAnimation = outAnimationToLeft

        isInAnimation = true
        findViewById<android.widget.ViewSwitcher>(R.id.finViewSwitcher).showNext()
        findViewById<android.widget.ViewSwitcher>(R.id.finViewSwitcher).postDelayed({ isInAnimation = false }, animationDuration)
        findViewById<TextView>(R.id.finTvMessageTitle).text =
            context.getString(R.string.fat_message_x_authorization, currentTemplateInfo?.title ?: "")
        // Empties the list in place; channelItems is the same list the adapter was constructed
        // with.
        channelItems.removeAll(channelItems)
        templateInfo.channels.forEach {
            val temp = TemplateChannelAuthInfo(
                templateInfo.messageTemplateId,
                it.channelName,
                it.channelCode,
                it.channelStatus == 1,
                it.updateTime
            )
            channelItems.add(temp)
        }
        channelRVAdapter.updateItems(channelItems)
    }

    /**
     * Landscape gives each button a fixed 200 dp width with weight 0; portrait restores weight 1
     * with width 0, so the two buttons split the row equally. The casts require both buttons to
     * sit directly in a LinearLayout, and requestLayout is needed because the params are changed
     * in place rather than reassigned.
     */
    private fun onOrientationChanged(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Full Screen
            this.window?.let {
                fullScreenOnBySystemUiFlags(it, null, -1)
            }
            (findViewById<Button>(R.id.finBtnDeny).layoutParams as LinearLayout.LayoutParams).apply {
                this.weight = 0f
                this.width = dpToPx(context, 200)
            }
            findViewById<Button>(R.id.finBtnDeny).requestLayout()
            (findViewById<Button>(R.id.finBtnAllow).layoutParams as LinearLayout.LayoutParams).apply {
                this.weight = 0f
                this.width = dpToPx(context, 200)
            }
            findViewById<Button>(R.id.finBtnAllow).requestLayout()
        } else {
            this.window?.let {
                setStatusBarTransparent(it, null, -1, false)
            }
            (findViewById<Button>(R.id.finBtnDeny).layoutParams as LinearLayout.LayoutParams).apply {
                this.weight = 1f
                this.width = 0
            }
            findViewById<Button>(R.id.finBtnDeny).requestLayout()
            (findViewById<Button>(R.id.finBtnAllow).layoutParams as LinearLayout.LayoutParams).apply {
                this.weight = 1f
                this.width = 0
            }
            findViewById<Button>(R.id.finBtnAllow).requestLayout()
        }
    }

    /**
     * The back arrow uses the same animation guard as forward navigation. It slides the other way,
     * then folds the edited channel statuses into the open template.
     */
    private fun setupAuthViews() {
        findViewById<ImageView>(R.id.finIvBack).setOnClickListener {
            if (isInAnimation) return@setOnClickListener
            findViewById<android.widget.ViewSwitcher>(R.id.finViewSwitcher).inAnimation = inAnimationFromLeft
            findViewById<android.widget.ViewSwitcher>(R.id.finViewSwitcher).outAnimation = outAnimationToRight

            isInAnimation = true
            findViewById<android.widget.ViewSwitcher>(R.id.finViewSwitcher).showPrevious()
            findViewById<android.widget.ViewSwitcher>(R.id.finViewSwitcher).postDelayed({ isInAnimation = false }, animationDuration)
            handleNoticeAuthResult()
        }
    }

    /**
     * Recomputes accept or reject for the template being edited, using the same rule as
     * handleTemplateList. It then refreshes the rows and Allow and clears currentTemplateInfo. It
     * does nothing when no template is open.
     */
    private fun handleNoticeAuthResult() {
        currentTemplateInfo?.let { templateInfo ->
            val channelNameList = ArrayList<String>()
            val channelCodeList = ArrayList<String>()
            templateInfo.channels.forEach { tmpChannel ->
                if (tmpChannel.channelStatus == 1) {
                    channelNameList.add(tmpChannel.channelName)
                    channelCodeList.add(tmpChannel.channelCode)
                }
            }
            if (channelNameList.size > 0) {
                templateInfo.authResult = "accept"
                templateInfo.authTipText = channelNameList.joinToString(",")
            } else {
                templateInfo.authResult = "reject"
                templateInfo.authTipText = context.getString(R.string.fat_message_not_receive)
            }
            updateViewsAfterUpdateAuth()
            this.currentTemplateInfo = null
        }
    }

    /**
     * Applies the don't-show-again checkbox to every shown template and keeps the user's channel
     * choices, then reports the full list and dismisses. Hidden and filtered templates in
     * finalTmpAuthList keep their earlier values.
     */
    private fun allow() {
        showTmpList.forEach {
            it.authorizationType = if (findViewById<CheckBox>(R.id.finCheckBox).isChecked) {
                2 // don't show again
            } else {
                1
            }
            it.updateAuthResult()
        }
        callback.onComplete(finalTmpAuthList)
        dismiss()
    }

    /**
     * Like allow, but first switches every channel of each shown template off (status 2) before
     * updateAuthResult, then reports through the same onComplete.
     */
    private fun deny() {
        showTmpList.forEach {
            it.authorizationType = if (findViewById<CheckBox>(R.id.finCheckBox).isChecked) {
                2 // don't show again
            } else {
                1
            }
            it.channels.forEach { channelInfo ->
                channelInfo.channelStatus = 2
            }
            it.updateAuthResult()
        }
        callback.onComplete(finalTmpAuthList)
        dismiss()
    }

    /**
     * ColorStateList takes the first state spec that matches, so the pressed entry must come
     * before the not-pressed one.
     */
    private fun getButtonTextColor(config: AuthButtonConfig): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed), // 按下状态
            intArrayOf(-android.R.attr.state_pressed)  // 默认状态
        )
        val colors = intArrayOf(
            config.pressedTextColor, // 按下时的文字颜色
            config.normalTextColor   // 默认文字颜色
        )
        return ColorStateList(states, colors)
    }

    /**
     * StateListDrawable also picks the first matching state, so the order is disabled, pressed,
     * then normal. The empty normal state matches anything and must come last. All three share a
     * 0.5 dp border and the configured corner radius. The disabled look keeps the normal colors,
     * with background alpha halved and border alpha at 70%.
     */
    private fun getButtonBackground(
        config: AuthButtonConfig,
        addDisableState: Boolean = false
    ): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        val borderWidth = dpToPx(activity, 0.5f)
        val radius = dpToPx(activity, config.cornerRadius)

        if (addDisableState) {
            // Disable
            val disabledState = intArrayOf(-android.R.attr.state_enabled)
            val disabledDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(adjustAlpha(config.normalBackgroundColor, 0.5f))
                setStroke(borderWidth, adjustAlpha(config.normalBorderColor, 0.7f))
                setCornerRadius(radius.toFloat())
            }
            stateListDrawable.addState(disabledState, disabledDrawable)
        }

        // Pressed
        val pressedState = intArrayOf(android.R.attr.state_pressed)
        val pressedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(config.pressedBackgroundColor)
            setStroke(borderWidth, config.pressedBorderColor)
            setCornerRadius(radius.toFloat())
        }
        stateListDrawable.addState(pressedState, pressedDrawable)

        // Normal
        val normalState = intArrayOf()
        val normalDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(config.normalBackgroundColor)
            setStroke(borderWidth, config.normalBorderColor)
            setCornerRadius(radius.toFloat())
        }
        stateListDrawable.addState(normalState, normalDrawable)

        return stateListDrawable
    }

    /**
     * Keeps RGB and scales only alpha, truncating and clamping it to 0..255. An opaque color
     * (alpha 255) with factor 0.5 gives 127, and alpha 128 with 0.7 gives 89.
     */
    private fun adjustAlpha(color: Int, factor: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = (Color.alpha(color) * factor).toInt().coerceIn(0, 255)
        return Color.argb(alpha, red, green, blue)
    }
}
