/*
 * Lists the videos of one subject group. Four positional arguments map in order to
 * channel_article_id, group_id, start and id. The callback uses the expanded callback type under a
 * shorter alias.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

//专题分组视频列表
class SubjectVideoListTask(callback: APIExpandCallback<ShortVideoBean>?) :
    APIGetTask<ShortVideoBean>(callback) {
    override fun getApi(): String {
        return "/api/article/subject_group_list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // Each index is checked against the size, so a two-element array sends only the first two
        // keys.
        params ?: return

        if (params.isNotEmpty()) {
            params[0]?.let { put("channel_article_id", it) }
        }
        if (params.size > 1) {
            params[1]?.let { put("group_id", it) }
        }
        if (params.size > 2) {
            params[2]?.let { put("start", it) }
        }
        if (params.size > 3) {
            params[3]?.let { put("id", it) }
        }
    }
}
