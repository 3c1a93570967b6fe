/*
 * Sends a new name to the update_person_name endpoint as a form request through APIFormTask, with
 * an untyped Any result.
 */
package cn.com.jalvimex.im.tencent.tuigroup.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class UpdateGroupPersonNameTask(callback: ApiCallback<Any>?):APIFormTask<Any>(callback) {
    override fun getApi(): String ="/api/im/group/update_person_name"

    /**
     * Index 0 becomes id and index 1 becomes name. Null entries and extra arguments are skipped.
     */
    override fun onSetupParams(params: Array<out Any>?) {
        params?.let {
            if (it.isNotEmpty()){
                it[0]?.let {id->put("id",id)}
                if (it.size>1){
                    it[1]?.let {name->put("name",name)}
                }
            }
        }
    }
}
