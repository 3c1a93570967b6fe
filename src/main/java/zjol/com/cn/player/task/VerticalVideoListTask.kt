/*
 * Loads the vertical video list for a channel. Positional arguments map in order to channel_id,
 * id, top_id and start. Each argument is optional, and null ones are skipped.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

//垂直视频列表
class VerticalVideoListTask(callback: ApiCallback<ShortVideoBean>?) :
    APIGetTask<ShortVideoBean>(callback) {
    override fun getApi(): String {
        return "/api/article/video_slide_list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // start sits at index 3, so paging needs four elements: for example, (channelId, null,
        // null, 20) sends channel_id and start=20.
        params ?: return
        if (params.isNotEmpty()) {
            params[0]?.let { put("channel_id", it) }//频道ID
        }
        if (params.size > 1) {
            params[1]?.let { put("id", it) }
        }
        if (params.size > 2) {
            params[2]?.let { put("top_id", it) }
        }

        if (params.size > 3) {
            params[3]?.let { put("start", it) }//列表开始位置
        }
    }
}
