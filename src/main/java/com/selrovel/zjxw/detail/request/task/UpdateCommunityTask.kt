/*
 * Sends a form request to the community-address update endpoint, putting the id and name from the
 * first two positional params.
 */
package com.selrovel.zjxw.detail.request.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask

import com.core.network.callback.ApiCallback

import kotlin.Unit

class UpdateCommunityTask(callback: ApiCallback<Unit>) : APIFormTask<Unit>(callback) {
    override fun getApi(): String = "/api/account/update_shequ_address"

    /**
     * Null params add nothing, and a missing or null entry skips only its own field.
     */
    override fun onSetupParams(params: Array<out Any>?) {
        params?.let {
            it.getOrNull(0)?.let { id ->
                put("shequ_id_address", id)
            }
            it.getOrNull(1)?.let { name ->
                put("shequ_address", name)
            }
        }
    }
}
