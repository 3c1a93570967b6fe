/*
 * Sends a GET request with no parameters to the AI popup endpoint and passes the parsed
 * AIDailyPaperListBean to the callback.
 */
package zjol.com.cn.launcher.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.launcher.bean.AIDailyPaperListBean

class AIDailyPaperTask(callback: ApiCallback<AIDailyPaperListBean>) :
    APIGetTask<AIDailyPaperListBean>(callback) {
    override fun getApi(): String {
        return "/api/channel/ai/popup"
    }

    override fun onSetupParams(params: Array<out Any?>?) {

    }
}
