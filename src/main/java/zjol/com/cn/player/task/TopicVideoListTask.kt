/*
 * Lists videos under a topic label. Positional arguments map to topic_label_id, group_id, start
 * and id. The response is typed as TopicArticleListBean rather than ShortVideoBean.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.model.TopicArticleListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

//话题分组视频列表
class TopicVideoListTask(callback: ApiCallback<TopicArticleListBean>?) :
    APIGetTask<TopicArticleListBean>(callback) {
    override fun getApi(): String {
        return "/api/article/topic_label_videos"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // A null array adds no keys at all, and elements beyond index 3 are ignored.
        params ?: return

        if (params.isNotEmpty()) {
            params[0]?.let { put("topic_label_id", it) }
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
