/*
 * Runs the search screens' network requests and hands their results to observers through LiveData
 * fields. Each value is wrapped in SingleMessage and, for paged searches, paired with the LoadType
 * that started it. Most search methods share one request slot, mApiCall: each first cancels
 * whatever call is in it, stores its new task there and clears it again in the callback, so
 * starting one of those searches stops the previous one. Errors from those searches all go to
 * mErrorLiveData, tagged with their LoadType. searchResult instead runs the article search and the
 * circle lookup as two coroutines and merges them, while joinCircle and loadServiceInfo run
 * outside the shared slot and report through their own fields.
 */
package com.selrovel.daily.search.result.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.ReporterHelpZoneBean
import cn.com.jalvimex.biz.core.model.SearchResponse
import cn.com.jalvimex.biz.core.model.SearchUserListBean
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.TopicLabelListBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.JoinCircleTask
import cn.com.jalvimex.biz.core.network.task.SearchArticleTask
import cn.com.jalvimex.biz.core.network.task.SearchFriendsTask
import cn.com.jalvimex.biz.core.network.task.SearchTideCircleTask
import cn.com.jalvimex.biz.core.network.task.SearchTopicListTask
import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException
import com.selrovel.daily.search.result.model.ReporterListBean
import com.selrovel.daily.search.result.model.SearchServiceResponse
import com.selrovel.daily.search.result.model.ServiceInfoResponse
import com.selrovel.daily.search.result.task.SearchOuterArticleTask
import com.selrovel.daily.search.result.task.SearchReportTask
import com.selrovel.daily.search.result.task.SearchReporterTask
import com.selrovel.daily.search.result.task.SearchServiceTask
import com.selrovel.daily.search.result.task.ServiceInfoTask
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import cn.com.jalvimex.biz.core.model.type.SearchType

/**
 * Each request method returns at once and reports later through postValue, so results reach
 * observers on the main thread; if two values are posted to the same field before it is
 * dispatched, observers see only the last.
 */
class SearchViewModel : ViewModel() {
    /**
     * Carries friend search pages; the bean may be null, and every entry in it has the search
     * keyword stamped on before it is posted.
     */
    val searchUserLiveData = MutableLiveData<SingleMessage<Pair<LoadType, SearchUserListBean?>>>()
    val searchLiveData = MutableLiveData<SingleMessage<Pair<LoadType, SearchResponse>>>()
    val mSearchTopicLiveData = MutableLiveData<SingleMessage<Pair<LoadType, TopicLabelListBean>>>()
    val reporterHelpZoneLiveData = MutableLiveData<SingleMessage<Pair<LoadType, ReporterHelpZoneBean?>>>()
    val searchServiceLiveData = MutableLiveData<SingleMessage<Pair<LoadType, SearchServiceResponse>>>()
    /**
     * First is null when the detail request failed; second is always the ServiceBean that was
     * asked about, so the observer knows which item the answer belongs to.
     */
    val serviceInfoLiveData = MutableLiveData<SingleMessage<Pair<ServiceInfoResponse?, ServiceBean>>>()
    val circleListLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CircleListResponse>>>()
    val reporterListLiveData = MutableLiveData<SingleMessage<Pair<LoadType, ReporterListBean?>>>()
    /**
     * Fed only by joinCircle on success; failures of that call go to customExceptionLiveData
     * rather than mErrorLiveData.
     */
    val scoreLiveData = MutableLiveData<SingleMessage<BaseScoreBean>>()
    val customExceptionLiveData = MutableLiveData<SingleMessage<CustomException>>()
    /**
     * Shared error channel for the paged searches and searchResult; the LoadType tells the
     * observer whether a first load, a retry or a next page failed.
     */
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()
    /**
     * Holds the one cancellable request in flight; the search methods that use it replace it on
     * start and set it back to null in both callbacks.
     */
    var mApiCall: ApiCall? = null
    /**
     * Last circle passed to joinCircle, set before that request is sent; null when joinCircle was
     * called with null.
     */
    var circleData: CircleData? = null
    fun searchTopic(
        loadType: LoadType,
        keyword: String? = null,
        page: Int? = null,
        pageSize: Int? = null
    ) {
        // Cancels the previous shared-slot request before this one claims mApiCall.
        cancelApiCall()
        // Init loads may come from cache when offline, and every other LoadType forces the
        // network; LoadMore also sets cache age 0, while the others use 30*24*60*60 = 2,592,000.
        // The arguments to exe are passed by position: keyword, page, a null, the constant 1 and
        // pageSize.
        mApiCall = SearchTopicListTask(object : APIExpandCallback<TopicLabelListBean>() {
            override fun onSuccess(data: TopicLabelListBean?) {
                mApiCall = null
                // A null body becomes an empty TopicLabelListBean, so observers never get a null
                // payload here.
                mSearchTopicLiveData.postValue(SingleMessage(Pair(loadType, data ?: TopicLabelListBean())))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(keyword, page, null, 1, pageSize)

    }

    fun searchFriends(
        loadType: LoadType,
        keyword: String? = null,
        pageNum: Int? = null,
        pageSize: Int? = null
    ) {
        cancelApiCall()
        mApiCall = SearchFriendsTask(object : APIExpandCallback<SearchUserListBean>() {
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall=null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode,errMsg))))
            }
            override fun onSuccess(data: SearchUserListBean?) {
                mApiCall=null
                // Copies the query keyword onto each returned user so the list items carry it;
                // null entries are skipped by the safe call.
                data?.list?.forEach {
                    it?.keyword = keyword
                }
                // Unlike searchTopic, a null body is posted as null rather than replaced by an
                // empty bean.
                searchUserLiveData.postValue(SingleMessage(Pair(loadType, data)))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(keyword, pageNum, pageSize)
    }

    /**
     * Stops the request held in mApiCall, if any, and empties the slot; requests not stored there,
     * such as joinCircle, loadServiceInfo and the coroutine searches, are not affected.
     */
    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall=null
    }

    /**
     * Toggles membership: the task receives the opposite of the circle's current flag.
     */
    fun joinCircle(circle: CircleData?) {
        circleData= circle
        // Worked example: circle_join true gives join 1, and exe receives (1 + 1) rem 2 = 0. False
        // or a null circle gives join 0, and exe receives 1, with a null id when the circle is
        // null.
        val join = if (circle?.circle_join == true) 1 else 0
        JoinCircleTask(object : APIExpandCallback<BaseScoreBean>() {
            override fun onSuccess(data: BaseScoreBean?) {
                // Flips the stored flag to match what was sent: join 1 leaves circle_join false,
                // and join 0 sets it true. It writes to the circle passed to this call.
                circle?.circle_join = join == 0
                scoreLiveData.postValue(SingleMessage(data ?: BaseScoreBean()))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // Failure leaves circle_join unchanged and reports on customExceptionLiveData.
                customExceptionLiveData.postValue(
                        SingleMessage(
                                CustomException(errCode, errMsg)
                        )
                )
            }
        }).exe(circle?.id, (join + 1).rem(2))
    }

    /**
     * Fetches details for one service item; the request is not stored in mApiCall, so
     * cancelApiCall and later searches do not stop it.
     */
    fun loadServiceInfo(serviceBean: ServiceBean) {
        ServiceInfoTask(object : APIExpandCallback<ServiceInfoResponse>() {
            override fun onSuccess(data: ServiceInfoResponse?) {
                serviceInfoLiveData.postValue(SingleMessage(Pair(data, serviceBean)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // The error code and message are dropped; failure shows only as a null first
                // element.
                serviceInfoLiveData.postValue(SingleMessage(Pair(null, serviceBean)))
            }
        }).exe(serviceBean.id, serviceBean.area_id)
    }

    /**
     * Outer article search follows the same shared-slot and cache rules as searchTopic, with
     * keyword and pageNum as the only request arguments.
     */
    fun searchOuterArticle(
        loadType: LoadType,
        keyword: String? = null,
        pageNum: Int? = null
    ) {
        cancelApiCall()
        mApiCall = SearchOuterArticleTask(object : APIExpandCallback<SearchResponse>() {
            override fun onSuccess(data: SearchResponse?) {
                mApiCall=null
                // An empty SearchResponse replaces a null body.
                searchLiveData.postValue(SingleMessage(Pair(loadType, data ?: SearchResponse())))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall=null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType,CustomException(errCode,errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(keyword, pageNum)

    }

    /**
     * Suspending form of the article search. It resumes with the response, with an empty
     * SearchResponse for a null body, or with null on error, so callers tell failure from an empty
     * result by null. The task is not placed in mApiCall.
     */
    suspend fun searchArticle(
        loadType: LoadType,
        keyword: String? = null,
        type: Int? = null,
        timeType: Int? = null,
        pageSize: Int? = null,
        pageNum: Long? = null,
        filterColumnId: Long? = null,
        filterReporterId: String? = null
    ): SearchResponse? = suspendCancellableCoroutine{cont->
        SearchArticleTask(
                object : APIExpandCallback<SearchResponse>() {
                    override fun onSuccess(data: SearchResponse?) {
                        // The isActive check keeps a callback from resuming a continuation that
                        // was already cancelled or resumed.
                        if(cont.isActive){ cont.resume(data?:SearchResponse())}
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        super.onError(errCode, errMsg)
                        if(cont.isActive){ cont.resume(null)}
                    }
                })
                .cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
                .exe(
                        keyword,
                        type,
                        timeType,
                        pageSize,
                        pageNum,
                        filterColumnId?.takeIf {
                            // Column ids of 0 or below are sent as null, so 0 acts as no column
                            // filter.
                            it > 0
                        },
                        filterReporterId
                )
    }

    /**
     * Report search for the reporter help zone; the bean is posted as received, including null.
     */
    fun searchReport(
        loadType: LoadType,
        keyword: String? = null,
        pageNum: Int? = null
    ) {
        cancelApiCall()
        mApiCall = SearchReportTask(object : APIExpandCallback<ReporterHelpZoneBean>() {
            override fun onSuccess(data: ReporterHelpZoneBean?) {
                mApiCall=null
                reporterHelpZoneLiveData.postValue(
                        SingleMessage(
                                Pair(
                                        loadType,
                                        data
                                )
                        )
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall=null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType,CustomException(errCode,errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(keyword, pageNum)
    }

    /**
     * loadType is nullable and defaults to Init. A null loadType is posted as Init, but the cache
     * choice compares it directly, so null gets force_network with the 2,592,000 cache age.
     */
    fun searchTideCircle(
        loadType: LoadType?=LoadType.Init,
        keyword: String? = null,
        count: Int? = null
    ) {
        cancelApiCall()
        mApiCall = SearchTideCircleTask(object :APIExpandCallback<CircleListResponse>(){
            override fun onSuccess(data: CircleListResponse?) {
                mApiCall=null
                circleListLiveData.postValue(SingleMessage(Pair(loadType?:LoadType.Init, data ?: CircleListResponse())))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                mApiCall=null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType?:LoadType.Init,CustomException(errCode,errMsg))))
            }

        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(keyword, count)
    }

    fun searchReporter(
        loadType: LoadType,
        keyword: String? = null,
        pageNum: Int? = null
    ) {
        cancelApiCall()
        // exe receives pageNum only for LoadMore; Init and Retry send null whatever pageNum holds.
        mApiCall = SearchReporterTask(object : APIExpandCallback<ReporterListBean>() {
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall=null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType,CustomException(errCode,errMsg))))
            }

            override fun onSuccess(data: ReporterListBean?) {
                mApiCall=null
                // Each reporter entry gets the query keyword, as in searchFriends.
                data?.reporter_list?.forEach {
                    it?.keyword = keyword
                }
                reporterListLiveData.postValue(SingleMessage(Pair(loadType, data)))
            }

        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(keyword, if (loadType == LoadType.LoadMore) pageNum else null)

    }

    /**
     * Combines the article search with the circle lookup for one result page. Arguments are passed
     * on by position: searchType becomes the article type, sortType its timeType, count its
     * pageSize and timeStamp its pageNum.
     */
    fun searchResult(loadType: LoadType, keyword: String? = null, searchType: Int? = null, sortType: Int? = null, count: Int? = null, timeStamp: Long? = null, circleId: Long? = null, reporterId: String? = null) {
        viewModelScope.launch {
            try {
                // Both requests start in parallel as children of this coroutine; neither goes
                // through mApiCall, so cancelApiCall does not stop them.
                val articleAsync = async { searchArticle(loadType,keyword, searchType,sortType,count,timeStamp,circleId?.takeIf { it > 0 },reporterId) }
                // loadTideCircle calls the network only for SearchType.ALL on Init or Retry; in
                // every other case it resolves to null at once.
                val circleAsync = async { loadTideCircle(loadType,keyword,searchType) }
                val result_article=articleAsync.await()
                // the circle result is only used if it is already there when the articles arrive
                val result_circle=if(circleAsync.isCompleted&&!circleAsync.isCancelled) circleAsync.getCompleted() else{circleAsync.cancel();null}
                // A null article result means the article request failed; the merged response is
                // posted only when it exists, with recommend_circle set to the circle list or
                // null.
                if(result_article!=null){
                    result_article.recommend_circle=result_circle
                    searchLiveData.postValue(SingleMessage(Pair(loadType,result_article)))
                }else{
                    // This failure carries a CustomException built with no code or message.
                    mErrorLiveData.postValue(SingleMessage(Pair(loadType,CustomException())))
                }
            } catch (e: Exception) {
                // Exceptions thrown while awaiting are reported with a null code and the
                // exception's message.
                mErrorLiveData.postValue(SingleMessage(Pair(loadType,CustomException(null,e.message))))
            }
        }
    }

    /**
     * Service search with the same shared-slot and cache rules; timeStamp is passed as the third
     * request argument, and a null body becomes an empty SearchServiceResponse.
     */
    fun searchService(
        loadType: LoadType,
        keyword: String? = null,
        pageNum: Int? = null,
        timeStamp: Long? = null
    ) {
        cancelApiCall()
        mApiCall=SearchServiceTask(object : APIExpandCallback<SearchServiceResponse>() {
            override fun onSuccess(data: SearchServiceResponse?) {
                mApiCall=null
                searchServiceLiveData.postValue(SingleMessage(Pair(loadType, data ?: SearchServiceResponse())))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall=null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType,CustomException(errCode,errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(keyword,pageNum,timeStamp)
    }

    /**
     * Suspending circle lookup used by searchResult: it resolves to the response, to null on
     * error, or to null at once when the request is skipped.
     */
    suspend fun loadTideCircle(loadType: LoadType, keyword: String? = null,code: Int? = null): CircleListResponse? = suspendCancellableCoroutine {cont->
        if(code== SearchType.ALL&& (loadType== LoadType.Init||loadType== LoadType.Retry)){
            // Retry gets force_network; no cacheAge is set here, unlike the other requests.
            SearchTideCircleTask(object :APIExpandCallback<CircleListResponse>(){
                override fun onSuccess(data: CircleListResponse?) {
                    if(cont.isActive){ cont.resume(data)}
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if(cont.isActive){ cont.resume(null)}
                }
            }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
                    .exe(keyword)
        }else{
            // Resuming right away lets the awaiting caller finish without a request.
            if(cont.isActive) {cont.resume(null)}
        }
    }

}
