/*
 * Submits an appeal against a complaint as a form request with up to three positional fields.
 */
package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

/**
 * 提交申诉
 * 接口: /api/complaint/submit_appeal (POST)
 */
class SubmitAppealTask(callBack: ApiCallback<Unit>?) :
    APIFormTask<Unit>(callBack) {

    override fun getApi(): String = "/api/complaint/submit_appeal"

    override fun onSetupParams(vararg params: Any?) {
        // The order is complaint_id, then appeal_reason, then appeal_evidence_image_ids. A null in
        // any slot skips that field while later slots still apply, and arguments past index 2 are
        // ignored.
        if (params.isNotEmpty()) {
            params[0]?.let { put("complaint_id", it) }
            if (params.size > 1) {
                params[1]?.let { put("appeal_reason", it) }
            }
            if (params.size > 2) {
                params[2]?.let { put("appeal_evidence_image_ids", it) }
            }
        }
    }
}
