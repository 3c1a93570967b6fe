/*
 * Builds and pins home-screen shortcuts that open ShortcutEntryActivity with a url extra. Both
 * public createShortcut overloads stop first when pinning is unsupported, and show the permission
 * dialog when checkOnMIUI returns -1. They then resolve an IconCompat, from a network image via
 * Glide or from a drawable resource, and hand off to the private overload. That overload updates
 * an already pinned shortcut with the same id, pins under a temporary dotted label when a
 * same-named one exists on devices chosen by needCheckSameName, or pins directly. Any refused
 * request ends in the permission dialog.
 */
package cn.com.jalvimex.biz.core.shortcut

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.os.bundleOf

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ZBToast

object ShortcutUtils {

    /**
     * Loads the icon url asynchronously; the shortcut is created from Glide's listener, so this
     * returns before anything is pinned.
     */
    @JvmStatic
    fun createShortcut(context: Context, id: String, label: String, icon: String, url: String, tip: String) {
        // 判断当前版本是否支持发送快捷方式
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return
        }
        // 小米系统检查权限
        if (ShortcutPermissionChecker.checkOnMIUI(context) == -1) {
            grantShortcutPermission(context)
            return
        }
        GlideApp.with(context)
                .asBitmap()
                .load(icon)
                .addListener(object : RequestListener<Bitmap> {
                    // A failed download still creates the shortcut, using the app logo instead.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        val iconCompat = IconCompat.createWithResource(context, R.mipmap.ic_app_logo)
                        createShortcut(context, id, label, iconCompat, url, tip)
                        // Returning false lets Glide go on to its normal failure and success
                        // handling of the submitted target.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        val iconCompat = resource?.let { IconCompat.createWithBitmap(it) }
                                ?: IconCompat.createWithResource(context, R.mipmap.ic_app_logo)
                        createShortcut(context, id, label, iconCompat, url, tip)
                        return false
                    }
                }).submit()
    }

    /**
     * Synchronous variant for a bundled drawable; the same support and MIUI checks run before the
     * icon is wrapped.
     */
    @JvmStatic
    fun createShortcut(context: Context, id: String, label: String, @DrawableRes icon:Int, url: String, tip: String) {
        // 判断当前版本是否支持发送快捷方式
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return
        }
        // 小米系统检查权限
        if (ShortcutPermissionChecker.checkOnMIUI(context) == -1) {
            grantShortcutPermission(context)
            return
        }
        val iconCompat = IconCompat.createWithResource(context, icon)
        createShortcut(context, id, label, iconCompat, url, tip)
    }

    @JvmStatic
    private fun createShortcut(context: Context, id: String, label: String, icon: IconCompat, url: String, tip: String) {
        // 判断Id是否存在
        if (isShortcutIdExit(context, id)) {
            // 更新快捷方式
            if (ShortcutManagerCompat.updateShortcuts(context, listOfNotNull(ShortcutInfoCompat
                            .Builder(context, id)
                            .setShortLabel(label)
                            .setIcon(icon)
                            .setIntent(Intent(context, ShortcutEntryActivity::class.java).apply {
                                putExtra("url", url)
                                action = Intent.ACTION_VIEW
                            }).build()))) {
                // Reached when the id is already pinned and the launcher accepted the in-place
                // update of label, icon and url, so the shortcut is not pinned a second time.
                ZBToast.showShortTextToast(context, context.getString(R.string.module_biz_shortcut_updated))
            } else {
                // A refused update is treated like a missing permission and opens the dialog.
                grantShortcutPermission(context)
            }
        } else if (needCheckSameName() && isShortcutLabelExit(context, label)) {
            //同名快捷方式存在 先创建，通过广播接收器接收回调修改名字
            val shortcutInfoCompat: ShortcutInfoCompat = ShortcutInfoCompat
                    .Builder(context, id)
                    .setShortLabel("$label.")
                    .setIcon(icon)
                    .setIntent(Intent(context, ShortcutEntryActivity::class.java).apply {
                        putExtra("url", url)
                        action = Intent.ACTION_VIEW
                    }).build()
            // The shortcut above is pinned as the label plus a dot, e.g. "News.", while this
            // bundle carries the real "News" for AutoCreateBroadcastReceiver to restore by id.
            val bundle = Bundle().apply {
                putString("id", id)
                putString("title", label)
                putString("tip", tip)
            }
            val autoIntent = Intent("action_update_shortcut").apply {
                component = ComponentName(context, AutoCreateBroadcastReceiver::class.java)
                putExtras(bundle)
            }
            // Both pin paths use request code 0 with FLAG_UPDATE_CURRENT. Their intents differ in
            // action and component, so they do not share a PendingIntent. A second request of the
            // same kind does replace the extras of the first, so the callback carries the latest
            // id, title and tip.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, autoIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The callback fires only once the shortcut is pinned; a false return means the
            // request was not accepted, and the dialog is shown.
            if (!ShortcutManagerCompat.requestPinShortcut(context, shortcutInfoCompat, pendingIntent.intentSender)) {
                grantShortcutPermission(context)
            }
        } else {
            //直接创建
            val shortcutInfoCompat: ShortcutInfoCompat = ShortcutInfoCompat
                    .Builder(context, id)
                    .setShortLabel(label)
                    .setIcon(icon)
                    .setIntent(Intent(context, ShortcutEntryActivity::class.java).apply {
                        putExtra("url", url)
                        action = Intent.ACTION_VIEW
                    }).build()
            // NormalCreateBroadcastReceiver needs only the tip, since the label here is already
            // final.
            val autoIntent = Intent("action_create_shortcut").apply {
                component = ComponentName(context, NormalCreateBroadcastReceiver::class.java)
                putExtras(bundleOf("tip" to tip))
            }
            val pendingIntent = PendingIntent.getBroadcast(context, 0, autoIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            if (!ShortcutManagerCompat.requestPinShortcut(context, shortcutInfoCompat, pendingIntent.intentSender)) {
                grantShortcutPermission(context)
            }
        }
    }

    @JvmStatic
    fun fetchExitShortcut(context: Context,id: String):ShortcutInfoCompat?{
        // Only pinned shortcuts are searched; the first one whose id matches is returned, or null
        // when none is pinned under that id.
        val list: MutableList<ShortcutInfoCompat> = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
        if (list.isNullOrEmpty()) {
            return null
        }
        list.forEach {
            if (it.id == id) {
                return it
            }
        }
        return null
    }

    @JvmStatic
    private fun grantShortcutPermission(context: Context) {
        // The message ends with the six characters 了解详情>>, which the span below turns into a link.
        val text = "请前往系统设置，为${context.getString(R.string.app_name)}打开“创建桌面快捷方式”的权限\n了解详情>>"
        val spannableStringBuilder = SpannableStringBuilder(text)
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the help page built by APIManager.uriBuilder with fixed query parameters.
                Nav.with(context)
                        .to(APIManager.uriBuilder(context, "/hcontent.html")
                                .appendQueryParameter("type", "11")
                                .appendQueryParameter("title", "如何添加到桌面")
                                .appendQueryParameter("app_control", "1001")
                                .build()
                                .toString())
            }

            // Draws the link in the main colour without an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false   // 去下划线
                ds.color = ContextCompat.getColor(context, R.color.color_main)
            }
        }
        // Worked from the end: for a message of length N the span covers N-6 to N, the trailing
        // 了解详情>>.
        val startSpanIndex = spannableStringBuilder.length - 6
        spannableStringBuilder.setSpan(span, startSpanIndex, startSpanIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ZBDialog.Builder(context)
                .setTitle("无法添加到桌面")
                .setMessageGravity(Gravity.START)
                .setMessage(spannableStringBuilder)
                .setRightText("前往设置")
                .setRightClickListener {
                    // The dialog's right button hands off to ShortcutSettingPage.start.
                    ShortcutSettingPage.start(context)
                }
                .create().show()

    }

    @JvmStatic
    private fun isShortcutIdExit(context: Context, id: String): Boolean {
        // Same pinned-only search as fetchExitShortcut, but it answers only whether the id is
        // present.
        val list: MutableList<ShortcutInfoCompat> = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
        if (list.isNullOrEmpty()) {
            return false
        }
        list.forEach {
            if (it.id == id) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    private fun isShortcutLabelExit(context: Context, label: CharSequence): Boolean {
        val list: MutableList<ShortcutInfoCompat> = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
        if (list.isNullOrEmpty()) {
            return false
        }
        list.forEach {
            // Labels must match exactly via equals, so a label that differs only by the dot suffix
            // is not a match.
            if (it.shortLabel == label) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    private fun needCheckSameName():Boolean{
        // True on any vivo device and on Huawei devices running API 27 (O_MR1) or lower; false
        // otherwise.
        val manufacturer = android.os.Build.MANUFACTURER.lowercase()
        if (manufacturer.contains("vivo")) {
            return true
        }
        if (manufacturer.contains("huawei") && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O_MR1) {
            return true
        }
        return false
    }
}
