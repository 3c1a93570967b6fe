/*
 * Checks by GET against the group forbid_join endpoint. It sends the group "id" from the first
 * argument and reads the answer into ForbidGroupChatBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.ForbidGroupChatBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class ForbidGroupChatTask(callback: ApiCallback<ForbidGroupChatBean>?) : APIGetTask<ForbidGroupChatBean>(callback) {

    override fun getApi(): String {
        return "/api/im/group/forbid_join/check"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // A null array, an empty array or a null first element leaves "id" out.
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("id", params[0])
            }
        }
    }
}
