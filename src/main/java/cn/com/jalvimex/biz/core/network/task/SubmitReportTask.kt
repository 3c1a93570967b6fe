/*
 * Builds the complaint create request with Unit as its result type; onSetupParams maps up to five
 * positional arguments onto report keys.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback
import kotlin.Unit

class SubmitReportTask constructor(callback: ApiCallback<Unit>) : APIFormTask<Unit>(callback) {
    override fun getApi(): String {
        return "/api/complaint/create"
    }

    override fun onSetupParams(vararg params: Any?) {
        // The order is type, tags, article id, complained account id and evidence image ids; to
        // put only an account id, pass null in the article slot rather than leaving it out.
        if (params == null || params.isEmpty()) return
        params[0]?.apply { put("type", this) }
        if (params.size <= 1) return
        params[1]?.apply { put("tags", this) }
        if (params.size <= 2) return
        params[2]?.apply { put("article_id", this) }
        if (params.size <= 3) return
        params[3]?.apply { put("complaint_account_id", this) }
        if (params.size <= 4) return
        params[4]?.apply { put("evidence_image_ids", this) }
    }
}
