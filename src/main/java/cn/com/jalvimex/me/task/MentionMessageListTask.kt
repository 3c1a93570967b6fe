/*
 * Loads one page of the messages that mention the current user through a GET, paged by a start
 * value.
 */
package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.me.bean.MentionMessageListBean
import com.core.network.callback.ApiCallback

/**
 * 提及消息列表任务
 * 获取"我"被@的消息列表，支持分页加载
 */
class MentionMessageListTask(callback: ApiCallback<MentionMessageListBean>?) : APIGetTask<MentionMessageListBean>(callback) {

    override fun getApi(): String = "/api/account_dynamic/mention_list"

    override fun onSetupParams(vararg params: Any?) {
        // When the first argument is absent or null, no start value is sent. Otherwise it is put
        // as start unchanged, and any later arguments are ignored.
        if (params != null && params.isNotEmpty() && params[0] != null) {
            put("start", params[0]!!)
        }
    }
}
