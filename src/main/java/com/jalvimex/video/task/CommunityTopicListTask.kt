/*
 * GET task for the community topic extend endpoint; it adds no parameters of its own and reports a
 * CommunityTopicH5ListBean through the given callback.
 */
package com.jalvimex.video.task

import cn.com.jalvimex.biz.core.model.CommunityTopicH5ListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

class CommunityTopicListTask(callback: ApiCallback<CommunityTopicH5ListBean>) :
    APIGetTask<CommunityTopicH5ListBean?>(callback) {

    override fun getApi(): String {
        return "/api/community/topic/extend"
    }

    override fun onSetupParams(params: Array<Any?>?) {
    }

}
