/*
 * Turns a callback-style ad request into a suspended result. A successful response is parsed as
 * JSON into an AdResultBean and resumes the waiting coroutine. A parse exception or a request
 * error resumes it with null instead, so the caller gets no exception.
 */
package zjol.com.cn.news.common.viewmodel

import cn.com.jalvimex.biz.core.model.ad.AdResultBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.utils.JsonUtils
import kotlinx.coroutines.CancellableContinuation

class AdDataCallback(private val continuation: CancellableContinuation<AdResultBean?>) :
    APIExpandCallback<String>() {

    override fun onSuccess(data: String?) {
        // Once the continuation is cancelled or resumed, later responses are dropped. Resuming
        // twice would throw.
        if (continuation.isActive) {
            try {
                val bean = JsonUtils.parseObject<AdResultBean>(data, AdResultBean::class.java)
                continuation.resumeWith(Result.success(bean))
            } catch (e: Exception) {
                e.printStackTrace()
                continuation.resumeWith(Result.success(null))
            }
        }
    }

    /**
     * The error code and message are dropped. The caller only sees null, the same as a parse
     * failure.
     */
    override fun onError(errCode: Int, errMsg: String?) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(null))
        }
    }
}
