/*
 * Fetches vote detail typed as VoteDetailBean, keyed by the UGC article id passed as the only
 * argument that is read.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.VoteDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class VoteDetailTask(callback: ApiCallback<VoteDetailBean>) :
    APIGetTask<VoteDetailBean>(callback) {

    override fun getApi(): String {
        return "/api/ugc/vote/vote_detail"
    }

    override fun onSetupParams(vararg params: Any?) {
        // Without an argument, or with a null one, no ugc_article_id is put.
        if (params == null || params.isEmpty()) return
        params[0]?.apply { put("ugc_article_id", this) }
    }
}
