/*
 * Form request to the reset_nav endpoint with a Void result type. It adds no parameters.
 */
package zjol.com.cn.news.home.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask

import com.core.network.callback.ApiCallback

class ResetNavTask(callback: ApiCallback<Void>) : APIFormTask<Void>(callback) {

    override fun getApi(): String {
        return "/api/app_nav/reset_nav"
    }

    override fun onSetupParams(params: Array<out Any>?) {

    }
}
