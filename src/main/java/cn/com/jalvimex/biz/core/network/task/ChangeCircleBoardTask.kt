/*
 * Moves an article to another board of a circle, mapping positional arguments to article_id,
 * circle_id and board_id in that order.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class ChangeCircleBoardTask(
    callback: ApiCallback<Any>?
) : APIFormTask<Any>(callback){

    override fun getApi(): String {
        return "/api/circle/manager/article/update_board"
    }

    /**
     * Arguments past index 2 are ignored, and a short array sends only the leading fields. For
     * example, arrayOf(7L) sends just article_id.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { put("article_id", it) } // 文章id
            } else {
                return
            }
            if (it.size > 1) {
                it[1]?.let { put("circle_id", it) } //圈子id
            } else {
                return
            }
            if (it.size > 2) {
                it[2]?.let { put("board_id", it) } //提交申请的版块id
            } else {
                return
            }
        }
    }
}
