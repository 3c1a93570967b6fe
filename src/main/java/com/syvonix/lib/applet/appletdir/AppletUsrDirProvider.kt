package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File

/**
 * The applet's user files ("finfile://usr/..."): kept per user under the applet's own folder, so
 * they survive framework updates.
 */
class AppletUsrDirProvider(
    context: Context,
    finAppletStoreName: String,
    frameworkVersion: String,
    appId: String
) : AbsAppletDirProvider(context, finAppletStoreName, frameworkVersion, appId) {
    companion object {
        private const val DIR_NAME = "usr"

        @JvmStatic
        fun createUsrDirProvider(
            context: Context,
            finAppletStoreName: String,
            frameworkVersion: String,
            appId: String
        ): AppletUsrDirProvider {
            return AppletUsrDirProvider(context, finAppletStoreName, frameworkVersion, appId)
        }

        @JvmStatic
        fun createByAppConfig(context: Context, appConfig: AppConfig): AppletUsrDirProvider {
            return createUsrDirProvider(
                context,
                appConfig.finAppletStoreName,
                appConfig.frameworkVersion,
                appConfig.appId
            )
        }
    }

    /**
     * The write directory is <appDir>/usr/<userDir> and is created on access when missing.
     */
    override val dirForWrite: File
        get() {
            val dirUsrByUser = File(File(StorageUtil.getAppDir(context, finAppletStoreName, appId), DIR_NAME), userDir)
            if (!dirUsrByUser.exists()) {
                dirUsrByUser.mkdirs()
            }
            return dirUsrByUser
        }

    /**
     * Lookup order is the app-level per-user directory, then the per-user one under the
     * framework-versioned app directory (where older versions kept user files).
     */
    override val dirsForRead: List<File>
        get() {
            val appDir = StorageUtil.getAppDir(context, finAppletStoreName, appId)
            val frameworkAppDir = StorageUtil.getFrameworkAppDir(context, finAppletStoreName, frameworkVersion, appId)
            return listOf(
                File(File(appDir, DIR_NAME), userDir),
                File(File(frameworkAppDir, DIR_NAME), userDir)
            )
        }
}
