/*
 * Plays search results as a vertical video list. The first batch comes from the launching intent:
 * a binder-wrapped article list plus the index to open at. Later batches come from
 * SearchArticleTask. listCount serves as the paging offset, timestamp is taken from each response,
 * and `call` stops a second loadMore from starting while one is pending.
 */
package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.SearchResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.SearchArticleTask
import com.core.network.api.ApiCall
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.isActivityAlive
import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity

class PlaySearchShortVideoActivity : AbsScrollPlayVideoActivity() {

    private var passedArticles: List<ArticleBean>? = null
    private var call: ApiCall? = null
    private var keyword: String? = null
    private var timestamp: Long? = null
    private var circleId: Long? = null
    /**
     * Index passed to appendArticles for the initial list; defaults to 0.
     */
    private var position: Int = 0
    /**
     * Offset sent as the search's start count; it grows by the raw page size before filtering.
     * Example: list_count 20 plus a page of 8 gives 28, however many articles survive
     * filterNewArticles.
     */
    private var listCount = 0

    override fun loadMore() {
        if (call != null) {
            return
        }
        // circleId is sent only when positive, otherwise null.
        call = SearchArticleTask(object : APIExpandCallback<SearchResponse>() {
            override fun onSuccess(response: SearchResponse?) {
                if (this@PlaySearchShortVideoActivity.isActivityAlive().not()) {
                    return
                }
                call = null
                response ?: return

                // A null has_more counts as false and stops further paging.
                binding.recycler.hasMore = response.has_more == true

                // Overwritten on every non-null response, even when the article list is empty or
                // time_stamp is null.
                timestamp = response.time_stamp

                // An empty or null list leaves listCount unchanged and appends nothing.
                if (!response.article_list.isNullOrEmpty()) {
                    // 统计之前已加载的文章数
                    listCount += response.article_list?.size ?: 0

                    filterNewArticles(response.article_list)?.takeIf { it.isNotEmpty() }?.let {
                        appendArticles(it, true, 0)
                    }
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (this@PlaySearchShortVideoActivity.isActivityAlive().not()) {
                    return
                }
                call = null
            }
        }).exe(keyword, 8, null, listCount, timestamp, circleId?.takeIf { it > 0 })
    }

    override fun initArgs() {
        intent.extras?.let {
            keyword = it.getString("keyword")
            // A missing key yields 0, not null.
            timestamp = it.getLong("timestamp")
            val circleId = it.getLong("circleId")
            // Zero or negative ids become null, so no circle filter is sent.
            this.circleId = if (circleId > 0) circleId else null
            position = it.getInt("position")
            listCount = it.getInt("list_count")

            try {
                // Anything that is not a BigDataWrapper casts to null and is skipped.
                val wrapper = it.getBinder("data") as? BigDataWrapper<*>

                if (wrapper != null) {

                    // The cast is unchecked, so element types are not verified at this point.
                    val data = wrapper.data as? MutableList<ArticleBean>

                    // Assigned first, so if the JSON round trip below throws, the catch leaves
                    // passedArticles holding the binder's list.
                    this.passedArticles = data
                    this@PlaySearchShortVideoActivity.passedArticles = JsonUtils.parseList<ArticleBean>(
                        JsonUtils.toJson(data),
                        ArticleBean::class.java
                    )

                }

            } catch (e: Exception) {
                // Any failure is only logged; if passedArticles is still null, initData shows
                // nothing.
                e.printStackTrace()
            }
        }
    }

    override fun initData() {
        // A null or empty passed list appends nothing and leaves the screen untouched.
        passedArticles?.let {
            if (it.isNotEmpty()) {

                // recentIds is rebuilt from the passed list before it is appended, so it reflects
                // what the intent delivered.
                resetRecentIds(it.toMutableList())
                appendArticles(it, false, position)
            }
        }
    }

}
