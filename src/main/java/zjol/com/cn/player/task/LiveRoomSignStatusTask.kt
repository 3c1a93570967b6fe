/*
 * Queries the current user's sign status for one live room. Only the first argument is read, as
 * live_room_id, and any further ones are ignored.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.player.bean.LiveRoomSignStatusBean

// 当前用户签约状态
class LiveRoomSignStatusTask(callback: ApiCallback<LiveRoomSignStatusBean>?) :
    APIGetTask<LiveRoomSignStatusBean>(callback) {
    override fun getApi(): String {
        return "/api/live_room/sign/get_status"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // A null or empty array, or a null first element, leaves the request without a live room
        // id.
        params?:return
        if(params.isNotEmpty()){
            params[0]?.let { put("live_room_id", it) }//直播间ID
        }
    }
}
