/*
 * GET request task for the circle square's recommended area, sending no parameters and delivering
 * a RecommendCircleBean to the optional callback.
 */
package zjol.com.cn.fashion.task

import cn.com.jalvimex.biz.core.model.RecommendCircleBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class CircleSquareRecommendCircleTask(callback: ApiCallback<RecommendCircleBean>?) : APIGetTask<RecommendCircleBean?>(callback) {

    override fun getApi(): String {
        return "/api/circle/square/recommend_area"
    }

    override fun onSetupParams(vararg objects: Any?) {

    }
}
