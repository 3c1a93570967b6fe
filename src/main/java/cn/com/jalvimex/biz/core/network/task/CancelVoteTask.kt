/*
 * Withdraws a vote on a user article by sending only ugc_article_id. It extends APIFormTask, while
 * AddVoteTask extends APIPostTask.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

/**
 * 取消投票
 */
class CancelVoteTask(
    callback: ApiCallback<Unit>
) : APIFormTask<Unit>(callback) {

    override fun getApi(): String {
        return "/api/ugc/vote/cancel_vote"
    }

    /**
     * Only index 0 is read, so extra arguments are ignored and an empty array sends no id.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { put("ugc_article_id", it) }
            } else {
                return
            }
        }
    }


}
