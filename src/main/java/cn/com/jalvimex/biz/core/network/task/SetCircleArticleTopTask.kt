/*
 * Builds the set_top request for a circle article; callers must pass arguments in the order
 * article, circle, board and top flag.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class SetCircleArticleTopTask : APIFormTask<Any> {
    constructor(callback: ApiCallback<Any>?) : super(callback)

    override fun getApi(): String {
        return "/api/circle/manager/article/set_top"
    }

    override fun onSetupParams(vararg params: Any?) {
        // Each size check stops early on a short argument list, while a null slot is skipped and
        // the slots after it are still read.
        if (params == null || params.isEmpty()) return
        params[0]?.let { put("article_id", it) }
        if (params.size <= 1) return
        params[1]?.let { put("circle_id", it) }
        if (params.size <= 2) return
        params[2]?.let { put("board_id", it) }
        if (params.size <= 3) return
        params[3]?.let { put("set_top", it) }
    }
}
