/*
 * Loads the detail of a picture-and-text article and is declared open, so subclasses can reuse the
 * endpoint and the parameter order. Positional arguments map, in order, to id, from_channel,
 * top_id, skip_score, without_data, no_stat and refer_from, which is more keys than the KDoc
 * names.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.ArticleDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 图文文章详情
 * @param id 文章ID
 * @param from_channel 来源
 * @param top_id 来源的id，例如概念板块要传板块id
 * @param no_stat 楼评使用
 */
open class ArticleDetailTask(
    callback: ApiCallback<ArticleDetailBean>?
) : APIGetTask<ArticleDetailBean>(callback){

    override fun getApi(): String {
        return "/api/article/detail"
    }

    /**
     * Index n is read only when the array is longer than n, so callers must keep this order and
     * pad with null to reach a later key. For example, arrayOf(42, null, null, null, null, 1)
     * sends id=42 and no_stat=1 and nothing else. Reordering these put calls would silently change
     * what every caller's arguments mean.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { put("id", it) }
            } else {
                return
            }
            if (it.size > 1) {
                it[1]?.let { put("from_channel", it) }
            } else {
                return
            }
            if (it.size > 2) {
                it[2]?.let { put("top_id", it) }
            } else {
                return
            }
            if (it.size > 3) {
                it[3]?.let { put("skip_score", it) }
            } else {
                return
            }
            if (it.size > 4) {
                it[4]?.let { put("without_data", it) }
            } else {
                return
            }
            if (it.size > 5) {
                it[5]?.let { put("no_stat", it) }
            } else {
                return
            }
            if (it.size > 6) {
                it[6]?.let { put("refer_from", it) }
            } else {
                return
            }
        }
    }
}
