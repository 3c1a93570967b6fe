/*
 * Reads this app's own version code and version name from the PackageManager, returning 0 or "n/a"
 * when the package lookup fails.
 */
package com.nornezo.util

import android.content.Context
import android.content.pm.PackageManager

import kotlin.jvm.JvmStatic

object VersionUtils {

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            // A null versionName also yields "n/a", so callers always get a non-null string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "n/a"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "n/a"
        }
    }
}
