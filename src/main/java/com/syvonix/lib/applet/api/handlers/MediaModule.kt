package com.syvonix.lib.applet.api.handlers

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.MenuItem
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.camera.custom.capture.CameraLauncher
import com.syvonix.lib.applet.camera.custom.capture.result.CaptureResultParser
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.ext.compressImage
import com.syvonix.lib.applet.modules.ext.ensureDirExists
import com.syvonix.lib.applet.modules.ext.fileExtension
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.ext.readImageDegree
import com.syvonix.lib.applet.modules.ext.rotateImage
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.PermissionConfig
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.api.IMediaPickerAppletHandler
import com.syvonix.lib.applet.utils.AsyncRunner
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.MediaChooser
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.video.compress.VideoCompressRequest
import com.syvonix.lib.applet.video.compress.VideoCompressor
import com.syvonix.lib.applet.widget.LoadingDialog
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Per-call options live in mutable fields rather than being passed along, because the result
 * arrives later through onActivityResult or a picker callback that receives no parameters.
 */
class MediaModule(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val TAG = "MediaModule"
        /**
         * All three system-picker launches use this code, so image, video and mixed picks all
         * return through the CHOOSE_IMAGE branch of onActivityResult.
         */
        private const val CHOOSE_IMAGE = 1021
        /**
         * Used only by the camera launch; its result is parsed as a capture result rather than as
         * picker Intent data.
         */
        private const val CHOOSE_VIDEO = 1022
    }

    private val activity = host.activity
    /**
     * Result assembly is submitted here; onDestroy shuts it down.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val contentResolver by lazy { activity.contentResolver }
    /**
     * Built on first use; its dirForWrite receives copied and compressed files, video thumbnails
     * and the camera output.
     */
    private val tempDirProvider by lazy { AppletTempDirProvider.createByAppConfig(activity, host.appConfig) }

    /**
     * Set only for camera captures and overwritten by each one.
     */
    private var selectedFile: FileInfo? = null
    /**
     * True unless sizeType is exactly ["original"]; it decides both compression and which loading
     * tip is shown.
     */
    private var compressAfterChosen: Boolean = false
    /**
     * Reset to false by each chooseMedia call; when both this and compressAfterChosen are true,
     * compression is skipped.
     */
    private var isOriginal: Boolean = false
    /**
     * Caps how many picked items are processed. handleResult applies it only when it is positive,
     * so zero or a negative value means no cap.
     */
    private var count: Int = 0

    override fun apis(): Array<String> {
        return arrayOf("chooseMedia")
    }

    /**
     * Only "chooseMedia" is dispatched; any other event fails with no error detail.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event=$event param=$param callback=$callback")
        when (event) {
            "chooseMedia" -> chooseMedia(event, param, callback)
            else -> callback.onFail()
        }
    }

    /**
     * A result other than RESULT_OK, including the user backing out, is reported as a cancel
     * before the request code is even checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (resultCode != Activity.RESULT_OK) {
            cancelAsFail(callback)
            return
        }
        when (requestCode) {
            CHOOSE_IMAGE -> {
                if (data == null) {
                    callback.onFail()
                    return
                }

                // Multi-select pickers fill clipData, while a single pick arrives in data.data.
                val clipData = data.clipData
                if (clipData == null) {
                    val uri = data.data
                    var fileName = FileUtils2.getFileName(activity, uri)
                    // Adds a missing extension to the display name. For example, "IMG_1" with a
                    // resolved extension of "jpg" becomes "IMG_1.jpg", which lets buildImageResult
                    // take the suffix from the name.
                    if (fileName != null && !fileName.contains('.')) {
                        val ext = FileUtils2.getExtensionFromUri(activity, uri)
                        fileName = "$fileName.$ext"
                    }
                    executor.execute {
                        handleResult(listOf(FileInfo(data.data, fileName)), callback)
                    }
                } else {
                    val fileInfos = ArrayList<FileInfo>()
                    for (index in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(index).uri
                        // Multi-select names get no extension repair, so for these items
                        // buildImageResult falls back to the MIME type.
                        fileInfos.add(FileInfo(uri, FileUtils2.getFileName(activity, uri)))
                    }

                    executor.execute {
                        handleResult(fileInfos, callback)
                    }
                }
            }
            CHOOSE_VIDEO -> {
                // A null parse result, including null Intent data, fails the call here.
                val media = CaptureResultParser.parse(data)
                if (media == null) {
                    callback.onFail()
                    return
                }
                val path = media.path
                val selected = File(path)
                // Wraps the captured file in a content Uri so that handleResult can treat it like
                // picker results through contentResolver.
                val uri = FileUtils2.getUriForFile(activity, selected)
                selectedFile = FileInfo(uri, selected.absolutePath)

                // handleResult starts its own async runner, so the executor only moves the
                // hand-off off the caller's thread.
                executor.execute {
                    handleResult(listOf(selectedFile), callback)
                }
            }
            else -> {
                cancelAsFail(callback)
            }
        }
    }

    /**
     * Turns picked items into the tempFiles array and an overall type. Null entries are skipped,
     * and the callback receives success or failure once assembly ends.
     */
    private fun handleResult(fileInfoList: List<FileInfo?>, callback: ICallback) {
        val tempFiles = JSONArray()
        // For example, count 3 with 5 picked items keeps only the first 3.
        val fixedFileInfoList = if (count > 0) {
            fileInfoList.take(count)
        } else fileInfoList

        // The type is recomputed for each item. typeSet keeps insertion order, so a single-type
        // result reports the type it collected.
        var type: String
        val typeSet = linkedSetOf<String>()

        AsyncRunner.runAsync {
            fixedFileInfoList.forEach { fileInfo ->
                fileInfo ?: return@forEach
                // An item counts as video when its path ends in "mp4" or its resolver MIME type
                // contains "video"; everything else, including an unknown type, is treated as an
                // image. A null uri makes the !! throw inside the async block.
                type = if (fileInfo.path?.endsWith("mp4") == true || (contentResolver.getType(fileInfo.uri!!)?.contains("video") == true)) {
                    "video"
                } else {
                    "image"
                }
                typeSet.add(type)
                // A builder returning null drops that item silently, so tempFiles can be shorter
                // than the picked list.
                when (type) {
                    "image" -> buildImageResult(fileInfo)?.run {
                        tempFiles.put(this)
                    }
                    "video" -> buildVideoResult(fileInfo)?.run {
                        tempFiles.put(this)
                    }
                }
            }
            tempFiles
        }.onStart {
            // Uses the same condition that enables compression, so the compress tip also appears
            // for image-only picks.
            val loadingId = if (compressAfterChosen && !isOriginal) {
                R.string.fin_applet_compress_video_tip
            } else {
                R.string.fin_applet_loading_tip
            }
            showLoading(loadingId)
        }.onSuccess {
            val thread = Thread.currentThread()
            FLog.d(TAG, "handleResult onSuccess thread=${thread.name} compressAfterChosen=$compressAfterChosen")
            val resultData = JSONObject()
            resultData.put("tempFiles", it)
            // "mix" when both images and videos were built; otherwise the one type seen, or null
            // if no item was processed.
            resultData.put("type", if (typeSet.size > 1) "mix" else typeSet.elementAtOrNull(0))

            Log.v(TAG, "resultData=$resultData")
            callback.onSuccess(resultData)
        }.onError {
            val thread = Thread.currentThread()
            FLog.d(TAG, "handleResult onError thread=${thread.name}")
            it.printStackTrace()
            FLog.e(TAG, "chooseMedia assemble result exception!")
            callback.onFail()
        }.onFinally {
            // Runs on success and on error alike, so the dialog never outlives assembly.
            dismissLoading()
        }.start()
    }

    /**
     * Copies one image into the temp directory, compressing and re-rotating it when compression is
     * on. It returns null for a missing uri or a missing or blank path.
     */
    private fun buildImageResult(fileInfo: FileInfo): JSONObject? {
        val uri = fileInfo.uri ?: return null
        val path = fileInfo.path ?: return null
        if (path.isBlank()) {
            return null
        }

        val tempFile = JSONObject()
        // Here path holds the display name or file path. The fallback values carry a leading dot
        // because ext is appended straight onto the temp name, and an unknown or missing MIME type
        // yields ".jpg".
        var ext = FileUtils2.getFileSuffix(path)
        FLog.d(TAG, "handleResult ext: $ext")
        if (ext.isNullOrBlank()) {
            val mimeType = FileUtils2.getMimeType(activity, uri)
            FLog.d(TAG, "handleResult mimeType: $mimeType")
            ext = if (mimeType != null) when (mimeType) {
                "image/jpeg" -> ".jpg"
                "image/gif" -> ".gif"
                "image/png" -> ".png"
                "image/bmp" -> ".bmp"
                "image/svg+xml" -> ".svg"
                "image/x-ico" -> ".ico"
                "image/webp" -> ".webp"
                "image/tiff" -> ".tif"
                else -> ".jpg"
            } else ".jpg"
            FLog.d(TAG, "handleResult ext2: $ext")
        }
        // A hashed random UUID gives each copy a distinct name, so picking the same file twice
        // never overwrites an earlier copy.
        val tmpFilePath = "tmp_${HashUtils.hash(UUID.randomUUID().toString())}$ext"
        val tmpFile = File(tempDirProvider.dirForWrite, tmpFilePath)
        // Whether this copy succeeds decides whether the entry points to the temp copy or to the
        // original path.
        val result = FileUtils2.copyFile(contentResolver.openInputStream(uri), tmpFile.absolutePath)

        FLog.d(TAG, "handleResult copy result=$result")
        if (result) {
            val srcFile = tmpFile
            val size = srcFile.length()
            val dstFile: File
            FLog.d(TAG, "handleResult compressWhenChooseImage : $compressAfterChosen, isOriginal: $isOriginal")
            if (compressAfterChosen && !isOriginal) {
                // The rotation is read from the copy before compressImageFile rewrites it in
                // place, and is then applied to the compressed file.
                val degrees = readImageDegree(srcFile)
                dstFile = compressImageFile(srcFile)
                rotateImage(dstFile.absolutePath, dstFile.absolutePath, degrees)
            } else {
                dstFile = srcFile
            }
            val dstFileSize = dstFile.length()
            FLog.d(TAG, "handleResult: file:${srcFile.absolutePath} dstFile:${dstFile.absolutePath}")
            FLog.d(TAG, "handleResult: size:$size dstSize:$dstFileSize")
            // The URL carries only the file name, relative to the temp directory.
            val tempFilesPath = "finfile://${dstFile.name}"
            tempFile.put("tempFilePath", tempFilesPath)
            tempFile.put("size", FileUtils2.getFileSize(dstFile.absolutePath))
            tempFile.put("fileType", "image")
        } else {
            // When the copy fails, the entry reports the path as given, prefixed with "file:", and
            // the size is read from that same path.
            tempFile.put("tempFilePath", "file:$path")
            tempFile.put("size", FileUtils2.getFileSize(path))
            tempFile.put("fileType", "image")
        }

        return tempFile
    }

    /**
     * Copies or compresses one video into the temp directory and writes a PNG thumbnail from a
     * frame. It returns its metadata as JSON, or null for a missing uri or an empty path.
     */
    private fun buildVideoResult(fileInfo: FileInfo): JSONObject? {
        val uri = fileInfo.uri ?: return null
        val path = fileInfo.path ?: return null
        if (path.isEmpty()) {
            return null
        }

        // Each video has its own retriever, released once its result is built.
        val metadataRetriever = MediaMetadataRetriever()
        return try {
            // One hash names both the video copy and its thumbnail, so tmp_<hash>.mp4 pairs with
            // tmp_<hash>.png.
            val tmpName = HashUtils.hash(UUID.randomUUID().toString())
            val videoTmpFilePath = "tmp_${tmpName}${FileUtils2.getFileSuffix(path)}"
            val dirForWrite = tempDirProvider.dirForWrite
            val videoTmpFile = File(dirForWrite, videoTmpFilePath)
            // The directory must exist before the compressor or the copy writes into it.
            videoTmpFile.parentFile?.ensureDirExists()
            // Holds the success of whichever step ran: compression when compression is on,
            // otherwise a plain copy.
            val compressed = if (compressAfterChosen && !isOriginal) {
                VideoCompressor.compress(
                    context,
                    VideoCompressRequest.create(
                        context,
                        uri,
                        videoTmpFile.absolutePath
                    )
                ).isSuccessful()
            } else {
                FileUtils2.copyFile(contentResolver.openInputStream(uri), videoTmpFile.absolutePath)
            }
            val videoTmpFileUrl = if (compressed) {
                // 使用临时目录中的视频文件
                "finfile://${videoTmpFilePath}"
            } else {
                // 直接使用原视频
                "file:${path}"
            }
            // Metadata is read from the temp file when it was written, and otherwise straight from
            // the source Uri.
            if (compressed) {
                metadataRetriever.setDataSource(videoTmpFile.absolutePath)
            } else {
                metadataRetriever.setDataSource(context, uri)
            }
            // A negative time lets the retriever choose a representative frame. The result can be
            // null, which yields width and height 0 and no preview bitmap.
            val firstFrame = metadataRetriever.getFrameAtTime(-1)
            val width = orZero(firstFrame?.width)
            val height = orZero(firstFrame?.height)
            // The thumbnail is a quarter of each side, so 1920x1080 becomes 480x270, while width
            // and height report the full frame size.
            val previewImg = firstFrame?.let {
                Bitmap.createScaledBitmap(it, width / 4, height / 4, false)
            }
            val tmpFilePath = "tmp_${tmpName}.png"
            val imgTmpFile = File(dirForWrite, tmpFilePath)
            val imgTmpFileUrl = "finfile://${tmpFilePath}"
            // The quality argument has no effect on PNG output, which is lossless.
            FileUtils2.saveBitmap(imgTmpFile, previewImg, Bitmap.CompressFormat.PNG, 50)

            return JSONObject().apply {
                put("tempFilePath", videoTmpFileUrl)
                put("thumbTempFilePath", imgTmpFileUrl)
                // Integer division turns milliseconds into whole seconds: 12500 becomes 12, and
                // missing metadata gives 0.
                put("duration", orZero(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()) / 1000)
                put("size", FileUtils2.getFileSize(videoTmpFile.absolutePath))
                put("width", width)
                put("height", height)
                put("fileType", "video")
            }
        } catch (e: Exception) {
            FLog.e(TAG, "chooseVideo assemble result exception!")
            // The exception is rethrown so the async runner's error path fails the call; the
            // finally block still releases the retriever.
            throw e
        } finally {
            metadataRetriever.release()
        }
    }

    /**
     * Compresses PNG and JPG/JPEG files in place with the same limit argument, 409600. Other
     * extensions, such as gif or webp, and files without an extension are returned untouched.
     */
    private fun compressImageFile(file: File): File {
        val srcFileName = file.name
        val srcFileExt = srcFileName.fileExtension()
        if (srcFileExt.isBlank()) {
            return file
        }
        if (srcFileExt.endsWith("png", true)) {
            compressImage(file.absolutePath, file.absolutePath, Bitmap.CompressFormat.PNG, 409600L)
        } else if (srcFileExt.endsWith("jpg", true) || srcFileExt.endsWith("jpeg", true)) {
            compressImage(file.absolutePath, file.absolutePath, Bitmap.CompressFormat.JPEG, 409600L)
        }

        return file
    }

    /**
     * Parses the request into the per-call fields and local options, then routes straight to a
     * source or shows a bottom sheet to pick one.
     */
    private fun chooseMedia(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "chooseMedia event=$event param=$param")
        // Defaults to 9 when the key is absent.
        count = param.optInt("count", 9)
        // Missing arrays default to both media types and both sources.
        val mediaType = param.optJSONArray("mediaType")?.run {
            val list = ArrayList<String>(length())
            for (index in 0 until length()) {
                list.add(optString(index))
            }
            list
        } ?: listOf("image", "video")
        val sourceType = param.optJSONArray("sourceType")?.run {
            val list = ArrayList<String>(length())
            for (index in 0 until length()) {
                list.add(optString(index))
            }
            list
        } ?: listOf("album", "camera")
        // The value is in seconds and is multiplied by 1000 when the camera launches.
        val maxDuration = param.optInt("maxDuration", 10)
        val sizeType = param.optJSONArray("sizeType")?.run {
            val list = ArrayList<String>(length())
            for (index in 0 until length()) {
                list.add(optString(index))
            }
            list
        }
        // For example, ["original"] gives false, while ["compressed"], ["original","compressed"]
        // or no sizeType at all give true.
        compressAfterChosen = sizeType == null || sizeType.size != 1 || sizeType[0] != "original"
        isOriginal = false
        // Only the value "front" selects the front camera; anything else uses the back camera.
        var camera = param.optString("camera", "back")

        // With a single source the sheet is skipped, and any single value other than "album" opens
        // the camera.
        if (sourceType.size == 1) {
            if (sourceType[0] == "album") {
                chooseWithPlugin(event, mediaType, callback, sizeType)
            } else {
                launchCamera(event, mediaType, maxDuration, camera, callback)
            }
        } else {
            // Item ids are positions in sourceType. Unrecognised sources add no item, and the
            // cancel item takes id sourceType.size.
            val menuList = arrayListOf<MenuItem>()
            for ((index, source) in sourceType.withIndex()) {
                when (source) {
                    "album" -> {
                        val item = BottomSheetMenuItem(activity, index, activity.getString(R.string.fin_applet_album), null)
                        menuList.add(item)
                    }
                    "camera" -> {
                        val item = BottomSheetMenuItem(activity, index, activity.getString(R.string.fin_applet_camera), null)
                        menuList.add(item)
                    }
                }
            }
            val cancel = BottomSheetMenuItem(activity, sourceType.size, activity.getString(R.string.fin_applet_cancel), null)
            menuList.add(cancel)
            val style = ThemeModeUtil.getBottomSheetStyle(host.finAppConfig.uiConfig, activity)
            BottomSheet.Builder(activity, style)
                .setMenuItems(menuList)
                .setListener(
                    object : com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener {
                        // Stops a second selection from acting, and lets onSheetDismissed tell a
                        // real choice from a plain dismissal.
                        private var handled: Boolean = false
                        override fun onSheetShown(bottomSheet: BottomSheet, o: Any?) {

                        }

                        override fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem, o: Any?) {
                            if (handled) return
                            // Items are matched by their localized title rather than their id, and
                            // any other title, such as cancel, reports a cancel.
                            when (menuItem.title.toString()) {
                                activity.getString(R.string.fin_applet_album) -> chooseWithPlugin(event, mediaType, callback, sizeType)
                                activity.getString(R.string.fin_applet_camera) -> launchCamera(event, mediaType, maxDuration, camera, callback)
                                else -> cancelAsFail(callback)
                            }
                            // Set after the cancel item too, so the dismissal that follows does
                            // not report the cancel a second time.
                            handled = true
                        }

                        override fun onSheetDismissed(bottomSheet: BottomSheet, o: Any?, i: Int) {
                            if (!handled) {
                                cancelAsFail(callback)
                            }
                        }
                    }
                ).show()
        }
    }

    /**
     * Prefers the picker plugin, found by class name, and falls back to the system picker when
     * that class cannot be loaded or built or has no image engine delegate.
     */
    private fun chooseWithPlugin(event: String, mediaType: List<String>, callback: ICallback, sizeType: List<String>?) {
        try {
            val clazz = Class.forName("com.syvonix.mop.picker.MediaPickerAppletHandler")
            val mediaPicker = clazz.getConstructor().newInstance() as IMediaPickerAppletHandler
            // Without an image engine delegate the plugin is not used at all.
            if (!mediaPicker.hasImageEngineDelegate()) {
                chooseWithSystemPicker(event, mediaType, count, callback)
                return
            }

            // The read permissions depend on the requested media types, and the plugin is opened
            // only after they are granted.
            val permissions = PermissionConfig.getReadPermissionArray(activity, mediaType)
            activity.askForPermissions(
                null, *permissions
            ).onGranted {
                // The flag passed is true only when sizeType has exactly two entries.
                mediaPicker.chooseMedia(activity, host.appId, count, sizeType?.size == 2, mediaType, onSuccess = { original, results ->
                    if (results.isNullOrEmpty()) {
                        callback.onFail()
                    } else {
                        // isOriginal is reset by chooseMedia and otherwise only assigned from
                        // this picker's result.
                        isOriginal = original
                        executor.execute {
                            handleResult(results, callback)
                        }
                    }
                }, onCancel = {
                    cancelAsFail(callback)
                }, onUnauthorized = {
                    unauthorized(callback, event, it)
                })
            }.onDenied {
                unauthorized(callback, event, it)
            }.onDisallowByApplet {
                disableAuthorized(callback, event)
            }.go()
        } catch (e: Exception) {
            e.printStackTrace()
            // Only exceptions thrown while setting up the plugin land here; failures inside its
            // later callbacks are not caught by this block.
            chooseWithSystemPicker(event, mediaType, count, callback)
        }
    }

    /**
     * Maps media types to MIME wildcards in a set, so duplicates and "mix" collapse to at most two
     * entries. It enables multi-select when maxCount is above 1.
     */
    private fun chooseWithSystemPicker(event: String, mediaType: List<String>, maxCount: Int, callback: ICallback) {
        val internetTypeSet = mutableSetOf<String>()
        for (type in mediaType) {
            when (type) {
                "image" -> internetTypeSet.add("image/*")
                "video" -> internetTypeSet.add("video/*")
                "mix" -> internetTypeSet.addAll(listOf("image/*", "video/*"))
            }
        }
        when {
            internetTypeSet.size > 1 -> {
                MediaChooser.chooseImageAndVideo(
                    activity,
                    maxCount > 1,
                    CHOOSE_IMAGE,
                    permissionDenyTips = null,
                    onFail = {
                        callback.onFail(apiFail(event))
                    }
                )
            }
            internetTypeSet.firstOrNull() == "image/*" -> {
                MediaChooser.chooseImage(
                    activity,
                    maxCount > 1,
                    CHOOSE_IMAGE,
                    permissionDenyTips = null,
                    onFail = {
                        callback.onFail(apiFail(event))
                    }
                )
            }
            else -> {
                MediaChooser.chooseVideo(
                    activity,
                    maxCount > 1,
                    CHOOSE_IMAGE,
                    permissionDenyTips = null,
                    onFail = {
                        callback.onFail(apiFail(event))
                    }
                )
            }
        }
    }

    /**
     * Requires the camera scope, then the CAMERA permission, then RECORD_AUDIO, each step starting
     * the next, before launching the camera for CHOOSE_VIDEO.
     */
    private fun launchCamera(event: String, mediaType: List<String>, maxDuration: Int, cameraType: String, callback: ICallback) {
        val appId = host.appId
        val appletScopeManager = AppletScopeManager(context, appId)
        val request = ScopeRequest()
        request.addScope("scope.camera")
        appletScopeManager.requestScope(host, request) { granted ->
            val scopeAuthorizer: (AppletScopeBean, String, () -> Unit) -> Unit = { scopeRequest, permission, begin ->
                val desc = scopeRequest.getDetailDesc(host)
                activity.askForPermissions(desc, permission).onGranted {
                    // begin runs only once the runtime permission is granted.
                    begin()
                }.onDenied {
                    // A failure at either the camera step or the audio step is reported under
                    // "scope.camera".
                    appletScopeManager.authResultCallback("scope.camera", false)
                    unauthorized(callback, event, it)
                }.onDisallowByApplet {
                    appletScopeManager.authResultCallback("scope.camera", false)
                    disableAuthorized(callback, event)
                }.go()
            }

            // Audio permission is requested even for photo-only capture, because the two prompts
            // are always chained.
            if (granted) {
                scopeAuthorizer(
                    AppletScopeBean.getBean("scope.camera")!!,
                    Manifest.permission.CAMERA
                ) {
                    scopeAuthorizer(
                        AppletScopeBean.getBean("scope.record")!!,
                        Manifest.permission.RECORD_AUDIO
                    ) {
                        appletScopeManager.authResultCallback("scope.camera", true)
                        val cameraLauncher = CameraLauncher(activity)
                        // Photo and video are both enabled when both types or "mix" are requested,
                        // video alone when only video is asked for, and otherwise photo only.
                        if ((mediaType.contains("image") && mediaType.contains("video")) || mediaType.contains("mix")) {
                            cameraLauncher.setMode("ALL")
                        } else if (mediaType.contains("video")) {
                            cameraLauncher.setMode("VIDEO")
                        } else {
                            cameraLauncher.setMode("IMAGE")
                        }
                        // For example, the default of 10 seconds becomes 10000 milliseconds.
                        cameraLauncher.setMaxDuration(maxDuration * 1000)
                        cameraLauncher.setUseFrontCamera(cameraType == "front")
                        // Captures land in the temp directory, which is where the CHOOSE_VIDEO
                        // branch later reads the file from.
                        cameraLauncher.setOutputDir(tempDirProvider.dirForWrite.absolutePath)
                        cameraLauncher.launch(appId, CHOOSE_VIDEO)
                    }
                }
            } else {
                // Scope refusal is recorded before the call is denied.
                appletScopeManager.authResultCallback("scope.camera", false)
                authDeny(callback, event)
            }
        }
    }

    private fun showLoading(titleId: Int) {
        // Any earlier dialog is closed first, so only one is ever referenced.
        dismissLoading()
        loadingDialog = LoadingDialog(activity, host.appConfig).withTitle(titleId)
        loadingDialog?.show()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Holds the currently shown dialog, or null when none is showing.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Closes any open dialog and stops the executor from accepting new result work.
     */
    override fun onDestroy() {
        dismissLoading()
        executor.shutdown()
    }
}
