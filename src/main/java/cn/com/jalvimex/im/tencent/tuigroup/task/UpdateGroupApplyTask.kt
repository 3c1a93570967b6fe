/*
 * Sends a group's new apply_type as a form request through APIFormTask, expecting an untyped Any
 * result.
 */
package cn.com.jalvimex.im.tencent.tuigroup.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class UpdateGroupApplyTask(callback: ApiCallback<Any>?):APIFormTask<Any>(callback) {
    override fun getApi(): String ="/api/im/group/update_apply"

    /**
     * Index 0 is sent as id and index 1 as apply_type. Null entries and any arguments past index 1
     * are skipped.
     */
    override fun onSetupParams(params: Array<out Any>?) {
        params?.let {
            if (it.isNotEmpty()){
                it[0]?.let {id->put("id",id)}
                if (it.size>1){
                    it[1]?.let {type->put("apply_type",type)}
                }
            }
        }
    }
}
