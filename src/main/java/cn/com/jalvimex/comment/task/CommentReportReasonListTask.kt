/*
 * Defines a GET request task that fetches the list of comment report reasons and hands a
 * CommentReportReasonListBean to the callback.
 */
package cn.com.jalvimex.comment.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.comment.model.CommentReportReasonListBean
import com.core.network.callback.ApiCallback

/**
 * 举报理由
 */
class CommentReportReasonListTask(callback: ApiCallback<CommentReportReasonListBean?>) :
    APIGetTask<CommentReportReasonListBean?>(callback) {
    /**
     * 请求地址api
     */
    override fun getApi(): String {
        return "/api/comment/complain/select_list"
    }

    /**
     * Sends no query parameters; any arguments passed in are ignored.
     */
    override fun onSetupParams(vararg params: Any?) {

    }
}
