/*
 * Hook that lets an app perform applet requests, uploads and downloads itself, with one abstract
 * method per API. Every result goes back through ResultDispatchCallback. Request data can also
 * arrive in chunks, and uploads and downloads report progress as a key-value map. delegateAPIs
 * chooses which API types are handed over, and isAPIDelegated checks a type against that list.
 */
package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.client.FinAppInfo
import org.json.JSONObject

abstract class IAppletNetWorkRequestHandler {

    enum class DelegateNetWorkAPI { //API类型
        Request,        //小程序Request接口
        UploadFile,     //小程序UploadFile接口
        DownloadFile,    //小程序DownloadFile接口
    }

    interface ProgressDispatchCallback { //获取请求进度的回调
        //进度信息
        fun dispatchProgress(progressInfo: Map<String, *>)

        /**
         * These are the keys expected in the progress map, and the trailing comment on each gives
         * its value's type.
         */
        companion object {
            const val taskIdKey = "taskId" //String
            const val totalBytesWrittenKey = "totalBytesWritten" //Int
            const val totalBytesExpectedToWriteKey = "totalBytesExpectedToWrite" //Int
            const val totalBytesSentKey = "totalBytesSent" //Int
            const val totalBytesExpectedToSendKey = "totalBytesExpectedToSend" //Int
            const val progressKey = "progress" //Float
        }
    }

    interface ChunkedDispatchCallback { //分段返回数据时回调接口
        /**
         * @param chunked: 分段数据
         * @param isComplete: 是否所有分段数据返回
         */
        fun dispatchChunked(
            chunked: ByteArray?,
            isComplete: Boolean
        )
    }

    /**
     * One completion callback is shared by all three APIs; it carries the delegate result, status
     * code, data string, response headers and error message.
     */
    interface ResultDispatchCallback {
        fun dispatchResult(
            delegateResult: DelegateResult,
            statusCode: Int,
            data: String?,
            responseHeaders: Map<String, List<String>>?,
            errMsg: String?
        )
    }

    abstract fun getRequestResult(
        appInfo: FinAppInfo,
        param: JSONObject,
        callback: ResultDispatchCallback,
        chunked: ChunkedDispatchCallback
    )

    /**
     * @param param：设计与Android小程序的API一致
     */
    abstract fun getUploadFileResult(
        appInfo: FinAppInfo,
        param: JSONObject,
        callback: ResultDispatchCallback,
        progress: ProgressDispatchCallback
    )

    abstract fun getDownloadFileResult(
        appInfo: FinAppInfo,
        param: JSONObject,
        callback: ResultDispatchCallback,
        progress: ProgressDispatchCallback
    )


    /**
     * 控制小程序网络请求，由外界代理。可以是原生进行ssl pin，或者对发送的请求进行加签等。默认返回true
     * @param type : 所属类型，Request、UploadFile、DownloadFile
     * @return true: 由外部进行代理。false: 本地进行请求
     */
    fun isAPIDelegated(type: DelegateNetWorkAPI): Boolean {
        // delegateAPIs is read on every call, so an override decides. Unlike the config handler's
        // version, this method is public and cannot be overridden.
        return delegateAPIs().contains(type)
    }

    /**
     * 控制小程序网络请求代理方式，代理的请求会调用isAPIDelegated(t: DelegateNetWorkAPI).
     * @return List<DelegateNetWorkAPI> 不包含的，不代理
     */
    open fun delegateAPIs(): List<DelegateNetWorkAPI> {
        return listOf(
            DelegateNetWorkAPI.Request, DelegateNetWorkAPI.UploadFile, DelegateNetWorkAPI.DownloadFile)
    }
}
