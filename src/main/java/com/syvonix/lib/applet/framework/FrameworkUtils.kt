/*
 * Installs, records and looks up the framework package for an applet store, keyed by store name
 * and framework version. Both install paths first clear the old copy of that version. They then
 * extract the archive with a password into the version directory and write a marker file plus a
 * JSON copy of the framework info; on failure they delete the archive instead. The synchronous
 * path does these follow-up steps itself and returns the result, while the async path hands them
 * to InstallCallback, which then notifies an optional InstallListener. getFrameworkVersion falls
 * back to the saved info through loadFrameworkInfo.
 */
package com.syvonix.lib.applet.framework

import android.content.Context
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.DownloadCallback
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ZipDownloader
import java.io.File

object FrameworkUtils {

    fun installFramework(
        context: Context,
        finStoreConfig: FinStoreConfig,
        archiveFile: File,
        frameworkInfo: FrameworkInfo
    ): Boolean {
        val storeName = finStoreConfig.storeName
        val frameworkVersion = frameworkInfo.version
        // Clears any existing copy of this version first, so extraction starts from a clean
        // location.
        deleteFramework(context, storeName, frameworkVersion)

        val frameworkDir = StorageUtil.getFrameworkDir(context, storeName, frameworkVersion)
        val destPath = frameworkDir.absolutePath
        // When frameworkInfo.password has no value, the password falls back to the MD5 string of
        // the fixed prefix followed by the version.
        val password = frameworkInfo.password.orDefault(MD5Utils.getMD5String("miniprogram" + frameworkVersion))
        val success = ZipDownloader.download(archiveFile.absolutePath, destPath, password, null, null)

        if (success) {
            // The marker is written only after extraction succeeds, so its presence means the
            // directory is complete; the info file is saved after it.
            createFrameworkMarker(
                context = context,
                storeName = storeName,
                frameworkVersion = frameworkVersion,
                absolutePath = destPath
            )
            saveFrameworkInfo(
                context = context,
                storeName = storeName,
                frameworkInfo = frameworkInfo
            )
        } else {
            // A failed extraction deletes the source archive, and the caller receives false.
            archiveFile.delete()
        }
        return success
    }

    fun installFrameworkAsync(
        context: Context,
        finStoreConfig: FinStoreConfig,
        archiveFile: File,
        frameworkInfo: FrameworkInfo,
        listener: InstallListener?
    ) {
        val storeName = finStoreConfig.storeName
        val frameworkVersion = frameworkInfo.version
        deleteFramework(context, storeName, frameworkVersion)

        val frameworkDir = StorageUtil.getFrameworkDir(context, storeName, frameworkVersion)
        val destPath = frameworkDir.absolutePath
        val password = frameworkInfo.password.orDefault(MD5Utils.getMD5String("miniprogram" + frameworkVersion))

        // Returns at once; the install result reaches the caller only through InstallCallback.
        ZipDownloader.download(
            archiveFile.absolutePath,
            destPath,
            password,
            null,
            null,
            InstallCallback(
                context = context,
                storeName = storeName,
                frameworkVersion = frameworkVersion,
                absolutePath = destPath,
                frameworkInfo = frameworkInfo,
                listener = listener,
                archiveFile = archiveFile
            )
        )
    }

    /**
     * Carries everything needed to finish an async install once extraction reports back, repeating
     * the success and failure steps of installFramework.
     */
    internal class InstallCallback(
        private val context: Context,
        private val storeName: String,
        private val frameworkVersion: String,
        private val absolutePath: String,
        private val frameworkInfo: FrameworkInfo,
        private val listener: InstallListener?,
        private val archiveFile: File
    ) : DownloadCallback {

        override fun onSuccess() {
            createFrameworkMarker(
                context = context,
                storeName = storeName,
                frameworkVersion = frameworkVersion,
                absolutePath = absolutePath
            )
            saveFrameworkInfo(
                context = context,
                storeName = storeName,
                frameworkInfo = frameworkInfo
            )
            listener?.onSuccess()
        }

        override fun onFailure(errorMessage: String?) {
            archiveFile.delete()
            listener?.onFailure()
        }
    }

    // Creates the marker file that flags the framework directory as fully installed
    fun createFrameworkMarker(
        context: Context,
        storeName: String,
        frameworkVersion: String,
        absolutePath: String? = null
    ) {
        // Without a path, the directory is recomputed from store and version, so it must match the
        // one extraction used.
        val realAbsPath = absolutePath ?: StorageUtil.getFrameworkDir(context, storeName, frameworkVersion).absolutePath
        // createNewFile leaves an existing marker untouched and throws if the directory does not
        // exist.
        File(realAbsPath, StorageUtil.getFrameworkMarkerName()).createNewFile()
    }

    /**
     * Overwrites the single info file kept per store, so the last installed version wins. Write
     * errors are only logged, so an install can still report success without this file.
     */
    fun saveFrameworkInfo(context: Context, storeName: String, frameworkInfo: FrameworkInfo) {
        try {
            val path = StorageUtil.getFrameworkInfoPath(context, storeName)
            File(path).writeText(gSon.toJson(frameworkInfo))
        } catch (e: Exception) {
            FLog.e("FrameworkUtils", "saveFrameworkInfoToFile error", e)
        }
    }

    /**
     * Returns null when the file is absent or its JSON cannot be parsed.
     */
    fun loadFrameworkInfo(context: Context, storeName: String): FrameworkInfo? {
        val frameworkInfoFile = StorageUtil.getFrameworkInfoFile(context, storeName)
        if (frameworkInfoFile.exists()) {
            return try {
                gSon.fromJson(frameworkInfoFile.readText(), FrameworkInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    fun getFrameworkVersion(finApplet: FinApplet, context: Context, storeName: String): String {
        if (!finApplet.isOfflineWeb) {
            // The applet's own version takes priority, and saved info is read only when that
            // version is null. An empty applet value therefore still ends in the default.
            val version = finApplet.frameworkVersion ?: loadFrameworkInfo(context, storeName)?.version
            if (!version.isNullOrEmpty()) {
                return version
            }
        }
        // Offline web applets and missing or empty versions all resolve to 0.0.0.
        return "0.0.0"
    }

    fun deleteFramework(context: Context, finAppletStoreName: String, frameworkVersion: String) {
        val file = StorageUtil.getFrameworkFile(context, finAppletStoreName, frameworkVersion)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Matches the exact name, or any name whose text after the last hyphen is the version plus
     * .zip. For example, with version 1.2.3 both framework-1.2.3.zip and store-framework-1.2.3.zip
     * pass, while a version containing a hyphen matches only by exact name.
     */
    fun isFrameworkArchive(fileName: String, frameworkVersion: String): Boolean {
        if (!fileName.endsWith(".zip")) {
            return false
        }
        val validFrameworkArchiveName = "framework-$frameworkVersion.zip"
        return fileName == validFrameworkArchiveName
                || "framework-" + fileName.substringAfterLast("-") == validFrameworkArchiveName
    }

    /**
     * Optional observer for installFrameworkAsync; its failure callback carries no details.
     */
    interface InstallListener {
        fun onSuccess()
        fun onFailure()
    }
}
