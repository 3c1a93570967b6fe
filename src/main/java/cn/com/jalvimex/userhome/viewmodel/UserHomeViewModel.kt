/*
 * Loads the data for a user's home page and hands each result to observers through LiveData
 * wrapped in SingleMessage. Works, dynamics and reports are paged loads keyed by LoadType; they
 * share mErrorLiveData for failures and the single mApiCall slot for cancellation. Shop details
 * and account config are one-shot loads that are not tracked for cancellation. The shop and
 * user-center LiveData can be replaced through setters, so a caller sharing them must set them
 * before observing.
 */
package cn.com.jalvimex.userhome.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.ReporterHelpZoneBean
import cn.com.jalvimex.biz.core.model.ShopDetailBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.UserCenterResponse
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.model.user.UserVideoResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.UserWorksTask
import cn.com.jalvimex.biz.core.network.task.user.AccountConfigItemTask
import cn.com.jalvimex.userhome.bean.DataCommentResponse
import cn.com.jalvimex.userhome.task.ShopInfoTask
import cn.com.jalvimex.userhome.task.UserDynamicsTask
import cn.com.jalvimex.userhome.task.UserReportsTask
import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException
import kotlin.Pair
import kotlin.Triple

class UserHomeViewModel : ViewModel() {

    /**
     * Carries the LoadType of the request, the response and the isTop value passed in, so
     * observers can tell which kind of load produced it.
     */
    private val userVideoLiveData =
        MutableLiveData<SingleMessage<Triple<LoadType, UserVideoResponse?, Boolean?>>>()
    val mReportLiveData = MutableLiveData<SingleMessage<Pair<LoadType, ReporterHelpZoneBean?>>>()

    private val dynamicsLiveData = MutableLiveData<SingleMessage<Pair<LoadType, DataCommentResponse?>>>()
    /**
     * Shared by works, dynamics and reports, which all post the same shape. The LoadType in the
     * pair is the only hint of which request failed.
     */
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()
    /**
     * This is a var so that setShopLiveData can replace it. The callbacks read the field when they
     * fire, so they post to whichever instance is current at that moment.
     */
    private var shopLiveData = MutableLiveData<SingleMessage<ShopDetailBean>>()
    private var userCenterLiveData = MutableLiveData<SingleMessage<UserCenterResponse?>>()
    /**
     * Holds only the latest works, dynamics or reports call. A new load overwrites it without
     * cancelling the earlier one, so cancelApiCall reaches only the most recent. Each callback
     * clears it when it finishes, only while it still holds that callback's own call.
     */
    var mApiCall: ApiCall? = null

    fun loadUserWorks(
        loadType: LoadType,
        isTop: Boolean? = false,
        accountId: String? = null,
        lastId: Long? = null
    ) {
        // Declared before the task so the callback can compare mApiCall against its own call by
        // identity. It receives the value that exe returns.
        var call: ApiCall? = null
        // Init reads the cache only when there is no network, and every other type forces the
        // network. LoadMore gets cacheAge 0, while the others use 2592000. The fourth exe argument
        // is 0 only when isTop is true, and null otherwise.
        call = UserWorksTask(object : APIExpandCallback<UserVideoResponse>() {
            override fun onSuccess(response: UserVideoResponse?) {
                if (mApiCall === call) mApiCall = null
                userVideoLiveData.postValue(
                    SingleMessage(
                        Triple(
                            loadType,
                            response,
                            isTop
                        )
                    )
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // super.onError runs first, then the slot is cleared and the error is posted with
                // this load's LoadType.
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(
            if (loadType == LoadType.Init)
                "cache_when_no_network" else "force_network"
        )
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 2592000)
            .exe(accountId, 3, lastId, if (isTop == true) 0 else null)
        mApiCall = call
    }

    fun loadDynamics(
        loadType: LoadType,
        accountId: String? = null,
        lastId: Long? = null
    ) {
        // Same pattern and cache rules as loadUserWorks, but exe takes only accountId and lastId.
        var call: ApiCall? = null
        call = UserDynamicsTask(object : APIExpandCallback<DataCommentResponse>() {
            override fun onSuccess(response: DataCommentResponse?) {
                if (mApiCall === call) mApiCall = null
                dynamicsLiveData.postValue(SingleMessage(Pair(loadType, response)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        })
            .cacheMode(
                if (loadType == LoadType.Init)
                    "cache_when_no_network" else "force_network"
            )
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 2592000)
            .exe(accountId, lastId)
        mApiCall = call
    }

    // 取消网络请求
    fun cancelApiCall() {
        // Cancels only the call currently held; shop and account-config loads are never stored
        // here.
        mApiCall?.cancel()
        mApiCall = null
    }

    /**
     * Returns the instance itself, so callers can both observe it and post to it.
     */
    fun getUserVideoLiveData(): MutableLiveData<SingleMessage<Triple<LoadType, UserVideoResponse?, Boolean?>>> {
        return userVideoLiveData
    }

    fun getDynamicsLiveData(): MutableLiveData<SingleMessage<Pair<LoadType, DataCommentResponse?>>> {
        return dynamicsLiveData
    }

    fun getShopLiveData(): MutableLiveData<SingleMessage<ShopDetailBean>> {
        return shopLiveData
    }

    fun getUserCenterLiveData(): MutableLiveData<SingleMessage<UserCenterResponse?>> {
        return userCenterLiveData
    }

    /**
     * Reports follow the same cache rules and slot handling, and their results go to the public
     * mReportLiveData.
     */
    fun loadReports(loadType: LoadType, accountId: String? = null, lastId: Long? = null) {
        var call: ApiCall? = null
        call = UserReportsTask(object : APIExpandCallback<ReporterHelpZoneBean>() {
            override fun onSuccess(bean: ReporterHelpZoneBean?) {
                if (mApiCall === call) mApiCall = null
                mReportLiveData.postValue(SingleMessage(Pair(loadType, bean)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(
            if (loadType == LoadType.Init)
                "cache_when_no_network" else "force_network"
        )
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 2592000)
            .exe(accountId, lastId)
        mApiCall = call
    }
    /**
     * Observers always receive a bean: a null success body and an error both post an empty
     * ShopDetailBean, so the two look the same to observers.
     */
    fun loadShopInfo(accountId: String? = null) {
        ShopInfoTask(object : APIExpandCallback<ShopDetailBean>() {
            override fun onSuccess(bean: ShopDetailBean?) {
                shopLiveData.postValue(SingleMessage(bean ?: ShopDetailBean()))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                shopLiveData.postValue(SingleMessage(ShopDetailBean()))
            }
        }).exe(accountId)
    }

    /**
     * Only success is handled here, so a failure posts nothing to userCenterLiveData. A null
     * response is posted as it is.
     */
    fun loadAccountConfig(accountId: String? = null) {
        AccountConfigItemTask(object : APIExpandCallback<UserCenterResponse>() {
            override fun onSuccess(response: UserCenterResponse?) {
                userCenterLiveData.postValue(SingleMessage(response))
            }
        }).exe(1, accountId)
    }

    /**
     * Observers attached to the previous instance stop receiving results, so call this before
     * observing getShopLiveData.
     */
    fun setShopLiveData(liveData: MutableLiveData<SingleMessage<ShopDetailBean>>) {
        shopLiveData = liveData
    }

    /**
     * Same rule as setShopLiveData: swap the instance before observing it.
     */
    fun setUserCenterLiveData(liveData: MutableLiveData<SingleMessage<UserCenterResponse?>>) {
        userCenterLiveData = liveData
    }
}
