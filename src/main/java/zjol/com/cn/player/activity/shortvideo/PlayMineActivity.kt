package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.user.UserVideoResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.UserWorksTask

import com.core.network.api.ApiCall
import com.selrovel.core.utils.isActivityAlive

import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity

/**
 * Plays the works of a user's home page (route /player/MineShortVideoPlayActivity). The works
 * already loaded come in the "data" binder with the start index in "position"; later pages come from
 * the same works list of "account_id", paged from "start", the works list's cursor (the create_date
 * of its last work).
 */
class PlayMineActivity : AbsScrollPlayVideoActivity() {

    var task: ApiCall? = null
    var accountId: String? = null
    var start: Long? = null
    var works: List<ArticleBean>? = null
    var position = 0

    override fun initArgs() {
        intent?.extras?.apply {
            try {
                // Copy the passed list through a JSON round trip
                works = ((getBinder("data") as? BigDataWrapper<*>)?.data as? List<ArticleBean>).toClone()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            position = getInt("position")
            accountId = getString("account_id")
            if (containsKey("start")) start = getLong("start")
        }
    }

    override fun initData() {
        val data = works
        if (!data.isNullOrEmpty()) {
            resetRecentIds(data.toMutableList())
            appendArticles(data, false, position)
        }
    }

    override fun loadMore() {
        // Only one page request runs at a time; task is cleared when it succeeds or fails.
        if (task != null) return
        task = UserWorksTask(object : APIExpandCallback<UserVideoResponse>() {
            override fun onSuccess(response: UserVideoResponse?) {
                if (!this@PlayMineActivity.isActivityAlive()) return
                task = null
                if (response == null) return
                binding.recycler.hasMore = response.has_more
                // The cursor is the last work of the page, taken before drafts are left out.
                response.elements?.lastOrNull()?.let { start = it.create_date }
                val filtered = filterNewArticles(response.elements?.filter { !it.isDraft })
                if (filtered.isNotEmpty()) {
                    appendArticles(filtered, true, 0)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@PlayMineActivity.isActivityAlive()) return
                task = null
            }
        }).exe(accountId, 3, start)
    }
}
