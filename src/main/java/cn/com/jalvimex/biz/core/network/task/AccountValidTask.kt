/*
 * Calls the account endpoint that validates nickname and portrait as a GET request, and delivers
 * the AccountValidBean result to the optional callback.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.AccountValidBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

class AccountValidTask(callback: ApiCallback<AccountValidBean>?) : APIGetTask<AccountValidBean>(callback) {
    /**
     * Sends no query parameters, and any passed values are dropped.
     */
    override fun onSetupParams(vararg params: Any?) {}

    override fun getApi(): String = "/api/account/validate_nick_name_portrait"
}
