/*
 * Sends a new logo for a group as a form request through APIFormTask, with an untyped Any result.
 */
package cn.com.jalvimex.im.tencent.tuigroup.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class UpdateGroupAvatarTask(callback: ApiCallback<Any>?):APIFormTask<Any>(callback) {
    override fun getApi(): String ="/api/im/group/update_logo"

    /**
     * Index 0 goes out as id and index 1 as image_id. A null entry leaves out that key, and extra
     * arguments are ignored.
     */
    override fun onSetupParams(params: Array<out Any>?) {
        params?.let {
            if (it.isNotEmpty()){
                it[0]?.let {id->put("id",id)}
                if (it.size>1){
                    it[1]?.let {imageId->put("image_id",imageId)}
                }
            }
        }
    }
}
