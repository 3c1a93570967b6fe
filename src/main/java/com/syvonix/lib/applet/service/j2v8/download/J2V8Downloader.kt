/*
 * Fetches a J2V8 archive chosen by the device's CPU architecture, streams it into a staging file
 * in the J2V8 download directory, then renames it and unzips it into the J2V8 unzip directory.
 * download() only enqueues the HTTP call. The callback writes the body and, only if the write
 * finished without throwing, calls install(), which does the rename and unzip. Failures are logged
 * and not retried.
 */
package com.syvonix.lib.applet.service.j2v8.download

import android.content.Context
import com.syvonix.lib.applet.thirdparty.okhttp3.Call
import com.syvonix.lib.applet.thirdparty.okhttp3.Callback
import com.syvonix.lib.applet.thirdparty.okhttp3.Request
import com.syvonix.lib.applet.thirdparty.okhttp3.Response
import com.syvonix.lib.applet.thirdparty.okio.BufferedSink
import com.syvonix.lib.applet.thirdparty.okio.Okio
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net.FinHttpManager
import com.syvonix.lib.applet.utils.DeviceUtils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ZipDownloader
import java.io.File
import java.io.IOException

class J2V8Downloader(private val context: Context) {

    companion object {
        private const val TAG = "J2V8Downloader"
    }

    /**
     * Returns at once, and the work happens later on the HTTP client's callback thread, so results
     * show only as log lines or as files on disk.
     */
    fun download() {
        val url = getDownloadUrl()
        val request = Request.Builder().url(url).build()
        FinHttpManager.getInstance().getOkhttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                FLog.e(TAG, "J2V8 download failed")
            }

            override fun onResponse(call: Call, resp: Response) {
                // Non-success responses log the code and message and close the body, leaving the
                // directory untouched.
                if (!resp.isSuccessful) {
                    FLog.e(TAG, "J2V8 download failed httpCode：${resp.code()} message: ${resp.message()}")
                    resp.body()?.close()
                    return
                }
                val base = StorageUtil.getJ2V8DownloadPath(context)
                val baseDir = File(base)
                if (!baseDir.exists()) {
                    baseDir.mkdirs()
                }
                // The fixed staging name keeps partial downloads separate from the name install()
                // gives the finished archive.
                val downloadingFile = File(base, "j2v8Downloading")
                var success = false
                var bufferedSink: BufferedSink? = null
                try {
                    // A staging file left by an earlier attempt is deleted before writing starts.
                    if (downloadingFile.exists()) {
                        downloadingFile.delete()
                    }
                    val sink = Okio.sink(downloadingFile)
                    bufferedSink = Okio.buffer(sink)
                    val body = resp.body()
                    // With a null body nothing is written, yet the empty staging file is still
                    // treated as a success and installed.
                    if (body != null) {
                        bufferedSink.writeAll(body.source())
                    }
                    bufferedSink.close()
                    // The flag is set only after the sink closes, so a throw while opening,
                    // writing or closing leaves it false and skips install.
                    success = true
                } catch (t: Throwable) {
                    FLog.e(TAG, "save j2v8 failed", t)
                } finally {
                    bufferedSink?.close()
                }
                if (success) {
                    install(downloadingFile)
                }
            }
        })
    }

    /**
     * Expects a complete archive. It replaces any earlier downloaded file, moves the staging file
     * onto that name, makes sure the unzip directory exists, and passes the archive to
     * ZipDownloader.unzip with a ZipCallback. This runs on whatever thread calls it, which is the
     * HTTP callback thread when download() calls it.
     */
    fun install(downloadingFile: File) {
        val downloadedFile = File(StorageUtil.getJ2V8DownloadPath(context) + "j2v8Downloaded")
        if (downloadedFile.exists()) {
            downloadedFile.delete()
        }
        downloadingFile.renameTo(downloadedFile)
        val distPath = StorageUtil.getJ2V8UnzipPath(context)
        val distDir = File(distPath)
        if (!distDir.exists()) {
            distDir.mkdirs()
        }
        ZipDownloader.unzip(downloadedFile.path, distPath, callback = ZipCallback())
    }

    private fun getDownloadUrl(): String {
        // For example, "x86" maps to x86.zip, while "arm64-v8a" and any unlisted architecture
        // string map to the same arm64-v8a01.zip archive.
        val abiName = when (DeviceUtils.getCPUArch()) {
            "x86_64" -> "x86_64.zip"
            "x86" -> "x86.zip"
            "armeabi-v7a" -> "armeabi-v7a.zip"
            "arm64-v8a" -> "arm64-v8a01.zip"
            else -> "arm64-v8a01.zip"
        }
        return "https://static.vendor.example/sdk/j2v8/${abiName}"
    }
}
