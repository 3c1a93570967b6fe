/*
 * GET request task for the recommended circle list, parsed as CircleListResponse; it adds no
 * parameters, so any arguments given to exe are ignored.
 */
package zjol.com.cn.fashion.task

import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class RecommendCircleTask(callback: ApiCallback<CircleListResponse?>) :
    APIGetTask<CircleListResponse?>(callback) {
    override fun getApi(): String {
        return "/api/circle/list_recommend"
    }

    override fun onSetupParams(vararg objects: Any?) {

    }
}
