/*
 * Plays a fixed series of short videos listed in the launching URI. initArgs reads the `ids` and
 * `id` query parameters. initData fetches every listed video in one ShortVideoSeriesTask call and
 * opens at the item matching `id`. loadMore is empty and hasMore is forced false, so the list
 * never pages.
 */
package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.selrovel.core.utils.isActivityAlive
import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity
import zjol.com.cn.player.task.ShortVideoSeriesTask

open class PlayShortVideoSeriesActivity : AbsScrollPlayVideoActivity() {
    private var ids: String? = null
    private var seriesId: String? = null

    override fun loadMore() {
    }

    override fun initArgs() {
        // With no URI, both fields stay null, and initData then shows the empty state.
        intent.data?.also {
            ids = it.getQueryParameter("ids")
            seriesId = it.getQueryParameter("id")
        } ?: return
    }

    override fun initData() {
        binding.recycler.hasMore = false
        // No ids means no request at all.
        if (ids.isNullOrEmpty()) {
            binding.loadPlaceholder.showEmpty()
            return
        }
        binding.loadPlaceholder.showLoading()
        ShortVideoSeriesTask(object : APIExpandCallback<ShortVideoBean>() {
            override fun onSuccess(bean: ShortVideoBean?) {
                if (this@PlayShortVideoSeriesActivity.isActivityAlive().not()) {
                    return
                }
                if (bean == null || bean.article_list.isNullOrEmpty()) {
                    binding.loadPlaceholder.showEmpty()
                } else {
                    binding.loadPlaceholder.hide()
                    // Last index whose like-and-collect id equals seriesId; stays 0 with no match.
                    // Example: a match only at index 2 opens the list at item 2.
                    var position = 0
                    bean.article_list.forEachIndexed { index, data ->
                        data?.apply {
                            // Set on every non-null item before appending.
                            isFromRecommend = true
                            if (seriesId == NewsUtils.getLikeAndCollectId(data)) {
                                position = index
                            }
                        }
                    }
                    appendArticles(bean.article_list, false, position)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (this@PlayShortVideoSeriesActivity.isActivityAlive().not()) {
                    return
                }
                binding.loadPlaceholder.showError()
            }
        }).exe(ids)
    }
}
