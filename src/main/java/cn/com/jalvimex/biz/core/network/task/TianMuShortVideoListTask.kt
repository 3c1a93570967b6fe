package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 天目号(潮鸣号)短视频列表，按 sort_number 翻页
 *
 * Generic in the bean's nullability so that both ApiCallback<ShortVideoBean> and
 * ApiCallback<ShortVideoBean?> callers fit.
 */
class TianMuShortVideoListTask<T : ShortVideoBean?>(callback: ApiCallback<T>?) :
    APIGetTask<T>(callback) {

    override fun getApi(): String {
        return "/api/article/org_slide_list"
    }

    /**
     * Only params[0] is read, as start: the sort_number of the last item shown. Null or no params
     * asks for the first page.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        params ?: return
        if (params.isNotEmpty()) {
            params[0]?.let { put("start", it) }
        }
    }
}
