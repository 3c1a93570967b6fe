/*
 * Defines a GET task on the company question path with a DimensionListBean callback; onSetupParams
 * ignores every argument, so it adds no parameters.
 */
package cn.com.dorvabex.gpt.task

import cn.com.dorvabex.gpt.model.DimensionListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class CompanyDimensionListTask(callback: ApiCallback<DimensionListBean>) : APIGetTask<DimensionListBean>(callback) {
    override fun getApi(): String = "/api/ai/finance/question_company"

    override fun onSetupParams(vararg args: Any?) = Unit
}
