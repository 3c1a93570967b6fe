/*
 * GET task for the report field list endpoint that delivers a ReportFieldResponse to the given
 * callback and adds no request parameters.
 */
package zjol.com.cn.news.reporterhelp.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.news.home.bean.ReportFieldResponse

class ReportFieldTask(callback: ApiCallback<ReportFieldResponse>) :
    APIGetTask(callback) {
    override fun getApi(): String {
        return "/api/report/field/list"
    }

    override fun onSetupParams(params: Array<out Any>?) {

    }
}
