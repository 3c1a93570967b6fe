/*
 * Exposes downloadFile and hands starting, aborting and teardown of downloads to one lazily
 * created DownloadModuleHandler.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host

import org.json.JSONObject

class DownloadFileApi(host: Host) : BaseApi(host.activity) {

    private val downloadModuleHandler by lazy { DownloadModuleHandler(host) }

    override fun apis(): Array<String> {
        return arrayOf("downloadFile")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "downloadFile" -> startDownload(event, param, callback)
            else -> callback.onFail()
        }
    }

    private fun startDownload(event: String, param: JSONObject, callback: ICallback) {
        downloadModuleHandler.startDownload(event, param, callback)
    }

    /**
     * Not routed through invoke; TaskAbortApi calls it for the "downloadFile" abort type.
     */
    fun abortDownload(taskId: String) {
        downloadModuleHandler.cancelTask(taskId)
    }

    /**
     * Reading the lazy handler here builds it even if no download ever ran.
     */
    override fun onDestroy() {
        downloadModuleHandler.cancelAll()
    }

}
