/*
 * Checks whether the user may publish a picture-and-text post; the request carries no parameters
 * of its own.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CheckUGCPublishValidData
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 校验发图文权限
 */
class CheckUGCPublishValidTask(
    callback: ApiCallback<CheckUGCPublishValidData>
) : APIGetTask<CheckUGCPublishValidData>(callback) {

    override fun getApi(): String {
        return "/api/community/validate"
    }

    /**
     * The method returns at once, so any arguments given are ignored.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        return
    }

}
