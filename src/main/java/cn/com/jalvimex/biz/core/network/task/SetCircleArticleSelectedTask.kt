/*
 * Builds the set_selected request for a circle article: onSetupParams reads up to three positional
 * arguments, in the order article id, circle id and selected flag, and passes each non-null one to
 * put.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class SetCircleArticleSelectedTask : APIFormTask<Any> {
    constructor(callback: ApiCallback<Any>?) : super(callback)

    override fun getApi(): String {
        return "/api/circle/manager/article/set_selected"
    }

    override fun onSetupParams(vararg params: Any?) {
        // With no arguments no keys are put at all; each later size check stops early when fewer
        // arguments were given.
        if (params == null || params.isEmpty()) return
        params[0]?.let { put("article_id", it) }
        if (params.size <= 1) return
        params[1]?.let { put("circle_id", it) }
        if (params.size <= 2) return
        params[2]?.let { put("set_selected", it) }
    }
}
