/*
 * Upload task callback that reports Double progress, success, or an error code with a message.
 */
package cn.com.jalvimex.biz.core.callbacks

// 文件上传Task回调
interface PublishCallback {
    fun onProgress(progress: Double)
    fun onSuccess()
    fun onError(errorCode: Int, msg: String?)
}
