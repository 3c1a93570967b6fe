/*
 * Defines a GET task on the fund question path with a DimensionListBean callback; onSetupParams
 * ignores every argument, so it adds no parameters.
 */
package cn.com.dorvabex.gpt.task

import cn.com.dorvabex.gpt.model.DimensionListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class FundDimensionListTask(callback: ApiCallback<DimensionListBean>) : APIGetTask<DimensionListBean>(callback) {
    override fun getApi(): String = "/api/ai/finance/question_fund"

    override fun onSetupParams(vararg args: Any?) = Unit
}
