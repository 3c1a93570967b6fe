/*
 * Names the endpoint for a group's barrage record list and maps the positional arguments onto
 * request keys: group id first, start position second. The callback is typed to
 * GroupBarrageListBean.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.player.bean.GroupBarrageListBean

//获取弹幕分组接口
class GroupBarrageTask(callback: ApiCallback<GroupBarrageListBean>?) :
    APIGetTask<GroupBarrageListBean>(callback) {

    override fun getApi(): String {
        return "/api/im/group/record/list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // Elements past the second are ignored, and null elements are left out of the request.
        params ?: return
        if (params.isNotEmpty()) {
            params[0]?.let { put("group_id", it) }//群组id
        }
        if (params.size > 1) {
            params[1]?.let { put("start", it) }//开始获取位置
        }
    }
}
