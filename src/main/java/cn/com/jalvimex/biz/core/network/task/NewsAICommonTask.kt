/*
 * Requests /api/gpt/article_common by GET for the news assistant and hands the NewsAICommonBean
 * result to the callback, while onSetupParams maps positional arguments to named parameters.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.NewsAICommonBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 新闻助手 - 公共接口
 */
class NewsAICommonTask(callback: ApiCallback<NewsAICommonBean>) : APIGetTask<NewsAICommonBean>(callback) {

    override fun getApi(): String {
        return "/api/gpt/article_common"
    }

    /**
     *
     * [params] 参数（注意顺序）：参数一：稿件ID ,参数二：prompt,参数三：问题左侧的引用文字
     */
    override fun onSetupParams(params: Array<Any?>?) {
        // A position is read only when the array reaches it, and a null skips just its key: [7,
        // null, "x"] sends article_id and quote but no prompt.
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { value -> put("article_id", value) }
                if (it.size > 1) {
                    it[1]?.let { value -> put("prompt", value) }
                    if (it.size > 2) {
                        it[2]?.let { value -> put("quote", value) }
                    }
                }

            }
        }

    }
}
