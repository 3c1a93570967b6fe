/*
 * A full-screen, non-cancelable dialog explains why runtime permissions are about to be requested,
 * titled and worded by the first permission group that matches. Its layout is inflated only in a
 * main-handler callback 500 ms after onCreate, and only if the dialog is still showing then.
 * hasContentView records that this inflation has happened, and onWindowFocusChanged checks it
 * before restyling the status bar. Between onStart and onStop, a lifecycle observer sits on the
 * host's lifecycleRegistry, but only when the host is a BaseActivity. A tap anywhere on the root
 * view dismisses the dialog.
 */
package com.syvonix.lib.applet.modules.permission

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.AppletStatusBarColors
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.dpToPx
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.widget.OrientationListenLayout

internal class PermissionTipDialog(
        private val activity: Activity,
        private val scopeDetailDesc: String?,
        private val permissions: List<String>
) : Dialog(activity, R.style.FinPermissionTipDialogTheme) {

    /**
     * Kept in a property so onStop removes the same instance that onStart added; lazy, so it is
     * only built once onStart runs with a BaseActivity host.
     */
    private val lifecycleObserver by lazy { PermissionTipLifecycleObserver(this) }
    
    /**
     * Stays false until the delayed block in onCreate inflates the layout, and stays false for
     * good if the dialog is dismissed within those 500 ms.
     */
    private var hasContentView: Boolean = false
    
        /**
         * Returns the prefix joined to one group's text, chosen by the first branch that matches
         * in this order. For example, [RECORD_AUDIO, ACCESS_COARSE_LOCATION] gives prefix plus
         * microphone text. An empty or unrecognised list yields just the prefix.
         */
        private fun getTipMessage(permissions: List<String>): String {
        val msg = activity.getString(R.string.fat_permission_tip_message_prefix)
        val message = when {
            Manifest.permission.CAMERA in permissions -> activity.getString(R.string.fat_permission_tip_message_camera)
            Manifest.permission.RECORD_AUDIO in permissions -> activity.getString(R.string.fat_permission_tip_message_microphone)
            Manifest.permission.ACCESS_FINE_LOCATION in permissions || Manifest.permission.ACCESS_COARSE_LOCATION in permissions ->
                activity.getString(R.string.fat_permission_tip_message_location)
            Manifest.permission.READ_EXTERNAL_STORAGE in permissions -> activity.getString(R.string.fat_permission_tip_message_read_external_storage)
            Manifest.permission.WRITE_EXTERNAL_STORAGE in permissions -> activity.getString(R.string.fat_permission_tip_message_write_external_storage)
            Manifest.permission.READ_MEDIA_IMAGES in permissions || Manifest.permission.READ_MEDIA_VIDEO in permissions -> activity.getString(R.string.fat_permission_tip_message_media)
            Manifest.permission.BLUETOOTH_CONNECT in permissions || Manifest.permission.BLUETOOTH_SCAN in permissions
                    || Manifest.permission.BLUETOOTH_ADVERTISE in permissions -> activity.getString(R.string.fat_permission_tip_message_bluetooth)
            Manifest.permission.READ_CONTACTS in permissions -> activity.getString(R.string.fat_permission_tip_message_contacts)
            Manifest.permission.POST_NOTIFICATIONS in permissions -> activity.getString(R.string.fat_permission_tip_message_notifications)
            else -> ""
        }
        return msg + message
    }

    /**
     * Branch order matches getTipMessage, so title and message name the same group; keep the two
     * in step. An unmatched list gives an empty title.
     */
    private fun getTipTitle(permissions: List<String>): String {
        return when {
            Manifest.permission.CAMERA in permissions -> activity.getString(R.string.fat_permission_tip_title_camera)
            Manifest.permission.RECORD_AUDIO in permissions -> activity.getString(R.string.fat_permission_tip_title_microphone)
            Manifest.permission.ACCESS_FINE_LOCATION in permissions || Manifest.permission.ACCESS_COARSE_LOCATION in permissions ->
                activity.getString(R.string.fat_permission_tip_title_location)
            Manifest.permission.READ_EXTERNAL_STORAGE in permissions -> activity.getString(R.string.fat_permission_tip_title_read_external_storage)
            Manifest.permission.WRITE_EXTERNAL_STORAGE in permissions -> activity.getString(R.string.fat_permission_tip_title_write_external_storage)
            Manifest.permission.READ_MEDIA_IMAGES in permissions || Manifest.permission.READ_MEDIA_VIDEO in permissions -> activity.getString(R.string.fat_permission_tip_title_media)
            Manifest.permission.BLUETOOTH_CONNECT in permissions || Manifest.permission.BLUETOOTH_SCAN in permissions
                    || Manifest.permission.BLUETOOTH_ADVERTISE in permissions -> activity.getString(R.string.fat_permission_tip_title_bluetooth)
            Manifest.permission.READ_CONTACTS in permissions -> activity.getString(R.string.fat_permission_tip_title_contacts)
            Manifest.permission.POST_NOTIFICATIONS in permissions -> activity.getString(R.string.fat_permission_tip_title_notifications)
            else -> ""
        }
    }
    
    /**
     * Reapplies status bar styling with the applet's default colours; does nothing while the
     * dialog has no window.
     */
    private fun onOrientationChanged() {
        window?.let {
            it.updateStatusBar(activity,
                AppletStatusBarColors.defaultColor(), null, Color.BLACK, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Back press and outside touches cannot close the dialog, which leaves the root click
        // listener as the in-dialog way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // If the dialog was dismissed during the delay, isShowing is false and nothing is inflated
        // or registered.
        MainHandler.get().postDelayed({
            if (!isShowing) return@postDelayed
            onOrientationChanged()
            // Sizes the window to fill the screen before the content view is attached.
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setContentView(R.layout.fin_applet_dialog_permission_tip)
            hasContentView = true
            findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener(PermissionTipOrientationListener(this))
            findViewById<OrientationListenLayout>(R.id.root).setOnClickListener {
                dismiss()
            }
            
            // In portrait the top padding is the inset plus dpToPx(50); in landscape it is the
            // inset alone. If dpToPx(50) returned 150, an inset of 72 would give 222 in portrait
            // and 72 in landscape.
            val setTitleTvPadding: (Int) -> Unit = { systemWindowInsetTop ->
                findViewById<TextView>(R.id.titleTv).apply {
                    val paddingTop = if (activity.screenOrientation() != Configuration.ORIENTATION_LANDSCAPE) systemWindowInsetTop + activity.dpToPx(50)
                        else systemWindowInsetTop
                    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                }
            }
            // Sets a first padding before any insets arrive, so the portrait offset applies at
            // once.
            setTitleTvPadding(0)
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<TextView>(R.id.titleTv)) { v, insets ->
                setTitleTvPadding(insets.systemWindowInsetTop)
                // Returns the insets unchanged, so they are not consumed here.
                insets
            }
            
            findViewById<TextView>(R.id.titleTv).text = getTipTitle(permissions)
            // A non-empty scopeDetailDesc replaces the message built from the permission list.
            if (scopeDetailDesc.isNotEmpty()) {
                findViewById<TextView>(R.id.messageTv).text = scopeDetailDesc
            } else {
                findViewById<TextView>(R.id.messageTv).text = getTipMessage(permissions)
            }
            // Fades the root view to full opacity over 300 ms at a linear rate.
            findViewById<OrientationListenLayout>(R.id.root)
                    .animate()
                    .setInterpolator(LinearInterpolator())
                    .setDuration(300)
                    .alpha(1F)
                    .start()
        }, 500)
    }

    /**
     * Registration is paired with removal in onStop, so the observer is attached only while the
     * dialog is started.
     */
    override fun onStart() {
        super.onStart()
        if (activity is BaseActivity) {
            activity.lifecycleRegistry.addObserver(lifecycleObserver)
        }
    }
    
    override fun onStop() {
        super.onStop()
        if (activity is BaseActivity) {
            activity.lifecycleRegistry.removeObserver(lifecycleObserver)
        }
    }

    /**
     * Before the layout exists, focus changes are ignored; after that, regaining focus reapplies
     * the status bar styling.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && hasContentView) {
            onOrientationChanged()
        }
    }
}
