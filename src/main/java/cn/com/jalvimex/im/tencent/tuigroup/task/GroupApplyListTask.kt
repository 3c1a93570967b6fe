/*
 * Builds the request for the group join record list endpoint on top of APIGetTask. It turns up to
 * four positional call arguments into named request parameters.
 */
package cn.com.jalvimex.im.tencent.tuigroup.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyListBean
import com.core.network.callback.ApiCallback

class GroupApplyListTask(callback: ApiCallback<GroupApplyListBean>?) :APIGetTask<GroupApplyListBean>(callback) {
    override fun getApi(): String ="/api/im/group/join_record/list"

    /**
     * Indexes 0 to 3 are read as im_id, status, start and size. A null entry is skipped without
     * stopping later ones, so arrayOf(id, null, 0, 20) sends im_id, start and size but no status.
     */
    override fun onSetupParams(params: Array<out Any>?) {
        params?.let {
            if (it.isNotEmpty()){
                it[0]?.let {id->put("im_id",id)}
                if (it.size>1){
                    it[1]?.let { status->
                        put("status",status)
                    }
                    if (it.size>2){
                        it[2]?.let { start->
                            put("start",start)
                        }
                        if (it.size>3){
                            it[3]?.let { size->
                                put("size",size)
                            }
                        }
                    }
                }
            }
        }
    }
}
