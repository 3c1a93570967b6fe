/*
 * Casts a vote on a user article by sending the article id and the chosen option id. The callback
 * is typed Unit, so no result body is read.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIPostTask
import com.core.network.callback.ApiCallback

/**
 * 投票
 */
class AddVoteTask(
    callback: ApiCallback<Unit>
) : APIPostTask<Unit>(callback) {

    override fun getApi(): String {
        return "/api/ugc/vote/add_vote"
    }

    /**
     * Index 0 becomes ugc_article_id and index 1 becomes ugc_vote_option_id. A one-element array
     * sends the article id with no option.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { put("ugc_article_id", it) }
            } else {
                return
            }
            if (it.size > 1) {
                it[1]?.let { put("ugc_vote_option_id", it) }
            } else {
                return
            }
        }
    }


}
