/*
 * GET request for the second-floor list, with result type SecondFloorBean. onSetupParams is empty,
 * so any arguments given are ignored.
 */
package zjol.com.cn.news.home.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.news.home.bean.SecondFloorBean

class SecondFloorTask(callback: ApiCallback<SecondFloorBean>) :
    APIGetTask<SecondFloorBean>(callback) {

    override fun getApi(): String {
        return "/api/article/second_floor_list"
    }

    override fun onSetupParams(params: Array<out Any>?) {

    }
}
