/*
 * Fetches the theme init configuration with a GET request and passes the ThemeConfigBean to a
 * non-null callback. onSetupParams adds nothing to the request.
 */
package zjol.com.cn.launcher.task

import cn.com.jalvimex.biz.core.model.ThemeConfigBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

class ThemConfigTask(callback: ApiCallback<ThemeConfigBean>) :
    APIGetTask<ThemeConfigBean>(callback) {
    override fun getApi(): String {
        return "/api/theme/init/config"
    }

    override fun onSetupParams(params: Array<out Any?>?) {

    }
}
