/*
 * Loads a topic's videos page by page through TopicVideoListTask and hands them to the inherited
 * scroll-play list. initArgs fills the topic, group, article and cursor fields from intent extras.
 * initData then fetches the first page, passing the requested article id, and loadMore fetches
 * later pages. Both move the `start` cursor to the last returned item's sort_number. Every
 * callback returns early once the activity is no longer alive.
 */
package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.TopicArticleListBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.core.network.api.ApiCall
import com.selrovel.core.utils.isActivityAlive
import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity
import zjol.com.cn.player.bean.InvalidVideoBean
import zjol.com.cn.player.task.TopicVideoListTask

open class PlayNormalTopicActivity : AbsScrollPlayVideoActivity() {

    /**
     * Holds the pending loadMore request and acts as its in-flight guard; initData's request is
     * never stored here.
     */
    private var call: ApiCall? = null
    private var topicId: String? = null
    private var groupId: Long? = null

    private var articleId: String? = null

    /**
     * Paging cursor sent with every request; after each successful page it holds that page's last
     * sort_number.
     */
    private var start: Long? = null

    override fun loadMore() {
        // Only one loadMore request may be pending; both callbacks clear `call`, so a failed or
        // empty page still lets the next scroll retry.
        if (call != null) {
            return
        }
        call = TopicVideoListTask(object : APIExpandCallback<TopicArticleListBean>() {
            override fun onSuccess(bean: TopicArticleListBean?) {
                if (this@PlayNormalTopicActivity.isActivityAlive().not()) {
                    return
                }
                call = null
                // A null body leaves hasMore and start unchanged, so the next loadMore repeats the
                // same request.
                bean ?: return

                binding.recycler.hasMore = bean.isHas_more

                // Example: a page ending with sort_number 120 makes the next call exe(topicId,
                // groupId, 120).
                bean.article_list?.lastOrNull()?.let { start = it.sort_number }

                // Nothing is appended when filtering leaves no new articles, but hasMore and start
                // have already been updated.
                filterNewArticles(bean.article_list)?.takeIf { it.isNotEmpty() }?.let {
                    appendArticles(it, true, 0)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (this@PlayNormalTopicActivity.isActivityAlive().not()) {
                    return
                }
                call = null
            }
        }).exe(topicId, groupId, start)
    }

    override fun initArgs() {
        intent.extras?.let {
            topicId = it.getString("topic_id")
            articleId = it.getString("id")
            // Bundle.getLong yields 0 for a missing key, so groupId and start are 0 rather than
            // null whenever extras exist.
            groupId = it.getLong("group_id")
            start = it.getLong("start")
        }
    }

    override fun initData() {
        binding.loadPlaceholder.showLoading()
        TopicVideoListTask(object : APIExpandCallback<TopicArticleListBean>() {
            override fun onSuccess(bean: TopicArticleListBean?) {
                if (this@PlayNormalTopicActivity.isActivityAlive().not()) {
                    return
                }
                val list = bean?.article_list
                if (bean == null || list.isNullOrEmpty()) {
                    binding.loadPlaceholder.showEmpty()
                } else {
                    binding.loadPlaceholder.hide()
                    binding.recycler.hasMore = bean.isHas_more
                    // Emptied only on a successful first page; loadMore never clears it.
                    recentIds.clear()

                    bean.article_list?.lastOrNull()?.let { start = it.sort_number }

                    filterNewArticles(bean.article_list).toMutableList().let {

                        val firstBean = it.firstOrNull()

                        if (firstBean != null) {

                            // The requested article is not the first one: show an invalid placeholder in front
                            if (firstBean.id != articleId && firstBean.uuid != articleId) {
                                // Example: articleId "A", while the first article has id "B" and
                                // uuid "C", gives [InvalidVideoBean, B, ...]; position 0 then
                                // points at the placeholder.
                                it.add(0, InvalidVideoBean())
                            }

                        }

                        appendArticles(it, false, 0)
                    }
                }
            }

            // There is no retry here; the placeholder stays in its error state.
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (this@PlayNormalTopicActivity.isActivityAlive().not()) {
                    return
                }
                binding.loadPlaceholder.showError()
            }
        }).exe(topicId, groupId, start, articleId)
    }
}
