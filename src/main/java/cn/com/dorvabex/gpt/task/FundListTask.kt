/*
 * Defines a GET task on the fund list path with a FundListBean callback, sending a search key
 * taken from its first argument.
 */
package cn.com.dorvabex.gpt.task

import cn.com.dorvabex.gpt.model.FundListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class FundListTask(callback: ApiCallback<FundListBean>) : APIGetTask<FundListBean>(callback) {
    override fun getApi(): String = "/api/ai/finance/fund_list"

    override fun onSetupParams(vararg args: Any?) {
        if (!args.isNullOrEmpty()) {
            // A null or missing first argument adds no parameter, and later arguments are never
            // read.
            args[0]?.let {
                put("searchKey", it)
            }
        }
    }
}
