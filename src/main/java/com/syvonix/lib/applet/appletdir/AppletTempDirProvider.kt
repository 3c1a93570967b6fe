/*
 * Provides the temp directories of one applet in the same layout as the store provider. Writes go
 * to a per-user temp folder under the app directory. Reads try that folder, then the per-user temp
 * folder under the framework-versioned app directory, then the shared framework temp folder.
 */
package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File

class AppletTempDirProvider(
    context: Context,
    finAppletStoreName: String,
    frameworkVersion: String,
    appId: String
) : AbsAppletDirProvider(context, finAppletStoreName, frameworkVersion, appId) {
    companion object {
        private const val DIR_NAME = "temp"

        @JvmStatic
        fun createByAppConfig(context: Context, appConfig: AppConfig): AppletTempDirProvider {
            return AppletTempDirProvider(
                context,
                appConfig.finAppletStoreName,
                appConfig.frameworkVersion,
                appConfig.appId
            )
        }
    }

    /**
     * Each access creates the per-user folder when missing, so the folder exists before a path
     * under it is handed out.
     */
    override val dirForWrite: File
        get() {
            val appDir = StorageUtil.getAppDir(context, finAppletStoreName, appId)
            val dirTemp = File(appDir, DIR_NAME)
            val dirTempByUser = File(dirTemp, userDir)
            if (!dirTempByUser.exists()) {
                dirTempByUser.mkdirs()
            }
            return dirTempByUser
        }

    override val dirsForRead: List<File>
        get() {
            val dirList = mutableListOf<File>()
            val appDir = StorageUtil.getAppDir(context, finAppletStoreName, appId)
            val dirTemp = File(appDir, DIR_NAME)
            val dirTempByUser = File(dirTemp, userDir)
            dirList.add(dirTempByUser)

            val frameworkAppDir = StorageUtil.getFrameworkAppDir(context, finAppletStoreName, frameworkVersion, appId)
            val frameworkDirTemp = File(frameworkAppDir, DIR_NAME)
            val frameworkDirTempByUser = File(frameworkDirTemp, userDir)
            dirList.add(frameworkDirTempByUser)

            // The last fallback is the framework temp folder itself, without a user subfolder, so
            // files placed there are found for every user.
            dirList.add(frameworkDirTemp)
            return dirList
        }

}
