package com.syvonix.lib.applet.utils

import android.content.Context
import java.io.File

/**
 * Where the applet SDK keeps its files on the device.
 */
object StorageUtil {

    /** The SDK's root folder under the app's files directory (the stores live below it). */
    @JvmStatic
    fun getRootDirPath(context: Context): String {
        return File(context.filesDir, "finclip").absolutePath
    }

    /** The folder of one applet of a store, independent of the framework version. */
    @JvmStatic
    fun getAppDir(context: Context, finAppletStoreName: String, appId: String): String {
        return File(File(File(getRootDirPath(context), finAppletStoreName), "apps"), appId).absolutePath
    }

    /** The folder of one applet of a store under the framework version it runs on. */
    @JvmStatic
    fun getFrameworkAppDir(context: Context, finAppletStoreName: String, frameworkVersion: String, appId: String): String {
        return File(File(File(File(getRootDirPath(context), finAppletStoreName), "framework"), frameworkVersion), appId).absolutePath
    }
}
