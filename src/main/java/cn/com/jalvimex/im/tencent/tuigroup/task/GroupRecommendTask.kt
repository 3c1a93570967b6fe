/*
 * Requests the group recommend list, sending one id parameter taken from the first call argument.
 */
package cn.com.jalvimex.im.tencent.tuigroup.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.im.tencent.tuichat.bean.RecommendListBean
import com.core.network.callback.ApiCallback

class GroupRecommendTask(callback: ApiCallback<RecommendListBean>?) : APIGetTask<RecommendListBean>(callback) {
    override fun getApi(): String = "/api/im/group/recommend/list"

    /**
     * Arguments after index 0 are ignored. A null array, an empty array or a null first entry
     * sends no id.
     */
    override fun onSetupParams(params: Array<out Any>?) {
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { id ->
                    put("id", id)
                }
            }
        }
    }
}
