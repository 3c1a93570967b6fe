/*
 * Serves the video-related applet calls: picking or recording a video, previewing it, saving it to
 * the public Downloads folder, compressing it, reading its metadata, leaving picture-in-picture
 * and forwarding player commands. invoke routes each event name to a private handler, and each
 * handler reports through the ICallback it was given. Picking and recording leave the activity, so
 * their results come back through onActivityResult. That step hands a FileInfo to
 * prepareVideoInfo, which copies or compresses the file into the applet temp directory and reports
 * a cover frame and its size. The compressed flag is shared state: it is set while a source is
 * chosen and read later by prepareVideoInfo. A single loading dialog is shared by the async work.
 */
package com.syvonix.lib.applet.api.handlers

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.MenuItem
import android.webkit.URLUtil

import androidx.annotation.StringRes

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.api.file.FileApiHandler
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.camera.video.capture.VideoCaptureBuilder
import com.syvonix.lib.applet.camera.video.capture.result.CaptureResultParser
import com.syvonix.lib.applet.compress.video.CompressOption
import com.syvonix.lib.applet.compress.video.VideoCompressor
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.models.album.entity.Photo
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.startMediaViewer
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.ext.ParamUtils
import com.syvonix.lib.applet.modules.ext.isWebUrl
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.ext.requestStoragePermission
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.modules.permission.PermissionConfig
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.api.IMediaPickerAppletHandler
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.MediaPickerUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.AsyncRunner
import com.syvonix.lib.applet.widget.LoadingDialog

import org.json.JSONObject

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

class VideoApi(
        private val host: Host
) : BaseApi(host.activity) {

    private val activity = host.activity
    private val contentResolver = activity.contentResolver

    /**
     * One worker thread runs each prepareVideoInfo call off the caller's thread, so calls queue in
     * the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Holds at most one loading dialog; showLoadingDialog and dismissDialog keep it in step with
     * what is on screen.
     */
    private var dialog: LoadingDialog? = null

    /**
     * Written by setCompressed when a source is chosen, then read later by prepareVideoInfo, both
     * inside and in onStart. A newer choice overwrites it before an earlier queued task reads it.
     */
    private var compressed = false
    /**
     * Set only for camera results, so the executor task can read it after onActivityResult
     * returns.
     */
    private var fileInfo: FileInfo? = null

    /**
     * Maps the rotation metadata string, in degrees, to a direction word; getVideoInfo uses it
     * only to decide whether width and height swap.
     */
    private val orientationMap: Map<String, String> by lazy {
        mapOf(
                "0" to "up",
                "90" to "right",
                "180" to "down",
                "270" to "left"
        )
    }

    private val appConfig by lazy { host.appConfig }
    /**
     * Both providers depend on appConfig, so they resolve only on first use, after host.appConfig
     * is available.
     */
    private val tempDirProvider by lazy { AppletTempDirProvider.createByAppConfig(activity, appConfig) }
    private val storeDirProvider by lazy { AppletStoreDirProvider.createByAppConfig(activity, appConfig) }

    override fun apis() =
            arrayOf(
                    "chooseVideo",
                    "previewVideo",
                    "saveVideoToPhotosAlbum",
                    "compressVideo",
                    "exitPictureInPicture",
                    "getVideoInfo",
                    //播放控制
                    "operateVideoPlayer"
            )

    /**
     * Events not matched by any branch fall through silently, and the callback is never called for
     * them.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("VideoModule", "invoke event=$event param=$param")
        when {
            "exitPictureInPicture" == event -> exitPictureInPicture(callback)
            "chooseVideo" == event -> chooseVideoSource(event, param, callback)
            "previewVideo" == event -> previewVideo(param, callback)
            "saveVideoToPhotosAlbum" == event -> {
                // Saving needs the photos-album scope first. Only if the user grants it does
                // requestScopeAndRun go on to ask for storage permission; a refusal is recorded
                // against the scope and reported as authDeny.
                AppletScopeManager(context, host.appId).let {
                    val scopeRequest = ScopeRequest().also { sr -> sr.addScope("scope.writePhotosAlbum") }
                    it.requestScope(host, scopeRequest) { granted: Boolean ->
                        if (granted) {
                            requestScopeAndRun(event, param, it, scopeRequest, callback)
                        } else {
                            it.authResultCallback("scope.writePhotosAlbum", false)
                            callback.authDeny(event)
                        }
                    }
                }
            }
            "compressVideo" == event -> compressVideo(param, callback)
            "getVideoInfo" == event -> getVideoInfo(param, callback)
            "operateVideoPlayer" == event -> {
                // The raw JSON is passed through as a string, and the page core answers the
                // callback. With no current page, nothing is called.
                host.getCurrentPage()?.pageCore?.operateVideoPlayer(param.toString(), callback)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        // Any non-OK result, including a user cancel, is reported as a cancel-style failure before
        // the request code is examined.
        if (resultCode != Activity.RESULT_OK) {
            callback.cancelAsFail()
            return
        }

        // 1019: video picked from the system picker, 1020: video recorded with the camera
        if (requestCode == 1019) {
            if (data == null) {
                callback.onFail()
                return
            }

            // Multi-select pickers put results in clipData, while single-select pickers put them
            // in data.data. Both forms are accepted, and only one video is used.
            val clipData = data.clipData

            val uri: Uri?
            if (clipData != null) {
                if (clipData.itemCount < 1) {
                    callback.onFail()
                    return
                }

                // Takes the first non-null item in the clip, so a clip whose items are all null
                // fails below.
                var item: ClipData.Item? = null
                for (i in 0 until clipData.itemCount) {
                    val temp = clipData.getItemAt(i)
                    if (temp != null) {
                        item = temp
                        break
                    }
                }

                if (item == null) {
                    callback.onFail()
                    return
                }

                uri = item.uri
            } else {
                uri = data.data
            }

            // The display name is resolved from the URI before the null check. If the name is
            // empty, the result fails even when the URI is valid.
            var fileName = FileUtils2.getFileName(activity, uri)

            if (uri == null || TextUtils.isEmpty(fileName)) {
                callback.onFail()
                return
            }

            // Names without a dot get an extension from the content type, for example "clip"
            // becomes "clip.mp4". prepareVideoInfo later takes its temp-file suffix from this
            // name.
            if (fileName != null && fileName.indexOf('.') < 0) {
                val type = FileUtils2.getExtension(activity, uri)
                fileName += ".$type"
            }

            val fileInfo = FileInfo(uri, fileName)
            // Metadata and copying run on the worker thread, which keeps file I/O off the
            // activity-result callback.
            executor.execute {
                prepareVideoInfo(fileInfo, callback)
            }
        } else if (requestCode == 1020) {
            // The capture result is parsed into a Photo entry, whose path points at the recorded
            // file in the temp directory chosen in requestCameraScope.
            val item: Photo? = CaptureResultParser.parsePhoto(data)
            if (item == null) {
                callback.onFail()
                return
            }

            val file = File(item.path)
            // The recorded file is wrapped in a content URI so prepareVideoInfo can open it the
            // same way as a picked video, while the absolute path serves as the name.
            val uri = FileUtils2.getUriForFile(activity, file)
            fileInfo = FileInfo(uri, file.absolutePath)
            executor.execute {
                prepareVideoInfo(fileInfo!!, callback)
            }
        }
    }

    override fun onDestroy() {
        dismissDialog()
        // shutdown stops new submissions; tasks already queued still run.
        executor.shutdown()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun showLoadingDialog(@StringRes messageRes: Int) {
        // Closes any earlier dialog first, so a second call never leaves an orphaned dialog on
        // screen.
        dismissDialog()
        dialog = LoadingDialog(activity, host.appConfig)
                .withMessage(messageRes)
                .also { it.show() }
    }

    /**
     * Asks for the camera scope, then the runtime CAMERA permission, then RECORD_AUDIO, in that
     * nested order. Capture starts only when all three succeed, and any refusal along the way
     * reports scope.camera as not granted.
     */
    private fun requestCameraScope(event: String, param: JSONObject, callback: ICallback) {
        AppletScopeManager(activity, host.appId).let { appletScopeManager ->
            val scopeRequest = ScopeRequest().also { it.addScope("scope.camera") }
            appletScopeManager.requestScope(host, scopeRequest) { granted: Boolean ->
                if (!granted) {
                    appletScopeManager.authResultCallback("scope.camera", false)
                    callback.authDeny(event)
                    return@requestScope
                }

                // Local helper so both runtime permissions share the same denied and disallowed
                // handling. Each one shows the scope's description as its rationale.
                fun requestPermission(scopeBean: AppletScopeBean, permission: String, onGranted: () -> Unit) {
                    askForPermissions(activity, scopeBean.getDetailDesc(host), permission)
                            .onGranted { onGranted() }
                            .onDenied {
                                appletScopeManager.authResultCallback("scope.camera", false)
                                callback.unauthorized(event, it)
                            }
                            .onDisallowByApplet {
                                appletScopeManager.authResultCallback("scope.camera", false)
                                callback.disableAuthorized(event)
                            }
                            .go()
                }

                // getBean is asserted non-null, which assumes both scope names are registered.
                requestPermission(AppletScopeBean.getBean("scope.camera")!!, Manifest.permission.CAMERA) {
                    requestPermission(AppletScopeBean.getBean("scope.record")!!, Manifest.permission.RECORD_AUDIO) {
                        appletScopeManager.authResultCallback("scope.camera", true)
                        val camera = param.optString("camera", "back")
                        // maxDuration is in seconds and defaults to 60. The builder takes
                        // milliseconds, so 60 becomes 60000.
                        val maxDuration = param.optInt("maxDuration", 60)
                        val compressed = param.optBoolean("compressed")
                        setCompressed(compressed)
                        val captureBuilder = VideoCaptureBuilder(activity)
                        captureBuilder.setMediaType("VIDEO")
                        captureBuilder.setFrontCamera("front" == camera)
                        captureBuilder.setMaxDuration(maxDuration * 1_000)
                        // Recordings are written into the applet temp directory, so the parsed
                        // result path in onActivityResult points there.
                        captureBuilder.setOutputDir(tempDirProvider.dirForWrite.absolutePath)
                        // Request code 1020 routes the recording back to the camera branch of
                        // onActivityResult.
                        captureBuilder.start(host.appId, 1020)
                    }
                }
            }
        }
    }

    /**
     * Prefers a picker handler loaded by class name at runtime. If the class is absent, cannot be
     * built, lacks an image engine delegate, or any step throws, the system picker fallback is
     * used instead.
     */
    private fun chooseFromAlbum(event: String, param: JSONObject, callback: ICallback) {
        try {
            val clazz = Class.forName("com.syvonix.mop.picker.MediaPickerAppletHandler")
            val ctor = clazz.getConstructor()
            val instance: IMediaPickerAppletHandler = ctor.newInstance() as IMediaPickerAppletHandler
            val hasImageEngineDelegate = instance.hasImageEngineDelegate()
            val mimeTypes = listOf("video")
            if (hasImageEngineDelegate) {
                // Read permission is requested only for the video MIME group before the picker
                // opens. Denial and applet-level disallow map to different callback errors.
                askForPermissions(activity, null, *PermissionConfig.getReadPermissionArray(activity, mimeTypes))
                        .onGranted {

                            // Asks for at most one item with the original-file option off. The
                            // three lambdas handle a selection, a cancel and a permission refusal
                            // inside the picker.
                            instance.chooseMedia(activity, host.appId, 1, false, mimeTypes, { _, selected ->
                                if (!selected.isNullOrEmpty()) {
                                    // Only the first selected FileInfo is used, even if the
                                    // handler returns more.
                                    val fileInfo = selected.first()
                                    val compressed = param.optBoolean("compressed")
                                    setCompressed(compressed)
                                    // The compressed flag is stored before the task is queued, so
                                    // prepareVideoInfo sees this call's choice.
                                    executor.execute {
                                        prepareVideoInfo(fileInfo, callback)
                                    }
                                } else {
                                    callback.onFail()
                                }
                            }, {
                                callback.cancelAsFail()
                            }, {
                                callback.unauthorized(event, it)
                            })

                        }
                        .onDenied {
                            callback.unauthorized(event, it)
                        }.onDisallowByApplet {
                            callback.disableAuthorized(event)
                        }.go()

            } else {
                chooseMediaFallback(event, param, callback)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            chooseMediaFallback(event, param, callback)
        }
    }

    private fun chooseMediaFallback(event: String, param: JSONObject, callback: ICallback) {
        // Starts the system chooser with request code 1019. The first lambda runs when the chooser
        // launches and records the compressed flag for the later result; the second reports a
        // launch failure.
        MediaPickerUtils.chooseVideo(activity, false, 1019, {
            setCompressed(param.optBoolean("compressed"))
        }, {
            callback.onFail(apiFail(event))
        })
    }

    /**
     * Reads metadata only from local applet paths (temp, store or user). Network URLs and other
     * paths are rejected before any file is opened.
     */
    private fun getVideoInfo(object1: JSONObject?, callback: ICallback) {
        // A present but src-less object gets the specific parameter error; other bad values fall
        // through to the generic "not supported" messages below.
        if (object1 != null && !object1.has("src")) {
            callback.onFail(apiFail("getVideoInfo", "getVideoInfo:fail parameter error: parameter.src should be String instead of Undefined"))
            return
        }

        val src: String = object1?.opt("src").toString()

        if (TextUtils.isEmpty(src)) {
            callback.onFail(apiFail("getVideoInfo", "src path not be supported"))
            return
        }

        if (URLUtil.isNetworkUrl(src)) {
            callback.onFail(apiFail("getVideoInfo", "src path not be supported"))
            return
        }


        // The path must match one of the three applet path schemes; the empty branch is the
        // accepted case.
        if (FileApiHandler.PathChecker.isTempFilePath(src) || FileApiHandler.PathChecker.isStoreFilePath(src) || FileApiHandler.PathChecker.isUserFilePath(src)) {
            //ok
        } else {
            callback.onFail(apiFail("getVideoInfo", "src path not be supported"))
            return
        }
        // Maps the applet path to a real file path. An empty result means the scheme could not be
        // resolved.
        val localFileAbsolutePath = appConfig.getLocalFileAbsolutePath(context, src)
        if (localFileAbsolutePath.isEmpty()) {
            callback.onFail(apiFail("getVideoInfo", "src path not be supported"))
            return
        }
        val sourceFile = File(localFileAbsolutePath)
        val dir = sourceFile.parentFile

        // Both the parent directory and the file must exist before the retriever is created, so
        // missing files get a specific message instead of a retriever error.
        if (dir?.exists() != true || sourceFile.exists() == false) {
            callback.onFail(apiFail("getVideoInfo", "fail can\u2018t get info from video File"))
            return
        }

        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(localFileAbsolutePath)

            val jsonobj = JSONObject()

            // Stays true unless the rotation is 90 or 270 degrees. In that case the stored frame
            // is sideways, so the reported width and height swap below.
            var orientationScope = true

            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    ?.takeIf(String::isNotEmpty)
                    ?.let {
                        val orientation = orientationMap[it]
                        // Unknown rotation strings map to null, which counts as upright, so the
                        // dimensions are not swapped.
                        orientationScope = orientation != "left" && orientation != "right"
                    }

            jsonobj.put("orientation", "up")

            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE).let { jsonobj.put("type", it) }

            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toFloat()?.let {
                // Duration arrives in milliseconds and is rounded to one decimal in seconds. For
                // example, "12345" gives 12.345, formatted as "12.3", then 12.3. Locale.US keeps
                // the decimal point a dot, so toFloat can parse it.
                jsonobj.put("duration", String.format(Locale.US, "%.1f", (it / 1000)).toFloat())
            }

            // Size is in kilobytes, rounded to the nearest whole number: 1536 bytes gives 1.5,
            // then 2.
            jsonobj.put("size", Math.round(sourceFile.length() / 1024F))

            // For a 1920x1080 file rotated 90 degrees, height becomes 1920 and width becomes 1080.
            // Missing metadata gives 0, and a non-numeric value throws into the outer catch.
            if (orientationScope) {
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.let {
                    jsonobj.put("height", Integer.parseInt(it))
                } ?: jsonobj.put("height", 0)
            } else {
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.let {
                    jsonobj.put("height", Integer.parseInt(it))
                } ?: jsonobj.put("height", 0)
            }

            if (orientationScope) {
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.let {
                    jsonobj.put("width", Integer.parseInt(it))
                } ?: jsonobj.put("width", 0)
            } else {
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.let {
                    jsonobj.put("width", Integer.parseInt(it))
                } ?: jsonobj.put("width", 0)
            }

            MediaExtractor().apply {
                try {
                    setDataSource(localFileAbsolutePath)

                    // Every track is scanned, and a later video track with a frame rate overwrites
                    // an earlier one.
                    repeat(trackCount) {
                        val format = getTrackFormat(it)
                        format.getString(MediaFormat.KEY_MIME)?.let {
                            if (it.startsWith("video") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                                jsonobj.put("fps", format.getInteger(MediaFormat.KEY_FRAME_RATE))
                            }
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    release()
                }
            }
            if (!jsonobj.has("fps")) {
                jsonobj.put("fps", 0)
            }

            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.let {
                // Bitrate metadata is in bits per second and is reported in kbps by integer
                // division: "2500000" gives 2500. The key is omitted when metadata lacks it.
                jsonobj.put("bitrate", Integer.parseInt(it) / 1000)
            }

            jsonobj.put("errMsg", "getVideoInfo:ok")
            callback.onSuccess(jsonobj)
        } catch (e: Throwable) {
            callback.onFail(apiFail("getVideoInfo", "can\u2018t get info from video File"))
        } finally {
            // Released on every path, including early failures after setDataSource.
            retriever.release()
        }
    }

    /**
     * Produces the success payload for chooseVideo. It copies or compresses the picked file into
     * the temp directory, takes a quarter-size cover frame, and reports path, cover, duration,
     * size and dimensions. It runs through AsyncRunner, so onStart shows the dialog and onComplete
     * cleans up whatever the outcome.
     */
    private fun prepareVideoInfo(fileInfo: FileInfo, callback: ICallback) {
        val uri = fileInfo.uri
        val path = fileInfo.path
        if (uri == null || TextUtils.isEmpty(path)) {
            callback.onFail()
            return
        }

        // Each run has its own retriever, released when the task completes.
        val retriever = MediaMetadataRetriever()
        AsyncRunner.newTask {
            // A hash of a fresh UUID names both the video and its cover, so repeated picks of the
            // same file never overwrite each other and the pair share one id.
            val typeId = HashUtils.hash(UUID.randomUUID().toString())
            val tempFileName = "tmp_$typeId${FileUtils2.getSuffix(path)}"
            val dir = tempDirProvider.dirForWrite
            val tempFile = File(dir, tempFileName)

            val success = try {
                if (compressed) {
                    // When compression was requested, the compressor reads the URI and writes
                    // straight to the temp file, running synchronously on the AsyncRunner task.
                    VideoCompressor.compress(this@VideoApi.context, CompressOption.fromUri(this@VideoApi.context, uri, tempFile.absolutePath)).runSync()
                } else {
                    val inputStream = contentResolver.openInputStream(uri)
                    FileUtils2.copyToFile(inputStream, tempFile.absolutePath)
                }
            } catch (e: FileNotFoundException) {
                // A missing source is rethrown unchecked so it reaches onError and becomes onFail.
                throw IllegalStateException(e)
            }

            // If the copy or compression reports failure, the original path is returned under a
            // file: prefix instead of the temp file.
            val tempFilePath = if (success) "finfile://$tempFileName" else "file:$path"

            // Metadata is read from the temp file when it was written, otherwise from the source
            // URI.
            if (success) {
                retriever.setDataSource(tempFile.absolutePath)
            } else {
                retriever.setDataSource(this@VideoApi.context, uri)
            }

            // A time of -1 lets the retriever pick a representative frame. A null frame leaves
            // width and height at 0 and saves no scaled bitmap.
            var bitmap = retriever.getFrameAtTime(-1)
            val width = (bitmap?.width).orZero()
            val height = (bitmap?.height).orZero()

            // The cover is stored at a quarter of each side, so a 1920x1080 frame becomes 480x270.
            // The reported width and height stay at full frame size.
            bitmap = bitmap?.let { Bitmap.createScaledBitmap(it, width / 4, height / 4, false) }
            val imageName = "tmp_$typeId.png"
            FileUtils2.saveBitmap(File(dir, imageName), bitmap, Bitmap.CompressFormat.PNG, 50)
            val imageUrl = "finfile://$imageName"

            JSONObject().apply {
                try {
                    put("tempFilePath", tempFilePath)
                    put("coverImagePath", imageUrl)
                    // Duration is reported in whole seconds by integer division: "12345" ms gives
                    // 12.
                    put("duration", (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()).orZero() / 1000)
                    // Size is measured on the temp file, whatever branch was taken above.
                    put("size", FileUtils2.getFileSize(tempFile.absolutePath))
                    put("width", width)
                    put("height", height)
                } catch (t: Throwable) {
                    throw IllegalStateException(t)
                }
            }
        }
                .onStart {
                    // The dialog text reflects whether compression runs, read from the shared flag
                    // at start time.
                    showLoadingDialog(if (compressed) R.string.fin_applet_compress_video_tip else R.string.fin_applet_loading_tip)
                }
                .onSuccess { callback.onSuccess(it) }
                .onError {
                    it.printStackTrace()
                    callback.onFail()
                }
                .onComplete {
                    dismissDialog()
                    // The retriever is created outside the task so it can be released here after
                    // success or error.
                    retriever.release()
                }
                .start()
    }

    private fun previewVideo(object1: JSONObject?, callback: ICallback) {
        object1?.takeIf { !ParamUtils.isEmpty(it) }?.let {
            val url = it.optString("url", "")
            if (url.isEmpty()) {
                FLog.w("VideoModule", "urls is null")
                callback.onFail()
                return
            }
            val autoplay = it.optBoolean("autoplay", false)

            val finalUrl = when {
                url.startsWith("finfile://") -> {
                    // A null result means the virtual path could not be mapped; an existing
                    // mapping still has to point to a real file.
                    val playUrl = AbsAppletDirProvider.convertFinFilePath(activity, appConfig, url, true)
                    if (playUrl == null) {
                        callback.onFail(apiFail("previewVideo", "url not exist"))
                        return
                    }

                    if (!File(playUrl).exists()) {
                        FLog.d("VideoModule", "The url($url) is not exists.")
                        callback.onFail(apiFail("previewVideo", "url not exist"))
                        return
                    }

                    playUrl
                }
                url.isWebUrl() -> {
                    url
                }
                else -> {
                    // A plain path is tried first as an applet source file. A raw filesystem path
                    // is accepted only if it exists inside the temp or store directory.
                    val pendingFile = appConfig.getMiniAppSourcePendingFile(activity, url)
                    val newPath = when {
                        pendingFile.exists() -> pendingFile.absolutePath
                        File(url).exists() && isInsideAppletDir(File(url)) -> File(url).absolutePath
                        else -> null
                    }

                    if (newPath == null) {
                        callback.onFail(apiFail("previewVideo", "url not exist"))
                        return
                    }

                    newPath
                }
            }

            val dataList = arrayListOf<MediaViewerData>()
            // Media type 2 marks the entry as video for the viewer; the thumbnail is taken from
            // the video itself.
            val mediaData = MediaViewerData(2, finalUrl).also { data ->
                data.setAutoPlay(autoplay)
                data.isThumbnailFromVideo = true
            }

            dataList.add(mediaData)
            // The viewer opens at index 0, the only entry, with the store directory given as its
            // write location.
            startMediaViewer(
                activity, host.appId, dataList, 0, storeDirProvider.dirForWrite.absolutePath
            )
            callback.onSuccess(null)
            return
        }
        callback.onFail()
    }

    /**
     * With one source type, the handler goes straight to it: "album" opens the picker and any
     * other value starts the camera. With several, a bottom sheet lists the album and camera
     * entries plus a cancel entry. Empty or missing sourceType fails immediately.
     */
    private fun chooseVideoSource(event: String, param: JSONObject?, callback: ICallback) {
        if (param != null && !ParamUtils.isEmpty(param)) {
            val sourceTypeArray = param.optJSONArray("sourceType")
            if (sourceTypeArray == null) {
                callback.onFail()
                return
            }

            val sourceTypeLength = sourceTypeArray.length()
            if (sourceTypeLength < 1) {
                callback.onFail()
                return
            }

            if (sourceTypeLength == 1) {
                if ("album" == sourceTypeArray.optString(0)) {
                    chooseFromAlbum(event, param, callback)
                } else {
                    requestCameraScope(event, param, callback)
                }
                return
            }


            // Item ids are the array indexes and the cancel item uses the length, but selection
            // below matches on title text, not id.
            val menuItems = arrayListOf<MenuItem>()
            for (i in 0 until sourceTypeLength) {
                val sourceType = sourceTypeArray.optString(i)
                // Entries other than "album" or "camera" are left out of the menu.
                if ("album" == sourceType) {
                    val item = BottomSheetMenuItem(context, i, activity.getString(R.string.fin_applet_album), null);
                    menuItems.add(item)
                } else if ("camera" == sourceType) {
                    val item = BottomSheetMenuItem(context, i, activity.getString(R.string.fin_applet_camera), null);
                    menuItems.add(item)
                }
            }

            val canceItem = BottomSheetMenuItem(context, sourceTypeLength, activity.getString(R.string.fin_applet_cancel), null);
            menuItems.add(canceItem)

            val style = ThemeModeUtil.getBottomSheetStyle(host.finAppConfig.uiConfig, activity)
            BottomSheet.Builder(activity, style).setMenuItems(menuItems)
                    .setListener(object : BottomSheetListener {
                        // Guards against a second selection and stops the dismiss that follows a
                        // selection from reporting a cancel.
                        private var handled: Boolean = false

                        override fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem, `object`: Any?) {
                            if (handled) {
                                return
                            }

                            // Comparing against the same localized strings used to build the items
                            // tells album, camera and cancel apart.
                            val displayText = menuItem.title.toString()

                            if (displayText == activity.getString(R.string.fin_applet_album)) {
                                chooseFromAlbum(event, param, callback)
                            } else if (displayText == activity.getString(R.string.fin_applet_camera)) {
                                requestCameraScope(event, param, callback)
                            } else {
                                callback.cancelAsFail()
                            }

                            handled = true
                        }

                        override fun onSheetShown(bottomSheet: BottomSheet, `object`: Any?) {
                        }

                        override fun onSheetDismissed(bottomSheet: BottomSheet, `object`: Any?, dismissEvent: Int) {
                            // Dismissing without picking, for example by tapping outside, reports
                            // a cancel exactly once.
                            if (!handled) {
                                callback.cancelAsFail()
                            }
                        }
                    })
                    .show()
            return
        }
        callback.onFail()
    }

    /**
     * Runs after the photos-album scope is granted. It asks for storage permission and records the
     * outcome against the first requested scope. saveVideo runs only when permission is granted.
     */
    private fun requestScopeAndRun(event: String, param: JSONObject?, appletScopeManager: AppletScopeManager
                                   , scopeRequest: ScopeRequest, callback: ICallback) {

        fun saveVideo() {
            if (param == null || ParamUtils.isEmpty(param)) {
                callback.onFail()
                return
            }

            val filePath = param.optString("filePath")
            if (TextUtils.isEmpty(filePath)) {
                callback.onFail()
                return
            }

            if (!filePath.startsWith("finfile://")) {
                callback.onFail()
                return
            }

            val tempFile = appConfig.getLocalFile(activity, filePath)
            if (!tempFile.exists()) {
                callback.onFail()
                return
            }

            val uri = Uri.fromFile(tempFile)
            val mimeType = FileUtils2.getMimeType(activity, uri)
            if (mimeType != null
                    && mimeType.isNotEmpty()
                    && mimeType.startsWith("video/")) {

                // The copy goes to the public Downloads directory, which is created if missing.
                val saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                if (!saveDir.exists()) {
                    saveDir.mkdirs()
                }

                // The name is the current time in milliseconds plus the source suffix, so saves
                // made in different milliseconds get different names.
                val displayName = "${System.currentTimeMillis()}${FileUtils2.getSuffix(filePath)}"

                val result = FileUtils2.saveFileToDirectory(activity, tempFile, saveDir, displayName, mimeType)
                if (result != null) {
                    callback.onSuccess(null)
                } else {
                    callback.onFail()
                }
                return
            }

            callback.onFail()
        }

        requestStoragePermission(activity, {
            appletScopeManager.authResultCallback(scopeRequest.requestScopeList.first().scope, true)
            saveVideo()
        }, { deniedPermissions ->
            appletScopeManager.authResultCallback(scopeRequest.requestScopeList.first().scope, false)
            callback.unauthorized(event, deniedPermissions)
        }, {
            appletScopeManager.authResultCallback(scopeRequest.requestScopeList.first().scope, false)
            callback.disableAuthorized(event)
        })
    }

    private fun compressVideo(param: JSONObject, callback: ICallback) {
        try {
            val src = param.getString("src")
            val quality = param.optString("quality")
            val sourceFile = if (src.startsWith("finfile://")) {
                AbsAppletDirProvider.convertFinFilePath(context, appConfig, src).let { File(it) }
            } else {
                null
            }

            if (sourceFile == null || !sourceFile.exists()) {
                callback.onFail(apiFail("compressVideo", "src path not be supported"))
                return
            }

            // The temp name is derived from a hash of the source path, so compressing the same
            // source again targets the same output file.
            val tempFileName = "tmp_${HashUtils.hash(sourceFile.absolutePath)}.${sourceFile.extension}"
            val dir = tempDirProvider.dirForWrite
            val tempFile = File(dir, tempFileName)

            val hasQuality = !quality.isNullOrEmpty()

            val builder = if (hasQuality) {
                // Bitrates are in bits per second: "medium" means half resolution, 1,000,000 bps
                // and 25 fps. Any unrecognized quality string uses the "high" values.
                when (quality) {
                    "high" -> CompressOption.presetBuilder(sourceFile.absolutePath).resolution(0.8f).bitrate(1_280 * 1_000).fps(25)
                    "medium" -> CompressOption.presetBuilder(sourceFile.absolutePath).resolution(0.5f).bitrate(1_000 * 1_000).fps(25)
                    "low" -> CompressOption.presetBuilder(sourceFile.absolutePath).resolution(0.3f).bitrate(650 * 1_000).fps(25)
                    else -> CompressOption.presetBuilder(sourceFile.absolutePath).resolution(0.8f).bitrate(1_280 * 1_000).fps(25)
                }
            } else {
                val hasCustomParams = param.has("bitrate") || param.has("fps") || param.has("resolution")
                if (hasCustomParams) {
                    // Absent or non-positive values come back as -1 and are skipped. The call
                    // fails only when all three are unusable.
                    val bitrate = param.optInt("bitrate", -1)
                    val fps = param.optInt("fps", -1)
                    val resolution = param.optDouble("resolution", -1.0).toFloat()

                    if (bitrate <= 0 && fps <= 0 && resolution <= 0) {
                        callback.onFail(apiFail("compressVideo", "Invalid data"))
                        return
                    }

                    CompressOption.customBuilder(sourceFile.absolutePath).also {
                        if (bitrate > 0) {
                            // Custom bitrate is given in kbps, so 800 becomes 800000 bps.
                            it.bitrate(bitrate * 1_000)
                        }

                        if (fps > 0) {
                            it.fps(fps)
                        }

                        if (resolution > 0) {
                            it.resolution(resolution)
                        }
                    }
                } else {
                    // Nothing to compress, so the source is reported as is, with size in whole
                    // kilobytes truncated: 1536 bytes gives 1.
                    JSONObject().also {
                        it.put("tempFilePath", "finfile://${sourceFile.name}")
                        it.put("size", sourceFile.length() / 1024)
                        callback.onSuccess(it)
                    }
                    return
                }
            }

            val option = builder.outputPath(tempFile.absolutePath).build()

            VideoCompressor.compress(context, option)
                    .onStart { showLoadingDialog(R.string.fin_applet_compress_video_tip) }
                    .onSuccess {
                        JSONObject().also { obj ->
                            obj.put("tempFilePath", "finfile://${it.outputFile.name}")
                            obj.put("size", it.outputFile.length() / 1024)
                            callback.onSuccess(obj)
                        }
                    }
                    .onError { callback.onFail(apiFail("compressVideo", it)) }
                    .onComplete { dismissDialog() }
                    .start()
        } catch (t: Throwable) {
            t.printStackTrace()
            callback.onFail(apiFail("compressVideo", t))
        }

    }

    private fun exitPictureInPicture(callback: ICallback) {
        val result = JSONObject()
        val windowManager = PlayerWindowManager.INSTANCE
        // Success or failure depends only on whether this host currently has a picture-in-picture
        // window; closing affects all of them.
        if (windowManager.isInPipMode(host)) {
            windowManager.closeAllPipMode(host)
            result.put("errMsg", "exitPictureInPicture:ok")
            result.put("errno", 0)
            callback.onSuccess(result)
        } else {
            result.put("errMsg", "exitPictureInPicture:fail:not in picture in picture mode now")
            result.put("errno", 1107007)
            callback.onFail(result)
        }
    }

    private fun setCompressed(compressed: Boolean) {
        this.compressed = compressed
    }

    /**
     * Compares canonical paths, which resolves ".." and symlinks. Appending the separator keeps a
     * sibling directory such as ".../tmp2" from matching base ".../tmp". A path that cannot be
     * resolved counts as outside.
     */
    private fun isInsideAppletDir(file: File): Boolean {
        return try {
            val path = file.canonicalPath
            listOf(tempDirProvider.dirForWrite, storeDirProvider.dirForWrite).any {
                val base = it.canonicalPath
                path == base || path.startsWith(base + File.separator)
            }
        } catch (e: IOException) {
            false
        }
    }
}
