/*
 * Drives the community screens by running callback-based network tasks and publishing each result
 * as a UiState, on a StateFlow for state or on a SharedFlow for one-shot events. Homepage and
 * city-list loads each keep their own call handle and a request counter, so only the newest
 * response is applied. Capable-person, news and message-list loads share the single mApiCall slot.
 * User info and unread count wrap callback tasks in suspend functions and run them in
 * viewModelScope, each guarded by a Job so that a second call is ignored while one is running.
 * Several loads read communityId when they start, so it must be set before they are called.
 */
package com.selrovel.zjxw.detail.ui.community.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.model.type.RegionType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException
import com.selrovel.zjxw.detail.request.bean.CommunityAddressBean
import com.selrovel.zjxw.detail.request.bean.CommunityAddressDetailBean
import com.selrovel.zjxw.detail.request.bean.CommunityCapablePersonListBean
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean
import com.selrovel.zjxw.detail.request.bean.CommunityInfoBean
import com.selrovel.zjxw.detail.request.bean.CommunityListBean
import com.selrovel.zjxw.detail.request.bean.CommunityMessageListBean
import com.selrovel.zjxw.detail.request.bean.CommunityNewsListBean
import com.selrovel.zjxw.detail.request.bean.CommunityUnreadMessageBean
import com.selrovel.zjxw.detail.request.bean.CommunityUserDetailBean
import com.selrovel.zjxw.detail.request.task.CityListTask
import com.selrovel.zjxw.detail.request.task.CommunityCapablePersonListTask
import com.selrovel.zjxw.detail.request.task.CommunityHomepageTask
import com.selrovel.zjxw.detail.request.task.CommunityMessageListTask
import com.selrovel.zjxw.detail.request.task.CommunityMineDetailTask
import com.selrovel.zjxw.detail.request.task.CommunityNewsListTask
import com.selrovel.zjxw.detail.request.task.CommunityUnreadMessageTask
import com.selrovel.zjxw.detail.request.task.CommunityVisitInfoTask
import com.selrovel.zjxw.detail.request.task.SaveCommunityVisitInfoTask
import com.selrovel.zjxw.detail.request.task.UpdateCommunityMessageReadTask
import com.selrovel.zjxw.detail.request.task.UpdateCommunityTask

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CommunityViewModel : ViewModel() {

    /**
     * Read by the homepage, unread-count, capable-person and news tasks at the moment each one
     * starts; changing it while a homepage load is in flight also causes that response to be
     * dropped.
     */
    var communityId: Long? = null
    var communityList: List<CommunityInfoBean?>? = null
    private var homepageApiCall: ApiCall? = null
    private var cityListApiCall: ApiCall? = null
    /**
     * Incremented on each homepage load; a callback applies its result only if the id it captured
     * still matches, so late answers from replaced requests are ignored. cityRequestId works the
     * same way for the city list.
     */
    private var homepageRequestId = 0
    private var cityRequestId = 0
    /**
     * Non-null only while the matching coroutine runs; the finally blocks reset them so that the
     * next call can start.
     */
    private var unreadCountJob: Job? = null
    private var userInfoJob: Job? = null

    val homepageState = MutableStateFlow<UiState<CommunityHomepageBean?>>(UiState.Idle)

    /**
     * Holds the homepage body from the last non-Refresh load; a Refresh updates only
     * homepageState, so this keeps the earlier content.
     */
    val homepageData = MutableStateFlow<CommunityHomepageBean?>(null)

    val newsListState = MutableStateFlow<UiState<CommunityNewsListBean?>>(UiState.Idle)

    val cityListState = MutableStateFlow<UiState<CommunityListBean?>>(UiState.Idle)

    /**
     * These shared flows have no replay, so an event emitted while nothing is collecting is lost
     * rather than delivered later.
     */
    val communityUpdateEvents = MutableSharedFlow<UiState<CommunityInfoBean>>()

    val updateStatus = MutableStateFlow<Pair<String?, Boolean>>(Pair(null, false))

    val addressState = MutableStateFlow<UiState<CommunityAddressBean?>>(UiState.Idle)

    val errorEvents = MutableSharedFlow<UiState<CustomException?>>()

    val messageListState = MutableStateFlow<UiState<CommunityMessageListBean?>>(UiState.Idle)

    val unreadCountState = MutableStateFlow<UiState<CommunityUnreadMessageBean?>>(UiState.Idle)

    val messageReadEvents = MutableSharedFlow<UiState<Long?>>()

    val capablePersonListState =
        MutableStateFlow<UiState<CommunityCapablePersonListBean?>>(UiState.Idle)

    /**
     * On success this carries the user detail and the message list together, both fetched at the
     * same time by loadCommunityUserInfo.
     */
    val userInfoState =
        MutableStateFlow<UiState<Pair<CommunityUserDetailBean?, CommunityMessageListBean?>>>(UiState.Idle)

    override fun onCleared() {
        // The homepage, city and mApiCall calls are cancelled here. Jobs end with viewModelScope.
        homepageApiCall?.cancel()
        homepageApiCall = null
        mApiCall?.cancel()
        mApiCall = null
        cityListApiCall?.cancel()
        cityListApiCall = null
        super.onCleared()
    }

    fun getCityList() {
        // The earlier call is cancelled and the counter is bumped together. If the cancelled
        // callback still fires, its id (for example 1, after a second call set the counter to 2)
        // fails the check below.
        cityListApiCall?.cancel()
        val requestId = ++cityRequestId
        cityListApiCall = CityListTask(object : APIExpandCallback<CommunityListBean?>() {
            override fun onSuccess(data: CommunityListBean?) {
                // Ignore responses of superseded requests
                if (requestId != cityRequestId) return
                // The handle is cleared only after the id check, so it always belongs to the
                // latest request.
                cityListApiCall = null
                cityListState.value = UiState.Success(data)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                if (requestId != cityRequestId) return
                cityListApiCall = null
                cityListState.value = UiState.Error(CustomException(code, msg))
            }
        }).exe()
    }

    private suspend fun requestMineDetail(): CommunityUserDetailBean? {
        // Turns the callback task into a suspend call. Success resumes with the body, and failure
        // resumes with a CustomException carrying the code and message. The isActive checks keep a
        // late callback from resuming a continuation that is already cancelled or completed.
        return suspendCancellableCoroutine { continuation ->
            val task = CommunityMineDetailTask(object :
                APIExpandCallback<CommunityUserDetailBean?>() {
                override fun onSuccess(data: CommunityUserDetailBean?) {
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    if (continuation.isActive) continuation.resumeWithException(
                        CustomException(
                            code,
                            msg
                        )
                    )
                }
            }).exe()
            // If the coroutine is cancelled, for example because the sibling request in
            // loadCommunityUserInfo failed, the network task is cancelled too.
            continuation.invokeOnCancellation { task?.cancel() }
        }
    }

    private suspend fun requestMineMessageList(): CommunityMessageListBean? {
        // Uses the same callback-to-suspend bridge as requestMineDetail, so failures reach the
        // caller's catch as a CustomException.
        return suspendCancellableCoroutine { continuation ->
            val task = CommunityMessageListTask(object :
                APIExpandCallback<CommunityMessageListBean?>() {
                override fun onSuccess(data: CommunityMessageListBean?) {
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    if (continuation.isActive) continuation.resumeWithException(
                        CustomException(
                            code,
                            msg
                        )
                    )
                }
            }).exe(3)
            continuation.invokeOnCancellation { task?.cancel() }
        }
    }

    private suspend fun requestUnreadMessageCount(): CommunityUnreadMessageBean? {
        // Uses the same bridge; the task gets communityId as it is when the suspend call starts.
        return suspendCancellableCoroutine { continuation ->
            val task = CommunityUnreadMessageTask(object :
                APIExpandCallback<CommunityUnreadMessageBean?>() {
                override fun onSuccess(data: CommunityUnreadMessageBean?) {
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    if (continuation.isActive) continuation.resumeWithException(
                        CustomException(
                            code,
                            msg
                        )
                    )
                }
            }).exe(communityId)
            continuation.invokeOnCancellation { task?.cancel() }
        }
    }

    fun fetchUnreadMessageCount() {
        // A call made while a fetch is running is dropped rather than queued, so at most one
        // unread-count request is in flight.
        if (unreadCountJob?.isActive == true) return
        unreadCountJob = viewModelScope.launch {
            try {
                val data = requestUnreadMessageCount()
                unreadCountState.value = UiState.Success(data)
            } catch (e: Exception) {
                // Failures that are not a CustomException are wrapped with code -1 and the
                // original message, so the UI always receives a CustomException.
                unreadCountState.value = UiState.Error(
                    (e as? CustomException) ?: CustomException(-1, e.message)
                )
            } finally {
                unreadCountJob = null
            }
        }
    }

    /**
     * Returns false and does nothing when a load is already running, and returns true once a new
     * coroutine is launched. The outcome arrives later through userInfoState.
     */
    fun loadCommunityUserInfo(loadType: LoadType): Boolean {
        if (userInfoJob?.isActive == true) return false
        userInfoJob = viewModelScope.launch {
            try {
                // coroutineScope runs both requests at once and waits for both. If either throws,
                // the other is cancelled and the exception reaches the catch below, so the state
                // becomes Error rather than a half-filled pair.
                val data = coroutineScope {
                    val detailDeferred = async { requestMineDetail() }
                    val messageDeferred = async { requestMineMessageList() }
                    Pair(detailDeferred.await(), messageDeferred.await())
                }
                userInfoState.value = UiState.Success(data, loadType)
            } catch (e: Exception) {
                userInfoState.value = UiState.Error(
                    (e as? CustomException) ?: CustomException(-1, e.message),
                    loadType
                )
            } finally {
                // Resetting the job in finally lets the next call through after success, failure
                // or cancellation.
                userInfoJob = null
            }
        }
        return true
    }

    fun loadAddressDetail() {
        // This call is not tracked or cancelled, so overlapping calls each write addressState and
        // the last one to answer wins. Only the item inside the response is published, and a null
        // response gives Success(null).
        CommunityVisitInfoTask(object : APIExpandCallback<CommunityAddressDetailBean?>() {
            override fun onSuccess(data: CommunityAddressDetailBean?) {
                addressState.value = UiState.Success(data?.item)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                addressState.value = UiState.Error(CustomException(code, msg))
            }
        }).exe()
    }

    fun loadCapablePersonList(
        loadType: LoadType,
        lastId: Int? = null,
    ) {
        // Cancels whatever list request holds the shared slot, which may be a news or message-list
        // load and not only an earlier capable-person load.
        mApiCall?.cancel()
        var call: ApiCall? = null
        call = CommunityCapablePersonListTask(object : APIExpandCallback<CommunityCapablePersonListBean?>() {
            override fun onSuccess(data: CommunityCapablePersonListBean?) {
                // The identity check stops a finished older call from emptying the slot after a
                // newer request has replaced it.
                if (mApiCall === call) mApiCall = null
                capablePersonListState.value = UiState.Success(data, loadType)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                if (mApiCall === call) mApiCall = null
                capablePersonListState.value = UiState.Error(CustomException(code, msg), loadType)
            }
        }).exe(communityId, lastId)
        mApiCall = call
    }

    fun loadHomepageData(loadType: LoadType = LoadType.Init) {
        homepageApiCall?.cancel()
        val requestId = ++homepageRequestId
        // This local copy is taken now so that the callbacks can compare it with the current
        // communityId. If the user switched community in the meantime, the response is discarded.
        val communityId = this.communityId
        homepageApiCall = CommunityHomepageTask(object : APIExpandCallback<CommunityHomepageBean?>() {
            override fun onSuccess(data: CommunityHomepageBean?) {
                // Ignore responses of superseded requests or of another community
                if (requestId != homepageRequestId || communityId != this@CommunityViewModel.communityId) return
                homepageApiCall = null
                // Example: with loadType Refresh, homepageState is updated but homepageData keeps
                // its previous value; Init or any other type replaces it.
                if (loadType != LoadType.Refresh) {
                    homepageData.value = data
                }
                homepageState.value = UiState.Success(data, loadType)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                if (requestId != homepageRequestId || communityId != this@CommunityViewModel.communityId) return
                homepageApiCall = null
                homepageState.value = UiState.Error(CustomException(code, msg), loadType)
            }
        }).exe(communityId)
    }

    /**
     * Shared handle for the capable-person, news and message-list loads; whichever of them started
     * last owns it.
     */
    var mApiCall: ApiCall? = null

    /**
     * Cancels the list request currently held in the slot and empties the slot.
     */
    fun cancelApiCall() {
        mApiCall?.cancel()
        mApiCall = null
    }

    fun loadNewsList(
        loadType: LoadType,
        lastId: Long? = null,
    ) {
        // Unlike loadCapablePersonList, the previous request is not cancelled here; the new call
        // simply takes the slot. Each callback clears the slot and publishes with the loadType
        // this load was started with.
        mApiCall = CommunityNewsListTask(object : APIExpandCallback<CommunityNewsListBean?>() {
            override fun onSuccess(data: CommunityNewsListBean?) {
                mApiCall = null
                newsListState.value = UiState.Success(data, loadType)
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                mApiCall = null
                newsListState.value = UiState.Error(CustomException(code, msg), loadType)
            }
        }).exe(communityId, lastId)
    }

    fun loadMessageList(loadType: LoadType, type: Int? = null, lastId: Long? = null) {
        // Passes type and lastId straight to the task. Results carry loadType so that the
        // collector can tell which kind of load they answer.
        mApiCall = CommunityMessageListTask(object : APIExpandCallback<CommunityMessageListBean?>() {
            override fun onSuccess(data: CommunityMessageListBean?) {
                mApiCall = null
                messageListState.value = UiState.Success(data, loadType)
            }

            override fun onError(code: Int, msg: String?) {
                mApiCall = null
                messageListState.value = UiState.Error(CustomException(code, msg), loadType)
            }
        }).exe(type, lastId)
    }

    fun updateSelectCommunity(communityInfoBean: CommunityInfoBean) {
        // Example: a street entry with tenant_id 34 sends "34" and its name. A non-street entry
        // with streetId 12 and tenant_id 34 sends "12,34" and "streetName,name". When the street
        // fields are null, the part before the comma is empty.
        val pair = if (communityInfoBean.regionType == RegionType.STREET.type) {
            Pair("${communityInfoBean.tenant_id}", "${communityInfoBean.name}")
        } else {
            Pair(
                "${communityInfoBean.streetId ?: ""},${communityInfoBean.tenant_id}",
                "${communityInfoBean.streetName ?: ""},${communityInfoBean.name}"
            )
        }
        UpdateCommunityTask(object : APIExpandCallback<Unit>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // emit is a suspend function and these callbacks are not coroutines, so each event
                // is sent from a new coroutine in viewModelScope.
                viewModelScope.launch {
                    communityUpdateEvents.emit(UiState.Error(CustomException(code, msg)))
                }
            }

            override fun onSuccess(data: Unit?) {
                viewModelScope.launch {
                    // Success carries the bean that was sent, so collectors get the chosen
                    // community without another request.
                    communityUpdateEvents.emit(UiState.Success(communityInfoBean))
                }
            }
        }).exe(pair.first, pair.second)
    }

    /**
     * Success carries the same notifyId that was passed in, so collectors can match the event to
     * the message it marked.
     */
    fun updateMessageRead(notifyId: Long? = null) {
        UpdateCommunityMessageReadTask(object : APIExpandCallback<Unit?>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                viewModelScope.launch {
                    // The server message is kept only when notifyId is non-null; with a null
                    // notifyId the error carries just the code.
                    messageReadEvents.emit(
                        UiState.Error(
                            CustomException(
                                code,
                                if (notifyId != null) msg else null
                            )
                        )
                    )
                }
            }

            override fun onSuccess(data: Unit?) {
                viewModelScope.launch {
                    messageReadEvents.emit(UiState.Success(notifyId))
                }
            }
        }).exe(notifyId)
    }

    /**
     * Both outcomes go to errorEvents: failure as Error with the code and message, and success as
     * Success(null).
     */
    fun saveAddress(cigId: String?, longitude: String?, latitude: String?) {
        SaveCommunityVisitInfoTask(object : APIExpandCallback<Unit?>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                viewModelScope.launch {
                    errorEvents.emit(UiState.Error(CustomException(code, msg)))
                }
            }

            override fun onSuccess(data: Unit?) {
                viewModelScope.launch {
                    errorEvents.emit(UiState.Success(null))
                }
            }
        }).exe(cigId, longitude, latitude)
    }
}
