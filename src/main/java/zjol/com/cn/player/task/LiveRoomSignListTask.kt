/*
 * Targets the live room sign record list. The first argument is the live room id and the optional
 * second argument is a status filter. Results are typed as LiveRoomSignListBean.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.player.bean.LiveRoomSignListBean

// 直播间签约列表接口
class LiveRoomSignListTask(callback: ApiCallback<LiveRoomSignListBean>?) :
    APIGetTask<LiveRoomSignListBean>(callback) {
    override fun getApi(): String {
        return "/api/live_room/sign/record_list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // With only one element, the status key is never put, so the request carries live_room_id
        // alone.
        params ?: return
        if (params.isNotEmpty()) {
            params[0]?.let { put("live_room_id", it) }//直播间ID
        }
        if (params.size > 1) {
            params[1]?.let { put("status", it) }//签约状态
        }
    }

}
