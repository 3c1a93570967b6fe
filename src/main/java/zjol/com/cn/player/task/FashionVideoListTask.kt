/*
 * Builds the request for the sliding short video list. getApi names the endpoint, and
 * onSetupParams maps up to three positional arguments onto request keys through put. Results are
 * typed as ShortVideoBean for the callback.
 */
package zjol.com.cn.player.task

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

//短视频滑动列表
class FashionVideoListTask(callback: ApiCallback<ShortVideoBean>?) :
    APIGetTask<ShortVideoBean>(callback) {
    override fun getApi(): String {
        return "/api/article/slide_list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // A null array adds nothing. A null element is skipped on its own, so passing (null, 0)
        // sends only start=0.
        params ?: return
        if (params.isNotEmpty()) {
            params[0]?.let { put("id", it) }//参考文章id
        }
        if (params.size > 1) {
            params[1]?.let { put("start", it) }//列表开始位置
        }
        if (params.size > 2) {
            params[2]?.let { put("list_count", it) }
        }
    }
}
