/*
 * Fetches the AI nickname binding info with a GET that has no parameters, and delivers it to the
 * callback as AINicknameBindData.
 */
package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.me.bean.AINicknameBindData
import com.core.network.callback.ApiCallback

/**
 * 获取AI昵称绑定信息
 * 接口: /api/account/ai_nickname/bind/show (GET)
 */
class AINicknameBindInfoTask(callBack: ApiCallback<AINicknameBindData>?) :
    APIGetTask<AINicknameBindData>(callBack) {

    override fun getApi(): String = "/api/account/ai_nickname/bind/show"

    /**
     * Leaves the parameter map empty, so any arguments given are ignored.
     */
    override fun onSetupParams(vararg params: Any?) {
    }
}
