/*
 * Lists or searches films by GET, and the response is parsed as SearchFilmListBean. Positional
 * arguments map in order to type, theme, current, keyword and search_type.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.SearchFilmListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class SearchFilmListTask(callback: ApiCallback<SearchFilmListBean>) : APIGetTask<SearchFilmListBean>(callback) {

    override fun getApi(): String {
        return "/api/media/list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("type", params[0])
            }
            // The fields after "type" are optional: a shorter array stops early, and a null slot
            // skips only its own field. For example, (1, null, 2) puts type and current but no
            // theme.
            if (params.size > 1) {
                if (null != params[1]) {
                    put("theme", params[1])
                }
            }
            if (params.size > 2) {
                if (null != params[2]) {
                    put("current", params[2])
                }
            }
            if (params.size > 3) {
                if (null != params[3]) {
                    put("keyword", params[3])
                }
            }
            if (params.size > 4) {
                if (null != params[4]) {
                    put("search_type", params[4])
                }
            }
        }
    }
}
