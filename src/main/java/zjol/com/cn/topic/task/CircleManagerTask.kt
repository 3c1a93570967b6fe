/*
 * Fetches a circle's manager list as CircleManagerBean, sending the first argument as circle_id;
 * ManageCircleViewModel.loadManagerList is the caller that supplies it.
 */
package zjol.com.cn.topic.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.topic.bean.CircleManagerBean

class CircleManagerTask(callback: ApiCallback<CircleManagerBean>?) :
    APIGetTask<CircleManagerBean>(callback) {
    override fun getApi(): String {
        return "/api/circle/manager_list"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) return
        params[0]?.let { put("circle_id", it) }
    }
}
