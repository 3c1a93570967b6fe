/*
 * Plays the short videos of one topic, starting from an article list passed in the intent extras,
 * then paging further items from TopicShortVideoListTask by topicId, sortBy and start. initArgs
 * must run before initData and loadMore. Each successful page replaces start with the last
 * article's sort_number_double, which becomes the cursor of the next request.
 */
package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.TopicArticleListBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.core.network.api.ApiCall
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.isActivityAlive
import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity
import zjol.com.cn.player.task.TopicShortVideoListTask

class PlayUGCTopicActivity : AbsScrollPlayVideoActivity() {

    var topicId: String? = null

    var start: Double? = null

    var sortBy: Int = 0

    var initialArticles: List<ArticleBean>? = null

    var position: Int = 0

    override fun initArgs() {
        val extras = intent.extras ?: return
        topicId = extras.getString("topic_id")
        // Bundle getters return defaults for absent keys, so a missing start becomes 0.0 and a
        // missing sort_by or position becomes 0. start stays null only when there are no extras.
        start = extras.getDouble("start")
        sortBy = extras.getInt("sort_by")
        position = extras.getInt("position")
        try {
            val wrapper = extras.getBinder("data") as? BigDataWrapper<*>
            if (wrapper != null) {
                initialArticles = wrapper.data as? MutableList<ArticleBean>

                // The JSON round trip rebuilds the list as new ArticleBean objects. Exceptions are
                // printed and leave initialArticles as last assigned.
                initialArticles = JsonUtils.toJson(initialArticles).let {
                    JsonUtils.parseList(it, ArticleBean::class.java)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        initialArticles?.let {
            if (it.isNotEmpty()) {
                resetRecentIds(it.toMutableList())
                appendArticles(it, false, position)
            }
        }
    }

    var apiCall: ApiCall? = null

    override fun loadMore() {
        // apiCall blocks a second page request until the current one finishes while the activity
        // is alive.
        if (apiCall != null) return
        apiCall = TopicShortVideoListTask(object : APIExpandCallback<TopicArticleListBean>() {
            override fun onSuccess(bean: TopicArticleListBean?) {
                if (!this@PlayUGCTopicActivity.isActivityAlive()) return
                apiCall = null
                if (bean == null) return

                binding.recycler.hasMore = bean.isHas_more
                // The cursor is taken before filterNewArticles runs, so it advances even when no
                // article survives filtering.
                bean.article_list?.lastOrNull()?.let { start = it.sort_number_double }
                val list = filterNewArticles(bean.article_list)
                if (list?.isNotEmpty() == true) {
                    appendArticles(list, true, 0)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@PlayUGCTopicActivity.isActivityAlive()) return
                apiCall = null
            }
        }).exe(topicId, sortBy, start)
    }


}
