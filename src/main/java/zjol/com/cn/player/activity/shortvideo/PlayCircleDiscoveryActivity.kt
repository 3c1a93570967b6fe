/*
 * Plays a scrolling feed of circle discovery videos fetched from the server page by page. initArgs
 * reads the refresh count, timestamp and id from the intent, then initData requests a first page
 * of 10 by that id with no cursor. Each successful response sets the recycler's hasMore flag,
 * moves the sortNumber cursor to the last article and appends what filterNewArticles keeps.
 * loadMore asks for later pages by cursor instead of id, using task to keep one page request at a
 * time.
 */
package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.CircleDiscoveryBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CircleDiscoveryTask

import com.core.network.api.ApiCall
import com.selrovel.core.utils.isActivityAlive

import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity

class PlayCircleDiscoveryActivity : AbsScrollPlayVideoActivity() {

    /**
     * Non-null while a loadMore request is in flight; only loadMore sets it, and its callbacks
     * clear it once the activity is confirmed alive.
     */
    var task: ApiCall? = null

    var refreshTimes = 0
    var timestamp: Long = 0
    var id: String? = null
    var sortNumber: Long? = null

    /**
     * Missing keys fall back to the Bundle defaults 0, 0 and null; with no extras at all the
     * fields keep their initial values.
     */
    override fun initArgs() {
        intent.extras?.apply {
            refreshTimes = getInt("refresh_times")
            timestamp = getLong("timestamp")
            id = getString("id")
        }
    }

    override fun initData() {
        binding.loadPlaceholder.showLoading()
        CircleDiscoveryTask(object : APIExpandCallback<CircleDiscoveryBean>() {
            override fun onSuccess(bean: CircleDiscoveryBean?) {
                if (!this@PlayCircleDiscoveryActivity.isActivityAlive()) return
                // A null bean or an empty list shows the empty state before hasMore or the cursor
                // are touched.
                if (bean == null || bean.article_list.isNullOrEmpty()) {
                    binding.loadPlaceholder.showEmpty()
                    return
                }
                binding.loadPlaceholder.hide()
                // A null has_more reads as false.
                binding.recycler.hasMore = bean.has_more == true
                updateSortNumber(bean)
                val data = filterNewArticles(bean.article_list)
                // A non-empty page can still filter down to nothing, which also shows the empty
                // state.
                if (!data.isNullOrEmpty()) {
                    appendArticles(data, false, 0)
                } else {
                    binding.loadPlaceholder.showEmpty()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@PlayCircleDiscoveryActivity.isActivityAlive()) return
                binding.loadPlaceholder.showError()
            }
        }).exe(refreshTimes, timestamp, false, null, id, 10)
    }

    override fun loadMore() {
        if (task != null) return
        task = CircleDiscoveryTask(object : APIExpandCallback<CircleDiscoveryBean>() {
            override fun onSuccess(bean: CircleDiscoveryBean?) {
                if (!this@PlayCircleDiscoveryActivity.isActivityAlive()) return
                task = null
                // A null bean leaves hasMore and the cursor unchanged, so the next loadMore sends
                // the same sortNumber again.
                if (bean == null) return
                binding.recycler.hasMore = bean.has_more == true
                updateSortNumber(bean)
                val data = filterNewArticles(bean.article_list)
                if (!data.isNullOrEmpty()) {
                    appendArticles(data, true, 0)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@PlayCircleDiscoveryActivity.isActivityAlive()) return
                task = null
            }
        }).exe(refreshTimes, timestamp, false, sortNumber, null, 10)
    }

    private fun updateSortNumber(bean: CircleDiscoveryBean?) {
        if (bean == null) return
        // The last article's sort_number becomes the cursor for the next page.
        bean.article_list?.lastOrNull()?.let { sortNumber = it.sort_number }
    }
}
