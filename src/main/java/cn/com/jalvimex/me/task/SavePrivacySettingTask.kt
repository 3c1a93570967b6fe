/*
 * Saves the two privacy switches as form fields. Each field is sent only when its argument is
 * supplied and non-null.
 */
package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

/**
 * 保存隐私设置Task
 *
 * 接口: /api/app_feature_switch/privacy_save
 * params: hidden_focus_list, hidden_fans_list
 */
class SavePrivacySettingTask(callback: ApiCallback<Unit>?) : APIFormTask<Unit>(callback) {

    override fun getApi(): String = "/api/app_feature_switch/privacy_save"

    override fun onSetupParams(vararg params: Any?) {
        // Arguments are positional: index 0 maps to hidden_focus_list and index 1 to
        // hidden_fans_list. To send only the fans flag, pass null first.
        if (params.isNotEmpty() && params[0] != null) {
            put("hidden_focus_list", params[0]!!)
        }
        if (params.size > 1 && params[1] != null) {
            put("hidden_fans_list", params[1]!!)
        }
    }
}
