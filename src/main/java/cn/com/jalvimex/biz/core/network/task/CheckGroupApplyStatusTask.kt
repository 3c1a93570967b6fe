/*
 * Checks the status of a request to join a circle's group chat. It sends im_id and account_id from
 * the first two arguments, with the reply typed as GroupApplyStatusBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.GroupApplyStatusBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 检查圈子加群申请状态
 */
class CheckGroupApplyStatusTask(
    callback: ApiCallback<GroupApplyStatusBean>?
) : APIGetTask<GroupApplyStatusBean>(callback){

    override fun getApi(): String {
        return "/api/im/group/join_record/check"
    }

    /**
     * A null im_id is skipped, but account_id is still read if a second element exists. For
     * example, arrayOf(null, 9) sends only account_id=9.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { put("im_id", it) }
            } else {
                return
            }
            if (it.size > 1) {
                it[1]?.let { put("account_id", it) }
            } else {
                return
            }
        }
    }
}
