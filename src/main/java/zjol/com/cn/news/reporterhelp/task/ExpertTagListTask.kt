/*
 * Sends a parameterless GET request for the expert tag list and passes the ExpertTagListBean
 * result to the callback.
 */
package zjol.com.cn.news.reporterhelp.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.news.reporterhelp.bean.ExpertTagListBean

class ExpertTagListTask(callback: ApiCallback<ExpertTagListBean>?) : APIGetTask<ExpertTagListBean?>(callback) {

    override fun onSetupParams(vararg params: Any?) {
    }

    override fun getApi(): String {
        return "/api/report/user/tag/list"
    }

}
