/*
 * Runs an applet's image-choosing request from parameters to result: it reads the request, lets
 * the user pick the album or the camera (directly or from a bottom sheet), gets scope and runtime
 * permissions, then starts a picker or the camera. Picked images return either through a picker
 * callback or through onActivityResult, which the host activity must forward with the request
 * codes below. handleResult then copies each image into the temp dir, may compress it, and reports
 * a JSON result on the UI thread. chooseImage sets the shared fields maxCount, compressImage and
 * skipCompress. handleResult reads them later on the single background executor, so chooseImage
 * must run before results arrive.
 */
package com.syvonix.lib.applet.modules.feedback.image

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiCallbacks.ReportCallback
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.media.camera.launcher.CameraLauncher
import com.syvonix.lib.applet.media.camera.launcher.result.CaptureResult
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.ext.applyImageRotation
import com.syvonix.lib.applet.modules.ext.compressBitmap
import com.syvonix.lib.applet.modules.ext.fileExtension
import com.syvonix.lib.applet.modules.ext.getImageRotation
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.PermissionConfig
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.api.IMediaPickerAppletHandler
import com.syvonix.lib.applet.utils.AlbumLauncher
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.ThemeModeUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * appConfig is used only to build the temp dir provider, and that happens lazily on first write.
 */
class ImageHandler(
    private val mActivity: FragmentActivity,
    private val finContext: FinContext,
    appConfig: AppConfig
) {

    /**
     * Set from the "count" parameter, default 9. It decides multi-select in the album and the cap
     * applied in handleResult.
     */
    private var maxCount: Int = 0
    /**
     * True unless sizeType is exactly ["original"]. A missing or empty sizeType also means
     * compress.
     */
    private var compressImage: Boolean = false
    /**
     * Reset by every chooseImage, then overridden by the picker's isOriginal flag. When true it
     * suppresses compression even if compressImage is set.
     */
    private var skipCompress = false
    /**
     * One thread, so copies and compressions of successive results run one after another, off the
     * main thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Holds the FileInfo of the latest camera capture, built on the main thread before the
     * executor reads it.
     */
    private var selectedFile: FileInfo? = null

    private val contentResolver by lazy { mActivity.contentResolver }
    private val tempDirProvider by lazy { AppletTempDirProvider.createByAppConfig(mActivity, appConfig) }

    /**
     * Any non-OK result fails at once, before the request code is checked, so cancelling the album
     * or camera reports onFail.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (resultCode != Activity.RESULT_OK) {
            callback.onFail()
            return
        }
        when (requestCode) {
            REQUEST_CODE_IMAGE_FROM_ALBUM -> {
                if (data == null) {
                    callback.onFail()
                } else {
                    val clipData = data.clipData
                    // A single selection arrives in data.data with clipData null, giving one
                    // entry. A multi-selection arrives as clipData, giving itemCount entries in
                    // order.
                    val photos = if (clipData == null) {
                        listOf(FileInfo(data.data, FileUtils2.getPathFromUri(mActivity, data.data)))
                    } else {
                        val temp = ArrayList<FileInfo>(clipData.itemCount)
                        for (i in 0 until clipData.itemCount) {
                            val cd = clipData.getItemAt(i)
                            temp.add(FileInfo(cd.uri, FileUtils2.getPathFromUri(mActivity, cd.uri)))
                        }
                        temp
                    }
                    // The copy and compression work is handed to the executor. The callback is
                    // posted back to the UI thread inside handleResult.
                    executor.execute {
                        handleResult(photos, callback)
                    }
                }
            }
            REQUEST_CODE_IMAGE_FROM_CAMERA -> {
                // A null parse result, for example when no photo path came back, fails without
                // touching the executor.
                val photo = CaptureResult.parsePhoto(data)
                if (photo == null) {
                    callback.onFail()
                } else {
                    val file = File(photo.path)
                    selectedFile = FileInfo(FileUtils2.getUriForFile(mActivity, file), file.absolutePath)
                    executor.execute {
                        handleResult(listOf(selectedFile), callback)
                    }
                }
            }
            else -> {
                // A request code other than the album or camera codes is reported through
                // cancelAsFail.
                cancelAsFail(callback)
            }
        }
    }

    /**
     * Example: 12 photos with maxCount 9 give isOverChoose true, and only the first 9 are
     * processed. Entries that are null, lack a uri, or have a blank path are skipped silently, so
     * the output arrays can be shorter than the input. Each successful copy is named "tmp_" plus
     * an md5 of a random UUID plus the original path's suffix, so repeated picks of the same image
     * do not overwrite each other.
     */
    private fun handleResult(photos: List<FileInfo?>, callback: ICallback) {
        FLog.d("ImageHandler", "handleResult photos: $photos")
        val tempFilePaths = JSONArray()
        val tempFiles = JSONArray()
        val isOverChoose = photos.size > maxCount
        val photos2 = if (maxCount > 0) photos.take(maxCount) else photos
        try {
            photos2.forEach { photo ->
                photo ?: return@forEach
                val uri = photo.uri
                val path = photo.path
                if (uri != null && path != null && path.isNotBlank()) {
                    val jsonObject = JSONObject()
                    val prefix = "tmp_"
                    val md5 = HashUtils.md5(UUID.randomUUID().toString())
                    val ext = FileUtils2.getFileSuffix(path)
                    val tempFile = File(tempDirProvider.getDirForWrite(), "$prefix$md5$ext")

                    // Reads through the content resolver rather than the path, so content URIs
                    // from pickers are copied too.
                    val inputStream = contentResolver.openInputStream(uri)
                    val copy = FileUtils2.copyFile(inputStream, tempFile.absolutePath)
                    FLog.d(TAG, "handleResult copy result=$copy")
                    if (copy) {
                        val size = tempFile.length()
                        FLog.d(TAG, "handleResult compressWhenChooseImage : $compressImage")
                        var destFile = tempFile
                        // The rotation is read from the copy before compressFile rewrites it, and
                        // then applied to the rewritten file in place.
                        if (compressImage && !skipCompress) {
                            val rotation = getImageRotation(tempFile)
                            destFile = compressFile(tempFile)
                            applyImageRotation(destFile.absolutePath, destFile.absolutePath, rotation)
                        }
                        val dstSize = destFile.length()
                        FLog.d(TAG, "result: file:${tempFile.absolutePath} dstFile:${destFile.absolutePath}")
                        FLog.d(TAG, "result: size:$size dstSize:$dstSize")
                        val oldTempFilePaths = tempFilePaths.toString()
                        FLog.d(TAG, "handleResult tempFilePaths1=$oldTempFilePaths destFile=$destFile")
                        // Both branches put exactly one entry into tempFilePaths and one into
                        // tempFiles, so the two arrays stay index-aligned.
                        tempFilePaths.put("finfile://${destFile.name}")
                        val newTempFilePaths = tempFilePaths.toString()
                        FLog.d(TAG, "handleResult tempFilePaths2=$newTempFilePaths")
                        jsonObject.put("path", "finfile://${destFile.name}")
                        jsonObject.put("size", FileUtils2.getFileSize(destFile.absolutePath))
                    } else {
                        // If the copy fails, the entry falls back to the original file path with a
                        // "file:" prefix and that file's size.
                        tempFilePaths.put("file:$path")
                        jsonObject.put("path", "file:$path")
                        jsonObject.put("size", FileUtils2.getFileSize(path))
                    }
                    tempFiles.put(jsonObject)
                }
            }
            val result = JSONObject()
            result.put("tempFilePaths", tempFilePaths)
            result.put("tempFiles", tempFiles)
            result.put("isOverChoose", isOverChoose)
            // On success the result is posted and the method returns. Any exception while copying
            // or assembling falls through to the error log and a UI-thread onFail.
            try {
                mActivity.runOnUiThread {
                    callback.onSuccess(result)
                }
                return
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            //no op
        }
        FLog.e(TAG, "chooseImage assemble result exception!")
        mActivity.runOnUiThread { callback.onFail() }
    }

    /**
     * Only png, jpg and jpeg (ignoring case) are compressed, in place, with the same limit
     * argument 409_600L. Files with no extension or any other extension are left untouched. The
     * same File is always returned.
     */
    private fun compressFile(file: File): File {
        val ext = file.name.fileExtension()
        if (ext.isBlank()) return file
        if (ext.equals("png", true)) {
            compressBitmap(file.absolutePath, file.absolutePath, Bitmap.CompressFormat.PNG, 409_600L)
        } else if (ext.equals("jpg", true) || ext.equals("jpeg", true)) {
            compressBitmap(file.absolutePath, file.absolutePath, Bitmap.CompressFormat.JPEG, 409_600L)
        }
        return file
    }

    @Throws(JSONException::class)
    fun chooseImage(event: String, param: JSONObject, callback: ReportCallback) {
        val sourceType = param.optJSONArray("sourceType")
        if (sourceType == null) {
            callback.onFail()
            return
        }
        val sourceTypeLen = sourceType.length()
        if (sourceTypeLen < 1) {
            callback.onFail()
            return
        }
        val sizeType = param.optJSONArray("sizeType")
        compressImage = sizeType == null || sizeType.length() != 1 || sizeType[0] != "original"
        // Cleared here because an earlier picker result may have set it to true.
        skipCompress = false

        maxCount = param.optInt("count", 9)
        val camera = param.optString("camera", "back")
        val appId = param.optString("appId", "")
        // With one source, "album" opens the picker. Any other single value, including an unknown
        // one, goes to the camera.
        if (sourceTypeLen == 1) {
            if (sourceType.optString(0) == "album") {
                chooseMediaFromPicker(event, callback, appId, sizeType)
            } else {
                requestCameraScope(event, camera, appId, callback)
            }
        } else {
            // Source types other than "album" and "camera" add no menu item, so the sheet can hold
            // fewer choices than sourceTypeLen.
            val menuItems = ArrayList<MenuItem>()
            for (i in 0 until sourceTypeLen) {
                showSelector(sourceType, i, menuItems)
            }
            // the cancel item takes the number of source types as its id
            menuItems.add(
                BottomSheetMenuItem(mActivity, sourceTypeLen, mActivity.getString(R.string.fin_applet_cancel), null)
            )
            // The tapped item is matched by its localized title. The cancel item matches neither
            // title and fails with apiFail.
            showBottomSheetDialog(action = { title ->
                when (title) {
                    mActivity.getString(R.string.fin_applet_album) ->
                        chooseMediaFromPicker(event, callback, appId, sizeType)
                    mActivity.getString(R.string.fin_applet_camera) ->
                        requestCameraScope(event, camera, appId, callback)
                    else -> callback.onFail(event.apiFail())
                }
            }, dismiss = {
                callback.onFail(event.apiFail())
            }, menuItems = menuItems)
        }
    }

    /**
     * Shows the sheet and routes its events. The selected flag limits action to the first tap.
     * Because selected is set before the sheet closes, dismissing after a choice does not also
     * report a cancel.
     */
    private fun showBottomSheetDialog(
        action: (String) -> Unit,
        dismiss: () -> Unit,
        menuItems: ArrayList<MenuItem>
    ) {
        BottomSheet.Builder(
            mActivity,
            ThemeModeUtil.getBottomSheetStyle(finContext.finAppConfig.uiConfig, mActivity)
        )
            .setMenuItems(menuItems)
            .setListener(object : BottomSheetListener {

                //防止同时点击两个或多个，最后可能有重复操作
                private var selected = false

                override fun onSheetShown(bottomSheet: BottomSheet, o: Any?) {

                }

                override fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem, o: Any?) {
                    if (selected) {
                        return
                    }
                    action(menuItem.title.toString())
                    selected = true
                }


                override fun onSheetDismissed(bottomSheet: BottomSheet, o: Any?, dismissEvent: Int) {
                    //只有没有点中任何item的关闭事件才是取消
                    if (!selected) {
                        dismiss()
                    }
                }
            }).show()
    }

    /**
     * Allows multi-select only when maxCount is above 1. The picked images come back through
     * onActivityResult with the album request code, and the trailing lambda reports apiFail.
     */
    private fun chooseFromAlbum(event: String, callback: ReportCallback) {
        AlbumLauncher.launch(mActivity, maxCount > 1, REQUEST_CODE_IMAGE_FROM_ALBUM, null) {
            callback.onFail(event.apiFail())
        }
    }

    /**
     * Loads the picker handler by class name through reflection. If the class is missing, cannot
     * be constructed, or anything else throws, the catch falls back to the system album. The same
     * fallback is used when the handler has no image engine delegate. Otherwise image read
     * permissions are requested before the picker opens.
     */
    private fun chooseMediaFromPicker(event: String, callback: ReportCallback, appId: String, sizeType: JSONArray?) {
        try {
            val handler = (Class.forName("com.syvonix.mop.picker.MediaPickerAppletHandler").getConstructor()
                .newInstance() as IMediaPickerAppletHandler)
            if (!handler.hasImageEngineDelegate()) {
                chooseFromAlbum(event, callback)
            } else {
                val types = listOf("image")
                val permissions = PermissionConfig.getReadPermissionArray(mActivity, types)
                askForPermissions(mActivity, null, *permissions)
                    .onGranted {
                        // The fourth argument is true only when sizeType has exactly two entries.
                        // The picker's results skip onActivityResult and go straight to
                        // handleResult.
                        handler.chooseMedia(
                            mActivity,
                            appId,
                            maxCount,
                            sizeType != null && sizeType.length() == 2,
                            types,
                            { isOriginal, photos ->
                                if (photos.isNullOrEmpty()) {
                                    callback.onFail()
                                } else {
                                    // The picker's isOriginal choice overrides compression for
                                    // this batch only, because chooseImage resets it.
                                    skipCompress = isOriginal
                                    executor.execute {
                                        handleResult(photos, callback)
                                    }
                                }
                            },
                            {
                                cancelAsFail(callback)
                            }, {
                                callback.unauthorized(event, it)
                            })
                    }
                    .onDenied {
                        // A denied read permission reports unauthorized and also shows a short
                        // toast.
                        callback.unauthorized(event, it)
                        Toast.makeText(
                            mActivity,
                            mActivity.getString(R.string.fin_applet_album_permission_denied),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onDisallowByApplet {
                        callback.disableAuthorized(event)
                    }
                    .go()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            chooseFromAlbum(event, callback)
        }
    }

    /**
     * Each menu item's id is its index in sourceType, so the cancel id sourceTypeLen cannot clash
     * with it.
     */
    private fun showSelector(
        sourceType: JSONArray,
        i: Int,
        menuItems: ArrayList<MenuItem>
    ) {
        val st = sourceType.optString(i)
        if ("album" == st) {
            val menuItem = BottomSheetMenuItem(mActivity, i, mActivity.getString(R.string.fin_applet_album), null)
            menuItems.add(menuItem)
        } else if ("camera" == st) {
            val menuItem = BottomSheetMenuItem(mActivity, i, mActivity.getString(R.string.fin_applet_camera), null)
            menuItems.add(menuItem)
        }
    }

    /**
     * Requests the "scope.camera" scope first, then the runtime CAMERA permission with the scope's
     * detailed description. Only then does it launch the camera, which saves into the temp dir.
     * The photo returns through onActivityResult with the camera request code.
     */
    private fun requestCameraScope(event: String, camera: String, appId: String, callback: ReportCallback) {
        val appletScopeManager = AppletScopeManager(mActivity, appId)
        val scopeRequest = ScopeRequest()
        val cameraBean = AppletScopeBean.getBean("scope.camera")!!
        scopeRequest.addScope(cameraBean)
        val finAppInfo = finContext.finAppInfo
        val finAppConfig = finContext.finAppConfig
        appletScopeManager.requestScope(
            mActivity,
            finAppInfo,
            finAppConfig,
            scopeRequest
        ) { authResult ->
            if (authResult) {
                val desc = cameraBean.getDetailDesc(mActivity, finAppConfig, finAppInfo)
                askForPermissions(mActivity, desc, Manifest.permission.CAMERA)
                    .onGranted {
                        CameraLauncher(mActivity).apply {
                            setMediaType("IMAGE")
                            // Only "front" selects the front camera. Any other value, including
                            // the default "back", uses the rear camera.
                            setUseFrontCamera(camera == "front")
                            val dir = tempDirProvider.getDirForWrite().absolutePath
                            setSaveDir(dir)
                            start(appId, REQUEST_CODE_IMAGE_FROM_CAMERA)
                        }
                    }
                    .onDenied {
                        callback.unauthorized(event, it)
                    }
                    .onDisallowByApplet {
                        callback.disableAuthorized(event)
                    }
                    .go()
            } else {
                // A refused scope is recorded as false for "scope.camera" and reported as
                // authDeny, without asking for the runtime permission.
                appletScopeManager.authResultCallback("scope.camera", false)
                callback.authDeny(event)
            }
        }
    }

    /**
     * The request codes must match those passed to AlbumLauncher and CameraLauncher, because
     * onActivityResult routes on them.
     */
    companion object {
        private const val TAG = "ImageHandler"
        private const val REQUEST_CODE_IMAGE_FROM_ALBUM = 1017
        private const val REQUEST_CODE_IMAGE_FROM_CAMERA = 1018
    }
}
