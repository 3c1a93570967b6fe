/*
 * GET request task that fetches followed-channel content for the navigation feed, paged by an
 * optional start value.
 */
package zjol.com.cn.news.column.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean
import com.core.network.callback.ApiCallback

class FollowedColumnContentTask(callback: ApiCallback<RecommendBean>?) : APIGetTask<RecommendBean>(callback) {
    override fun getApi(): String = "/api/follow_channel/nav_followed_content"
    override fun onSetupParams(params: Array<out Any?>?) {
        // start is set only from a non-null first parameter, so the default null from loadContent
        // omits it.
        params?.takeIf { it.isNotEmpty() }?.get(0)?.let { put("start", it) }
    }
}
