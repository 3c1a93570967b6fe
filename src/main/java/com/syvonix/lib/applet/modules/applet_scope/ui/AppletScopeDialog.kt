/*
 * Shows a non-cancelable, bottom-anchored dialog that asks the user to grant one applet permission
 * scope. The choice is saved through appletScopeManager and reported to every callback queued
 * under requestScopeKey in the shared requestScopeMap; the dialog then clears that list and
 * dismisses itself. onCreate builds the UI from authViewConfig for dark or light mode and fills in
 * the app identity and scope text. It also sets up a ViewSwitcher whose second page holds an
 * authorization notice, which is built on first open. An optional ScopeDialogCustomHandler can
 * hide sections, add its own view, and trigger allow or deny through invokers. onStart and onStop
 * attach and detach an activity lifecycle observer, and onStop also drops this request's entry
 * from requestScopeMap.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Application
import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.store.PrivacyStore
import com.syvonix.lib.applet.externallib.makeramen.roundedimageview.RoundedImageView
import com.syvonix.lib.applet.lifecycle.getLifecycleRegistry
import com.syvonix.lib.applet.main.StatusBarUtil
import com.syvonix.lib.applet.main.openDocumentPage
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletScopeRequestCallback
import com.syvonix.lib.applet.modules.applet_scope.factory.ScopeDialogCustomHandler
import com.syvonix.lib.applet.modules.ext.blankToNull
import com.syvonix.lib.applet.modules.ext.dpToPx
import com.syvonix.lib.applet.modules.ext.isFinishedOrDestroyed
import com.syvonix.lib.applet.modules.ext.isTrue
import com.syvonix.lib.applet.modules.ext.isViewShown
import com.syvonix.lib.applet.modules.ext.replaceLinkPlaceholder
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import com.syvonix.lib.applet.modules.ext.withDefault
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuHelper
import com.syvonix.lib.applet.sdk.api.IAuthInfoHandler
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.widget.OrientationListenLayout

/**
 * requestScopeMap is shared with the caller. Only the list stored under requestScopeKey is read
 * here: it is notified and cleared by allow/deny, and the whole entry is removed in onStop.
 * scopeBean is mutated in place when a decision is made.
 */
internal class AppletScopeDialog(private val activity: FragmentActivity,

                                 private val finAppInfo: FinAppInfo,

                                 private val finAppConfig: FinAppConfig,

                                 private val appletScopeManager: AppletScopeManager,

                                 private val requestScopeMap: MutableMap<String, MutableList<AppletScopeRequestCallback>>,

                                 private val requestScopeKey: String, private val scopeBean: AppletScopeBean

) : Dialog(activity, R.style.FinCommonDialogTheme) {

    /**
     * Cached once; used as the key for the PrivacyStore settings lookup and passed to the document
     * page.
     */
    private val appId = finAppInfo.appId

    /**
     * Evaluated once on first use. Only the exact theme-mode string "dark" selects dark styling,
     * and any other value means light. A theme change after that read is not picked up by this
     * dialog.
     */
    private val systemDarkMode by lazy {
        ThemeModeUtil.getCurrentThemeMode(activity) == "dark"
    }

    /**
     * Added to the activity's lifecycle registry in onStart and removed in onStop. Each time the
     * activity resumes while the dialog is started, it re-applies the status bar styling to this
     * dialog's window.
     */
    private val lifecycleObserver by lazy {
        object : LifecycleObserver {
            @Suppress("unused")
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                window?.updateStatusBar(activity, StatusBarUtil.statusBarColor(), null, -1, false)
            }
        }
    }

    private val animationInterpolator by lazy { AccelerateDecelerateInterpolator() }

    /**
     * 300 ms, shared by all four ViewSwitcher slide animations so forward and back transitions
     * match.
     */
    private val animationDuration = 300L

    /**
     * Moves from one own-width to the left (-1) to its resting place (0) with no vertical motion.
     * It is used when going back to the first page. It has no listener because isInAnimation is
     * reset by its partner, outAnimationToRight.
     */
    private val inAnimationFromLeft by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }

    /**
     * Back-navigation partner of inAnimationFromLeft. Its listener is the only thing that clears
     * isInAnimation after a back transition, so the back button's guard depends on this animation
     * actually running.
     */
    private val outAnimationToRight by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,
            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    isInAnimation = false
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                    isInAnimation = true
                }

            })
        }
    }

    /**
     * Forward-navigation animation that brings the notice page in from the right. Its listener
     * clears isInAnimation when the slide ends, which re-enables the info and back buttons.
     */
    private val inAnimationFromRight by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    isInAnimation = false
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                    isInAnimation = true
                }

            })
        }
    }

    /**
     * Forward partner of inAnimationFromRight with no listener; the busy flag for forward moves is
     * managed by inAnimationFromRight.
     */
    private val outAnimationToLeft by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f,
            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }

    /**
     * A freshly constructed AuthViewConfig, so all sizes, colors and images come from that class's
     * defaults and are not read from finAppConfig.
     */
    private val authViewConfig by lazy {
        FinAppConfig.UIConfig.AuthViewConfig()
    }

    /**
     * Guards the info and back clicks so a second tap during a slide is ignored. The click
     * handlers set it to true before switching pages, onAnimationStart sets it again, and
     * onAnimationEnd of the listener-bearing animation in each pair sets it back to false.
     */
    private var isInAnimation = false

    /**
     * Resolved from the class named in finAppConfig and may be null, in which case every
     * customization hook below falls back to false or no view. The invokers let the handler's own
     * UI end the dialog. Allow passes an explicit status straight into allow(status), and deny
     * calls deny().
     */
    private val scopeDialogCustomHandler by lazy {
        ScopeDialogCustomHandler.getInstance(finAppConfig.scopeDialogCustomHandlerClass)?.apply {
            setAllowInvoker { allow(it) }
            setDenyInvoker { deny() }
        }
    }

    /**
     * Status is chosen in priority order. An explicit status from the custom handler wins. For the
     * background-location scope, the selected check icon decides: the "allow while using" check
     * gives ALLOW_WHEN_USING and the background check gives ALLOW. If neither check is visible,
     * the existing status is kept but still saved. Any other scope becomes ALLOW. Example: the
     * user taps the "while using" row, then Allow, and the status becomes ALLOW_WHEN_USING.
     */
    private fun allow(status: AppletScopeBean.Status? = null) {
        if (status != null) {
            scopeBean.status = status
            appletScopeManager.updateAppletScope(scopeBean)
        } else if (scopeBean.isLocationBackgroundScope()) {
            val ivAllowUsing: ImageView = findViewById(R.id.finIvAllowUsing)
            if (ivAllowUsing.isViewShown()) {
                scopeBean.status = AppletScopeBean.Status.ALLOW_WHEN_USING
            } else {
                val ivAllowBackground: ImageView = findViewById(R.id.finIvAllowBackground)
                if (ivAllowBackground.isViewShown()) {
                    scopeBean.status = AppletScopeBean.Status.ALLOW
                }
            }
            appletScopeManager.updateAppletScope(scopeBean)
        } else {
            scopeBean.status = AppletScopeBean.Status.ALLOW
            appletScopeManager.updateAppletScope(scopeBean)
        }
        // Null once onStop has removed the key, and then nobody is notified. Each callback gets
        // scopeBean.isAllow() for the status just set. Clearing the list afterwards stops a second
        // allow/deny call from notifying the same callbacks again.
        val requestCallbackList = requestScopeMap[requestScopeKey]
        requestCallbackList?.forEach {
            it?.allow(scopeBean.isAllow())
        }
        requestCallbackList?.clear()
        dismiss()
    }

    /**
     * Always stores DISALLOW, persists it, and reports false to every queued callback. It then
     * clears the list and dismisses, just like allow.
     */
    private fun deny() {
        scopeBean.status = AppletScopeBean.Status.DISALLOW
        appletScopeManager.updateAppletScope(scopeBean)
        val requestCallbackList = requestScopeMap[requestScopeKey]
        requestCallbackList?.forEach {
            it?.allow(false)
        }
        requestCallbackList?.clear()
        dismiss()
    }

    /**
     * Builds a pressed/normal state background from one button config. Each state is a rounded
     * rectangle with a 0.5 dp border, and the config's cornerRadius is converted from dp to px.
     * The pressed state is added first because StateListDrawable uses the first matching entry,
     * and the not-pressed entry would otherwise also match.
     */
    private fun getButtonBackground(authButtonConfig: FinAppConfig.UIConfig.AuthViewConfig.AuthButtonConfig): Drawable {
        val backgroundDrawable = StateListDrawable()
        val strokeWidth = activity.dpToPx(0.5f)
        val cornerRadius = activity.dpToPx(authButtonConfig.cornerRadius)
        backgroundDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(authButtonConfig.pressedBackgroundColor)
                setStroke(strokeWidth, authButtonConfig.pressedBorderColor)
                this.cornerRadius = cornerRadius.toFloat()
            })
        backgroundDrawable.addState(
            intArrayOf(-android.R.attr.state_pressed),
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(authButtonConfig.normalBackgroundColor)
                setStroke(strokeWidth, authButtonConfig.normalBorderColor)
                this.cornerRadius = cornerRadius.toFloat()
            })
        return backgroundDrawable
    }

    /**
     * The states and colors arrays are aligned by index: pressed uses pressedTextColor, and every
     * other state uses normalTextColor.
     */
    private fun getButtonTextColor(authButtonConfig: FinAppConfig.UIConfig.AuthViewConfig.AuthButtonConfig): ColorStateList {
        val states =
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(-android.R.attr.state_pressed))
        val colors = intArrayOf(
            authButtonConfig.pressedTextColor,
            authButtonConfig.normalTextColor
        )

        return ColorStateList(states, colors)
    }

    /**
     * The handler gets the first chance to handle the link. Only an explicit true from it
     * suppresses the built-in page, so a null handler or a false result opens the document page. A
     * blank docUrl is passed on as null, and data is forwarded as privacySettingHash.
     */
    private fun onDocLinkClicked(
        authInfoHandler: IAuthInfoHandler?,
        docName: String?,
        docUrl: String?,
        data: String? = null
    ) {
        if (authInfoHandler?.onDocLinkClicked(context, finAppInfo, docName, docUrl) != true) {
            context.openDocumentPage(
                appId,
                finAppInfo.isDisableTbs,
                docUrl.blankToNull(),
                docName,
                privacySettingHash = data
            )
        }
    }

    /**
     * Besides re-applying the status bar, this sizes the two buttons by orientation. In landscape
     * each button gets a fixed 200 dp width with weight 0. In portrait both get width 0 and weight
     * 1, so they split the row equally. The casts require the buttons' parent to be a
     * LinearLayout.
     */
    private fun onOrientationChanged(orientation: Int) {
        window?.updateStatusBar(activity, StatusBarUtil.statusBarColor(), null, -1, false)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<Button>(R.id.finBtnDeny).apply {
                (layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 0f
                    width = context.dpToPx(200)
                }
            }.requestLayout()
            findViewById<Button>(R.id.finBtnAllow).apply {
                (layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 0f
                    width = context.dpToPx(200)
                }
            }.requestLayout()
        } else {
            findViewById<Button>(R.id.finBtnDeny).apply {
                (layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 1f
                    width = 0
                }
            }.requestLayout()
            findViewById<Button>(R.id.finBtnAllow).apply {
                (layoutParams as LinearLayout.LayoutParams).apply {
                    weight = 1f
                    width = 0
                }
            }.requestLayout()
        }
    }

    /**
     * "release" apps never show the type label. For other types the label shows getAppTypeText
     * only when it is non-blank; otherwise it is hidden. Hidden labels also have their text
     * cleared.
     */
    private fun setAppType() {
        if (finAppInfo.appType == "release") {
            findViewById<TextView>(R.id.finTvAppType).apply {
                visibility = View.GONE
                text = ""
            }
        } else {
            finAppInfo.getAppTypeText(context)?.let {
                if (it.isNotBlank()) {
                    findViewById<TextView>(R.id.finTvAppType).apply {
                        visibility = View.VISIBLE
                        text = it
                    }
                    return
                }
            }
            findViewById<TextView>(R.id.finTvAppType).apply {
                visibility = View.GONE
                text = ""
            }
        }
    }

    /**
     * The title is cleared first, so a custom result without a title leaves it empty. If the
     * handler delivers null or empty content, the default notice is built instead. The same
     * handler is passed along, so document-link taps still go to it first.
     */
    private fun setAuthInfoWithCustom(
        authInfoHandler: IAuthInfoHandler,
        customDocName: String?,
        customDocUrl: String?
    ) {
        findViewById<TextView>(R.id.finTvAuthNoticeTitle).text = ""
        authInfoHandler.customizeAuthInfo(
            context,
            scopeBean.scope,
            finAppInfo,
            object : IAuthInfoHandler.AuthInfoCallback {
                override fun onAuthInfo(title: String?, content: CharSequence?) {
                    // Without custom content the default notice is shown
                    if (content.isNullOrEmpty()) {
                        setAuthInfoWithDefault(authInfoHandler, customDocName, customDocUrl)
                        return
                    }
                    findViewById<TextView>(R.id.finTvAuthNoticeTitle).text = title
                    findViewById<TextView>(R.id.finTvAuthNotice).apply {
                        movementMethod = LinkMovementMethod.getInstance()
                        text = content
                    }
                }
            })
    }

    /**
     * Custom document links count only when both the name and the URL are non-empty. In that case
     * the link text is the name wrapped in 《》; otherwise it is the formatted guide title. Privacy
     * setting type 2 uses the third-party template, which takes appName as a format argument.
     * Other types use the default template without it. Both results go through
     * replaceLinkPlaceholder(appName).
     */
    private fun setAuthInfoWithDefault(
        authInfoHandler: IAuthInfoHandler?,
        customDocName: String?,
        customDocUrl: String?
    ) {
        val isExistCustomDoc = !customDocName.isNullOrEmpty() && !customDocUrl.isNullOrEmpty()
        val appName = if (isExistCustomDoc) {
            "《$customDocName》"
        } else {
            context.getString(R.string.fin_applet_privacy_protect_guide_title, finAppInfo.appTitle)
        }
        val feedbackAndComplaints = context.getString(R.string.fin_applet_complaint)
        val text: String = if (finAppInfo.getPrivacySettingType() == 2) {
            context.getString(
                R.string.fin_applet_third_userinfo_auth_notice,
                scopeBean.getDesc(activity),
                appName,
                feedbackAndComplaints
            ).replaceLinkPlaceholder(appName)
        } else {
            context.getString(
                R.string.fin_applet_default_userinfo_auth_notice,
                scopeBean.getDesc(activity),
                feedbackAndComplaints
            ).replaceLinkPlaceholder(appName)
        }

        // For type 2 the first occurrence of appName becomes a link in the theme's link color. A
        // tap opens a document only when a custom document exists; otherwise the tap does nothing.
        val span = SpannableStringBuilder(text)
        if (finAppInfo.getPrivacySettingType() == 2) {
            span.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (isExistCustomDoc) {
                            onDocLinkClicked(authInfoHandler, appName, customDocUrl)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color =
                            if (systemDarkMode) authViewConfig.linkDarkColor else authViewConfig.linkLightColor
                    }
                },
                text.indexOf(appName),
                text.indexOf(appName) + appName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The feedback link is shown unless uiConfig explicitly sets isHideFeedbackAndComplaints
        // to true, so a null uiConfig keeps it. It covers the first occurrence of the complaint
        // text and opens the feedback page.
        val uiConfig = finAppConfig.uiConfig
        if (uiConfig == null || !uiConfig.isHideFeedbackAndComplaints.isTrue()) {
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    MoreMenuHelper.goToFeedbackPage(activity, finAppInfo)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                        if (systemDarkMode) authViewConfig.linkDarkColor else authViewConfig.linkLightColor
                }
            },
                text.indexOf(feedbackAndComplaints),
                text.indexOf(feedbackAndComplaints) + feedbackAndComplaints.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans above; without
        // it the links would not respond.
        findViewById<TextView>(R.id.finTvAuthNotice).apply {
            movementMethod = LinkMovementMethod.getInstance()
            this.text = span

        }
    }

    /**
     * The info icon is hidden for local and local-interface applets, so their notice page cannot
     * be reached through it.
     */
    private fun setNotice() {
        if (finAppInfo.isLocalApplet || finAppInfo.isLocalInterfaceApplet) {
            findViewById<ImageView>(R.id.finIvAuthInfo).apply {
                visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(R.id.finIvAuthInfo).apply {
                visibility = View.VISIBLE
            }
        }
        // Sets the forward animation pair, marks the dialog busy and moves to the notice page. The
        // notice is built only while its text is still empty, so later opens reuse it. If a custom
        // handler never calls back, the text stays empty and the next open tries again.
        findViewById<ImageView>(R.id.finIvAuthInfo).setOnClickListener {
            if (isInAnimation) {
                return@setOnClickListener
            }
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).apply {
                inAnimation = inAnimationFromRight
                outAnimation = outAnimationToLeft
            }
            isInAnimation = true
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).showNext()
            if (findViewById<TextView>(R.id.finTvAuthNotice).text.isNotEmpty()) {
                return@setOnClickListener
            }
            // Custom document name and URL come from this app's stored privacy setting and are
            // null when no setting exists.
            val settings = PrivacyStore.cacheFor(context.applicationContext as Application).settings()
            val setting = settings.getSetting(appId)
            val customDocName = setting?.customDocName
            val customDocUrl = setting?.customDocUrl
            val authInfoHandler = IAuthInfoHandler.getInstance(finAppConfig.authInfoHandlerClass)
            if (authInfoHandler == null) {
                setAuthInfoWithDefault(null, customDocName, customDocUrl)
            } else {
                setAuthInfoWithCustom(authInfoHandler, customDocName, customDocUrl)
            }
        }
        // Mirror of the forward click: it swaps in the left/right animation pair before
        // showPrevious so the page slides back the other way.
        findViewById<ImageView>(R.id.finIvBack).setOnClickListener {
            if (isInAnimation) {
                return@setOnClickListener
            }
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).apply {
                inAnimation = inAnimationFromLeft
                outAnimation = outAnimationToRight
            }
            isInAnimation = true
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).showPrevious()
        }
    }

    /**
     * Fills the scope title and the detail text. The detail depends on the stored privacy setting,
     * on whether authDescStrategy equals 1, and on the app's JSON. The detail view is hidden when
     * the result is null or empty.
     */
    private fun setScopeInfo() {
        findViewById<TextView>(R.id.finTvDesc).apply {
            text = scopeBean.getDesc(context)
        }

        val settings = PrivacyStore.cacheFor(context.applicationContext as Application).settings()
        val setting = settings.getSetting(appId)
        val authDetail = scopeBean.getDetailDesc(
            context,
            setting,
            finAppConfig.authDescStrategy == 1,
            finAppInfo.appJson
        )
        val tvDetail = findViewById<TextView>(R.id.finTvDetail).apply {
            text = authDetail
        }
        if (authDetail.isNullOrEmpty()) {
            tvDetail.apply {
                visibility = View.GONE
            }
        } else {
            tvDetail.apply {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The order matters. The content view must exist before any findViewById call. The
     * custom-handler checks run last, so they override visibility set by setScopeInfo and the
     * location block. Back presses and outside taps are disabled, so the dialog ends only through
     * allow, deny or the handler's invokers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.fin_applet_applet_scope_dialog)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<OrientationListenLayout>(R.id.root).apply {
            setOnOrientationChangedListener(object : OrientationListenLayout.OrientationChangedListener {
                override fun onOrientationChanged(orientation: Int) {
                    this@AppletScopeDialog.onOrientationChanged(orientation)
                }
            })
        }
        // The short option labels for the two location choices pass through withDefault before
        // display.
        findViewById<TextView>(R.id.finTvAllowUsing).apply {
            text = context.getString(R.string.fin_applet_scope_location_allow_using_short).withDefault()
        }
        findViewById<TextView>(R.id.finTvAllowBackground).apply {
            text = context.getString(R.string.fin_applet_scope_location_allow_short).withDefault()
        }
        findViewById<TextView>(R.id.finTvTitle).apply {
            setTextSize(authViewConfig.appletNameTextSize)
        }
        findViewById<TextView>(R.id.finTvApply).apply {
            setTextSize(authViewConfig.appletNameTextSize)
        }
        findViewById<TextView>(R.id.finTvDesc).apply {
            setTextSize(authViewConfig.authorizeTitleTextSize)
        }
        findViewById<TextView>(R.id.finTvAllowUsing).apply {
            setTextSize(authViewConfig.authorizeTitleTextSize)
        }
        findViewById<TextView>(R.id.finTvAllowBackground).apply {
            setTextSize(authViewConfig.authorizeTitleTextSize)
        }
        findViewById<TextView>(R.id.finTvDetail).apply {
            setTextSize(authViewConfig.authorizeDescriptionTextSize)
        }
        findViewById<TextView>(R.id.finTvAuthNoticeTitle).apply {
            setTextSize(authViewConfig.agreementTitleTextSize)
        }
        findViewById<TextView>(R.id.finTvAuthNotice).apply {
            setTextSize(authViewConfig.agreementDescriptionTextSize)
        }
        // Every themed text color, icon and button style is picked once from systemDarkMode. Both
        // location check marks use the same "selected" image, so only their visibility shows which
        // option is chosen.
        if (systemDarkMode) {
            findViewById<TextView>(R.id.finTvTitle).setTextColor(authViewConfig.appletNameDarkColor)
            findViewById<TextView>(R.id.finTvApply).setTextColor(authViewConfig.appletNameDarkColor)
            findViewById<TextView>(R.id.finTvDesc).setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<TextView>(R.id.finTvAllowUsing).setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<TextView>(R.id.finTvAllowBackground).setTextColor(authViewConfig.authorizeTitleDarkColor)

            findViewById<TextView>(R.id.finTvDetail).setTextColor(authViewConfig.authorizeDescriptionDarkColor)

            findViewById<TextView>(R.id.finTvAuthNoticeTitle).setTextColor(authViewConfig.agreementTitleDarkColor)
            findViewById<TextView>(R.id.finTvAuthNotice).setTextColor(authViewConfig.agreementDescriptionDarkColor)
            findViewById<ImageView>(R.id.finIvAuthInfo).setImageResource(authViewConfig.agreementDarkImage)


            findViewById<ImageView>(R.id.finIvAllowUsing).setImageResource(authViewConfig.authorizeSelectedDarkImage)
            findViewById<ImageView>(R.id.finIvAllowBackground).setImageResource(authViewConfig.authorizeSelectedDarkImage)

            findViewById<Button>(R.id.finBtnDeny).apply {
                setTextColor(getButtonTextColor(authViewConfig.rejectButtonDarkConfig))
                background = getButtonBackground(authViewConfig.rejectButtonDarkConfig)
            }
            findViewById<Button>(R.id.finBtnAllow).apply {
                setTextColor(getButtonTextColor(authViewConfig.allowButtonDarkConfig))
                background = getButtonBackground(authViewConfig.allowButtonDarkConfig)
            }
        } else {
            findViewById<TextView>(R.id.finTvTitle).setTextColor(authViewConfig.appletNameLightColor)
            findViewById<TextView>(R.id.finTvApply).setTextColor(authViewConfig.appletNameLightColor)
            findViewById<TextView>(R.id.finTvDesc).setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<TextView>(R.id.finTvAllowUsing).setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<TextView>(R.id.finTvAllowBackground).setTextColor(authViewConfig.authorizeTitleLightColor)

            findViewById<TextView>(R.id.finTvDetail).setTextColor(authViewConfig.authorizeDescriptionLightColor)

            findViewById<TextView>(R.id.finTvAuthNoticeTitle).setTextColor(authViewConfig.agreementTitleLightColor)
            findViewById<TextView>(R.id.finTvAuthNotice).setTextColor(authViewConfig.agreementDescriptionLightColor)
            findViewById<ImageView>(R.id.finIvAuthInfo).setImageResource(authViewConfig.agreementLightImage)

            findViewById<ImageView>(R.id.finIvAllowUsing).setImageResource(authViewConfig.authorizeSelectedLightImage)
            findViewById<ImageView>(R.id.finIvAllowBackground).setImageResource(authViewConfig.authorizeSelectedLightImage)

            findViewById<Button>(R.id.finBtnDeny).apply {
                setTextColor(getButtonTextColor(authViewConfig.rejectButtonLightConfig))
                background = getButtonBackground(authViewConfig.rejectButtonLightConfig)
            }
            findViewById<Button>(R.id.finBtnAllow).apply {
                setTextColor(getButtonTextColor(authViewConfig.allowButtonLightConfig))
                background = getButtonBackground(authViewConfig.allowButtonLightConfig)
            }
        }
        loadImage(context, findViewById<RoundedImageView>(R.id.finIvAvatar), finAppInfo.appAvatar)
        // Blank titles are turned into null by blankToNull, and the fixed literal passed through
        // withDefault is shown instead.
        finAppInfo.appTitle.blankToNull().apply {
            if (isNullOrEmpty()) {
                findViewById<TextView>(R.id.finTvTitle).text = "小程序".withDefault()
            } else {
                findViewById<TextView>(R.id.finTvTitle).text = this
            }
        }
        // setScopeInfo must run before the custom-handler block, because that block reads
        // finTvDetail's text to decide its visibility.
        setAppType()
        setScopeInfo()
        setNotice()

        // For the background-location scope the option rows are shown with the background option
        // preselected. Each row tap shows exactly one of the two check icons, and allow() later
        // reads which one is visible.
        if (scopeBean.isLocationBackgroundScope()) {
            findViewById<LinearLayout>(R.id.finLlLocationBackground).apply {
                visibility = View.VISIBLE
            }
            findViewById<ImageView>(R.id.finIvAllowUsing).apply {
                visibility = View.GONE
            }
            findViewById<ImageView>(R.id.finIvAllowBackground).apply {
                visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.finRlAllowUsing).setOnClickListener {
                findViewById<ImageView>(R.id.finIvAllowUsing).apply {
                    visibility = View.VISIBLE
                }
                findViewById<ImageView>(R.id.finIvAllowBackground).apply {
                    visibility = View.GONE
                }
            }
            findViewById<RelativeLayout>(R.id.finRlAllowBackground).setOnClickListener {
                findViewById<ImageView>(R.id.finIvAllowUsing).apply {
                    visibility = View.GONE
                }
                findViewById<ImageView>(R.id.finIvAllowBackground).apply {
                    visibility = View.VISIBLE
                }
            }
        }
        // Both buttons call the no-argument forms, so the status is derived from the scope type
        // and the selected location option.
        findViewById<Button>(R.id.finBtnDeny).apply {
            setOnClickListener {
                deny()
            }
        }
        findViewById<Button>(R.id.finBtnAllow).apply {
            setOnClickListener {
                allow()
            }
        }

        // The empty listener makes the notice container clickable, so taps on it are handled by
        // the container itself.
        findViewById<RelativeLayout>(R.id.finRlAuthNotice).apply {
            setOnClickListener { }
        }

        // Each hook is asked once; a null handler means nothing is hidden.
        val isHideTitleAndDescription = scopeDialogCustomHandler?.isHideTitleAndDescription(context, finAppInfo, scopeBean) ?: false
        val isHideLocationScopeOption = scopeDialogCustomHandler?.isHideLocationScopeOption(context, finAppInfo, scopeBean) ?: false
        val isHideButton = scopeDialogCustomHandler?.isHideButton(context, finAppInfo, scopeBean) ?: false
        // When the title and description are not hidden, the detail still follows the non-empty
        // rule from setScopeInfo.
        if (isHideTitleAndDescription) {
            findViewById<TextView>(R.id.finTvDesc).apply {
                visibility = View.GONE
            }
            findViewById<TextView>(R.id.finTvDetail).apply {
                visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.finTvDesc).apply {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.finTvDetail).apply {
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        // This can only hide the location options. It never makes them visible, so for other
        // scopes they keep whatever visibility the layout gives them.
        if (isHideLocationScopeOption) {
            findViewById<LinearLayout>(R.id.finLlLocationBackground).apply {
                visibility = View.GONE
            }
        }
        if (isHideButton) {
            findViewById<LinearLayout>(R.id.finLlButton).apply {
                visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.finLlButton).apply {
                visibility = View.VISIBLE
            }
        }
        // A non-null custom view is added to the custom container and shown; otherwise the
        // container is hidden.
        val customView = scopeDialogCustomHandler?.onCustomView(context, finAppInfo, scopeBean)
        if (customView != null) {
            findViewById<FrameLayout>(R.id.finFlCustom).apply {
                addView(customView)
                visibility = View.VISIBLE
            }
        } else {
            findViewById<FrameLayout>(R.id.finFlCustom).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Registers the resume observer and turns the window into a full-width panel with its content
     * height, pinned to the bottom of the screen.
     */
    override fun onStart() {
        super.onStart()
        activity.getLifecycleRegistry().addObserver(lifecycleObserver)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The key's entry is removed however the dialog was closed. If the dialog stops without allow
     * or deny, the remaining callbacks are dropped without ever getting a result.
     */
    override fun onStop() {
        super.onStop()
        activity.getLifecycleRegistry().removeObserver(lifecycleObserver)
        requestScopeMap.remove(requestScopeKey)
    }

    /**
     * Whenever the dialog gains focus, the button layout for the current orientation is applied,
     * independently of the root layout's orientation listener.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            onOrientationChanged(this.context.resources.configuration.orientation)
        }
    }

    /**
     * Does nothing when the host activity is finishing or destroyed, so the dialog is never shown
     * over a dead activity.
     */
    override fun show() {
        if (activity.isFinishedOrDestroyed()) {
            return
        }
        super.show()
    }
}
