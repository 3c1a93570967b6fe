/*
 * Shows one channel's short videos as a paged list and keeps each card's counts and states in step
 * with changes made elsewhere in the app. requestData loads the first page through one of two list
 * tasks, chosen by the recommend type, and InitCallback replaces the list. loadMore asks for
 * further pages and LoadMoreCallback appends them. Both callbacks filter items through
 * buildArticleList and share the paging state in sortNumber, articleCount, initPending and
 * recentIds. Every receiver and listener added in registerNetworkReceiver is removed in
 * unregisterNetworkReceiver; in between, each event updates the matching ArticleBean and then
 * refreshes its holder if it is on screen.
 */
package zjol.com.cn.fashion.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.callbacks.FashionSelectFragmentInterface
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean
import cn.com.jalvimex.biz.core.recommend.task.RecommendTask
import cn.com.jalvimex.biz.core.ui.dialog.RecommendFashionDialog
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.FashionRecommendUtils
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.UserBiz

import cn.torvavel.news.analytics.Analytics
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive

import zjol.com.cn.fashion.R
import zjol.com.cn.player.task.FashionVideoListTask
import zjol.com.cn.player.task.RecommendShortVideoListTask
import zjol.com.cn.player.ui.holder.BaseMediaHolder
import zjol.com.cn.player.utils.CacheFactory

/**
 * Fashion-分「精选」列表
 */
class FashionSelectFragment :
    PlayListVideoFragment(),
    LocalUserFollowStatusManager.OnUserFollowStatusChangedListener,
    LocalCollectStatusManager.OnCollectStatusChangedListener,
    LocalLikeStatusManager.OnLikeStatusChangedListener,
    LocalShareCountManager.OnShareCountChangedListener,
    FashionSelectFragmentInterface {

    /**
     * Created in registerNetworkReceiver and set back to null in unregisterNetworkReceiver, so it
     * is non-null only while registered.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Holds the sort_number of the last item of the latest non-empty response and is the paging
     * cursor that FashionVideoListTask receives on loadMore; it stays null until a response
     * carries items.
     */
    private var sortNumber : Long? = null
    /**
     * Counts raw items received, before filtering and including null entries, so it can be larger
     * than articles.size; bindShortVideo resets it and each load-more page adds to it.
     */
    private var articleCount : Int = 0
    /**
     * Stays true until a response arrives that is not a cached Init result; while it is true the
     * no-new-data check is skipped, and it is passed to RecommendShortVideoListTask.exe.
     */
    private var initPending = true

    companion object {
        fun newInstance(channel: TabBean): FashionSelectFragment {
            val fragment = FashionSelectFragment()
            val bundle = Bundle()
            val name = channel.name
            // The channel name is stored after a fixed prefix and ";", so a name "X" becomes
            // "潮鸣号;X".
            bundle.putString("channel_name", "潮鸣号;$name")
            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutId: Int get() {
        return R.layout.module_fashion_fragment_short_video
    }

    override fun requestData(loadType: LoadType) {
        // Only Init and Retry swap in the loading placeholder; other load types keep the current
        // list visible while the request runs.
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            loadPlaceholder?.showLoading()
        }

        // A type of 1 selects RecommendShortVideoListTask and any other value selects
        // FashionVideoListTask; the callback keeps this value, so hasMore later follows the task
        // that was actually sent.
        val recommendType = FashionRecommendUtils.getInstance().getRecommendType()
        if (recommendType == 1) {
            // On Init the cache is read first with no age limit (Int.MAX_VALUE), so a stored list
            // can show at once; every other load type forces the network.
            RecommendShortVideoListTask(InitCallback(recommendType, loadType))
                .cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
                .cacheAge(Int.MAX_VALUE)
                .exe(null, initPending)
        } else {
            FashionVideoListTask(InitCallback(recommendType, loadType))
                .cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
                .cacheAge(Int.MAX_VALUE)
                .exe()
        }
    }

    /**
     * Handles the first page, refreshes and retries for requestData, keeping the load type so
     * success and error can tell Init and Retry apart from a refresh.
     */
    private inner class InitCallback(
        val recommendType: Int,
        val loadType: LoadType
    ) : ApiCacheResultCallback<ShortVideoBean>() {

        override fun onSuccess(bean: ShortVideoBean?, fromCache: Boolean) {
            // The response can arrive after the fragment is gone; the UI is then left untouched.
            if (!this@FashionSelectFragment.isFragmentAlive()) return

            loadPlaceholder?.hide()

            if (refreshLayout?.isRefreshing == true) {
                refreshLayout?.onRefreshFinish()
            }

            var noNewData = false

            val articleList= bean?.article_list

            // Once initPending is false, an empty response, or one whose first id equals the
            // current first article's id, counts as nothing new. For example, with articles [A,
            // B], a response [A, C] is discarded, so the list is replaced only when its head
            // changes.
            if (!initPending && (articleList.isNullOrEmpty() || (
                articles.isNotEmpty() && articleList.firstOrNull()?.id == articles.firstOrNull()?.id))) {
                noNewData = true
            }

            if (noNewData) {
                // With a list already shown, a toast is shown; if playback is past the first item,
                // the player resumes and the list jumps to 0, and onPageSelected is posted so it
                // runs after that scroll. The early return leaves the list unchanged.
                if (articles.isNotEmpty()) {
                    ZBToast.showShortTextToast(activity, "暂无新的推荐")
                    if (currentPosition > 0) {
                        playerManager?.onResume()
                        recyclerView?.scrollToPosition(0)
                        recyclerView?.post {
                            fun scrollToTop(fragment: FashionSelectFragment) {
                                fragment.onPageSelected(0)
                            }
                            scrollToTop(this@FashionSelectFragment)
                        }
                    }
                }
                return
            }

            // An empty first response leaves articles as they are.
            if (!articleList.isNullOrEmpty()) {
                bindShortVideo(bean, recommendType)
            }

            // A cached Init result keeps initPending true, so the response that follows
            // notifyRefresh is not rejected even if it starts with the cached head. Any other
            // successful result ends the pending state.
            if (loadType == LoadType.Init && fromCache) {
                notifyRefresh()
            } else {
                initPending = false
            }
        }

        override fun onError(errCode: Int, errMsg: String?) {
            super.onError(errCode, errMsg)

            if (!this@FashionSelectFragment.isFragmentAlive()) return

            // Init and Retry errors switch to the error placeholder; any other failure stops the
            // refresh indicator and shows the message as a toast.
            if (loadType == LoadType.Init || loadType == LoadType.Retry) {
                loadPlaceholder?.showError()
            } else {
                refreshLayout?.onRefreshFinish()
                ZBToast.showShortTextToast(activity, errMsg)
            }
        }
    }

    private fun bindShortVideo(bean: ShortVideoBean?, recommendType: Int) {
        // hasMore is always true for recommend type 1; for other types it follows the response's
        // has_more flag.
        recyclerView?.hasMore = (recommendType == 1 || bean?.isHas_more == true)

        // Clearing recentIds first means duplicates are checked only within this page and the
        // load-more pages that follow it.
        recentIds.clear()

        updateSortNumber(bean)

        // Resets the raw item count to this page's size, which is the offset the next
        // FashionVideoListTask request gets.
        articleCount = bean?.article_list?.size ?: 0

        // A null result means the response had no items; hasMore, sortNumber and articleCount are
        // updated anyway, but the list is not.
        val list  = buildArticleList(bean)?: return

        if (list.isNotEmpty()) {
            recyclerView?.setHasInit(false)
            articles.clear()
            articles.addAll(list)

            // If playback was on a later item, the player resumes, the list jumps to 0 and
            // onPageSelected(0) is posted to run after layout; at position 0 a data-set notify is
            // enough.
            if (currentPosition > 0) {
                playerManager?.onResume()
                recyclerView?.scrollToPosition(0)
                adapter?.notifyDataSetChanged()
                recyclerView?.post {
                    onPageSelected(0)
                }
            } else {
                adapter?.notifyDataSetChanged()
            }

            // The whole list is preloaded with false here, while load-more pages pass true.
            CacheFactory.getInstance().preloadStrategySources(list, false)
        }
    }

    override fun loadMore() {

        // apiCall is non-null while a load-more request is running, so repeated calls during
        // scrolling start one request; none starts during a refresh.
        if (isRefreshing() || apiCall != null) return

        val recommendType = FashionRecommendUtils.getInstance().getRecommendType()

        // Load-more never uses the cache (force_network, age 0). The recommend task pages by
        // initPending; the other task gets sortNumber and articleCount as its cursor.
        apiCall = if (recommendType == 1) {
                        RecommendShortVideoListTask(LoadMoreCallback(recommendType))
                            .cacheMode("force_network")
                            .cacheAge(0)
                            .exe(null, initPending)
                    } else {
                        FashionVideoListTask(LoadMoreCallback(recommendType))
                            .cacheMode("force_network")
                            .cacheAge(0)
                            .exe(null, sortNumber, articleCount)
                    }

    }

    /**
     * Appends one page for loadMore and must clear apiCall, because loadMore stays blocked until
     * that happens.
     */
    private inner class LoadMoreCallback(
        val recommendType: Int
    ) : ApiCacheResultCallback<ShortVideoBean>() {
        override fun onSuccess(bean: ShortVideoBean?, fromCache: Boolean) {
            if (!this@FashionSelectFragment.isFragmentAlive()) return

            // Cleared before anything else, so loadMore works again even when this page is empty.
            apiCall = null

            recyclerView?.hasMore = (recommendType == 1 || bean?.isHas_more == true)

            updateSortNumber(bean)

            // Adds up raw counts, so a first page of 10 and one load-more of 8 give an offset of
            // 18 for the next request.
            articleCount += (bean?.article_list?.size?: 0)

            val list = buildArticleList(bean) ?: return

            if (list.isNotEmpty()) {
                // Only items that pass buildArticleList are appended and preloaded.
                adapter?.addData(list, true)
                CacheFactory.getInstance().preloadStrategySources(list, true)
            }
        }

        override fun onError(errCode: Int, errMsg: String?) {
            super.onError(errCode, errMsg)

            if (!this@FashionSelectFragment.isFragmentAlive()) return

            // Clearing apiCall on failure lets the next scroll retry loadMore.
            apiCall = null
        }
    }

    /**
     * Returns null when the response has no items, otherwise a possibly empty list. It keeps only
     * doc_type 8, 9, 10 or 12 whose id is not yet in recentIds, and each kept id is recorded at
     * once, so repeats inside one response are dropped too. For example, [A(9), B(3), A(9)] gives
     * [A].
     */
    private fun buildArticleList(bean: ShortVideoBean?) : List<ArticleBean>? {
        if (bean?.article_list.isNullOrEmpty()) {
            return null
        }
        val articleList = bean!!.article_list
        val ignoreTrackIds = bean.ignore_track_ids
        val requestId = bean.request_id
        val list = mutableListOf<ArticleBean>()
        for (item in articleList!!) {
            if (item == null) continue

            val docType = item.doc_type
            if (((docType != null && docType == 9)
                || (docType != null && docType == 10)
                || (docType != null && docType == 12)
                        || (docType != null && docType == 8))
                && !recentIds.contains(item.id)) {
                // Marks every kept item for exposure and sets a fixed refer_from before it reaches
                // the adapter.
                item.isNeedExposure = true

                item.refer_from = "底栏视频推荐"

                // huoshan_request_id is set only when the response has a request_id and the item
                // is not in ignore_track_ids; a null or empty ignore list means every kept item
                // gets it.
                val needTrackHuoShan = ignoreTrackIds.isNullOrEmpty() || !ignoreTrackIds.contains(item.id)
                if (!requestId.isNullOrEmpty() && needTrackHuoShan) {
                    item.huoshan_request_id = requestId
                }
                list.add(item)
                // The cover image is preloaded as each item is accepted, ahead of the list's own
                // source preload.
                CacheFactory.getInstance().preloadImage(activity, NewsUtils.getLiveVideoCover(item))
                recentIds.put(item.id)
            }
        }
        return list
    }

    private fun updateSortNumber(bean: ShortVideoBean?) {
        // An empty response leaves sortNumber unchanged, so the next load-more sends the same
        // cursor again.
        val last = bean?.article_list?.lastOrNull()
        if (last != null) {
            sortNumber = last.sort_number
        }
    }

    /**
     * Runs after the parent's registration, then adds a local receiver for three actions and
     * subscribes to four status managers; unregisterNetworkReceiver undoes each step.
     */
    override fun registerNetworkReceiver() {
        super.registerNetworkReceiver()

        // requireActivity below throws without an activity, so registration is skipped then.
        if (activity == null) return
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                // Each action hands the intent to one helper; the "id" extra names the article or
                // comment.
                when(intent.action) {
                    "key_delete_article" -> {
                        removeArticleById(intent)
                    }
                    "refresh_comment" -> {
                        updateCommentCount(intent)
                    }
                    "user_delete_comment" -> {
                        refreshMediaHolderForDeletedComment(intent)
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(receiver!!, IntentFilter().apply {
            addAction("key_delete_article")
            addAction("refresh_comment")
            addAction("user_delete_comment")
        })

        LocalUserFollowStatusManager.getInstance().addListener(this)
        LocalLikeStatusManager.getInstance().addListener(this)
        LocalCollectStatusManager.getInstance().addListener(this)
        LocalShareCountManager.getInstance().addListener(this)
    }

    override fun unregisterNetworkReceiver() {
        super.unregisterNetworkReceiver()
        // Without an activity nothing is unregistered, matching the early return in
        // registerNetworkReceiver.
        if (activity == null) return
        if (receiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver!!)
        }
        receiver = null

        LocalUserFollowStatusManager.getInstance().removeListener(this)
        LocalLikeStatusManager.getInstance().removeListener(this)
        LocalCollectStatusManager.getInstance().removeListener(this)
        LocalShareCountManager.getInstance().removeListener(this)
    }

    override fun updatePlayback(isPlaying: Boolean) {
        super.updatePlayback(isPlaying)
        // The countdown is re-evaluated on every playback change reported by the parent.
        updateTaskCountDown()
    }

    private fun updateTaskCountDown() {
        // The countdown view is inflated from its stub only the first time task "12" is selected
        // and then reused. Its durations default to 0 when there is no task bean, and any other
        // selection stops it.
        if (ActivityTaskManager.isTaskSelected("12")) {
            if (taskCountDownView == null) {
                taskCountDownView =
                    countDownViewStub?.inflate()?.findViewById(R.id.module_player_view_stub_count_down_task)
            }
            taskCountDownView?.startCountDown(
                ActivityTaskManager.mActivityTaskBean?.taskDuration ?: 0,
                ActivityTaskManager.mActivityTaskBean?.currentDuration ?: 0
            )
        } else {
            taskCountDownView?.stopCountDown()
        }
    }

    override fun onCollectStatusChanged(
        articleId: String?,
        collectCategory: Int,
        isCollect: Boolean
    ) {
        // Only collect events that CollectUtils classes as articles are handled.
        if(!CollectUtils.isArticle(collectCategory)) {
            return
        }
        // The collect state is stored through setFollowed. The loop stops at the first match whose
        // holder is on screen; an off-screen match is updated only in the model and the loop goes
        // on.
        for (i in articles.indices) {
            val articleBean = articles[i]
            if (articleId == NewsUtils.getLikeAndCollectId(articleBean)) {
                articleBean.setFollowed(isCollect)
                val manager = layoutManager
                if (manager != null) {
                    val view = manager.findViewByPosition(i)
                    if (view != null) {
                        val holder = recyclerView?.getChildViewHolder(view)
                        if (holder is BaseMediaHolder) {
                            holder.updateCollectStatus()
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onLikeStatusChanged(
        articleId: String?,
        isLike: Boolean,
        likeCount: Long
    ) {
        // Matches by the like-and-collect id, stores the new liked flag and count, and refreshes
        // the first matching holder on screen.
        for (i in articles.indices) {
            val articleBean = articles[i]
            if (articleId == NewsUtils.getLikeAndCollectId(articleBean)) {
                articleBean.setLiked(isLike)
                articleBean.setLike_count(likeCount)
                val manager = layoutManager
                if (manager != null) {
                    val view = manager.findViewByPosition(i)
                    if (view != null) {
                        val holder = recyclerView?.getChildViewHolder(view)
                        if (holder is BaseMediaHolder) {
                            holder.updateLikeStatus(false)
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onShareCountChanged(
        articleId: String?,
        shareCount: Long
    ) {
        // Same lookup as the like handler, but it updates only the share count and the holder's
        // share display.
        for (i in articles.indices) {
            val articleBean = articles[i]
            if (articleId == NewsUtils.getLikeAndCollectId(articleBean)) {
                articleBean.setShare_count(shareCount)
                val manager = layoutManager
                if (manager != null) {
                    val view = manager.findViewByPosition(i)
                    if (view != null) {
                        val holder = recyclerView?.getChildViewHolder(view)
                        if (holder is BaseMediaHolder) {
                            holder.updateShareCount()
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onUserFollowStatusChanged(
        userId: String?,
        followStatus: Int
    ) {
        // Matches by account id, so several articles by one author can match; the loop stops once
        // a matching holder on screen has been refreshed.
        for (i in articles.indices) {
            val articleBean = articles[i]
            if (userId == articleBean.getAccount_id()) {
                articleBean.setFollow_status(followStatus)
                val manager = layoutManager
                if (manager != null) {
                    val view = manager.findViewByPosition(i)
                    if (view != null) {
                        val holder = recyclerView?.getChildViewHolder(view)
                        if (holder is BaseMediaHolder) {
                            holder.updateFollowStatus()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the first article with the given id and notifies the adapter, adding headerCount to
     * the index. If items remain, the same index, clamped to the last item, is selected again
     * after layout; with 3 items, removing index 2 selects 1. An empty list resets currentPosition
     * to 0.
     */
    private fun removeArticleById(intent: Intent) {
        var position = -1
        val id = intent.extras?.getString("id")
        if ( id.isNullOrEmpty() ) return
        for (index in articles.indices) {
            if (id == articles[index].id) {
                position = index
                articles.removeAt(index)
                adapter?.notifyItemRemoved(index + adapter!!.headerCount)
                adapter?.notifyItemRangeChanged(index + adapter!!.headerCount, articles.size - index)
                break
            }
        }
        if(articles.isNotEmpty()) {
            if (position > -1) {
                if (position >= articles.size) position = articles.size - 1
                val finalPosition = position
                recyclerView?.post {
                    // Int.MAX_VALUE matches no index, so the value is never equal to finalPosition
                    // when onPageSelected runs.
                    currentPosition = Int.MAX_VALUE
                    onPageSelected(finalPosition)
                }
            }
        } else {
            currentPosition = 0
        }
    }

    /**
     * Matches articles by comment id. The red-packet flag can only set has_comment to true, never
     * clear it, and the Long count is narrowed to Int.
     */
    private fun updateCommentCount(intent: Intent) {
        val id = intent.getStringExtra("id")
        val commentCount = intent.getLongExtra("comment_count", 0)
        val redPacketHasComment = intent.getBooleanExtra("red_packet_has_comment", false)
        for (index in articles.indices) {
            val articleBean = articles[index]
            if (id == NewsUtils.getCommentId(articleBean)) {
                if (redPacketHasComment) {
                    articleBean.setHas_comment(true)
                }
                articleBean.setComment_count(commentCount.toInt())

                val manager = layoutManager
                if(manager != null) {
                    val view = manager.findViewByPosition(index)
                    if (view != null) {
                        val holder = recyclerView?.getChildViewHolder(view)
                        if (holder is BaseMediaHolder) {
                            holder.updateCommentCount()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes no article field and only tells the first matching holder on screen that a comment
     * was deleted.
     */
    private fun refreshMediaHolderForDeletedComment(intent: Intent) {
        val deleteCommentId = intent.getStringExtra("id")
        for (i in articles.indices) {
            if (deleteCommentId == NewsUtils.getCommentId(articles[i])) {
                val manager  = layoutManager
                if (manager != null) {
                    val view = manager.findViewByPosition(i)
                    if(view != null) {
                        val holder = recyclerView?.getChildViewHolder(view)
                        if (holder is BaseMediaHolder) {
                            holder.onCommentDeleted()
                            return
                        }
                    }
                }
            }
        }
    }

    override fun releaseResources() {
        // Sets red packet status 4 on the player's custom view when resources are released.
        playerManager?.customView?.setRedPacketStatus(4)
    }

    override fun bindVideoInfo() {
        // A missing index or a null or zero duration counts as 0, so status 1 is set only for a
        // current item with a positive video_duration.
        if ((articles.getOrNull(currentPosition)?.video_duration ?: 0) <= 0) return
        playerManager?.customView?.setRedPacketStatus(1)
    }

    /**
     * Runs only for logged-in users and when FormatUtils says the "nav_fashion_popup" key is due.
     * A successful response first stores its frequency, then shows the dialog only for at least 5
     * pc_list entries and when the popup check passes.
     */
    fun initRecommend() {

        if (!UserBiz.get().isLoginUser) return

        if (!FormatUtils.needRequestRecommend("nav_fashion_popup")) return

        RecommendTask(object : APIExpandCallback<RecommendBean>() {
            override fun onSuccess(data: RecommendBean?) {
                if (!this@FashionSelectFragment.isFragmentAlive()) return
                if (data == null) return

                FormatUtils.updateFrequency("nav_fashion_popup", data.frequency)

                if ((data.pc_list?.size ?: 0)>= 5
                    && FormatUtils.needShowPopupWindow("nav_fashion_popup",  data.frequency)) {

                    // The safe cast passes null to the dialog when pc_list is not an ArrayList.
                    val dialog =
                        RecommendFashionDialog.newInstance(data.pc_list as? ArrayList<UserInfoBean>?)
                    // Both dialog callbacks only report an analytics event; following and closing
                    // are handled by the dialog.
                    dialog.setOnDismissListener(object : RecommendFashionDialog.OnDismissListener {

                        override fun followAll() {
                            Analytics.createBuilderWithPageAndTrack("320004","潮客页面",false)
                                .eventName("点击一键关注").build().report()
                        }

                        override fun closeDialog() {

                            Analytics.createBuilderWithPageAndTrack("320003","潮客页面",false)
                                .eventName("点击关闭弹窗").build().report()
                        }
                    })
                    dialog.showDialog(childFragmentManager)
                }
            }

            // A failed request only goes through the base error handling, so no popup appears.
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
            }

        }).exe("ckChannelPopup", 1)

    }
}
