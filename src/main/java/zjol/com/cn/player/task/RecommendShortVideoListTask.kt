/*
 * Fetches recommended short videos. The login state and device type are always added before the
 * optional positional arguments are read. For logged-out users, the account id is added as well.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.core.network.callback.ApiCallback
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.UIUtils

//推荐短视频
class RecommendShortVideoListTask : APIGetTask<ShortVideoBean> {

    constructor(callback: ApiCallback<ShortVideoBean>?) : super(callback)

    override fun getApi(): String {
        return "/api/article/recommend_chaoke_list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        var isLogin = -1
        // The -1 start value is always replaced: 1 when logged in, 0 otherwise.
        if (UserBiz.get().isLoginUser) isLogin = 1 else isLogin = 0
        put("is_login", isLogin)
        if (isLogin == 0) {
            // Sent only for logged-out users, under the uuid key.
            put("uuid", UserBiz.get().accountID)
        }
        //1-手机，2-平板
        val type = if (AppUtils.isTablet(UIUtils.getApplication())) "2" else "1"
        put("type", type)
        // Returning here skips only id and is_topped, because is_login and type are already set.
        params ?: return
        if (params.isNotEmpty()) {
            params[0]?.let { put("id", it) }
        }
        if (params.size > 1) {
            params[1]?.let { put("is_topped", it) }
        }
    }
}
