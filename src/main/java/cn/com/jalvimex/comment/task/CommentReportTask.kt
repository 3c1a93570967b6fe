/*
 * Defines a form request task that reports a comment to the complain endpoint, with a Void result
 * type for the callback.
 */
package cn.com.jalvimex.comment.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

/**
 * 评论举报
 * 必传 ： comment_id评论ID ；complain_id举报理由ID
 */
class CommentReportTask(callback: ApiCallback<Void?>) : APIFormTask<Void?>(callback) {
    override fun getApi(): String {
        return "/api/comment/complain"
    }

    /**
     * Maps arguments by position: index 0 is comment_id and index 1 is complain_id. A null entry
     * is skipped, and a shorter array stops early; for example, one argument sends only
     * comment_id.
     */
    override fun onSetupParams(vararg params: Any?) {
        if (params == null || params.size == 0) {
            return
        }
        if (params[0] != null) put(
            "comment_id", params[0]
        )
        if (params.size <= 1) {
            return
        }
        if (params[1] != null) put(
            "complain_id", params[1]
        )
    }
}
