/*
 * Runs an article search by GET, and results are parsed into SearchResponse. It maps up to seven
 * positional arguments, in order, onto keyword, search_type, sort_by, from, time_stamp, circle_id
 * and report_user_id.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.SearchResponse
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class SearchArticleTask(callback: ApiCallback<SearchResponse>?) : APIGetTask<SearchResponse>(callback) {
    override fun getApi(): String {
        return "/api/article/search"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("keyword", params[0])
            }
            // Every index after the first is guarded by a size check and a null check, so callers
            // may pass only a prefix. For example, a three-element array puts keyword, search_type
            // and sort_by. To send circle_id alone, a caller must fill slots 0 to 4 with null.
            if (params.size > 1) {
                if (null != params[1]) {
                    put("search_type", params[1])
                }
            }
            if (params.size > 2) {
                if (null != params[2]) {
                    put("sort_by", params[2])
                }
            }
            if (params.size > 3) {
                if (null != params[3]) {
                    put("from", params[3])
                }
            }
            if (params.size > 4) {
                if (null != params[4]) {
                    put("time_stamp", params[4])
                }
            }
            if (params.size > 5) {
                if (null != params[5]) {
                    put("circle_id", params[5])
                }
            }
            if (params.size > 6) {
                if (null != params[6]) {
                    put("report_user_id", params[6])
                }
            }
        }
    }
}
