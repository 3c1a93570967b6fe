/*
 * Plays circle board videos, starting from an article list handed over through the intent and
 * paging further from the server. initArgs reads the circle and board ids, sort order, starting
 * cursor, list count and start position, then copies the passed list; initData shows that list at
 * the position without making any request. loadMore asks for the next page with the current cursor
 * and count, advances both, and appends the filtered articles, while task keeps requests from
 * overlapping.
 */
package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CircleArticleListTask

import com.core.network.api.ApiCall
import com.selrovel.core.utils.isActivityAlive

import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity

class PlayCircleVideoActivity : AbsScrollPlayVideoActivity() {

    var task: ApiCall? = null
    var circleId: Long = 0
    var boardId: Long = 0
    var sortBy = 0
    var sortNumber: Double? = null
    var count = 0
    var passedArticles: List<ArticleBean>? = null
    var position = 0

    override fun initArgs() {
        intent.extras?.apply {
            circleId = getLong("circleId")
            boardId = getLong("board_id")
            count = getInt("list_count")
            // getDouble yields 0.0 when the key is absent, so the cursor is non-null whenever
            // extras exist.
            sortNumber = getDouble("start")
            sortBy = getInt("sort_by")
            position = getInt("position")

            // Any exception while reading the binder is only printed, leaving passedArticles as
            // last assigned, possibly null or uncopied.
            try {
                (getBinder("data") as? BigDataWrapper<*>)?.apply {
                    passedArticles = data as? MutableList<ArticleBean>
                    // Copy the passed list through a JSON round trip
                    passedArticles = passedArticles.toClone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initData() {
        val data = passedArticles
        // With no passed list nothing is shown and no request starts here; only loadMore fetches
        // from the server.
        if (!data.isNullOrEmpty()) {
            resetRecentIds(data.toMutableList())
            appendArticles(data, false, position)
        }
    }

    override fun loadMore() {
        if (task != null) return
        task = CircleArticleListTask(object : APIExpandCallback<ShortVideoBean>() {
            override fun onSuccess(bean: ShortVideoBean?) {
                if (!this@PlayCircleVideoActivity.isActivityAlive()) return
                task = null
                if (bean == null) return
                binding.recycler.hasMore = bean.isHas_more
                updateSortNumber(bean)
                // count grows by the raw page size before filtering, so a list_count of 20 plus a
                // page of 10 sends 30 on the next request.
                count += bean.article_list?.size ?: 0
                val data = filterNewArticles(bean.article_list)
                if (!data.isNullOrEmpty()) {
                    appendArticles(data, true, 0)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@PlayCircleVideoActivity.isActivityAlive()) return
                task = null
            }
        }).exe(circleId, boardId, sortBy, false, sortNumber, count, true)
    }

    private fun updateSortNumber(bean: ShortVideoBean?) {
        if (bean == null) return
        // The last article's sort_number_double becomes the cursor for the next page.
        bean.article_list?.lastOrNull()?.let { sortNumber = it.sort_number_double }
    }
}
