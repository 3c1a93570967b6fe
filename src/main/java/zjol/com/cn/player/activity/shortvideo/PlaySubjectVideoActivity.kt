/*
 * Plays a scrolling feed of subject videos loaded page by page through SubjectVideoListTask, using
 * parameters read from the launching intent's URI. initArgs must fill the fields before initData
 * sends the first request. Each successful page moves start to the last article's sort_number, so
 * start is the paging cursor that loadMore sends again.
 */
package zjol.com.cn.player.activity.shortvideo

import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.core.network.api.ApiCall
import com.selrovel.core.utils.isActivityAlive
import zjol.com.cn.player.activity.AbsScrollPlayVideoActivity
import zjol.com.cn.player.bean.InvalidVideoBean
import zjol.com.cn.player.task.SubjectVideoListTask

open class PlaySubjectVideoActivity : AbsScrollPlayVideoActivity() {

    var id: String? = null
    var start: Long? = null
    var groupId: String? = null

    var channelArticleId: String? = null
    var apiCall: ApiCall? = null

    override fun initArgs() {
        // Without a URI every parameter stays null, and the request is still sent, with nulls.
        val data = intent.data ?: return
        channelArticleId = data.getQueryParameter("channel_article_id")
        groupId = data.getQueryParameter("group_id")
        // A missing or non-numeric start, such as "abc", becomes null instead of throwing.
        start = data.getQueryParameter("start")?.toLongOrNull()
        id = data.getQueryParameter("id")
    }

    override fun initData() {
        binding.loadPlaceholder.showLoading()
        SubjectVideoListTask(object : APIExpandCallback<ShortVideoBean>() {
            override fun onSuccess(bean: ShortVideoBean?) {
                // Callbacks can arrive after the screen is destroyed, and binding is not touched
                // then.
                if (!this@PlaySubjectVideoActivity.isActivityAlive()) return
                val articles = bean?.article_list
                if (bean != null && !articles.isNullOrEmpty()) {
                    binding.loadPlaceholder.hide()
                    binding.recycler.hasMore = bean.isHas_more

                    recentIds.clear()
                    // The next page's cursor is taken from the unfiltered list, so it still
                    // advances when filtering removes items.
                    bean.article_list?.lastOrNull()?.let { start = it.sort_number }

                    val list = filterNewArticles(bean.article_list).toMutableList()
                    // The requested video is not the first result: put an invalid placeholder in front
                    if (list?.firstOrNull()?.let { it.id != id && it.uuid != id } == true) {
                        list.add(0, InvalidVideoBean())
                    }
                    appendArticles(list, false, 0)
                } else {
                    binding.loadPlaceholder.showEmpty()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@PlaySubjectVideoActivity.isActivityAlive()) return
                binding.loadPlaceholder.showError()
            }
        }).exe(channelArticleId, groupId, start, id)
    }

    override fun loadMore() {
        // apiCall marks a page request in flight, so at most one loadMore request runs at a time.
        // It is cleared in both callbacks once the alive check passes.
        if (apiCall != null) return
        apiCall = SubjectVideoListTask(object : APIExpandCallback<ShortVideoBean>() {
            override fun onSuccess(bean: ShortVideoBean?) {
                if (!this@PlaySubjectVideoActivity.isActivityAlive()) return
                apiCall = null
                // A null page leaves hasMore and start unchanged.
                if (bean == null) return

                binding.recycler.hasMore = bean.isHas_more
                bean.article_list?.lastOrNull()?.let { start = it.sort_number }
                val list = filterNewArticles(bean.article_list)
                if (!list.isNullOrEmpty()) {
                    appendArticles(list, true, 0)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@PlaySubjectVideoActivity.isActivityAlive()) return
                apiCall = null
            }
        }).exe(channelArticleId, groupId, start, id)
    }

}
