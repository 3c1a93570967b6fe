/*
 * Declares a GET request for the service home list: getApi supplies the path, no parameters are
 * added, and the ServiceDetailBean result goes to the callback, which may be null.
 */
package cn.torvavel.news.service.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.torvavel.news.service.model.ServiceDetailBean
import com.core.network.callback.ApiCallback

/**
 * 服务首页列表接口
 */
class ServiceDetailTask(callback: ApiCallback<ServiceDetailBean>?) :
    APIGetTask<ServiceDetailBean>(callback) {
    override fun getApi(): String {
        return "/api/web_link/service_list"
    }

    override fun onSetupParams(params: Array<out Any>?) {

    }
}
