/*
 * Loads the data for the reporter-help screens and posts each result or error to its own LiveData
 * stream. The three paged lists (related articles, report list, reporter list) tag every result
 * and error with the LoadType that requested it and choose their cache policy from that LoadType.
 * They also share one mApiCall slot, which cancelApiCall cancels. The home, header and expert-tag
 * requests are not stored there. Every stream is updated with postValue, so the callbacks may run
 * on any thread.
 */
package zjol.com.cn.news.reporterhelp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.ReporterHelpZoneBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.core.network.api.ApiCall
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException
import zjol.com.cn.news.home.task.ReporterHelpHomeTask
import zjol.com.cn.news.reporterhelp.bean.ExpertTagListBean
import zjol.com.cn.news.reporterhelp.bean.RelatedArticleListBean
import zjol.com.cn.news.reporterhelp.bean.ReporterHelpHeaderBean
import zjol.com.cn.news.reporterhelp.bean.ReporterHelpHomeBean
import zjol.com.cn.news.reporterhelp.bean.ReporterListBean
import zjol.com.cn.news.reporterhelp.task.ExpertTagListTask
import zjol.com.cn.news.reporterhelp.task.RelatedArticleListTask
import zjol.com.cn.news.reporterhelp.task.ReportListTask
import zjol.com.cn.news.reporterhelp.task.ReporterHeaderTask
import zjol.com.cn.news.reporterhelp.task.ReporterListTask

class ReporterHelpViewModel : ViewModel() {
    /**
     * Carries the LoadType, the home data, and a flag that is true when the data came from cache
     * or is null.
     */
    val homeLiveData = MutableLiveData<SingleMessage<Triple<LoadType, ReporterHelpHomeBean?, Boolean>>>()
    val headerLiveData = MutableLiveData<SingleMessage<ReporterHelpHeaderBean>>()
    val reporterListLiveData = MutableLiveData<SingleMessage<Pair<LoadType, ReporterListBean>>>()
    val expertTagLiveData = MutableLiveData<SingleMessage<ExpertTagListBean>>()
    val mReportLiveData = MutableLiveData<SingleMessage<Pair<LoadType, ReporterHelpZoneBean>>>()
    val relatedArticleLiveData = MutableLiveData<SingleMessage<Pair<LoadType, RelatedArticleListBean>>>()
    /**
     * Errors are split by request: listErrorLiveData for the reporter list, errorLiveData for
     * expert tags, reportErrorLiveData for both the report list and loadHome, and
     * homeErrorLiveData for related articles.
     */
    val listErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()
    val errorLiveData = MutableLiveData<SingleMessage<CustomException>>()
    val reportErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()
    val homeErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()

    /**
     * Holds only the latest paged-list request; starting another one overwrites the reference
     * without cancelling the earlier call.
     */
    var mApiCall: ApiCall? = null

    /**
     * 加载专家标签列表
     */
    fun loadExpertTags() {
        ExpertTagListTask(object : APIExpandCallback<ExpertTagListBean>() {
            override fun onSuccess(data: ExpertTagListBean?) {
                // A null response is replaced by a default ExpertTagListBean, so observers always
                // receive an object.
                expertTagLiveData.postValue(SingleMessage(data ?: ExpertTagListBean()))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                errorLiveData.postValue(SingleMessage(CustomException(errCode, errMsg)))
            }
        }).exe()
    }


    /**
     * 取消当前 API 请求
     */
    fun cancelApiCall() {
        // Stops only the request stored in mApiCall; loadHome, loadReporterHeader and
        // loadExpertTags are unaffected.
        mApiCall?.cancel()
        mApiCall = null
    }

    fun loadRelatedArticles(
        loadType: LoadType,
        pageIndex: Int,
        lastIndex: Long? = null,
    ) {
        // Init may fall back to cache when there is no network, while refresh and load-more force
        // the network. Load-more uses a cache age of 0, the other types 3600 * 24 * 30 =
        // 2,592,000.
        mApiCall = RelatedArticleListTask(object : APIExpandCallback<RelatedArticleListBean>() {
            override fun onSuccess(data: RelatedArticleListBean?) {
                mApiCall = null
                // A null response returns from onSuccess before posting, so observers receive
                // neither data nor an error.
                relatedArticleLiveData.postValue(SingleMessage(loadType to (data ?: return)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                homeErrorLiveData.postValue(
                    SingleMessage(
                        loadType to CustomException(
                            errCode,
                            errMsg
                        )
                    )
                )
            }
        })
            .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 3600 * 24 * 30)
            .exe(pageIndex,lastIndex)

    }

    /**
     * 加载记者来电列表
     */
    fun loadReportList(
        loadType: LoadType,
        pageIndex: Int,
        pageSize: Int,
        lastId: Long? = null,
    ) {
        // Follows the same cache rules as loadRelatedArticles; pageIndex, pageSize and lastId are
        // passed through to the task.
        mApiCall = ReportListTask(object : APIExpandCallback<ReporterHelpZoneBean>() {
            override fun onSuccess(data: ReporterHelpZoneBean?) {
                mApiCall = null
                mReportLiveData.postValue(SingleMessage(loadType to (data ?: return)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                // Failures go to reportErrorLiveData, the same stream that loadHome posts its
                // errors to.
                reportErrorLiveData.postValue(
                    SingleMessage(
                        loadType to CustomException(
                            errCode, errMsg
                        )
                    )
                )
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 3600 * 24 * 30)
            .exe(pageIndex, pageSize, lastId)

    }

    fun loadHome(loadType: LoadType) {
        // On Init the cache is read first; every other LoadType forces the network. Int.MAX_VALUE
        // is passed as the cache age.
        ReporterHelpHomeTask(object : ApiCacheResultCallback<ReporterHelpHomeBean>() {
            override fun onSuccess(data: ReporterHelpHomeBean?, isCache: Boolean) {
                // Example: cached data gives (loadType, data, true), a fresh non-null response
                // gives (loadType, data, false), and a null response gives (loadType, null, true).
                homeLiveData.postValue(
                    SingleMessage(
                        Triple(
                            loadType,
                            data, isCache || data == null
                        )
                    )
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                reportErrorLiveData.postValue(
                    SingleMessage(
                        loadType to CustomException(
                            errCode, errMsg
                        )
                    )
                )
            }
        })
            .cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(Int.MAX_VALUE)
            .exe()
    }

    fun loadReporterHeader() {
        // Always uses force_network with cache age 0. There is no onError override, so a failure
        // posts nothing to this view model's streams and headerLiveData keeps its last value.
        ReporterHeaderTask(object : APIExpandCallback<ReporterHelpHeaderBean>() {
            override fun onSuccess(data: ReporterHelpHeaderBean?) {
                headerLiveData.postValue(SingleMessage(data ?: ReporterHelpHeaderBean()))
            }
        })
            .cacheMode("force_network")
            .cacheAge(0)
            .exe()
    }

    fun loadReporterList(
        loadType: LoadType,
        pageIndex: Int,
        keyword: String?,
        lastId: Long? =null

    ) {
        // keyword is passed along with pageIndex and lastId. Errors go to listErrorLiveData, which
        // no other method posts to, and a null response posts nothing.
        mApiCall = ReporterListTask(object : APIExpandCallback<ReporterListBean>() {
            override fun onSuccess(data: ReporterListBean?) {
                mApiCall = null
                reporterListLiveData.postValue(SingleMessage(loadType to (data ?: return)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                listErrorLiveData.postValue(
                    SingleMessage(
                        loadType to CustomException(
                            errCode,
                            errMsg
                        )
                    )
                )
            }
        })
            .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 3600 * 24 * 30)
            .exe(pageIndex, keyword, lastId)

    }

}
