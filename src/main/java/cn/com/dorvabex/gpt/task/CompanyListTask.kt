/*
 * Defines a GET task on the company list path with a CompanyListBean callback, sending a search
 * key taken from its first argument.
 */
package cn.com.dorvabex.gpt.task

import cn.com.dorvabex.gpt.model.CompanyListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class CompanyListTask(callback: ApiCallback<CompanyListBean>) : APIGetTask<CompanyListBean>(callback) {
    override fun getApi(): String = "/api/ai/finance/company_list"

    override fun onSetupParams(vararg args: Any?) {
        if (!args.isNullOrEmpty()) {
            // A null, missing or empty first argument adds no parameter, and later arguments are
            // never read.
            args[0]?.let {
                put("searchKey", it)
            }
        }
    }
}
