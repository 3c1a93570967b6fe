/*
 * Plays the videos of a collection list, starting from articles passed through the intent and
 * paging with a single start cursor. initArgs copies the passed list and reads the start position
 * and cursor; initData shows the list at that position and resets the recent ids from it. loadMore
 * fetches the next page from start, keeps only audited items, and appends what filterNewArticles
 * returns, with task preventing overlapping requests.
 */
package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.core.network.api.ApiCall
import com.selrovel.core.utils.isActivityAlive

import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity
import zjol.com.cn.player.task.CollectShortVideoTask

class PlayCollectActivity : AbsScrollPlayVideoActivity() {

    var task: ApiCall? = null
    var start: Long? = null
    var passedArticles: List<ArticleBean>? = null
    var position = 0

    override fun initArgs() {
        intent?.extras?.apply {
            try {
                (getBinder("data") as? BigDataWrapper<*>)?.apply {
                    passedArticles = data as? MutableList<ArticleBean>
                    // Copy the passed list through a JSON round trip
                    passedArticles = passedArticles.toClone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            position = getInt("position")
            // getLong returns 0 when the key is missing, so start is non-null from here on
            // whenever extras exist.
            start = getLong("start")
        }
    }

    override fun initData() {
        val data = passedArticles
        if (!data.isNullOrEmpty()) {
            resetRecentIds(data.toMutableList())
            appendArticles(data, false, position)
        }
    }

    override fun loadMore() {
        // A request already running makes this call return at once; the callbacks clear task to
        // allow the next one.
        if (task != null) return
        task = CollectShortVideoTask(object : APIExpandCallback<ShortVideoBean>() {
            override fun onSuccess(bean: ShortVideoBean?) {
                if (!this@PlayCollectActivity.isActivityAlive()) return
                task = null
                if (bean == null) return
                binding.recycler.hasMore = bean.isHas_more
                // The cursor comes from the last item before the audit filter, so paging advances
                // even when that item is hidden.
                bean.collection_list?.lastOrNull()?.let { start = it.sort_number }
                // For example, a page of three items whose last is unaudited still moves start to
                // that item's sort_number, while only the two audited items go on to
                // filterNewArticles.
                val data = bean.collection_list?.filter { t: ArticleBean -> t.isAudited }
                val filtered = filterNewArticles(data)
                if (!filtered.isNullOrEmpty()) {
                    appendArticles(filtered, true, 0)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@PlayCollectActivity.isActivityAlive()) return
                task = null
            }
        }).exe(start)
    }
}
