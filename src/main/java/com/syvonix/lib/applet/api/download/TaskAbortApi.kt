/*
 * Handles taskAbort by reading a type and taskId and passing the id to the request, download or
 * upload handler that matches the type.
 */
package com.syvonix.lib.applet.api.download

import android.content.Context

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback

import org.json.JSONObject

class TaskAbortApi(context: Context,
                   private val requestTaskHandler: RequestApi?,
                   private val downloadTaskHandler: DownloadFileApi?,
                   private val uploadTaskHandler: UploadApi?) : BaseApi(context) {
    override fun apis(): Array<String> {
        return arrayOf("taskAbort")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback?) {
        // A missing type defaults to "request".
        val type = param.optString("type", "request")
        val taskId = param.optString("taskId")
        // An empty or missing taskId ends the call with no abort and no callback.
        if (taskId == null || taskId.isEmpty()) {
            return
        }
        // An unknown type, or a null handler for the type, does nothing; no path here ever invokes
        // the callback.
        when (type) {
            "request" -> {
                requestTaskHandler?.abortTask(taskId)
            }
            "downloadFile" -> {
                downloadTaskHandler?.abortDownload(taskId)
            }
            "uploadFile" -> {
                uploadTaskHandler?.cancelTask(taskId)
            }
        }
    }
}
