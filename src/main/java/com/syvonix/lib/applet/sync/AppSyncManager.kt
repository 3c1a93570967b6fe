/*
 * Brings an applet's unpacked files on disk in line with the host's current app info, then reports
 * the outcome to a callback. `sync` reads the app fields on a background task and asks
 * `isUpdateRequired` to compare them with the record saved by the last run. It then does one of
 * several things: reports success at once, hands off to the package manager, or unpacks a zip
 * through the flag store's decompressor or `ZipDownloader`. The zip may first be copied from
 * bundled assets. After a successful unpack, `saveUnzippedInfo` writes the record that the next
 * `isUpdateRequired` call reads, so the stored record and the directory contents are meant to
 * change together.
 */
package com.syvonix.lib.applet.sync

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.decompress.store.AppletFlagStore
import com.syvonix.lib.applet.model.FinAppUnzippedInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.async
import com.syvonix.lib.applet.modules.ext.isActivityDead
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.DownloadCallback
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ZipDownloader
import java.io.File
import java.io.IOException

class AppSyncManager {
    /**
     * Success and error results go through `dispatch`. Progress code 103 is sent before unpacking
     * and 104 after it. These progress calls are made directly from the background task, not
     * posted to the UI thread.
     */
    fun sync(host: Host, callback: FinSimpleCallback<Any>) {
        val activity = host.getActivity()
        // Reports the sync result to the callback on the UI thread
        val dispatch = { success: Boolean, errorCode: Int?, message: String? ->
            activity.runOnUiThread {
                if (activity.isActivityDead()) {
                    return@runOnUiThread
                }

                if (success) {
                    callback.onSuccess(null)
                } else {
                    if (errorCode != null && message != null) {
                        callback.onError(errorCode, message)
                    } else {
                        callback.onError(-1, "")
                    }
                }
            }
        }
        async {
            val finAppInfo = host.finAppInfo
            val appId = finAppInfo.appId.orEmpty()
            val appType = finAppInfo.appType.orEmpty()
            val appVersion = finAppInfo.appVersion.orEmpty()
            val md5 = finAppInfo.md5.orEmpty()
            val ftpkgSha256 = finAppInfo.ftpkgSha256.orEmpty()
            var path = finAppInfo.appPath
            val finAppStoreName = finAppInfo.finStoreConfig.storeName
            val isLocalAssetsApplet = finAppInfo.isLocalAssetsApplet
            val frameworkVersion = finAppInfo.frameworkVersion
            val packages = finAppInfo.packages
            val packageManager = host.getAppletContainer().packageManager
            // This flag is set from the shared package manager before branching, so later users of
            // `packageManager` see the mode chosen for this sync.
            packageManager.hasPackages = !packages.isNullOrEmpty()
            val dstDir = StorageUtil.getMiniAppStorageDir(
                activity, finAppStoreName,
                frameworkVersion, appId
            )
            val dstDirPath = dstDir.absolutePath
            if (packageManager.hasPackages) {
                if (packages.isNullOrEmpty()) {
                    val msg = activity.getString(R.string.fin_applet_package_json_null).orDefault()
                    dispatch(false, 13017, msg)
                    return@async
                }
                // For bundled applets that have packages, `loadPackages` gets `dispatch` and
                // reports the result itself. The update check and the saved record are skipped.
                if (isLocalAssetsApplet) {
                    packageManager.loadPackages(packages, dispatch)
                    return@async
                }
                // The final `true` marks package mode. A record saved in zip mode stores `false`,
                // so switching modes always counts as an update.
                val isUpdateRequired =
                    isUpdateRequired(
                        activity, appId, appType, appVersion, md5,
                        ftpkgSha256, finAppStoreName, frameworkVersion, true
                    )
                if (isUpdateRequired) {
                    // In package mode the old directory is cleared and the record rewritten, but
                    // nothing is unpacked here.
                    FileUtils2.deleteFile(dstDirPath)
                    saveUnzippedInfo(
                        activity, appId, appType, appVersion,
                        md5, ftpkgSha256, finAppStoreName, frameworkVersion, true
                    )
                    dispatch(true, null, null)
                } else {
                    dispatch(true, null, null)
                }
            } else {
                val isUpdateRequired = isUpdateRequired(
                    activity, appId, appType, appVersion, md5,
                    ftpkgSha256, finAppStoreName, frameworkVersion, false
                )
                // The record matches the current info, so the existing unpacked files are kept as
                // they are.
                if (!isUpdateRequired) {
                    dispatch(true, null, null)
                    return@async
                }
                // For a bundled applet, `$appId.zip` is copied from assets into the app directory
                // and `path` then points at that copy. An IOException clears `path`, which leads
                // to error 13015 below.
                if (isLocalAssetsApplet) {
                    try {
                        val fileName = "$appId.zip"
                        val inputStream = activity.assets.open(fileName)
                        path = StorageUtil.getAppDirectory(activity, finAppInfo) + fileName
                        FileUtils2.copyStreamToFile(inputStream, path)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        path = null
                    }
                }
                if (path.isNullOrBlank()) {
                    val msg = activity.getString(R.string.fin_applet_path_null).orDefault()
                    dispatch(false, 13015, msg)
                    return@async
                }
                val outputFile = packageManager.getPackageDir()
                // The decompressor reads the zip from the versioned zip directory plus the package
                // suffix, not from `path`. It writes into the package directory, and a return code
                // of 0 means success.
                if (AppletFlagStore.isDecompressEnabled(appId)) {
                    // delete
                    FileUtils2.deleteFile(dstDirPath)

                    callback.onProgress(103, null)

                    val inputPath =
                        StorageUtil.getAppZipDir(activity, finAppStoreName, appId, appType, appVersion, md5) +
                                FileUtils2.buildPackageSuffix(appId, true)
                    val inputFile = File(inputPath)

                    val code = AppletFlagStore.getDecompressor()
                        .makeDecompress(inputFile.absolutePath, outputFile.absolutePath)
                    // The success result is queued for the UI thread before the record is written,
                    // so the callback can run before `saveUnzippedInfo` finishes.
                    if (code == 0) {
                        callback.onProgress(
                            104,
                            File(path).length().toString()
                        )
                        dispatch(true, null, null)
                        saveUnzippedInfo(
                            activity, appId, appType, appVersion,
                            md5, ftpkgSha256, finAppStoreName,
                            frameworkVersion, false
                        )
                    } else {
                        dispatch(
                            false, 13004,
                            activity.getString(R.string.fin_applet_unzip_failed)
                        )
                    }
                    return@async
                }

                // delete
                FileUtils2.deleteFile(dstDirPath)

                // Clears the package directory before downloading, so no earlier unpack remains in
                // it.
                if (outputFile.exists()) {
                    FileUtils2.deleteFile(outputFile.absolutePath)
                }
                callback.onProgress(103, null)
                // The tag is derived from "miniprogram" plus the appId, so each applet gets its
                // own download tag.
                val tag = HashUtils.hash("miniprogram$appId")
                // `path` is the source and the cleared storage directory is the destination. On
                // failure only error 13004 is reported and no record is saved, so the next sync
                // tries again.
                ZipDownloader.download(
                    path, destPath = dstDirPath, tag = tag,
                    callback = object : DownloadCallback {
                        override fun onFailure(error: String?) {
                            FLog.d(TAG, "onFailure : $error")
                            dispatch(
                                false, 13004,
                                activity.getString(R.string.fin_applet_unzip_failed)
                            )
                        }

                        override fun onSuccess() {
                            FLog.d(TAG, "onSuccess")
                            // Progress 104 carries the zip file's length in bytes as text;
                            // `File.length` gives 0 if the file is missing.
                            callback.onProgress(
                                104,
                                File(path).length().toString()
                            )
                            dispatch(true, null, null)
                            saveUnzippedInfo(
                                activity, appId, appType, appVersion,
                                md5, ftpkgSha256, finAppStoreName, frameworkVersion, false
                            )
                        }
                    }
                )
            }
        }
    }

    private fun isUpdateRequired(
        context: Context,
        appId: String,
        appType: String,
        appVersion: String,
        md5: String,
        ftpkgSha256: String,
        finAppStoreName: String,
        frameworkVersion: String,
        subpackagesLoad: Boolean
    ): Boolean {
        // If no record is found for this store, framework version and appId, the method returns
        // true, so the first sync always unpacks.
        val unzippedInfo = StorageUtil.readUnzippedInfo(context, finAppStoreName, frameworkVersion, appId)
        if (unzippedInfo != null) {
            // `eqSha256` is true only when at least one hash is non-empty and the two are equal.
            // If both are empty it is false, and the MD5 alone decides.
            val eqSha256 = if (!unzippedInfo.appFtpkgSha256.isNullOrEmpty() || ftpkgSha256.isNotEmpty()) {
                unzippedInfo.appFtpkgSha256 == ftpkgSha256
            } else {
                false
            }
            // Any one difference forces an update. For example, with versions, types and mode
            // equal, MD5 "a" against "b" but the same SHA-256 "x" gives false, because a matching
            // SHA-256 overrides an MD5 mismatch.
            return (
                unzippedInfo.appVersion != appVersion ||
                        unzippedInfo.appType != appType ||
                        (unzippedInfo.appMd5 != md5 && !eqSha256) ||
                unzippedInfo.isSubpackagesLoad != subpackagesLoad
            )
        }
        return true
    }

    companion object {

        private const val TAG = "FinAppSyncManager"

        /**
         * Stores exactly the fields that `isUpdateRequired` compares, keyed by store name,
         * framework version and appId, so this must be called with the same values that were
         * checked.
         */
        fun saveUnzippedInfo(
            context: Context,
            appId: String,
            appType: String,
            appVersion: String,
            appMd5: String,
            appFtpkgSha256: String,
            finAppStoreName: String,
            frameworkVersion: String,
            subpackagesLoad: Boolean
        ) {
            StorageUtil.writeUnzippedInfo(
                context, finAppStoreName, frameworkVersion,
                appId, FinAppUnzippedInfo(
                    appId, appType, appVersion, appMd5,
                    appFtpkgSha256, subpackagesLoad
                )
            )
        }
    }
}
