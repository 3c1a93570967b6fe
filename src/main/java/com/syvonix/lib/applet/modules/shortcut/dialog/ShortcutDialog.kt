/*
 * Shows a hint after a shortcut request that names the host app and offers a link to a help web
 * page. onCreate inflates the layout before initViews looks up its views. The root layout reports
 * orientation changes back to the dialog, which then reapplies the status bar color. It does the
 * same whenever the window gains focus.
 */
package com.syvonix.lib.applet.modules.shortcut.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.AppletStatusBarColors
import com.syvonix.lib.applet.main.startWebViewActivity
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import com.syvonix.lib.applet.widget.OrientationListenLayout

internal class ShortcutDialog(
    context: Context,
    private val finAppInfo: FinAppInfo
) : Dialog(context, R.style.FinCommonDialogTheme), OrientationListenLayout.OrientationChangedListener {

    @SuppressLint("StringFormatInvalid")
    private fun initViews() {
        findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener(this)

        val packageManager = this.context.packageManager

        // If the package lookup fails, the label shown in the hint falls back to "App".
        val applicationInfo = try {
            packageManager.getApplicationInfo(this.context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val applicationName = if (applicationInfo != null) {
            packageManager.getApplicationLabel(applicationInfo)
        } else {
            "App"
        }

        findViewById<TextView>(R.id.tvHintContent).also {
            it.text = context.getString(R.string.fin_applet_add_to_desktop_hint_content, applicationName)
        }

        findViewById<TextView>(R.id.tvBack).setOnClickListener {
            cancel()
        }

        findViewById<TextView>(R.id.tvDetail).setOnClickListener {
            // The help page URL is built on the applet's apiServer. The dialog closes right after
            // the web view activity is started.
            val apiServer = finAppInfo.finStoreConfig.apiServer
            val url = "${apiServer}/mop/scattered-page/#/save-desktop-error"
            this.context.startWebViewActivity(
                finAppInfo.appId,
                finAppInfo.isDisableTbs,
                url,
                context.getString(R.string.fin_applet_more_menu_desktop),
                "close"
            )
            cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fin_applet_shortcut_hint_dialog)

        // initViews must run after setContentView, because every findViewById in it reads the
        // inflated layout.
        initViews()
    }

    /**
     * The orientation argument is not used. The call only refreshes the status bar with the
     * current applet color.
     */
    override fun onOrientationChanged(orientation: Int) {
        window?.also {
            it.updateStatusBar(context, AppletStatusBarColors.getStatusBarColor(), null, -1)
        }
    }

    override fun onStart() {
        super.onStart()
        window?.also {
            // Full width, wrapped height and centred placement are applied each time the dialog
            // starts.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Gaining focus reapplies the status bar color through the same path as an orientation
        // change.
        if (hasFocus) {
            val orientation = context.resources.configuration.orientation
            onOrientationChanged(orientation)
        }
    }

}
