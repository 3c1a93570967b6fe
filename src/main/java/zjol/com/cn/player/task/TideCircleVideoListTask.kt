/*
 * Lists community circle videos. Positional arguments map in order to show_all, sort_type, start
 * and id. Every argument is optional, and results are typed as ShortVideoBean.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

//查询潮圈视频
class TideCircleVideoListTask(callback: ApiCallback<ShortVideoBean>?) :
    APIGetTask<ShortVideoBean>(callback) {

    override fun getApi(): String {
        return "/api/circle/community_video_list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // Order is fixed by position. To send start without a sort type, pass null at index 1: for
        // example, (1, null, 20) sends show_all=1 and start=20.
        params ?: return
        if (params.isNotEmpty()) {
            params[0]?.let { put("show_all", it) }//是否显示全部视频
        }

        if (params.size > 1) {
            params[1]?.let { put("sort_type", it) }//排序方式
        }
        if (params.size > 2) {
            params[2]?.let { put("start", it) }
        }
        if (params.size > 3) {
            params[3]?.let { put("id", it) }
        }
    }
}
