/*
 * Shows one article, given by the URI's id, as a single-item video list. initArgs reads channel_id
 * from the extras and id, from_channel and top_id from the URI query. initData fetches the detail
 * with ArticleDetailTask and shows the article itself, or an InvalidVideoBean when the returned id
 * and uuid both differ from the request. Paging and page-scroll handling are overridden with empty
 * bodies.
 */
package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.ArticleDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.selrovel.core.utils.isActivityAlive
import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity
import zjol.com.cn.player.bean.InvalidVideoBean

open class PlaySingleVideoActivity : AbsScrollPlayVideoActivity() {

    private var articleId: String? = null
    private var fromChannel: String? = null
    private var topId: String? = null
    private var channelId: String? = null

    /**
     * Empty override, so page scrolls trigger nothing in this screen.
     */
    override fun onPageScrolled() {
    }

    override fun loadMore() {
    }

    override fun initArgs() {
        // Read from extras independently of the URI, so it is set even when intent.data is null.
        channelId = intent.extras?.getString("channel_id")
        // Without a URI, articleId stays null, and any article with non-null id and uuid then
        // counts as mismatched.
        intent.data?.apply {
            articleId = getQueryParameter("id")
            fromChannel = getQueryParameter("from_channel")
            topId = getQueryParameter("top_id")
        } ?: return
    }

    override fun initData() {
        binding.loadPlaceholder.showLoading()
        // Set before the request, since a single article never pages.
        binding.recycler.hasMore = false
        ArticleDetailTask(object : APIExpandCallback<ArticleDetailBean>() {
            override fun onSuccess(t: ArticleDetailBean?) {
                if (this@PlaySingleVideoActivity.isActivityAlive().not()) {
                    return
                }
                // Only the nested article is used; a null response or null article both show the
                // empty state.
                val bean = t?.article
                if (bean == null) {
                    binding.loadPlaceholder.showEmpty()
                } else {
                    binding.loadPlaceholder.hide()
                    // An article that does not match the requested id is shown as invalid
                    val list = if (bean.id != articleId && bean.uuid != articleId) {
                        mutableListOf(InvalidVideoBean())
                    } else {
                        mutableListOf(bean)
                    }

                    appendArticles(list, false, 0)
                }
            }

            // An error leaves hasMore false and shows the error state.
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (this@PlaySingleVideoActivity.isActivityAlive().not()) {
                    return
                }
                binding.loadPlaceholder.showError()
            }
        }).exe(
            articleId,
            fromChannel,
            topId,
            null,
            null,
            null,
            NewsUtils.getShowChannel(intent?.extras)
        )
    }
}
