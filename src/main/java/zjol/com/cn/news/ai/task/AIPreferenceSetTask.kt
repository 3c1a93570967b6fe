/*
 * Form request task that stores the user's AI channel preference, typed to a Unit result.
 */
package zjol.com.cn.news.ai.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback
import kotlin.Unit

class AIPreferenceSetTask(callback: ApiCallback<Unit>) : APIFormTask<Unit>(callback) {
    override fun getApi(): String = "/api/channel/ai/preference"
    override fun onSetupParams(params: Array<out Any?>?) {
        // A missing or empty array, or a null first parameter, leaves channel_ids out.
        params?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            put("channel_ids", it)
        }
    }
}
