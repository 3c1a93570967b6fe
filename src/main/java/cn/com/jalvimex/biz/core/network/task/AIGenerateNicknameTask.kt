/*
 * Requests an AI-generated nickname from the account API as a form task and hands the parsed
 * AIGenerateNicknameBean to the optional callback.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.AIGenerateNicknameBean
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask

import com.core.network.callback.ApiCallback

class AIGenerateNicknameTask(callBack: ApiCallback<AIGenerateNicknameBean>?) : APIFormTask<AIGenerateNicknameBean>(callBack) {
    /**
     * Adds no request parameters, so any values that callers pass here are ignored.
     */
    override fun onSetupParams(vararg params: Any?) {

    }

    override fun getApi(): String {
        return "/api/account/ai_generate_nick_name"
    }
}
