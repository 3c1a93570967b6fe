/*
 * Holds the paging and channel state for one news channel screen and turns network callbacks into
 * results the screen can observe. Callback-based tasks are wrapped in suspendCancellableCoroutine
 * so coroutine code can await article lists, live lists and ad data. The other loaders post into
 * LiveData fields wrapped in SingleMessage. Failures from the coroutine loaders and most callback
 * loaders go to mErrorLiveData, paired with the LoadType that started them. Cursor, page and
 * offset fields are sent only on LoadMore, so they must be updated between pages.
 */
package zjol.com.cn.news.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.model.Quadruple
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.ad.AdResultBean
import cn.com.jalvimex.biz.core.model.ad.HzAdInfo
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.AdTask
import cn.com.jalvimex.biz.core.utils.AdTypeManager
import cn.com.jalvimex.biz.core.utils.OaidUtil
import cn.com.jalvimex.biz.core.utils.SettingBiz

import com.ads.adscore.config.AdsConfig
import com.ads.adscore.manager.AdsHelper
import com.core.network.api.ApiCall
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.db.SPHelper
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.TabBean

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow

import zjol.com.cn.list.bean.DataArticleList
import zjol.com.cn.list.task.LivePreviewListTask
import zjol.com.cn.news.home.bean.DataAreaList
import zjol.com.cn.news.home.bean.FloatWindowResponse
import zjol.com.cn.news.home.bean.LatestVideoListBean
import zjol.com.cn.news.home.bean.LocationCityBean
import zjol.com.cn.news.home.task.ChannelListTask
import zjol.com.cn.news.home.task.FloatWindowTask
import zjol.com.cn.news.home.task.LatestVideoTask
import zjol.com.cn.news.home.task.LiveListTask
import zjol.com.cn.news.home.task.LocalTabNavTask
import zjol.com.cn.news.home.task.LocationCityNavTask

/**
 * @description 支持新旧栏目的ViewModel
 */
class NewsViewModel : ViewModel() {
    /**
     * Holds only the most recent launch; each load replaces the reference, so cancelApiCall
     * reaches only the latest job.
     */
    private var loadJob: Job? = null
    /**
     * Set only by the live-preview and latest-video loaders and cleared in their callbacks, so
     * isRequesting reflects only those two requests.
     */
    private var apiCall: ApiCall? = null
    var channelId: String? = null
    var channelType: String? = null
    var areaCode: String? = null
    var navHead: TabBean.NavHeadBean? = null
    var channelTabs: List<TabBean>? = null
    /**
     * Sent only on LoadMore when channelType is "area".
     */
    var areaPageIndex = 0
    var pageIndex = 0
    var livePage = 0
    var cursor: Long? = null
    /**
     * On LoadMore each entry is written as "key:value" and joined with commas, so {1:5, 3:2}
     * becomes "1:5,3:2"; an empty map sends null, not an empty string.
     */
    var channelOffsets: MutableMap<Int, Int>? = null

    //新版栏目-文章列表请求结果
    val articleListLiveData =
        MutableLiveData<SingleMessage<Triple<LoadType, DataArticleList?, Boolean?>>>()

    //直播栏目-直播预览文章列表请求结果
    val livePreviewLiveData = MutableLiveData<Pair<LoadType, DataArticleList?>>()

    //地方站栏目-地方栏目标签列表
    val areaListLiveData =
        MutableLiveData<SingleMessage<Quadruple<LoadType, DataAreaList?, Boolean?, Boolean?>>>()

    /**
     * Created with default settings, so there is no replay: a tab emitted while nothing collects
     * is dropped.
     */
    var tabFlow = MutableSharedFlow<TabBean>()


    //浮层请求结果
    val floatWindowLiveData = MutableLiveData<SingleMessage<FloatWindowResponse>>()

    //栏目-热闻-最新视频栏目文章列表数据
    val latestVideoLiveData = MutableLiveData<SingleMessage<Pair<LoadType, LatestVideoListBean?>>>()

    //信息流请求异常
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()
    /**
     * Starts true until a latest-video response arrives; a response without the flag sets it to
     * false, and that value is sent back on the next LoadMore.
     */
    var recommend: Boolean = true

    /**
     * Any exception thrown out of the supervisor scope is caught below and posted as an error for
     * this loadType instead of crashing the launch.
     */
    fun loadSingleColumnNews(loadType: LoadType) {
        loadJob = viewModelScope.launch {
            try {
                supervisorScope {
                    val singleColumnList = loadSingleColumnNewsList(loadType, this@NewsViewModel)
                }
            } catch (e: Exception) {
                // The error code is kept only for a CustomException; any other exception, such as
                // an IOException, becomes CustomException(-1, message).
                val customException = e as? CustomException
                val code = customException?.errorCode ?: -1
                val exception = CustomException(code, e.message)
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, exception)))
            }
        }
    }

    /**
     * Same error reporting as loadSingleColumnNews, but the work runs through
     * doubleColumnNewsList.
     */
    fun loadDoubleColumnNews(loadType: LoadType) {
        loadJob = viewModelScope.launch {
            try {
                supervisorScope {
                    val doubleList = doubleColumnNewsList(this@NewsViewModel, loadType)
                }
            } catch (e: Exception) {
                val customException = e as? CustomException
                val code = customException?.errorCode ?: -1
                val exception = CustomException(code, e.message)
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, exception)))
            }
        }
    }

    /**
     * Init reads the cache first and other types force the network. LoadMore uses cache age 0 and
     * others Int.MAX_VALUE. All paging arguments are null except on LoadMore, so a refresh starts
     * from the first page. A true hzAdEnabled adds "6" as the last argument. The continuation is
     * resumed through NewsListCallback.
     */
    suspend fun loadArticleList(type: LoadType, hzAdEnabled: Boolean? = false) = suspendCancellableCoroutine { cont ->
        ChannelListTask(NewsListCallback(cont, type)).cacheMode(
            if (type == LoadType.Init) "cache_first" else "force_network"
        )
            .cacheAge(if (type == LoadType.LoadMore) 0 else Int.MAX_VALUE)
            .exe(
                channelId,
                if (type == LoadType.LoadMore) cursor else null,
                if (type == LoadType.LoadMore) pageIndex else null,
                if (type == LoadType.LoadMore && channelType == "area") areaPageIndex else null,
                if (type == LoadType.LoadMore) channelOffsets?.map { "${it.key}:${it.value}" }
                    ?.joinToString(",")?.takeIf { it.isNotEmpty() } else null,
                if (hzAdEnabled == true) "6" else null
            )
    }

    /**
     * The code list is null when the channel map is null or empty or channelId is empty; otherwise
     * it is the entry for this channel.
     */
    suspend fun loadAdData(): AdResultBean? = suspendCancellableCoroutine { cont ->
        val adCodeList = when {
            AdTypeManager.channelAdCodeListMap.isNullOrEmpty() -> null
            channelId.isNullOrEmpty() -> null
            AdTypeManager.channelAdCodeListMap == null -> null
            else -> AdTypeManager.channelAdCodeListMap?.get(channelId)
        }
        // Resumes with null when there is no code list; isActive prevents resuming a continuation
        // that was already cancelled.
        if (adCodeList == null && cont.isActive) {
            cont.resume(null)
        }
        AdTask(AdDataCallback(cont)).exe(AdTypeManager.getAdParam(adCodeList))
    }

    /**
     * Builds the ad config from adType and adCodeId and gives index to SingleHzAdCallback, which
     * resumes the continuation.
     */
    suspend fun loadSingleHzAdData(index: Int, adType: Int, adCodeId: String): HzAdInfo? =
        suspendCancellableCoroutine { cont ->
            AdsHelper.instance
                .loadNativeAds(AdsConfig().apply {
                    setAdType(adType)
                    setAppId(adCodeId)
                }, SingleHzAdCallback(cont, index))
        }

    /**
     * Returns null when the ad switch is off, the OAID is empty, the channel map is null or empty,
     * channelId is empty, or the channel has no entry. Otherwise each entry is loaded in parallel
     * on IO, with the key as index and the value as ad type. Results are awaited in entry order
     * and nulls are dropped. For example, {2:1, 5:3} makes two requests, and if the second yields
     * null the list holds one ad. Because this is a coroutineScope, one failing request cancels
     * the others and rethrows.
     */
    suspend fun loadHzAdData() = coroutineScope {
        val oaId = OaidUtil.oaid
        if (!SettingBiz.get()
                .isHzAdSwitchEnable || oaId.isNullOrEmpty() || !SettingBiz.get()
                .isHzAdSwitchEnable
        ) null
        else AdTypeManager.channelHZAdCodeListMap?.run {
            when {
                isEmpty() -> null
                channelId.isNullOrEmpty() -> null
                else -> this
            }
        }?.get(channelId)?.let { adList ->
            adList.map {
                async(Dispatchers.IO) {
                    loadSingleHzAdData(
                        index = it.key,
                        adType = it.value,
                        adCodeId = oaId
                    )
                }
            }.mapNotNull { it.await() }.toList()
        }
    }

    /**
     * Uses the same cache policy as loadArticleList.
     */
    suspend fun loadArticleListLive(loadType: LoadType) = suspendCancellableCoroutine { cont ->
        val liveReq = LiveListTask(LiveListCallback(cont, loadType)).cacheMode(
            if (loadType == LoadType.Init) "cache_first" else "force_network"
        )
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else Int.MAX_VALUE)
        // LoadMore sends the cursor, then livePage if it is positive or else pageIndex, then mode
        // 2 or 1 to match. With livePage 0 and pageIndex 3 it sends (cursor, 3, 1); with livePage
        // 2 it sends (cursor, 2, 2). Other load types send no arguments.
        if (loadType == LoadType.LoadMore) {
            liveReq.exe(cursor, if (livePage > 0) livePage else pageIndex, if (livePage > 0) 2 else 1) //请求历史
        } else {
            liveReq.exe()
        }
    }

    fun loadArticleListLivePreview(loadType: LoadType) {
        // Storing the call makes isRequesting true until either callback clears it.
        apiCall = LivePreviewListTask(object : APIExpandCallback<DataArticleList>() {
            override fun onSuccess(dataList: DataArticleList?) {
                apiCall = null
                livePreviewLiveData.postValue(Pair(loadType, dataList))
            }

            // Clears apiCall before posting, so observers see isRequesting as false when the error
            // arrives.
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                apiCall = null
                mErrorLiveData.postValue(
                    SingleMessage(
                        Pair(
                            loadType, CustomException(errCode, errMsg)
                        )
                    )
                )
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 3600)
            .exe(if (loadType == LoadType.LoadMore) cursor else null)
    }

    /**
     * Does not touch apiCall, so this request does not affect isRequesting and cancelApiCall
     * cannot cancel it.
     */
    fun loadLocalTabNav(
        loadType: LoadType, isNavChanged: Boolean? = false
    ) {
        LocalTabNavTask(object : ApiCacheResultCallback<DataAreaList?>() {
            // The posted Quadruple carries the fromCache flag and the caller's isNavChanged so the
            // screen can tell cached data from a navigation change.
            override fun onSuccess(response: DataAreaList?, fromCache: Boolean) {
                areaListLiveData.postValue(
                    SingleMessage(
                        Quadruple(
                            loadType, response, fromCache, isNavChanged
                        )
                    )
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                mErrorLiveData.postValue(
                    SingleMessage(
                        Pair(
                            loadType, CustomException(errCode, errMsg)
                        )
                    )
                )
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(Int.MAX_VALUE).exe(areaCode)
    }

    fun isRequesting(): Boolean {
        return apiCall != null
    }

    /**
     * Cancels both the coroutine job and the callback request and nulls them, so isRequesting is
     * false afterwards.
     */
    fun cancelApiCall() {
        loadJob?.cancel()
        loadJob = null
        apiCall?.cancel()
        apiCall = null
    }

    /**
     * Continues only when the response has location_city_nav; errors are not overridden, so
     * nothing goes to mErrorLiveData.
     */
    fun requestCityChannelInfo(cityName: String) {
        LocationCityNavTask(object : APIExpandCallback<LocationCityBean>() {
            override fun onSuccess(data: LocationCityBean?) {
                data?.location_city_nav?.let {
                    viewModelScope.launch {
                        loadCityChannelInfo(this@NewsViewModel, it)
                    }
                }
            }
        }).exe(cityName)
    }

    fun loadFloatWindow() {
        // Does nothing without a channel id.
        if (channelId.isNullOrEmpty()) return
        FloatWindowTask(object : APIExpandCallback<FloatWindowResponse>() {
            override fun onSuccess(data: FloatWindowResponse?) {
                // A null response is replaced by an empty FloatWindowResponse, so observers never
                // receive null.
                floatWindowLiveData.postValue(SingleMessage(data ?: FloatWindowResponse()))
            }
        }).cacheMode("force_network").cacheAge(0).exe(channelId)
    }

    /**
     * A LoadMore sends the cursor and the stored recommend flag. Other load types send the stored
     * timestamp only when it is positive: a stored 0 sends null.
     */
    fun loadLatestVideo(loadType: LoadType) {
        // 查询本地持久化的最后刷新时间戳
        val lastTime = SPHelper.getInstance().getLong("latest_video_last_timestamp", 0L)
        apiCall = LatestVideoTask(object : APIExpandCallback<LatestVideoListBean>() {
            override fun onSuccess(data: LatestVideoListBean?) {
                apiCall = null
                //保存本次返回的时间戳
                SPHelper.getInstance()
                    .put("latest_video_last_timestamp", data?.top_random ?: 0L)
                recommend = data?.recommend ?: false
                latestVideoLiveData.postValue(SingleMessage(Pair(loadType, data)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                apiCall = null
                mErrorLiveData.postValue(
                    SingleMessage(
                        Pair(
                            loadType, CustomException(errCode, errMsg)
                        )
                    )
                )
            }
        }).cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 3600).exe(
            if (loadType == LoadType.LoadMore) cursor else null,
            if (loadType == LoadType.LoadMore) recommend else null,
            if (loadType == LoadType.LoadMore || lastTime <= 0) null else lastTime
        )
    }
}
