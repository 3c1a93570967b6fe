/*
 * Sends a GET request with no parameters to the guess-query endpoint and passes the GPTConfigBean
 * to a callback, which may be null.
 */
package zjol.com.cn.launcher.task

import cn.com.jalvimex.biz.core.model.GPTConfigBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

class GPTConfigTask(callback: ApiCallback<GPTConfigBean>?) :
    APIGetTask<GPTConfigBean>(callback) {
    override fun getApi(): String {
        return "/api/gpt/guess_query"
    }

    override fun onSetupParams(params: Array<out Any?>?) {

    }
}
