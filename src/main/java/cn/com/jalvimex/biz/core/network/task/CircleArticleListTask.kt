/*
 * Pages through a circle's articles. It always adds show_statics_type, then maps up to seven
 * positional arguments to id, board_id, sort_type, show_recommend, start, list_count and
 * show_video. The reply is typed as ShortVideoBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 圈子文章列表
 */
class CircleArticleListTask(
    callback: ApiCallback<ShortVideoBean>?
) : APIGetTask<ShortVideoBean>(callback){

    override fun getApi(): String {
        return "/api/circle/article_list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // This put runs before the null check, so show_statics_type is sent even when params is
        // null or empty. Every other key depends on the array's length.
        put("show_statics_type", "1,2,3,4")
        params?.let{
            if (it.isNotEmpty()) {
                it[0]?.let { put("id", it) }
            } else {
                return
            }
            if (it.size > 1) {
                it[1]?.let { put("board_id", it) }
            } else {
                return
            }
            if (it.size > 2) {
                it[2]?.let { put("sort_type", it) }
            } else {
                return
            }
            if (it.size > 3) {
                it[3]?.let { put("show_recommend", it) }
            } else {
                return
            }
            if (it.size > 4) {
                // start and list_count sit at indices 4 and 5, so paging needs four leading
                // entries, with null where unused. For example, arrayOf(3, null, null, null, 20,
                // 10) sends id=3, start=20 and list_count=10.
                it[4]?.let { put("start", it) }
            } else {
                return
            }
            if (it.size > 5) {
                it[5]?.let { put("list_count", it) }
            } else {
                return
            }
            if (it.size > 6) {
                it[6]?.let { put("show_video", it) }
            } else {
                return
            }
        }
    }
}
