/*
 * Builds a GET request for a user's shop details; the first argument passed to exe becomes the
 * account_id parameter.
 */
package cn.com.jalvimex.userhome.task

import cn.com.jalvimex.biz.core.model.ShopDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class ShopInfoTask(callback: ApiCallback<ShopDetailBean>?) : APIGetTask<ShopDetailBean>(callback) {

    override fun getApi(): String = "/api/user_video/shop_query"

    override fun onSetupParams(vararg params: Any?) {
        if (!params.isNullOrEmpty()) {
            // A null or missing first argument is skipped, so account_id is left out of the
            // request.
            params[0]?.let { put("account_id", it) }
        }
    }
}
