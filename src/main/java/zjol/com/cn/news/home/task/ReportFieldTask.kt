/*
 * GET request for the report field list, with result type ReportFieldResponse. It adds no
 * parameters, and unlike the column tasks its callback must be non-null.
 */
package zjol.com.cn.news.home.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.news.home.bean.ReportFieldResponse

class ReportFieldTask(callback: ApiCallback<ReportFieldResponse>) :
    APIGetTask<ReportFieldResponse>(callback) {


    override fun getApi(): String {
        return "/api/report/field/list"
    }

    override fun onSetupParams(params: Array<out Any>?) {

    }
}
