/*
 * Sends a POST with no parameters to confirm the AI nickname binding; the callback gets Unit, so
 * only success or failure carries meaning.
 */
package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIPostTask
import com.core.network.callback.ApiCallback

/**
 * 确认绑定AI昵称
 * 接口: /api/account/ai_nickname/bind/confirm (POST)
 */
class AINicknameBindConfirmTask(callBack: ApiCallback<Unit>?) :
    APIPostTask<Unit>(callBack) {

    override fun getApi(): String = "/api/account/ai_nickname/bind/confirm"

    override fun onSetupParams(vararg params: Any?) {
    }
}
