/*
 * GET request for recommended videos, with result type LatestVideoListBean. Arguments map by
 * position: 0 to start, 1 to recommend, 2 to top_random.
 */
package zjol.com.cn.news.home.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.news.home.bean.LatestVideoListBean

class LatestVideoTask(callback: ApiCallback<LatestVideoListBean>?) :
    APIGetTask<LatestVideoListBean>(callback) {

    override fun getApi(): String{
        return "/api/article/recommend_video_list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        if (params.isNullOrEmpty()) return
        // Each position is checked separately. For example, (0, null, 1) puts start and top_random
        // but skips recommend; extra arguments beyond index 2 are ignored.
        params.getOrNull(0)?.let { put("start", it) }
        params.getOrNull(1)?.let { put("recommend", it) }
        params.getOrNull(2)?.let { put("top_random", it) }
    }
}
