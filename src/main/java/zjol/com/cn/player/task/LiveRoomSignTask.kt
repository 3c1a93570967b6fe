/*
 * Sends the sign-in or sign-out action for a live room through the form task type. The callback is
 * typed as Any rather than a specific bean.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask

import com.core.network.callback.ApiCallback

// 直播间签约接口
class LiveRoomSignTask(callback: ApiCallback<Any>?) : APIFormTask<Any>(callback) {
    override fun getApi(): String {
        return "/api/live_room/sign/in_out"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // The first element becomes live_room_id and the second the status of the operation. Null
        // elements are dropped.
        params ?: return
        if (params.isNotEmpty()) {
            params[0]?.let { put("live_room_id", it) }//直播间ID
        }
        if (params.size > 1) {
            params[1]?.let { put("status", it) }//签约操作状态
        }
    }
}
