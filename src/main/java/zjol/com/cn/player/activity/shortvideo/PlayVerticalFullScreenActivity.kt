/*
 * Shows short videos in a vertical, full-screen scrolling list. The list comes either from
 * articles passed through the launching intent or from a first network request built from the
 * intent's channel, video and top ids. initData and initView read fields that initArgs sets, so
 * initArgs must run first. refreshCall and loadCall hold the requests in flight: a refresh cancels
 * a pending load, a load is skipped while either is set, and each callback clears its field once
 * the activity is confirmed alive. sortNumber and channelId are taken from the last item of every
 * batch and are sent as the cursor for the next page.
 */
package zjol.com.cn.player.activity.shortvideo

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.NewsUtils

import com.core.network.api.ApiCall
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity
import zjol.com.cn.player.bean.InvalidVideoBean
import zjol.com.cn.player.task.VerticalVideoListRefreshTask
import zjol.com.cn.player.task.VerticalVideoListTask
import zjol.com.cn.player.utils.CacheFactory

open class PlayVerticalFullScreenActivity : AbsScrollPlayVideoActivity() {

    /**
     * Articles handed over through the intent binder. When this is non-empty, the first screen
     * skips the network and pull-to-refresh is enabled.
     */
    private var passedArticles: List<ArticleBean>? = null

    /**
     * initData's first request is also held here, so loadMore is blocked until that request
     * returns.
     */
    private var refreshCall: ApiCall? = null

    private var loadCall: ApiCall? = null

    /**
     * Index in passedArticles to start at. Only used when a list was passed.
     */
    private var position: Int = 0
    private var videoId: String? = null
    /**
     * sort_number of the last item of the latest batch, sent by loadMore as the paging cursor.
     */
    private var sortNumber: Long? = null
    /**
     * When true, a refresh that actually replaces the list sends the refresh_recommend_channel
     * local broadcast.
     */
    private var refreshChannel: Boolean = false
    private var channelId: String? = null
    private var topId: String? = null
    private var showChannelId: String? = null
    private var strategy: String? = null

    /**
     * Called before a refresh so that a load started on the old list does not run alongside it.
     */
    private fun cancelLoadCall() {
        loadCall?.cancel()
        loadCall = null
    }

    /**
     * 下拉加载 刷新最新视频列表
     */
    fun refreshList() {
        // A second pull while a refresh is pending is ignored.
        if (refreshCall != null) return
        cancelLoadCall()
        refreshCall = VerticalVideoListRefreshTask(object : APIExpandCallback<ShortVideoBean>() {
            override fun onSuccess(data: ShortVideoBean?) {
                if (!isActivityAlive()) return
                refreshCall = null
                // A null or empty response is also reported as already being at the first video.
                if (data?.article_list?.isNotEmpty() == true) {
                    // 内存中列表的首个条目与请求回来的列表的首个条目是同一条时 提示已是最新
                    if (!articles.isNullOrEmpty() && articles.firstOrNull() !is InvalidVideoBean
                            && data.article_list?.firstOrNull()?.id == articles.firstOrNull()?.id) {
                        // When the first ids match, the current list is kept untouched. If the
                        // list starts with an InvalidVideoBean placeholder, this comparison is
                        // skipped and the list is always replaced.
                        binding.modulePlayerRefresh.onRefreshFinish()
                        ZBToast.showShortTextToast(this@PlayVerticalFullScreenActivity, "已是第一条视频")
                        return
                    }

                    replaceVideos(data)
                    binding.modulePlayerRefresh.onRefreshFinish()
                    // The broadcast is sent only after replaceVideos has run.
                    if (refreshChannel) {
                        LocalBroadcastManager.getInstance(this@PlayVerticalFullScreenActivity).sendBroadcast(Intent("refresh_recommend_channel"))
                    }
                } else {
                    binding.modulePlayerRefresh.onRefreshFinish()
                    ZBToast.showShortTextToast(this@PlayVerticalFullScreenActivity, "已是第一条视频")
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!isActivityAlive()) return
                refreshCall = null
                ZBToast.showShortTextToast(this@PlayVerticalFullScreenActivity, errMsg)
                binding.modulePlayerRefresh.onRefreshFinish()
            }

        }).exe(channelId)
    }


    /**
     * 边界策略 采取[替换]
     */
    fun replaceVideos(data: ShortVideoBean?) {
        // Null or empty data leaves the current list as it is.
        if (data != null && data.article_list?.isNotEmpty() == true) {
            data.article_list?.forEach { CacheFactory.getInstance().preloadImage(this, NewsUtils.getLiveVideoCover(it)) }
            // Set to true without reading the server flag, so loadMore can continue from the new
            // cursor.
            binding.recycler.hasMore = true
            data.article_list?.lastOrNull()?.let {
                sortNumber = it.sort_number
                channelId = it.channel_id
            }
            // recentIds and articles are emptied before filterNewArticles runs, so the new batch
            // replaces the old list instead of being merged into it.
            binding.recycler.setHasInit(false)
            recentIds.clear()
            articles.clear()
            val finalList = filterNewArticles(data.article_list)
            articles.addAll(finalList)
            adapter?.notifyDataSetChanged()
            // Sources are preloaded from the raw article_list, not from the filtered list.
            CacheFactory.getInstance().preloadStrategySources(data.article_list, false)
        }
    }

    override fun loadMore() {
        // Loading is skipped while either request is pending, so a refresh always takes priority.
        if (loadCall != null || refreshCall != null) return
        loadCall = VerticalVideoListTask(object : APIExpandCallback<ShortVideoBean>() {
            override fun onSuccess(data: ShortVideoBean?) {
                if (!isActivityAlive()) return
                loadCall = null
                // A null response leaves hasMore and the cursor unchanged.
                if (data == null) return
                binding.recycler.hasMore = data.isHas_more
                // The cursor advances from the last raw item, even if filtering later drops that
                // item.
                data.article_list?.lastOrNull()?.let {
                    sortNumber = it.sort_number
                    channelId = it.channel_id
                }
                val finalList = filterNewArticles(data.article_list)
                if (!finalList.isNullOrEmpty()) {
                    if (!showChannelId.isNullOrEmpty()) {
                        finalList.forEach {
                            it.show_channel_id = showChannelId
                        }
                    }
                    appendArticles(finalList, true, 0)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!isActivityAlive()) return
                // Clearing loadCall lets the next scroll retry with the same sortNumber.
                loadCall = null
            }

        }).exe(channelId, null, null, sortNumber)
    }

    override fun initArgs() {
        intent.extras?.run {
            strategy = getString("strategy")
            showChannelId = getString("channel_id")
            try {
                // Unchecked cast of the binder's payload, which is then re-parsed through JSON as
                // ArticleBean.
                passedArticles = (getBinder("data") as? BigDataWrapper<*>)?.data as? MutableList<ArticleBean>
                // If parsing throws, passedArticles keeps the list cast from the binder on the line
                // above.
                passedArticles = JsonUtils.parseList(JsonUtils.toJson(passedArticles), ArticleBean::class.java)
                if (!passedArticles.isNullOrEmpty()) {
                    // initView reads this flag to decide whether pull-to-refresh is enabled.
                    dragBackLocked = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Defaults to 0 when the extra is missing.
            position = getInt("position")
            refreshChannel = getBoolean("refresh_video_channel")
        }
        intent.data?.run {
            videoId = getQueryParameter("id")
            topId = getQueryParameter("top_id")
            // Starting channel for the first request; it is overwritten by each batch's last item.
            channelId = getQueryParameter("from_channel") //通过scheme页面跳转
        }
    }

    override fun initData() {
        if (!passedArticles.isNullOrEmpty()) {
            // The passed list seeds recentIds before it is appended, starting at position.
            resetRecentIds(passedArticles?.toMutableList())
            passedArticles?.lastOrNull()?.let {
                sortNumber = it.sort_number
                channelId = it.channel_id
            }
            appendArticles(passedArticles, false, position)
            return
        }
        // With no passed list, the first page is fetched around videoId and topId.
        binding.loadPlaceholder.showLoading()
        refreshCall = VerticalVideoListTask(object : APIExpandCallback<ShortVideoBean>() {
            override fun onSuccess(data: ShortVideoBean?) {
                if (!isActivityAlive()) return
                refreshCall = null
                if (data?.article_list?.isNotEmpty() == true) {
                    binding.loadPlaceholder.hide()
                    binding.recycler.hasMore = data.isHas_more
                    data.article_list?.lastOrNull()?.let {
                        sortNumber = it.sort_number
                        channelId = it.channel_id
                    }
                    val finalList = filterNewArticles(data.article_list).toMutableList()
                    if (!finalList.isNullOrEmpty()) {
                        if (!strategy.isNullOrEmpty()) {
                            // The strategy is set only on the first item of the raw response.
                            data.article_list?.firstOrNull()?.let {
                                it.strategy = strategy
                            }
                        }
                        if (!showChannelId.isNullOrEmpty()) {
                            finalList.forEach {
                                it.show_channel_id = showChannelId
                            }
                        }
                        finalList.firstOrNull()?.let {
                            // 首条不是目标视频时 在列表头部插入失效占位
                            if (it.id != videoId && it.uuid != videoId) {
                                finalList.add(0, InvalidVideoBean())
                            }
                        }
                        appendArticles(finalList, false, 0)
                    }
                } else {
                    // The placeholder is hidden above before filtering, so a response that is
                    // non-empty but fully filtered out appends nothing and shows neither the empty
                    // nor the error state.
                    binding.loadPlaceholder.showEmpty()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!isActivityAlive()) return
                refreshCall = null
                // refreshCall is cleared first, so a later refresh or load is no longer blocked.
                binding.loadPlaceholder.showError()
            }

        }).exe(channelId, videoId, topId)
    }

    override fun initView() {
        super.initView()
        // Pull-to-refresh is enabled only when a list was passed in, because initArgs sets
        // dragBackLocked only in that case.
        if (dragBackLocked) {
            binding.modulePlayerRefresh.setCanRefresh(true)
            binding.modulePlayerRefresh.setOnRefreshListener { refreshList() }
        }
    }


}
