/*
 * Requests a video upload token typed as DataToken; besides the caller's file name, id and type,
 * it always puts lib_type and big_file.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.DataToken
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 获取上传视频的Token
 */
class UploadVideoTokenTask constructor(callback: ApiCallback<DataToken>) :
    APIGetTask<DataToken>(callback) {


    override fun getApi(): String {
        return "/api/video/uploadToken"
    }




    override fun onSetupParams(vararg params: Any?) {
        // These two fixed values are put before the empty-argument check, so they are present even
        // when no arguments are given.
        put("lib_type", 100)
        put("big_file", 1)
        if (params == null || params.isEmpty()) return
        params[0]?.apply { put("file_name", this) }
        if (params.size <= 1) return
        params[1]?.apply { put("id", this) }
        if (params.size <= 2) return
        params[2]?.apply { put("type", this) }
    }
}
