/*
 * Provides the store directories of one applet: writes go to a per-user folder under the applet's
 * app directory. Reads check that folder first and then the matching per-user folder under the
 * framework-versioned app directory.
 */
package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File

class AppletStoreDirProvider(
    context: Context,
    finAppletStoreName: String,
    frameworkVersion: String,
    appId: String
) : AbsAppletDirProvider(context, finAppletStoreName, frameworkVersion, appId) {
    companion object {
        private const val DIR_NAME = "store"

        @JvmStatic
        fun createByAppConfig(context: Context, appConfig: AppConfig): AppletStoreDirProvider {
            return AppletStoreDirProvider(
                context,
                appConfig.finAppletStoreName,
                appConfig.frameworkVersion,
                appConfig.appId
            )
        }
    }

    /**
     * Each access rebuilds the path and creates the folder when missing, so callers get an
     * existing directory unless mkdirs fails.
     */
    override val dirForWrite: File
        get() {
            val appDir = StorageUtil.getAppDir(context, finAppletStoreName, appId)
            val dirStore = File(appDir, DIR_NAME)
            val dirStoreByUser = File(dirStore, userDir)
            if (!dirStoreByUser.exists()) {
                dirStoreByUser.mkdirs()
            }
            return dirStoreByUser
        }

    /**
     * Nothing is created here; getExistsFileCompat simply skips folders that do not exist, and
     * because the app copy is listed first it shadows a framework copy of the same name.
     */
    override val dirsForRead: List<File>
        get() {
            val dirList = mutableListOf<File>()
            val appDir = StorageUtil.getAppDir(context, finAppletStoreName, appId)
            val dirStore = File(appDir, DIR_NAME)
            val dirStoreByUser = File(dirStore, userDir)
            dirList.add(dirStoreByUser)

            val frameworkAppDir = StorageUtil.getFrameworkAppDir(context, finAppletStoreName, frameworkVersion, appId)
            val frameworkDirStore = File(frameworkAppDir, DIR_NAME)
            val frameworkDirStoreByUser = File(frameworkDirStore, userDir)
            dirList.add(frameworkDirStoreByUser)

            return dirList
        }

}
