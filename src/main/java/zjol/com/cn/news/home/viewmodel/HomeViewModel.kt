/*
 * Loads the home screen's data and exposes it as flows: the channel list and business ad codes are
 * fetched in parallel, and a float window and a location-city channel are fetched separately. Each
 * public load method cancels its own previous job before launching a new one in viewModelScope, so
 * only the latest request of each kind can publish a result. The private request functions wrap
 * callback-based tasks in suspendCancellableCoroutine and cancel the task when the coroutine is
 * cancelled. Ad codes are cleared from, then written into, the shared maps in AdTypeManager as a
 * side effect of the ad request.
 */
package zjol.com.cn.news.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.model.DataHomeChannelList
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.task.ChannelTask
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.AdTypeManager

import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import zjol.com.cn.news.home.bean.BusinessAdCodeBean
import zjol.com.cn.news.home.bean.FloatWindowResponse
import zjol.com.cn.news.home.bean.LocationCityBean
import zjol.com.cn.news.home.task.BusinessAdCodeTask
import zjol.com.cn.news.home.task.FloatWindowTask
import zjol.com.cn.news.home.task.LocationCityNavTask

class HomeViewModel : ViewModel() {

    /**
     * One job per request kind, so cancelling one kind never touches the others.
     */
    private var loadHomeDataJob: Job? = null
    private var floatWindowJob: Job? = null
    private var locationCityNavJob: Job? = null

    /**
     * Success holds the channel list (null after a timeout), whether ad codes resolved, and the
     * lastSelectNavType passed in.
     */
    val channelState = MutableStateFlow<UiState<Triple<DataHomeChannelList?, Boolean, String?>>>(
        UiState.Idle,
    )

    val floatWindowState = MutableStateFlow<UiState<FloatWindowResponse?>>(UiState.Idle)

    /**
     * Has no replay, so a value emitted while nothing collects is not kept for later collectors.
     */
    val locationCityFlow = MutableSharedFlow<Triple<LocationCityBean, Boolean, String?>>()

    fun loadFloatWindowData() {
        // Cancelling first keeps a slower, older response from overwriting newer state.
        floatWindowJob?.cancel()
        floatWindowJob = viewModelScope.launch {
            try {
                val response = requestFloatWindowData()
                floatWindowState.value = UiState.Success(response)
            } catch (e: CancellationException) {
                // 请求被取消，不更新状态
            } catch (e: Throwable) {
                // Errors that are not CustomException are wrapped with code -1 and the throwable's
                // message.
                floatWindowState.value =
                    UiState.Error(e as? CustomException ?: CustomException(-1, e.message))
            }

        }
    }

    fun loadHomeData(
        loadType: LoadType?,
        hasCache: Boolean,
        lastSelectNavType: String?,
        city: String?,
        userSelectCity: String?,
    ) {
        loadHomeDataJob?.cancel()
        loadHomeDataJob = viewModelScope.launch {
            try {
                val homeData = coroutineScope {
                    val channelDeferred = async {
                        if (hasCache) {
                            // With a cache present, each request gets cacheTimeoutMs (500 ms); on
                            // timeout this yields null, which becomes Pair(null, false) below.
                            withTimeoutOrNull(cacheTimeoutMs.milliseconds) {
                                requestChannelData(loadType, city, userSelectCity)
                            }
                        } else {
                            requestChannelData(loadType, city, userSelectCity)
                        }
                    }
                    val adDeferred = async {
                        if (hasCache) {
                            withTimeoutOrNull(cacheTimeoutMs.milliseconds) {
                                // A timeout gives null, and the == true comparison turns it into
                                // false.
                                requestBusinessAdCodes(loadType)
                            } == true
                        } else {
                            requestBusinessAdCodes(loadType)
                        }
                    }
                    // If channelCache is true (initial load served from cache, or empty nav), the
                    // ad result is taken as true without awaiting it. coroutineScope still waits
                    // for the ad child to finish before returning.
                    val (channelData, channelCache) = channelDeferred.await() ?: Pair(null, false)
                    val adCodeResult =
                        if (channelCache) true else adDeferred.await()
                    val channelResult = channelData
                    Triple(channelResult, adCodeResult, lastSelectNavType)
                }
                channelState.value =
                    UiState.Success(homeData, loadType)
            } catch (e: CancellationException) {
                // 请求被取消，不更新状态
            } catch (e: Throwable) {
                // A channel error thrown through await lands here; coroutineScope cancels the ad
                // request first.
                channelState.value = UiState.Error(
                    e as? CustomException ?: CustomException(-1, e.message),
                    loadType
                )
            }
        }
    }

    fun loadLocationCityNav(locationCity: String?, cityName: String?, isShortcutRequest: Boolean) {
        // Null or empty input returns early without cancelling a running job.
        if (locationCity.isNullOrEmpty()) return
        locationCityNavJob?.cancel()
        locationCityNavJob = viewModelScope.launch {
            try {
                // A null result emits nothing, and every throwable, cancellation included, is
                // swallowed below.
                val locationCityNav = requestLocationCityNav(locationCity) ?: return@launch
                locationCityFlow.emit(Triple(locationCityNav, isShortcutRequest, cityName))
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * 请求业务广告
     */
    private suspend fun requestBusinessAdCodes(
        loadType: LoadType?,
    ): Boolean = suspendCancellableCoroutine { cont ->
        // 先清除已保存的广告位
        AdTypeManager.channelAdCodeListMap?.clear()
        // Cleared before the request, so if it fails or times out the maps stay empty.
        AdTypeManager.channelHZAdCodeListMap?.clear()
        val task = BusinessAdCodeTask(object : ApiCacheResultCallback<BusinessAdCodeBean?>() {
            override fun onSuccess(result: BusinessAdCodeBean?, isCache: Boolean) {
                // The isActive check lets only the first success or error resume. Later callbacks,
                // and those arriving after cancellation, are ignored, which avoids resuming twice.
                if (cont.isActive) {
                    storeBusinessAdCodes(result)
                    // The Boolean returned is isCache, so a network success yields false just like
                    // an error.
                    cont.resume(isCache)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(Int.MAX_VALUE).exe()
        // Registered after exe(), so a cancellation hook exists only once the task has started.
        cont.invokeOnCancellation {
            task?.cancel()
        }
    }

    /**
     * 请求频道
     * @return Pair<DataHomeChannelList?, Boolean> 频道数据，以及首次加载时是否为缓存或频道为空
     */
    private suspend fun requestChannelData(
        loadType: LoadType?,
        sCurUserCity: String?,
        sIsFlag: String?,
    ): Pair<DataHomeChannelList?, Boolean> =
        suspendCancellableCoroutine { cont ->
            val task =
                ChannelTask(object : ApiCacheResultCallback<DataHomeChannelList?>() {
                    override fun onSuccess(
                        result: DataHomeChannelList?,
                        isCache: Boolean,
                    ) {
                        if (cont.isActive) {
                            // Example: with Init and a network result whose nav is empty, the flag
                            // is true; with Init and a cache hit it is true; with any other load
                            // type it is false.
                            val isEmpty = if (loadType == LoadType.Init) {
                                if (!isCache) {
                                    result?.nav.isNullOrEmpty()
                                } else {

                                    true
                                }
                            } else {
                                false
                            }
                            cont.resume(Pair(result, isEmpty))
                        }
                    }

                    override fun onError(
                        errorCode: Int,
                        errorMsg: String?,
                    ) {
                        if (cont.isActive) {
                            // Channel errors surface as CustomException, unlike the ad request,
                            // which reports errors as false.
                            cont.resumeWithException(CustomException(errorCode, errorMsg))
                        }
                    }
                }).cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
                    .cacheAge(Int.MAX_VALUE)
                    .exe(sCurUserCity, sIsFlag)

            cont.invokeOnCancellation {
                task?.cancel()
            }
        }

    /**
     * 请求浮窗数据
     */
    private suspend fun requestFloatWindowData(): FloatWindowResponse? = suspendCancellableCoroutine { cont ->
        val task = FloatWindowTask(object : ApiCacheResultCallback<FloatWindowResponse>() {
            // The request uses force_network and a zero cache age, and isCache is not used here.
            override fun onSuccess(result: FloatWindowResponse?, isCache: Boolean) {
                if (cont.isActive) {
                    cont.resume(result)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                if (cont.isActive) {
                    cont.resumeWithException(CustomException(errorCode, errorMsg))
                }
            }
        }).cacheMode("force_network").cacheAge(0).exe()
        cont.invokeOnCancellation {
            task?.cancel()
        }
    }

    /**
     * 请求定位城市频道
     */
    private suspend fun requestLocationCityNav(city: String?): LocationCityBean? =
        suspendCancellableCoroutine { cont ->
            val task = LocationCityNavTask(object : APIExpandCallback<LocationCityBean?>() {
                // This callback reports no cache flag, unlike the ApiCacheResultCallback-based
                // requests.
                override fun onSuccess(result: LocationCityBean?) {
                    if (cont.isActive) {
                        cont.resume(result)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    if (cont.isActive) {
                        cont.resumeWithException(
                            CustomException(
                                errorCode,
                                errorMsg
                            )
                        )
                    }
                }
            }).exe(city)
            cont.invokeOnCancellation {
                task?.cancel()
            }
        }

    /**
     * 解析广告位数据并存入 AdTypeManager
     */
    private fun storeBusinessAdCodes(data: BusinessAdCodeBean?) {
        // Null data or null records leave the already cleared maps empty.
        if (data == null) return
        val records = data.records ?: return

        for (item in records) {
            if (item == null) continue

            val codeList = item.code_list ?: emptyList()
            val spaceType = item.space_type

            // Only records with space_type 0 and a non-empty code_list are stored.
            if (spaceType == null || spaceType != 0 || codeList.isEmpty()) continue

            val codes = mutableListOf<String>()
            val hzMap = HashMap<Int, Int>()

            for (code in codeList) {
                when {
                    // Codes with ad_type 0 are collected as strings in list order under the
                    // record's space.
                    code?.ad_type == 0 -> {
                        codes.add(code.code)
                    }

                    else -> {
                        // Other codes are kept only if the code string parses as Int, keyed by
                        // position. A later code at the same position overwrites an earlier one,
                        // and "12a" is dropped.
                        code?.code?.toIntOrNull()?.let { codeInt ->
                            hzMap[code.position] = codeInt
                        }
                    }
                }
            }

            if (codes.isNotEmpty()) {
                // put replaces any earlier entry for the same space, so a duplicate space keeps
                // the last record's codes.
                AdTypeManager.channelAdCodeListMap?.put(item.space, codes)
            }

            if (hzMap.isNotEmpty()) {
                AdTypeManager.channelHZAdCodeListMap?.put(item.space, hzMap)
            }
        }
    }

    companion object {
        /**
         * Used by loadHomeData as the per-request limit when hasCache is true.
         */
        @Deprecated("有缓存时请求的超时时间")
        private const val cacheTimeoutMs = 500L
    }
}
