/*
 * Defines a form request task that creates a comment or reply and passes a BaseScoreBean to an
 * expand callback. Callers pass up to sixteen positional arguments, which onSetupParams maps in a
 * fixed order to form fields. The position of each argument, not any name, decides its field, so
 * callers must keep that order.
 */
package cn.com.jalvimex.comment.task

import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask

/**
 * 评论提交
 */
class CommentSubmitTask(callback: APIExpandCallback<BaseScoreBean?>?) :
    APIFormTask<BaseScoreBean?>(callback) {

    /**
     * 请求地址api
     */
    override fun getApi(): String {
        return "/api/comment/create"
    }

    /**
     * 设置参数，每个子类判断
     */
    override fun onSetupParams(vararg params: Any?) {
        // A null or empty argument array sends no fields at all.
        if (params == null || params.size == 0) {
            return
        }
        //参数1
        if (params[0] != null) put(
            "channel_article_id", params[0]
        )
        // Each index is read only after a length check, so a short array ends the mapping without
        // going out of bounds. For example, three arguments fill channel_article_id, content and
        // parent_id and then return at the length <= 3 check.
        val length = params.size
        if (length <= 1) {
            return
        }
        //参数2
        if (params[1] != null) put(
            "content",
            params[1]
        )
        if (length <= 2) {
            return
        }
        if (params[2] != null) put(
            "parent_id", params[2]
        )
        if (length <= 3) {
            return
        }
        if (params[3] != null) put(
            "location", params[3]
        )
        if (length <= 4) {
            return
        }
        // Indexes 4 to 15 continue the same order, from is_default_comment to refer_from. A null
        // entry leaves its key out, and later entries are still read.
        if (params[4] != null) put(
            "is_default_comment", params[4]
        )

        if (length <= 5) {
            return
        }
        if (params[5] != null) put(
            "qy_activity_id", params[5]
        )
        if (length <= 6) {
            return
        }
        if (params[6] != null) put(
            "market_id", params[6]
        )
        if (length <= 7) {
            return
        }
        if (params[7] != null) put(
            "comment_level", params[7]
        )
        if (length <= 8) {
            return
        }
        if (params[8] != null) put(
            "top_comment_id", params[8]
        )
        if (length <= 9) {
            return
        }
        if (params[9] != null) put(
            "second_comment_id", params[9]
        )
        if (length <= 10) {
            return
        }
        if (params[10] != null) put(
            "activity_id", params[10]
        )
        if (length <= 11) {
            return
        }
        if (params[11] != null) put(
            "task_id", params[11]
        )
        if (length <= 12) {
            return
        }
        if (params[12] != null) put(
            "expression_id", params[12]
        )
        if (length <= 13) {
            return
        }
        if (params[13] != null) put(
            "pic_id", params[13]
        )
        if (length <= 14) {
            return
        }
        if (params[14] != null) put(
            "comment_link_list", params[14]
        )
        if (length <= 15) {
            return
        }
        // refer_from at index 15 is the last mapped position; any arguments past the sixteenth are
        // ignored.
        if (params[15] != null) put(
            "refer_from", params[15]
        )
    }
}
