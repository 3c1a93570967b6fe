package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import com.core.network.callback.ApiCallback

/**
 * 评论申诉
 * 接口: /api/comment/appeal (POST)
 */
class CommentAppealTask(callBack: ApiCallback<Void?>?) :
    APIFormTask<Void?>(callBack) {

    override fun getApi(): String = APIManager.endpoint.COMMENT_APPEAL

    /**
     * Arguments are positional: complain_id (the id of the notice's link), content (the appeal text).
     */
    override fun onSetupParams(vararg params: Any?) {
        if (params.isNotEmpty()) {
            params[0]?.let { put("complain_id", it) }
            if (params.size > 1) {
                params[1]?.let { put("content", it) }
            }
        }
    }
}
