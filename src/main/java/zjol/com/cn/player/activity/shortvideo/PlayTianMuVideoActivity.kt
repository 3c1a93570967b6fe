/*
 * Plays a scrolling video feed that starts from an article list passed in the intent extras, then
 * pages further items from TianMuShortVideoListTask. initArgs fills initialArticles and position,
 * and initData shows them without a network request. loadMore fetches the next page, using the
 * sort_number of the last shown article as the cursor.
 */
package zjol.com.cn.player.activity.shortvideo

import com.core.network.api.ApiCall
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.isActivityAlive
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.TianMuShortVideoListTask
import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity

class PlayTianMuVideoActivity : AbsScrollPlayVideoActivity() {
    var initialArticles: List<ArticleBean>? = null

    var position: Int = 0

    override fun initArgs() {
        val extras = intent.extras ?: return
        position = extras.getInt("position")
        try {
            // The list is read from a binder wrapper. Any failure is only printed and leaves
            // initialArticles as last assigned.
            val wrapper = extras.getBinder("data") as? BigDataWrapper<*>
            if (wrapper != null) {
                initialArticles = wrapper.data as? MutableList<ArticleBean>

                // The JSON round trip builds new ArticleBean objects from the wrapper's data.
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
                // position is passed through to appendArticles. A null or empty list appends
                // nothing.
                resetRecentIds(it.toMutableList())
                appendArticles(it, false, position)
            }
        }
    }

    var apiCall: ApiCall? = null

    override fun loadMore() {
        // Only one page request is kept in flight. apiCall is cleared when either callback runs
        // while the activity is alive.
        if (apiCall != null) return
        apiCall = TianMuShortVideoListTask(object : APIExpandCallback<ShortVideoBean>() {
            override fun onSuccess(bean: ShortVideoBean?) {
                if (!this@PlayTianMuVideoActivity.isActivityAlive()) return
                apiCall = null
                if (bean == null) return

                binding.recycler.hasMore = bean.isHas_more
                val list = filterNewArticles(bean.article_list)
                if (!list.isNullOrEmpty()) {
                    appendArticles(list, true, 0)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@PlayTianMuVideoActivity.isActivityAlive()) return
                apiCall = null
            }
        }).exe(articles.lastOrNull()?.sort_number)
    }


}
