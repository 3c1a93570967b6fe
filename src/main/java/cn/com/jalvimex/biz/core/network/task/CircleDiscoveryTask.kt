/*
 * Loads the circle discovery feed, mapping up to six positional arguments to refresh_times,
 * last_timestamp, show_top, start, id and doc_type, in that order.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CircleDiscoveryBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 发现列表
 */
class CircleDiscoveryTask(
    callback: ApiCallback<CircleDiscoveryBean>?
) : APIGetTask<CircleDiscoveryBean>(callback){

    override fun getApi(): String {
        return "/api/circle/discover_list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // Each key needs every earlier slot to exist, even as null. To page by start alone, pass
        // arrayOf(null, null, null, 40), which sends start=40. A null entry leaves its key out of
        // the request entirely.
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { put("refresh_times", it) }
            } else {
                return
            }
            if (it.size > 1) {
                it[1]?.let { put("last_timestamp", it) }
            } else {
                return
            }
            if (it.size > 2) {
                it[2]?.let { put("show_top", it) }
            } else {
                return
            }
            if (it.size > 3) {
                it[3]?.let { put("start", it) }
            } else {
                return
            }
            if (it.size > 4) {
                it[4]?.let { put("id", it) }
            } else {
                return
            }
            if (it.size > 5) {
                it[5]?.let { put("doc_type", it) }
            } else {
                return
            }
        }
    }
}
