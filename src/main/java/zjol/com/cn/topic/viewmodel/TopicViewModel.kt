/*
 * Fetches topic article lists, UGC topic articles and reporter home data through network tasks,
 * and posts each result or failure into LiveData. Each value is wrapped in a SingleMessage and
 * paired with the LoadType the caller passed, so observers can tell an initial load from a refresh
 * or a load-more. Both article loaders feed articleResult, and all three loaders feed errorResult.
 * mApiCall holds the most recently started task. Each loader overwrites it without cancelling the
 * earlier one, so cancelApiCall reaches only the latest request.
 */
package zjol.com.cn.topic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.TopicArticleListBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.NormalTopicArticleListTask

import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException

import zjol.com.cn.topic.bean.ReporterHomeBean
import zjol.com.cn.topic.task.ReporterHomeTask
import zjol.com.cn.topic.task.UGCTopicArticleListTask

class TopicViewModel : ViewModel() {
    private val articleResult: MutableLiveData<SingleMessage<Pair<LoadType, TopicArticleListBean?>>> =
        MutableLiveData()
    /**
     * Set when a load starts and reset to null in either callback, so it is non-null only while
     * the latest request is pending.
     */
    var mApiCall: ApiCall? = null

    fun getErrorResult(): MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>> {
        return errorResult
    }

    private val errorResult: MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>> =
        MutableLiveData()


    /**
     * Does nothing when no request is pending, because the safe call skips a null handle.
     */
    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }


    fun getArticleResult(): MutableLiveData<SingleMessage<Pair<LoadType, TopicArticleListBean?>>> {
        return articleResult
    }

    private val reporterResult: MutableLiveData<SingleMessage<Pair<LoadType, ReporterHomeBean?>>> =
        MutableLiveData()

    fun getReporterResult(): MutableLiveData<SingleMessage<Pair<LoadType, ReporterHomeBean?>>> {
        return reporterResult
    }

    /**
     * Pages by topic_cursor and an optional article_cursor, which is null unless the caller
     * supplies one. The result goes to articleResult, and a failure goes to errorResult.
     */
    fun loadArticleList(
        loadType: LoadType, topicId: String,
        topic_cursor: Long, article_cursor: Long? = null
    ) {
        mApiCall = NormalTopicArticleListTask(object : APIExpandCallback<TopicArticleListBean?>() {
            override fun onSuccess(bean: TopicArticleListBean?) {
                mApiCall = null
                // postValue lets this callback run off the main thread. If several posts land
                // before the main thread runs, observers see only the last one.
                articleResult.postValue(SingleMessage(Pair(loadType, bean)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // The base handler runs first, and only then is the handle cleared and the error
                // posted with the same LoadType.
                super.onError(errCode, errMsg)
                mApiCall = null
                errorResult.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        })
            .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(topicId, topic_cursor, article_cursor)
    }

    /**
     * key may be null and is passed to the task unchanged. Success goes to reporterResult, while
     * failures share errorResult with the article loaders.
     */
    fun loadReporterHome(loadType: LoadType, key: String?, cursor: Long? = null) {
        mApiCall = ReporterHomeTask(object : APIExpandCallback<ReporterHomeBean?>() {
            override fun onSuccess(bean: ReporterHomeBean?) {
                mApiCall = null
                reporterResult.postValue(SingleMessage(Pair(loadType, bean)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                errorResult.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        })
            .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(key, cursor)
    }

    /**
     * Pages by page number and an optional score instead of cursors. Results land in the same
     * articleResult as loadArticleList, so the value alone does not show which loader produced it.
     */
    fun loadUgcTopicArticles(loadType: LoadType, topicId: String, page: Int, score: Double? = null) {
        mApiCall = UGCTopicArticleListTask(object : APIExpandCallback<TopicArticleListBean?>() {
            override fun onSuccess(bean: TopicArticleListBean?) {
                mApiCall = null
                articleResult.postValue(SingleMessage(Pair(loadType, bean)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                errorResult.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        })
            .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(topicId, page, score)
    }
}
