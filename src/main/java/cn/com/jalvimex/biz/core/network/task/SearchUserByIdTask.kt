/*
 * Looks up accounts by id with GET, sending the first argument unchanged as the single "ids"
 * parameter and reading the result as AccountListBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.AccountListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class SearchUserByIdTask(callback: ApiCallback<AccountListBean>) : APIGetTask<AccountListBean>(callback) {

    override fun getApi(): String {
        return "/api/account/search/account_by_ids"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // Null or empty arguments put nothing.
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("ids", params[0])
            }
        }
    }
}
