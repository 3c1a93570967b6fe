/*
 * Queries the appeal status of one complaint with a GET, and delivers the result to the callback
 * as AppealStatusBean.
 */
package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.me.bean.AppealStatusBean
import com.core.network.callback.ApiCallback

/**
 * 查询申诉状态
 * 接口: /api/complaint/check_appeal_status (GET)
 */
class CheckAppealStatusTask(callBack: ApiCallback<AppealStatusBean>?) :
    APIGetTask<AppealStatusBean>(callBack) {

    override fun getApi(): String = "/api/complaint/check_appeal_status"

    override fun onSetupParams(vararg params: Any?) {
        // Only the first argument is read. If it is absent or null, the request goes out without
        // complaint_id.
        if (params.isNotEmpty()) {
            params[0]?.let { put("complaint_id", it) }
        }
    }
}
