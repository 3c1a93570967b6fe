/*
 * Plays a video described by MediaViewerData and keeps a local copy of remote videos in a cache
 * directory, named by the MD5 of the URL. getVideoFilePath maps a URL to that cache path, or
 * returns a non-HTTP path unchanged. getVideoFile and loadVideo use an existing file at that path
 * and otherwise call downloadVideo, which streams the HTTP body to disk on an OkHttp thread. The
 * call field and isDownloadingVideoFile are shared with release, which cancels the request and
 * deletes a file that may be half written. videoFileCacheDir must be set before any download.
 */
package com.syvonix.lib.applet.modules.mediaviewer

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast

import com.syvonix.lib.applet.R
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.ext.resolve
import com.syvonix.lib.applet.modules.ext.runWithContext
import com.syvonix.lib.applet.modules.ext.withLogging
import com.syvonix.lib.applet.modules.ext.withSsl
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.media.BaseMediaPlayer
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.syvonix.lib.applet.utils.IOUtils
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.UrlUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

class VideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMediaPlayer<MediaViewerData>(context, attrs, defStyleAttr) {

    /**
     * Holds the current download so that a new download or release can cancel it.
     */
    private var call: Call? = null
    /**
     * Built lazily, so the client configured by withLogging and withSsl is created only when the
     * first download starts.
     */
    private val client: OkHttpClient by lazy {
        // 100 second timeouts
        val builder = OkHttpClient.Builder()
            .a(100, TimeUnit.SECONDS)
            .c(100, TimeUnit.SECONDS)
            .d(100, TimeUnit.SECONDS)
            .withLogging(FinAppEnv.finAppConfig.isDebugMode)
            .withSsl()
        builder.build()
    }

    /**
     * The cache file name is appended with no separator, so a value such as "/cache/video/" yields
     * "/cache/video/<md5>". A null or blank value makes downloadVideo fail at once.
     */
    var videoFileCacheDir: String? = null

    /**
     * The same URL always hashes to the same name, which is what lets getVideoFile find an earlier
     * download. URLs differing only in their query string get different files.
     */
    private fun getRemoteFileName(remoteUrl: String): String {
        return MD5Utils.getMD5String(remoteUrl)
    }

    /**
     * Null data or an empty URL gives null. An http or https URL maps into the cache directory.
     * Anything else, such as a local path, is returned as it is.
     */
    internal fun getVideoFilePath(viewerData: MediaViewerData?): String? {
        viewerData ?: return null
        val url = viewerData.url
        if (TextUtils.isEmpty(url)) {
            return null
        }
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            val remoteFileName = getRemoteFileName(url)
            return videoFileCacheDir + remoteFileName
        }
        return url
    }

    /**
     * Set when a request starts and cleared once it fails or its response has been handled.
     * release reads it to judge whether the file on disk may be incomplete.
     */
    private var isDownloadingVideoFile = false

    /**
     * Requires source to be non-null, because the !! throws otherwise.
     */
    override fun downloadVideo(callback: BaseMediaPlayer.VideoFileCallback) {
        val data = source!!.data
        val url = data.url
        val videoFileCacheDir = this.videoFileCacheDir
        if (videoFileCacheDir.isNullOrBlank()) {
            FLog.d(LOG_TAG, "videoFileCacheDir : $videoFileCacheDir")
            callback.onFailure()
            return
        }
        if (url.isBlank()) {
            FLog.d(LOG_TAG, "remoteUrl is blank")
            callback.onFailure()
            return
        }
        isDownloadingVideoFile = true
        // Cancels any earlier call so that two responses never write to the same cache file.
        call?.cancel()
        // OkHttp's url() throws IllegalArgumentException for URLs it cannot parse, including
        // schemes other than http and https.
        val requestBuilder = try {
            Request.Builder().url(url)
        } catch (e: IllegalArgumentException) {
            FLog.d(LOG_TAG, "unsupported url : $url")
            isDownloadingVideoFile = false
            callback.onFailure()
            return
        }
        // The Referer value is added only when app info exists and the referer is non-empty.
        val appInfo = FinAppEnv.finContext?.finAppInfo
        if (appInfo != null) {
            val referer = AppInfoUtils.getReferer(appInfo)
            if (referer.isNotEmpty()) {
                requestBuilder.a("Referer", referer)
            }
        }
        val request = requestBuilder
            .build()
        // Stored before enqueue so that release can cancel it while it is in flight.
        call = client.newCall(request)
        call!!.enqueue(object : Callback {
            // Also reached when the call is cancelled by downloadVideo or release, because OkHttp
            // reports cancellation as an IOException.
            override fun onFailure(call: Call, e: IOException) {
                FLog.d(LOG_TAG, "onFailure : ${e.localizedMessage}")
                isDownloadingVideoFile = false
                callback.onFailure()
            }

            override fun onResponse(call: Call, response: Response) {
                val statusCode = response.code()
                FLog.d(LOG_TAG, "statusCode : $statusCode")
                // Only status 200 counts as success, so any other code, 206 included, goes to the
                // failure branch.
                if (statusCode == 200) {
                    // A failed mkdirs is not checked here; it surfaces as an IOException when
                    // FileOutputStream opens the file.
                    val dir = File(this@VideoPlayer.videoFileCacheDir!!)
                    if (!dir.exists()) {
                        try {
                            dir.mkdirs()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    var inputStream: InputStream? = null
                    var fileOutputStream: FileOutputStream? = null
                    try {
                        val buf = ByteArray(4096)
                        var len: Int
                        inputStream = response.body()!!.byteStream()
                        videoFile = File(getVideoFilePath(data) ?: "")
                        fileOutputStream = FileOutputStream(videoFile!!)
                        // Copies in 4096-byte chunks until read returns -1 at end of stream.
                        while (true) {
                            len = inputStream.read(buf)
                            if (len < 0) {
                                break
                            }
                            fileOutputStream.write(buf, 0, len)
                        }
                        fileOutputStream.flush()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        videoFile?.delete()
                        videoFile = null
                    } finally {
                        // Both streams are closed whether or not the copy finished.
                        IOUtils.closeQuietly(inputStream, fileOutputStream)
                    }
                    // Posts to the view's thread and decides success from videoFile as it stands
                    // when the posted block runs.
                    post {
                        if (videoFile == null) {
                            callback.onFailure()
                        } else {
                            callback.onSuccess(videoFile!!)
                        }
                    }
                } else {
                    // Closing the body releases the connection when nothing is read from it.
                    response.body()?.close()
                    post {
                        callback.onFailure()
                    }
                }
                // Cleared on the OkHttp thread right after posting, which can be before the posted
                // callback runs.
                isDownloadingVideoFile = false

            }
        })
    }

    /**
     * A null path becomes File(""), which does not exist, so that case goes to downloadVideo.
     */
    override fun getVideoFile(callback: BaseMediaPlayer.VideoFileCallback) {
        val data = source?.data
        if (data == null) {
            callback.onFailure()
            return
        }
        videoFile = File(getVideoFilePath(data) ?: "")
        if (videoFile?.exists() == true) {
            callback.onSuccess(videoFile!!)
        } else {
            downloadVideo(callback)
        }
    }

    /**
     * When the frame is taken from the video, a successful pass returns early and skips the
     * poster. Any Throwable falls through to the poster branch.
     */
    override fun loadThumbnail() {
        super.loadThumbnail()
        val data = source?.data
        if (data != null) {
            if (data.isThumbnailFromVideo) {
                val url = data.url
                val retriever = MediaMetadataRetriever()
                try {
                    when {
                        URLUtil.isNetworkUrl(url) -> {
                            retriever.setDataSource(url, emptyMap())
                        }
                        else -> {
                            // If the app config gives no path, no data source is set.
                            FinAppEnv.finContext?.appConfig?.getLocalFileAbsolutePath(context, url)?.let { file ->
                                val uri = Uri.parse(file)
                                retriever.setDataSource(context, uri)
                            }
                        }
                    }
                    // 尝试获取视频的长度
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull()?.let { duration ->
                        videoSeekBar.max = duration
                    }
                    // Takes the sync frame closest to time 0 as the thumbnail.
                    retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let { bitmap ->
                        ivThumbnail.setImageBitmap(bitmap)
                    }
                    return
                } catch (t: Throwable) {
                    // Falls back to the poster below
                    FLog.w(LOG_TAG, "loadThumbnail fail " + t.message)
                } finally {
                    // Errors from release are swallowed so they cannot replace the result or
                    // exception of the try block.
                    try {
                        retriever.release()
                    } catch (t: Throwable) {

                    }
                }
            }
            // A blank poster hides the thumbnail view.
            val url = data.poster
            if (url.isNullOrBlank()) {
                ivThumbnail.visibility = View.GONE
            } else {
                var posterPath = data.poster
                // A poster that is neither a network URL nor a file path is resolved through the
                // app config, becoming "" if that fails.
                if (!URLUtil.isNetworkUrl(posterPath) && !UrlUtils.isFilePath(posterPath)) {
                    posterPath = FinAppEnv.finContext?.appConfig?.getLocalFileAbsolutePath(context, posterPath) ?: ""
                }
                ImageLoader.get(context)
                    .loadWithReferer(posterPath.resolve { data.poster }, FinAppEnv.finContext?.finAppInfo, object : BitmapCallback {
                        override fun onLoadSuccess(bitmap: Bitmap) {
                            context.runWithContext {
                                ivThumbnail.setImageBitmap(bitmap)
                            }
                        }

                        override fun onLoadFailure() {
                            context.runWithContext {
                                ivThumbnail.visibility = View.GONE
                            }
                        }
                    })
            }
        }
    }

    override fun loadVideo() {
        val data = source?.data
        if (data == null) {
            Toast.makeText(context, R.string.fin_applet_get_video_failed, Toast.LENGTH_SHORT).show()
        } else {
            // An existing cached or local file is played directly. Otherwise a download to the
            // cache starts and playback begins from the URL at the same time.
            videoFile = File(getVideoFilePath(data) ?: "")
            FLog.d(LOG_TAG, "loadVideo " + videoFile?.exists())
            if (videoFile?.exists() == true) {
                startOnVideoFileExist()
            } else {
                // The callback here only logs; playback does not wait for the download.
                downloadVideo(object : BaseMediaPlayer.VideoFileCallback {
                    override fun onFailure() {
                        FLog.d(LOG_TAG, "loadVideo downloadVideo onFailure")
                    }

                    override fun onSuccess(file: File) {
                        FLog.d(LOG_TAG, "loadVideo downloadVideo onSuccess")
                    }
                })
                start(data.url ?: "")
            }
        }
    }

    /**
     * After the base close handling, a back press is sent to the host Activity, if the context is
     * one.
     */
    override fun onClose() {
        super.onClose()
        (context as? Activity)?.onBackPressed()
    }

    /**
     * Cancels any download in flight. While a download is running, videoFile points at a cache
     * file that may be partial, so it is deleted.
     */
    override fun release() {
        super.release()
        FLog.d(LOG_TAG, "release $isDownloadingVideoFile")
        this.call?.cancel()
        if (isDownloadingVideoFile) {
            videoFile?.delete()
        }
    }

    companion object {
        private const val LOG_TAG = "VideoPlayer"
    }

}
