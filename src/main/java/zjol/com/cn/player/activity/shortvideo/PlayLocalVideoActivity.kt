/*
 * Plays a fixed list of videos passed through the intent, opening at the given position with no
 * server paging.
 */
package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper

import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity

class PlayLocalVideoActivity : AbsScrollPlayVideoActivity() {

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
        }
    }

    override fun initData() {
        // Clearing hasMore before appending marks the list as complete from the start.
        binding.recycler.hasMore = false
        val data = passedArticles
        if (!data.isNullOrEmpty()) {
            // Unlike the collect and circle pages, this skips resetRecentIds.
            appendArticles(data, false, position)
        }
    }

    /**
     * Nothing beyond the passed list exists to load, so this does nothing.
     */
    override fun loadMore() = Unit
}
