/*
 * Builds the circle list request, optionally paging with a start value taken from the first
 * argument.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CirclesListResponse
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.obribex.adapter.LoadingCallBack
import com.selrovel.core.utils.isAvailable

/**
 * 描述：圈子页面列表数据
 */
class CirclesListTask(callback: LoadingCallBack<CirclesListResponse>) : APIGetTask<CirclesListResponse>(callback){

    override fun onSetupParams(vararg params: Any?) {
        if(params.isNotEmpty()){
            // The first argument is turned into a string before isAvailable checks it. When it
            // fails, no parameters are sent.
            if (params[0].toString().isAvailable()) {
                put("start",params[0])
            }
        }
    }

    override fun getApi(): String {
        return "/api/circle/list"
    }
}
