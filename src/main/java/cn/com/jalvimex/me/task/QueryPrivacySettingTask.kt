/*
 * Reads the privacy switches with a GET that has no parameters, delivered as PrivacySettingData.
 * SavePrivacySettingTask writes the hidden_focus_list and hidden_fans_list values back.
 */
package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.me.bean.PrivacySettingData
import com.core.network.callback.ApiCallback

/**
 * 查询隐私设置Task
 *
 * 接口: GET /api/app_feature_switch/privacy_query
 */
class QueryPrivacySettingTask(callback: ApiCallback<PrivacySettingData>?) : APIGetTask<PrivacySettingData>(callback) {

    override fun getApi(): String = "/api/app_feature_switch/privacy_query"

    override fun onSetupParams(vararg params: Any?) {
        // 无参数
    }
}
