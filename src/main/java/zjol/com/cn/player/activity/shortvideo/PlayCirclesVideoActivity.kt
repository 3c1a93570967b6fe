/*
 * Plays a vertically scrolled list of circle videos, seeded with a first page handed in through
 * intent extras and extended page by page from the network. getArgs reads the circle and board
 * ids, starting count, sort cursor, position and sort mode, and rebuilds the passed list as
 * ArticleBean items; loadData then shows that first page. doLoadMore asks for the next page using
 * lastSortNumber and totalArticleCount as the cursor, and loadMoreCall blocks overlapping requests
 * until onAfter clears it.
 */
package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.CirclesArticleListTask
import com.core.network.api.ApiCall
import com.selrovel.core.utils.JsonUtils
import zjol.com.cn.player.base.AbsScrollPlayStatusActivity

class PlayCirclesVideoActivity : AbsScrollPlayStatusActivity() {
    private var circlesId : Long  = 0L
    private var circlesBoardId : Long  = 0L
    private var totalArticleCount = 0
    private var articleList: List<ArticleBean>? = null
    private var loadMoreCall: ApiCall? = null
    /**
     * Sort cursor sent with each load-more request; it is only replaced by a positive value found
     * in a response, so a page without one keeps the previous cursor.
     */
    private var lastSortNumber = 0.0
    private  var sortBy : Int = 0
    /**
     * 获取本地传入的参数及数据
     */
    override fun getArgs() {
        intent.extras?.apply {

            circlesId = getLong("circles_id", 0L)
            circlesBoardId = getLong("circles_board_id", 0L)
            totalArticleCount = getInt("list_count", 0)
            lastSortNumber = getDouble("start", 0.0)
            savedPosition = getInt("position", 0)
            sortBy = getInt("sort_by", 0)
            try {
                val wrapper =
                    getBinder("data") as BigDataWrapper<*>?
                wrapper?.let {
                    // The wrapped data is turned into JSON and parsed back to get typed
                    // ArticleBean items; if the cast or parse throws, articleList stays null and
                    // loadData shows nothing.
                    articleList = JsonUtils.parseList(JsonUtils.toJson(it.data as MutableList<*>),
                        ArticleBean::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 加载更多操作(可自定义逻辑处理)
     */
    override fun doLoadMore() {
        // A non-null call means a request is still in flight, so repeated scroll triggers do not
        // start a second page load.
        if (loadMoreCall != null) {
            return
        }

        loadMoreCall = CirclesArticleListTask(object : APIExpandCallBack<ShortVideoBean?>() {
            override fun onSuccess(data: ShortVideoBean?) {
                if (data == null) return
                layoutManager.setNoMore(!data.isHas_more)
                applyLastSortNumber(data)
                // The count grows by the raw response size before filtering, so the offset sent
                // next time also counts items that filterNewArticles drops.
                totalArticleCount = totalArticleCount + (data.article_list?.size ?: 0)
                val filtered = filterNewArticles(data.article_list)
                if (!filtered.isNullOrEmpty()) {
                    appendArticles(filtered, true)
                }
            }

            override fun onAfter() {
                super.onAfter()
                // Cleared here, after the request ends, so the next doLoadMore can run.
                loadMoreCall = null
            }
        }).setTag(this)
            .exe(circlesId, sortBy , circlesBoardId, lastSortNumber, totalArticleCount, true)

    }


    /**
     * 记录列表中最后一个大于0的排序值
     */
    private fun applyLastSortNumber(data: ShortVideoBean?) {
        // Scans the page from the end for the last positive sort_number_double, e.g. values 5.0,
        // 3.0, 0.0 give 3.0; an empty or all-zero page yields 0.0, which leaves lastSortNumber as
        // it was.
        val recordSortNumber = data?.article_list
            ?.takeIf { !it.isNullOrEmpty() }
            ?.let { list ->
                val articleList = data?.article_list
                val size = articleList?.size ?: 0
                var i = size - 1
                while (i >= 0) {
                    val data = data?.article_list?.get(i)
                    if (data != null && data.sort_number_double > 0) {
                        return@let data.sort_number_double
                    }
                    i--
                }
                0.0
            } ?: 0.0
        if (recordSortNumber > 0) {
            lastSortNumber = recordSortNumber
        }
    }

    override fun loadData() {
        val firstPageList = articleList
        // With a null or empty first page nothing is added, and paging relies on doLoadMore alone.
        if (firstPageList.isNullOrEmpty()) {
            return
        }
        resetRecentArticles(firstPageList)
        appendArticles(firstPageList, false)
    }
}
