/*
 * Fetches the list of circle categories from a fixed endpoint with no parameters, with the reply
 * typed as CircleCategoryListBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CircleCategoryListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 获取圈子分类列表
 */
class CircleCategoryTask(
    callback: ApiCallback<CircleCategoryListBean>?
) : APIGetTask<CircleCategoryListBean>(callback){

    override fun getApi(): String {
        return "/api/circle/class_list"
    }

    /**
     * The body is empty, so arguments passed to the task are ignored.
     */
    override fun onSetupParams(params: Array<out Any?>?) {

    }
}
