/*
 * Asks the article_common endpoint about one article by GET. It passes "article_id" first and an
 * optional "prompt" second, and reads the reply into NewsAIQuestionBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.NewsAIQuestionBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class NewsAIQuestionTask(callback: ApiCallback<NewsAIQuestionBean>) : APIGetTask<NewsAIQuestionBean>(callback) {

    override fun getApi(): String {
        return "/api/gpt/article_common"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("article_id", params[0])
            }
            // Leaving out the second argument, or passing null there, puts the article id only.
            if (params.size > 1) {
                if (null != params[1]) {
                    put("prompt", params[1])
                }
            }

        }
    }
}
