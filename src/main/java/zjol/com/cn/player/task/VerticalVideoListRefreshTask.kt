/*
 * Fetches the top entries of the vertical video list for one channel. Only the first argument is
 * read, as channel_id.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

//垂直视频列表-顶部数据
class VerticalVideoListRefreshTask(callback: ApiCallback<ShortVideoBean>?) :
    APIGetTask<ShortVideoBean>(callback) {
    override fun getApi(): String {
        return "/api/article/video_slide_list_top"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // Without a channel id, no key is added to the request.
        params ?: return
        if (params.isNotEmpty()) {
            params[0]?.let { put("channel_id", it) }
        }
    }
}
