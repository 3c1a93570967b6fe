/*
 * Builds the circle detail request, taking the circle id from the first argument.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CirclesDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.obribex.adapter.LoadingCallBack
import com.selrovel.core.utils.isAvailable

/**
 * 描述：圈子详情
 */
class RealCirclesDetailTask(callback: LoadingCallBack<CirclesDetailBean>) : APIGetTask<CirclesDetailBean>(callback){
    override fun onSetupParams(vararg params: Any?) {
        if(params.isNotEmpty()){
            // The id is added only when the string form of the first argument passes isAvailable.
            // Otherwise the request carries no id.
            if (params[0].toString().isAvailable()) {
                put("id",params[0])
            }
        }
    }

    override fun getApi(): String {
        return "/api/circle/detail"
    }

}
