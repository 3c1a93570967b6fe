/*
 * Sends a GET request for related articles and passes a RelatedArticleListBean to the callback.
 */
package zjol.com.cn.news.reporterhelp.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.news.reporterhelp.bean.RelatedArticleListBean

class RelatedArticleListTask(callback: ApiCallback<RelatedArticleListBean>?) : APIGetTask<RelatedArticleListBean?>(callback) {

    // params: biz_type, start
    override fun onSetupParams(vararg params: Any?) {
        // Index 0 becomes biz_type and index 1 becomes start. Null or absent entries are left out,
        // so a single argument sends only biz_type.
        if (params.isNotEmpty()) {
            params[0]?.let { put("biz_type", it) }
            if (params.size > 1) {
                params[1]?.let { put("start", it) }
            }
        }
    }

    override fun getApi(): String {
        return "/api/report/related_articles"
    }

}
