/*
 * Requests the token for entering a live room. The first argument is mapped to article_id, and the
 * callback receives a LiveRoomTokenBean.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.player.bean.LiveRoomTokenBean

//直播间进入接口
class LiveRoomTokenTask(callback: ApiCallback<LiveRoomTokenBean>?) : APIGetTask<LiveRoomTokenBean>(callback) {
    override fun getApi(): String {
        return "/api/article/liveroom/token"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        params ?: return
        // Only params[0] is read, so later elements have no effect.
        if (params.isNotEmpty()) params[0]?.let { put("article_id", it) }//直播间稿子id

    }
}
