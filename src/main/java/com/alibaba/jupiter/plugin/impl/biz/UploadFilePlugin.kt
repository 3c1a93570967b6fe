/*
 * Lets a JavaScript caller upload files taken from the camera, the photo album or a file selector
 * to the address in its `url` parameter, then reports the outcome as JSON through an IJSCallback.
 * `execute` stores the params and callback, then opens one source directly or shows FilePickDialog
 * so the user can choose one. The chosen picker hands back local paths, either through an
 * MXStarter result lambda or through `onActivityResult`, and passes them to `uploadFiles`.
 * `uploadFiles` filters them by allowed extension, uploads each one on the IO dispatcher with
 * `doUploadFileSync`, and sends a single summary. `mCallback`, `mParams` and `mDialog` are shared
 * across these steps, so each new `execute` call replaces the state of the previous one.
 */
package com.alibaba.jupiter.plugin.impl.biz

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.gov.android.api.dialog.IDialogService
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback
import com.alibaba.gov.android.api.network.IZWHttpService
import com.alibaba.gov.android.api.network.ZWBaseApi
import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody
import com.alibaba.gov.android.api.privacy.IPermissionCallback
import com.alibaba.gov.android.api.privacy.IPermissionService
import com.alibaba.gov.android.fileselector.camera.builder.CameraBuilder
import com.alibaba.gov.android.fileselector.file.FileSelector
import com.alibaba.gov.android.fileselector.file.SelectCreator
import com.alibaba.gov.android.fileselector.file.ui.DisableFileBottomDialog
import com.alibaba.gov.android.fileselector.file.utils.FileSizeUtil
import com.alibaba.gov.android.fileselector.wxphoto.builder.MXPickerBuilder
import com.alibaba.gov.android.fileselector.wxphoto.models.MXCompressType
import com.alibaba.gov.android.foundation.utils.UUIDUtil
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import com.alibaba.jupiter.plugin.R
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class UploadFilePlugin : EGApiPlugin() {

    /**
     * Records one successful upload: the address returned for it and the local file name.
     * `uploadFiles` adds an entry only when the returned address is non-empty.
     */
    data class FileEntity(val url: String?, val name: String?)

    /**
     * Receives every outcome, failures included. Most failures arrive through onSuccess with
     * result "false"; only the dialog's cancel path uses onFailure.
     */
    var mCallback: IJSCallback? = null
    private var mDialog: Dialog? = null
    /**
     * Kept because the file selector's result comes back later in onActivityResult, which receives
     * no request params of its own.
     */
    private var mParams: JSONObject? = null
    /**
     * Passed to FileSelector as its request code and matched again in onActivityResult.
     */
    private val SELECT_FILE_REQUEST_ID = 1

    /**
     * Resolved on first use. If the lookup returns null, the non-null cast throws at that moment.
     */
    private val zwHttpService: IZWHttpService by lazy { ServiceManager.getInstance().getService(IZWHttpService::class.java.name) as IZWHttpService }

    override fun execute(params: JSONObject?, callback: IJSCallback?) {
        // Any exception thrown by doExecute is printed and swallowed, so in that case the caller
        // gets no reply at all.
        kotlin.runCatching {
            doExecute(params, callback)
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun doExecute(
        params: JSONObject?,
        callback: IJSCallback?
    ) {
        // Both fields are assigned before validation, so even the parameter error below goes to
        // this call's callback.
        mParams = params
        this.mCallback = callback
        val url = params?.getString("url")
        // A missing or empty url fails at once, before any picker or dialog opens, so later steps
        // can rely on params being non-null.
        if (url.isNullOrEmpty()) {
            notifyFail("参数错误")
            return
        }
        val sourceTypeArray = params?.getJSONArray("sourceType")
        val sourceTypeCount = sourceTypeArray?.size
        // Exactly one source type skips the dialog; for example ["file"] opens the file selector
        // directly. A null, empty or longer array shows the dialog instead. A single unrecognised
        // value matches no branch, so nothing opens and no callback is sent.
        if (sourceTypeCount != null && sourceTypeCount == 1) {
            val key = sourceTypeArray!![0].toString()
            when (key) {
                "camera" -> {
                    openCamera(params = params)
                }
                "album" -> {
                    openPhotoPicker(params = params)
                }
                "file" -> {
                    openFileSelector(param = params)
                }
            }
        } else {
            // The dialog reports the user's choice as a number: 1 camera, 2 album, 3 file, 4
            // cancel.
            val dialog = FilePickDialog(mContext, sourceTypeArray, object : FilePickDialog.FilePickerCallback {
                override fun onPicker(type: Int) {
                    when (type) {
                        //拍照
                        1 -> {
                            openCamera(params = params)
                        }
                        //相册
                        2 -> {
                            openPhotoPicker(params = params)
                        }
                        3 -> {
                            openFileSelector(param = params)
                        }
                        4 -> {
                            // Cancel is reported through onFailure with code -1, unlike the
                            // picker-level cancels, which use notifyFail.
                            mCallback!!.onFailure(-1, "用户取消操作")
                        }
                    }
                }
            })
            // Kept so the open* methods and onDestroy can dismiss the dialog later.
            mDialog = dialog
            dialog.show()
        }
    }

    /**
     * 同步上传单个文件，成功返回文件地址，失败返回 null
     */
    fun doUploadFileSync(
        params: JSONObject?,
        filePath: String
    ): String? {
        // Starts as the request url and can be replaced by a non-blank formData "host" value. It
        // forms the prefix of the returned address in partialFormData mode.
        var host = params?.getString("url")
        var urlStr: String? = null
        // fastjson's getBooleanValue gives false when the key is absent, so the mode is on only
        // for an explicit true.
        val partialFormData: Boolean? = params?.getBooleanValue("partialFormData")
        // Blocks the calling thread until the request completes; uploadFiles calls this method
        // inside Dispatchers.IO.
        val response = zwHttpService?.executeSync(object : ZWBaseApi<String>() {
            public override fun request(): ZWRequest {
                val builder: ZWRequest.Builder = ZWRequest.Builder(
                        params?.getString("url")
                )
                // 上传的文件需要用ZWMultipartRequestBody
                val requestBody: ZWMultipartRequestBody = ZWMultipartRequestBody()
                // In this mode every formData entry is sent as a multipart text field, and the
                // upload's object key is generated here rather than by the server.
                if (partialFormData == true) {
                    //添加 formData
                    val formData: JSONObject? = params?.getJSONObject("formData")
                    if (formData != null) {
                        for ((key, value) in formData.entries) {
                            var value: Any? = value
                            // A blank host entry leaves host at the url. Either way, the entry is
                            // still sent as a field below.
                            if (key == "host" && !TextUtils.isEmpty(value.toString() ?: "")) {
                                host = value.toString()
                            }
                            if (key == "dir") {
                                // Keeps the file's extension with its dot. For example, dir "docs"
                                // and file a.pdf give "docs/<uuid>.pdf"; a file with no extension
                                // gets no suffix.
                                val substring: String = File(filePath).extension.let { if (it.isEmpty()) "" else ".$it" }
                                urlStr = value.toString() + "/" + UUIDUtil.generate32UUID() + substring
                            }
                            requestBody.addParams(key, value.toString() + "")
                        }
                        // Added after the loop so urlStr is already set; if formData has no "dir"
                        // entry, the value passed is null.
                        requestBody.addParams("key", urlStr)
                    }
                }
                // The file part uses the caller's "name" param as its field name and the request
                // body's own media type.
                requestBody.addFile(
                        params?.getString("name"),
                        requestBody.mediaType(),
                        File(filePath)
                )
                // 添加上传文件的body
                builder.requestBody(requestBody)
                return builder.build()
            }
        })
        // In partialFormData mode success depends only on HTTP 200. For example, host "h" and
        // urlStr "docs/x.pdf" return "h/docs/x.pdf".
        if (partialFormData == true) {
            if (response!!.getResponseCode() == 200) {
                return "$host/$urlStr"
            }
        } else {
            // Otherwise the response body is parsed as SendHeadInfo and its data is returned when
            // its success check passes. A null response, a parse error or any other exception here
            // falls through to null.
            try {
                val info: SendHeadInfo? = JSON.parseObject(
                        (response!!.getResult() as String?).toString(),
                        SendHeadInfo::class.java
                )
                if (info != null && info.isSuccess()) {
                    return info.getData()
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    private fun filterTypes(
        params: JSONObject?,
        pathList: List<String>
    ): List<String> {
        // Keeps the original order of the paths and drops any path whose extension is not allowed.
        val result: MutableList<String> = ArrayList()
        val types: JSONArray? = getTypes(params)
        for (path in pathList) {
            // `extension` is the text after the last dot with no dot, and the comparison with the
            // types is case-sensitive, so "A.PDF" does not match "pdf".
            val suffix: String = File(path).extension
            if (isAllowedType(suffix, types)) {
                result.add(path)
            }
        }
        return result
    }

    /**
     * Normalises the caller's "type" list by stripping one leading dot. For example [".pdf",
     * "jpg", ""] becomes ["pdf", "jpg"]; entries that are empty or not strings are skipped. It
     * returns null only for null params, and an empty array when "type" is absent.
     */
    private fun getTypes(param: JSONObject?): JSONArray? {
        if (param == null) return null
        val result: JSONArray = JSONArray()
        if (param.getJSONArray("type") != null) {
            val oriArray: JSONArray = param.getJSONArray("type")
            for (item in oriArray) {
                val type = item as? String
                if (type.isNullOrEmpty()) continue
                if (type.startsWith(".")) {
                    val substring: String = type.substring(1)
                    result.add(substring)
                } else {
                    result.add(type)
                }
            }
        }
        return result
    }

    private fun isAllowedType(
        ext: String?,
        types: JSONArray?
    ): Boolean {
        // A null or empty list allows every extension; otherwise the extension must exactly equal
        // one entry.
        if (types != null && types.size > 0) {
            for (allowed in types) {
                if (ext == allowed) return true
            }
            return false
        }
        //默认支持所有
        return true
    }

    //通知上传失败
    private fun notifyFail(msg: String) {
        // Failures go through onSuccess with result "false" and status "fail", so the caller tells
        // success from failure by these fields rather than by which callback runs.
        val resultData: JSONObject = JSONObject()
        resultData.put("result", "false")
        resultData.put("status", "fail")
        resultData.put("msg", msg)
        mCallback?.onSuccess(resultData)
    }


    private fun openCamera(params: JSONObject?) {
        // The cameraType and pic params are forwarded only when present.
        val cameraBuilder: CameraBuilder = CameraBuilder()
        params?.getString("cameraType")?.let {
            cameraBuilder.setCameraType(it)
        }
        params?.getString("pic")?.let {
            cameraBuilder.setCameraMask(it)
        }
        // getIntValue returns 0 for a missing key, so this let block always runs, and only a
        // positive size is applied.
        params?.getIntValue("materialSize")?.let { if (it > 0) cameraBuilder.setMaxSize(it) }
        MXStarter.startForResult(
                mContext as FragmentActivity,
                cameraBuilder.createIntent(mContext)
        ) { _, intent: Intent? ->
            val cameraResult = CameraBuilder.getCameraResult(intent)
            if (cameraResult != null) {
                // Caps the limit at 10 and falls back to 10 for missing or non-positive values;
                // for example 0 gives 10, 25 gives 10 and 5 gives 5.
                var materialSize = params?.getIntValue("materialSize") ?: 10
                materialSize = if (materialSize > 0) materialSize else 10
                if (materialSize > 10) materialSize = 10
                val fileOrFilesSize: Float
                fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(
                        cameraResult,
                        3
                )
                // The size measured for the photo is compared with the limit, which the warning
                // shows in M. An oversized photo gets a warning and a failure, and no upload is
                // attempted.
                if (fileOrFilesSize > materialSize) {
                    DisableFileBottomDialog(mContext)
                            .show(
                                    "文件大小超过限制",
                                    "文件需小于等于" + materialSize + "M"
                            )
                    notifyFail("上传失败")
                } else {
                    uploadFiles(params, listOf(cameraResult))
                }
            } else {
                // A null camera result is treated as the user cancelling.
                notifyFail("用户取消")
            }
        }
        // Runs right after the camera is launched, not when its result returns, so the picker
        // dialog closes as the camera opens.
        mDialog?.dismiss()
    }

    private fun openFileSelector(param: JSONObject?) {
        // The selection comes back through onActivityResult under this request code, not through a
        // lambda.
        val creator: SelectCreator = FileSelector
                .from(mContext as Activity)
                .requestCode(SELECT_FILE_REQUEST_ID)
        if (param != null) {
            if (param.getIntValue("count") != 0)
                // A non-zero count is capped at 9; for example 12 becomes 9, and 0 leaves the
                // selector's own default.
                creator.setMaxCount(Math.min(param.getIntValue("count"), 9))
            val types: JSONArray? = getTypes(param)
            // The allowed types are given to the selector so unsupported files can be limited at
            // selection time, and uploadFiles filters them again.
            if (types != null && types.size > 0) creator.setFileTypes(types)
            if (param.getIntValue("materialSize") != 0)
                creator.setMaxSize(param.getIntValue("materialSize"))
            // The upload url travels with the selection as extra data in a Bundle.
            val bundle: Bundle = Bundle()
            bundle.putString("url", param.getString("url"))
            creator.setExtraData(bundle)
            creator.start()
            mDialog?.dismiss()
        }
    }

    private fun openPhotoPicker(
        params: JSONObject?
    ) {
        // Compression is off and the in-picker camera is disabled, so album selection returns the
        // original files.
        val builder: MXPickerBuilder = MXPickerBuilder()
                .setCompressType(MXCompressType.OFF)
                .setCameraEnable(false)
        // As with the camera, getIntValue yields 0 when the key is absent, so only positive counts
        // and sizes are applied.
        params?.getIntValue("count")?.let { count ->
            if (count > 0) {
                builder.setMaxCount(count)
            }
        }
        params?.getIntValue("materialSize")?.let { size ->
            if (size > 0) {
                builder.setTargetFileSize(size)
            }
        }
        MXStarter.startForResult(
                mContext as FragmentActivity,
                builder.createIntent(mContext)
        ) { _, intent: Intent? ->
            val pathList = MXPickerBuilder.getPickerResult(intent)
            // A null or empty selection is reported as a user cancel.
            if (!pathList.isNullOrEmpty()) {
                uploadFiles(params, pathList)
            } else {
                notifyFail("用户取消")
            }
        }
        mDialog?.dismiss()
    }

    private fun uploadFiles(
        params: JSONObject?,
        rawPathList: List<String>
    ) {
        // Extensions are checked here again, because the camera and photo picker do not apply the
        // caller's type list.
        val pathList = filterTypes(params, rawPathList)
        // When some files were dropped, the user is warned, but the remaining files are still
        // uploaded.
        if (pathList.size < rawPathList.size) {
            //包含不支持的类型
            val types: JSONArray? = getTypes(params)
            // Builds the allowed list for the message; for example ["pdf", "jpg"] becomes
            // ".pdf、.jpg" once the trailing separator is removed.
            val stringBuilder: StringBuilder = StringBuilder()

            if (types != null) {
                for (type in types) {
                    stringBuilder.append(".").append(type).append("、")
                }
            }

            // Skipped when there are no types, which cannot happen after a drop because an empty
            // list allows everything.
            if (stringBuilder.toString().length > 1) {
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("、"))
                DisableFileBottomDialog(mContext)
                        .show(
                                "文件格式不支持", "请上传"
                                + stringBuilder.toString() + "格式的文件"
                        )
            }
        }
        // If mContext is not a FragmentActivity, there is no scope, nothing is uploaded and the
        // callback is never called.
        val scope: LifecycleCoroutineScope? =
                (mContext as? FragmentActivity)?.lifecycleScope
        scope?.launch {
            val fileEntityList =
                    withContext(Dispatchers.IO) {
                        val result = arrayListOf<FileEntity>()
                        pathList.forEach { path ->
                            val url = doUploadFileSync(params, path)
                            if (!TextUtils.isEmpty(url)) {
                                val file = File(path)
                                val fileName = file.name
                                result.add(FileEntity(url, fileName))
                            }
                        }
                        return@withContext result
                    }
            val data = JSONObject()
            // A single successful file makes the whole result a success; filePath and fileName are
            // parallel arrays in upload order.
            if (fileEntityList.isNotEmpty()) {
                data["result"] = "true"
                data["status"] = "success"
                data["msg"] = "上传成功"
                val httpUrlList = JSONArray()
                val fileNameList = JSONArray()
                fileEntityList.forEach {
                    httpUrlList.add(it.url)
                    fileNameList.add(it.name)
                }
                data["filePath"] = httpUrlList
                data["fileName"] = fileNameList
            } else {
                data["result"] = "false"
                data["status"] = "fail"
                data["msg"] = "上传失败"
            }
            // Counts failed uploads among the filtered files only, so files dropped for their type
            // are not included. For example, 3 uploads with 2 successes give result "true" and
            // failCount 1.
            val failCount = pathList.size - fileEntityList.size
            if (failCount > 0) {
                data["failCount"] = failCount
            }
            // Runs after withContext returns, so the reply is sent from the lifecycle scope's
            // dispatcher rather than the IO thread.
            mCallback?.onSuccess(data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the file selector's request code is handled; other codes are ignored.
        when (requestCode) {
            SELECT_FILE_REQUEST_ID -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val bundle = data.getBundleExtra("extra_result_extra_data")
                    // Selected paths are read from the "extra_result_selection" list and uploaded
                    // with the params saved by doExecute. A null list sends no reply.
                    val pathList = data.getStringArrayListExtra("extra_result_selection")
                    if (pathList != null) {
                        uploadFiles(mParams, pathList)
                    }
                } else {
                    // A result that is not OK, or an OK result with no data, counts as a cancel.
                    notifyFail("用户取消")
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog still showing when the plugin is destroyed and drops the reference.
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog!!.dismiss()
            mDialog = null
        }
    }

    /**
     * A bottom action sheet offering camera, album, file and cancel. It asks for the runtime
     * permissions each choice needs before reporting the choice through FilePickerCallback. A null
     * context throws at construction.
     */
    class FilePickDialog(context: Context?, array: JSONArray?, callback: FilePickerCallback?) :
            Dialog(context!!, R.style.ActionSheetDialogStyle) {

        private val tvCamera: TextView
        private val tvAlbum: TextView
        private val tvFile: TextView
        private val tvCancel: TextView
        private val divider2: View
        private val divider3: View
        /**
         * Source types the caller allowed; a null or empty value means every option is shown.
         */
        private var array: JSONArray? = null
        /**
         * When no permission service is registered, the camera and album paths that need a
         * permission request do nothing when tapped.
         */
        val permissionService: IPermissionService? = ServiceManager.getInstance().getService(
            IPermissionService::class.java.name
        ) as IPermissionService?

        private fun isAlbumExist(): Boolean {
            if (array != null && array!!.size != 0) {
                for (`object` in array!!) {
                    if (`object`.toString() == "album") return true
                }
            } else return true
            return false
        }

        private fun isCameraExist(): Boolean {
            if (array != null && array!!.size != 0) {
                for (`object` in array!!) {
                    if (`object`.toString() == "camera") return true
                }
            } else return true
            return false
        }

        private fun isFileExist(): Boolean {
            if (array != null && array!!.size != 0) {
                for (`object` in array!!) {
                    if (`object`.toString() == "file") return true
                }
            } else return true
            return false
        }

        init {
            // Assigned first, because the visibility checks at the end of init read it.
            this.array = array
            setContentView(R.layout.dialog_file_picker)
            window!!
                    .setGravity(Gravity.BOTTOM)
            val params = window!!.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window!!.attributes = params
            // The dialog cannot be dismissed by touching outside it or pressing back, so it closes
            // only through Cancel or the dismiss calls in the plugin's open* methods.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            tvCamera = findViewById(R.id.tv_photograph)
            tvAlbum = findViewById(R.id.tv_album)
            tvFile = findViewById(R.id.tv_file)
            tvCancel = findViewById(R.id.tv_cancel)
            divider2 = findViewById(R.id.divider_2)
            divider3 = findViewById(R.id.divider_3)
            tvCamera.setOnClickListener(View.OnClickListener { v ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        requestCameraPermissionOnly(callback)
                        return@OnClickListener
                    }
                }
                // With both camera and storage granted, the choice is reported at once with no
                // prompt.
                if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    &&
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        == PackageManager.PERMISSION_GRANTED
                ) {
                    if (callback != null) {
                        callback.onPicker(1)
                    }
                } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Only storage is missing, so only storage is requested, and type 1 is
                    // forwarded once it is granted.
                    requestStoragePermissionOnly(callback, 1)
                } else if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    // Only the camera is missing, so only the camera is requested.
                    requestCameraPermissionOnly(callback)
                } else {

                    if (permissionService != null) {
                        // Neither is granted, so both are requested together, and the camera
                        // choice is reported only if both are approved.
                        permissionService.requestPermissions(
                            context, arrayOf<String>(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), object : IPermissionCallback {
                                override fun onPermissionGranted() {
                                    if (callback != null) {
                                        callback.onPicker(1)
                                    }
                                }

                                override fun onPermissionReject(permission: String) {
                                    // On refusal, an explanation dialog is shown whose confirm
                                    // action opens the app's settings page. Nothing is reported to
                                    // the plugin, so the sheet stays open.
                                    val service = ServiceManager.getInstance()
                                        .getService(IDialogService::class.java.name) as IDialogService?
                                    if (service != null) {
                                        service.showBottomNormalDialog(
                                            context, "青禾需要获取相机权限",
                                            "获取相机权限用于拍照上传办件材料、上传头像、人脸识别等功能。",
                                            "暂不开启", "去开启", null
                                        ) {
                                            permissionService.openSettingDetailPage(
                                                context,
                                                null
                                            )
                                        }
                                    }
                                }

                                override fun shouldShowRational(permission: String) {}
                            })
                    }

                }
            })
            tvAlbum.setOnClickListener(View.OnClickListener { v ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The album needs only storage access; all-files access on Android 11 and
                    // later skips the request entirely.
                    if (Environment.isExternalStorageManager()) {
                        if (callback != null) {
                            callback.onPicker(2)
                        }
                        return@OnClickListener
                    }
                }
                requestStoragePermissionOnly(callback, 2)
            })
            tvFile.setOnClickListener(View.OnClickListener { v ->
                if (callback != null) {
                    callback.onPicker(3)
                }
            })
            tvCancel.setOnClickListener(View.OnClickListener { v ->
                if (callback != null) {
                    callback.onPicker(4)
                }
                dismiss()
            })
            // divider2 is tied to the camera row.
            if (!isCameraExist()) {
                tvCamera.visibility = View.GONE
                divider2.visibility = View.GONE
            } else {
                tvCamera.visibility = View.VISIBLE
                divider2.visibility = View.VISIBLE
            }
            // divider3 is set by both the album and file checks; the file check runs last, so its
            // result alone decides whether divider3 is shown.
            if (!isAlbumExist()) {
                tvAlbum.visibility = View.GONE
                divider3.visibility = View.GONE
            } else {
                tvAlbum.visibility = View.VISIBLE
                divider3.visibility = View.VISIBLE
            }
            if (!isFileExist()) {
                tvFile.visibility = View.GONE
                divider3.visibility = View.GONE
                // With the file row hidden, the album row takes the bottom-corner background;
                // otherwise it keeps the middle shape.
                tvAlbum.setBackgroundResource(R.drawable.btn_bottom_shape_8px)
            } else {
                tvFile.visibility = View.VISIBLE
                divider3.visibility = View.VISIBLE
                tvAlbum.setBackgroundResource(R.drawable.btn_middle_shape_8px)
            }
        }

        /**
         * Requests only the camera permission and reports type 1 when granted. A refusal shows the
         * same settings prompt as the combined request.
         */
        private fun requestCameraPermissionOnly(callback: FilePickerCallback?) {
            if (permissionService != null) {
                permissionService.requestPermissions(
                    context, arrayOf<String>(
                        Manifest.permission.CAMERA
                    ), object : IPermissionCallback {
                        override fun onPermissionGranted() {
                            if (callback != null) {
                                callback.onPicker(1)
                            }
                        }

                        override fun onPermissionReject(permission: String) {
                            val service = ServiceManager.getInstance()
                                .getService(IDialogService::class.java.name) as IDialogService?
                            if (service != null) {
                                service.showBottomNormalDialog(
                                    context, "青禾需要获取相机权限",
                                    "获取相机权限用于拍照上传办件材料、上传头像、人脸识别等功能。",
                                    "暂不开启", "去开启", null
                                ) {
                                    permissionService.openSettingDetailPage(
                                        context,
                                        null
                                    )
                                }
                            }
                        }

                        override fun shouldShowRational(permission: String) {}
                    })
            }
        }

        /**
         * Requests only storage and forwards the given type when granted, so both the camera path
         * (1) and the album path (2) share this flow.
         */
        private fun requestStoragePermissionOnly(
            callback: FilePickerCallback?,
            type: Int
        ) {
            if (permissionService != null) {
                permissionService.requestPermissions(
                    context, arrayOf<String>(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), object : IPermissionCallback {
                        override fun onPermissionGranted() {
                            if (callback != null) {
                                callback.onPicker(type)
                            }
                        }

                        override fun onPermissionReject(permission: String) {
                            val service = ServiceManager.getInstance()
                                .getService(IDialogService::class.java.name) as IDialogService?
                            if (service != null) {
                                service.showBottomNormalDialog(
                                    context, "青禾需要获取访问文件权限",
                                    "获取所有文件权限用于办事材料上传下载等服务。不授权会导致您无法上传下载材料。",
                                    "暂不开启", "去开启", null
                                ) {
                                    permissionService.openSettingDetailPage(
                                        context,
                                        null
                                    )
                                }
                            }
                        }

                        override fun shouldShowRational(permission: String) {}
                    })
            }
        }

        /**
         * Carries the user's choice as a number from 1 to 4, which doExecute maps to an action.
         */
        interface FilePickerCallback {
            // type：1 拍照，2 相册，3 文件，4 取消
            fun onPicker(type: Int)
        }
    }
}
