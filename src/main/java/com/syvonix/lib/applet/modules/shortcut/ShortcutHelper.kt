/*
 * Creates a home-screen shortcut that reopens an applet at its current page. addShortcut picks one
 * of three paths: a handler class named in the container config, the platform ShortcutManager on
 * Android O and later, or the AndroidX compat manager on older versions. Both built-in paths take
 * the same steps. They accept only release applets with a non-blank title, load the cached avatar
 * as the icon, and build a VIEW intent that carries a router URI. Then they request the pin and
 * show ShortcutDialog.
 */
package com.syvonix.lib.applet.modules.shortcut

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.BitmapCompressor
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.shortcut.dialog.ShortcutDialog

object ShortcutHelper {
    @JvmStatic
    fun addShortcut(
        activity: FinAppHomeActivity,
        appInfo: FinAppInfo,
        appletCurrentPath: String,
        info: CustomShortcutInfo?
    ) {
        // A configured handler takes precedence over both built-in paths. If it cannot be
        // instantiated, handler is null and no shortcut is added at all.
        val handlerClass = activity.finAppletContainer.finAppConfig.shortcutHandlerClass
        if (!handlerClass.isNullOrEmpty()) {
            val handler = handlerClass.toInstanceOrNull()
            handler?.addToDesktop(activity, appInfo, appletCurrentPath)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addPinnedShortcut(activity, appInfo, appletCurrentPath, info)
        } else {
            addLegacyShortcut(activity, appInfo, appletCurrentPath, info)
        }
    }

    // Instantiates the configured handler class; failures (including a wrong type) are logged and yield null
    private fun String.toInstanceOrNull(): ShortcutHandler? {
        return try {
            // newInstance needs a no-argument constructor on the named class that it can reach.
            Class.forName(this).newInstance() as ShortcutHandler
        } catch (e: Exception) {
            FLog.w("ShortcutHelper", null, e)
            null
        }
    }

    @Suppress("DEPRECATION")
    private fun addLegacyShortcut(
        context: Context,
        appInfo: FinAppInfo,
        appletCurrentPath: String,
        customInfo: CustomShortcutInfo?
    ) {
        // Non-release applets, meaning any appType other than "release" including null, get no
        // shortcut and no dialog.
        val appType = appInfo.appType ?: ""
        if (appType != "release") {
            return
        }
        val appName = appInfo.appTitle ?: ""
        // A null or blank title ends the method before any icon or intent is built.
        if (appName.isBlank()) {
            return
        }

        var bitmap: IconCompat? = null

        // The icon is read from the image loader's disk cache for the avatar URL. Any failure here
        // is swallowed, and the shortcut is then built without an icon.
        try {
            val iconUrl = appInfo.appAvatar ?: ""
            val srcBitmap = BitmapFactory.decodeFile(ImageLoader.get(context).getDiskCacheFile(iconUrl).absolutePath)
            val compressedBitmap = srcBitmap?.let { BitmapCompressor.compress(it, 100 * 1024) }//Bitmap 压缩函数
            bitmap = IconCompat.createWithBitmap(compressedBitmap)
        } catch (e: Exception) {
        }

        val server = appInfo.finStoreConfig.apiServer

        // A custom schema replaces the generated URI entirely. Otherwise, for appId "a1" and path
        // "pages/home", the URI is <router
        // scheme>://applet/appid/a1?path=pages/home&apiServer=<server>, with the scheme read from
        // a string resource.
        val scheme = customInfo?.schema
            ?: "${context.getString(R.string.fin_applet_router_url_scheme)}://applet/appid/${appInfo.appId
                ?: ""}?path=$appletCurrentPath&apiServer=$server"

        val shortcutIntent = Intent()
        // The intent always targets an activity in this app's own package. customInfo can override
        // only the class name.
        shortcutIntent.component = ComponentName(
            context.packageName,
            customInfo?.activityClassName
                ?: "com.syvonix.lib.applet.modules.urlrouter.UrlRouterActivity"
        )
        shortcutIntent.action = Intent.ACTION_VIEW
        shortcutIntent.data = Uri.parse(scheme)

        try {
            // The shortcut id is the appId, or "" when appId is null, so each applet maps to a
            // single shortcut id.
            val shortcut = ShortcutInfoCompat.Builder(context, appInfo.appId ?: "")
                .also {
                    if (bitmap != null) {
                        it.setIcon(bitmap)
                    }
                }
                .setIntent(shortcutIntent)
                .setLongLabel(appName)//设置显示的名字
                .setShortLabel(appName)
                .build()
            // The compat manager issues the pin request on pre-O launchers. The hint dialog below
            // is shown as soon as this call returns without throwing.
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)

            showHintDialog(context, appInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private fun addPinnedShortcut(
        context: Context,
        appInfo: FinAppInfo,
        appletCurrentPath: String,
        customInfo: CustomShortcutInfo?
    ) {
        val appType = appInfo.appType ?: ""
        if (appType != "release") {
            return
        }
        val appName = appInfo.appTitle ?: ""
        if (appName.isBlank()) {
            return
        }

        var bitmap: Icon? = null

        // Loads the icon the same way as addLegacyShortcut, but produces a platform Icon for
        // ShortcutInfo.
        try {
            val iconUrl = appInfo.appAvatar ?: ""
            val srcBitmap = BitmapFactory.decodeFile(ImageLoader.get(context).getDiskCacheFile(iconUrl).absolutePath)
            val compressedBitmap = srcBitmap?.let { BitmapCompressor.compress(it, 100 * 1024) }//Bitmap 压缩函数
            bitmap = Icon.createWithBitmap(compressedBitmap)
        } catch (e: Exception) {
        }

        val server = appInfo.finStoreConfig.apiServer

        val scheme = customInfo?.schema
            ?: "${context.getString(R.string.fin_applet_router_url_scheme)}://applet/appid/${appInfo.appId
                ?: ""}?path=$appletCurrentPath&apiServer=$server"

        val shortcutIntent = Intent()
        shortcutIntent.component = ComponentName(
            context.packageName,
            customInfo?.activityClassName
                ?: "com.syvonix.lib.applet.modules.urlrouter.UrlRouterActivity"
        )
        shortcutIntent.action = Intent.ACTION_VIEW
        shortcutIntent.data = Uri.parse(scheme)

        try {
            val shortcut = ShortcutInfo.Builder(context, appInfo.appId ?: "")
                .also {
                    if (bitmap != null) {
                        it.setIcon(bitmap)
                    }
                }
                .setIntent(shortcutIntent)
                .setLongLabel(appName)//设置显示的名字
                .setShortLabel(appName)
                .build()

            // Checking the id against the pinned shortcuts decides between refreshing an existing
            // pin and asking the launcher for a new one.
            val isPinned = isPinned(context, appInfo.appId ?: "")

            val shortcutManager = context.getSystemService(ShortcutManager::class.java)

            if (isPinned) {
                // updateShortcuts rewrites the existing pin's icon, labels and intent, for example
                // to point at a new current path, without a second pin request.
                shortcutManager.updateShortcuts(listOf(shortcut))
            } else {
                shortcutManager.requestPinShortcut(shortcut, null)
            }

            showHintDialog(context, appInfo)
        } catch (e: Exception) {
            // If the builder or the manager throws, the stack trace is printed and no dialog is
            // shown.
            e.printStackTrace()
        }
    }

    private fun showHintDialog(context: Context, appInfo: FinAppInfo) {
        ShortcutDialog(context, appInfo).show()
    }

    private fun isPinned(context: Context, id: String): Boolean {
        return findPinnedShortcut(context, id) != null
    }

    /**
     * Scans the currently pinned shortcuts and returns the first one whose id matches, or null.
     */
    private fun findPinnedShortcut(context: Context, id: String): ShortcutInfo? {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        return shortcutManager.pinnedShortcuts.firstOrNull { it.id == id }
    }
}
