/*
 * Drives the friend pages: each load method builds a network task with a callback, sets its cache
 * by LoadType, runs it and posts either the result or a CustomException to LiveData, always
 * wrapped in SingleMessage. The four list loads and searchFriends keep the ApiCall they start in
 * mApiCall, so cancelApiCall can stop the latest one. removeFans is never stored there and cannot
 * be cancelled through it. Every list load and searchFriends sends failures to the shared
 * mErrorLiveData, tagged only with the LoadType, while removeFans reports both outcomes on its own
 * LiveData, tagged with the user.
 */
package cn.com.jalvimex.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.FollowFansFriendBean
import cn.com.jalvimex.biz.core.model.SearchUserListBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.RemoveFansTask
import cn.com.jalvimex.biz.core.network.task.SearchFriendsTask
import cn.com.jalvimex.me.bean.friends.ContactsListResponse
import cn.com.jalvimex.me.bean.friends.FindFriendsResponse
import cn.com.jalvimex.me.task.ContactsListTask
import cn.com.jalvimex.me.task.FindFriendsTask
import cn.com.jalvimex.me.task.FriendsListTask
import cn.com.jalvimex.me.task.UserFansListTask

import com.core.network.api.ApiCall
import com.selrovel.core.model.CustomException

/**
 * 好友列表页ViewModel
 * 使用LiveData + APIExpandCallback
 */
class FriendViewModel : ViewModel() {

    // 可能发现好友
    val findFriendsLiveData = MutableLiveData<SingleMessage<Pair<LoadType, FindFriendsResponse?>>>()

    // 通讯录好友
    val contactsLiveData = MutableLiveData<SingleMessage<Pair<LoadType, ContactsListResponse?>>>()

    // 关注/粉丝列表
    val followFansLiveData = MutableLiveData<SingleMessage<Pair<LoadType, FollowFansFriendBean?>>>()

    // 搜索结果
    val searchLiveData = MutableLiveData<SingleMessage<Pair<LoadType, SearchUserListBean?>>>()

    // 错误
    val mErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException>>>()

    // 移除粉丝结果
    val removeFansLiveData = MutableLiveData<SingleMessage<Pair<UserInfoBean, CustomException?>>>()

    /**
     * Holds only the most recently started call, and cancelApiCall stops only that one. Each
     * callback clears it when its request finishes, if it still holds that request.
     */
    var mApiCall: ApiCall? = null

    /**
     * 可能发现好友
     */
    fun findFriends(loadType: LoadType, page: Int? = 0, lastID: Long? = null) {
        // Declared before the task so the anonymous callback can capture it. It is then assigned
        // what exe returns, and the callbacks compare mApiCall to it by identity, so a finished
        // older request cannot clear the handle of a newer one started later.
        var call: ApiCall? = null
        // The cache setup that follows depends on LoadType. Init reads the cache only when there
        // is no network and allows a cache age of 30 * 24 * 60 * 60 = 2,592,000. LoadMore forces
        // the network with age 0. A LoadType that is neither of these uses force_network with the
        // 2,592,000 age. Each list load below repeats the same pair of choices.
        call = FindFriendsTask(object : APIExpandCallback<FindFriendsResponse>() {
            override fun onSuccess(data: FindFriendsResponse?) {
                if (mApiCall === call) mApiCall = null
                // data may be null and is posted as-is next to the LoadType, so the observer knows
                // which kind of load produced it.
                findFriendsLiveData.postValue(SingleMessage(Pair(loadType, data)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                // Failures from every list load and from searchFriends go to this one LiveData, so
                // the LoadType is the only tag showing which load failed.
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(page, lastID)
        // Stored only after exe returns. This replaces any earlier handle without cancelling it,
        // so that earlier request still runs and still posts its result.
        this.mApiCall = call
    }

    /**
     * 通讯录好友
     */
    fun loadContacts(loadType: LoadType, lastID: Long? = null) {
        var call: ApiCall? = null
        // Same flow as findFriends, except that lastID is the only paging argument passed to exe.
        call = ContactsListTask(object : APIExpandCallback<ContactsListResponse>() {
            override fun onSuccess(data: ContactsListResponse?) {
                if (mApiCall === call) mApiCall = null
                contactsLiveData.postValue(SingleMessage(Pair(loadType, data)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(lastID)
        this.mApiCall = call
    }

    /**
     * 取消API调用
     */
    fun cancelApiCall() {
        // Cancels only what mApiCall holds now. removeFans calls, and requests whose handle was
        // overwritten, keep running.
        this.mApiCall?.cancel()
        this.mApiCall = null
    }

    /**
     * 获取粉丝列表
     */
    fun loadFans(loadType: LoadType, keyword: String? = null, lastID: Long? = null) {
        var call: ApiCall? = null
        // Takes an optional keyword as well as lastID. Its results go to the same
        // followFansLiveData as loadFriends, and each entry carries only the LoadType beside the
        // data.
        call = UserFansListTask(object : APIExpandCallback<FollowFansFriendBean>() {
            override fun onSuccess(data: FollowFansFriendBean?) {
                if (mApiCall === call) mApiCall = null
                followFansLiveData.postValue(SingleMessage(Pair(loadType, data)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(keyword, lastID)
        this.mApiCall = call
    }

    /**
     * 获取关注列表
     */
    fun loadFriends(loadType: LoadType, lastID: Long? = null) {
        var call: ApiCall? = null
        // Same pattern as loadFans but with no keyword; both methods feed followFansLiveData.
        call = FriendsListTask(object : APIExpandCallback<FollowFansFriendBean>() {
            override fun onSuccess(data: FollowFansFriendBean?) {
                if (mApiCall === call) mApiCall = null
                followFansLiveData.postValue(SingleMessage(Pair(loadType, data)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (mApiCall === call) mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(lastID)
        this.mApiCall = call
    }

    /**
     * 移除粉丝
     */
    fun removeFans(userInfoBean: UserInfoBean) {
        // Not stored in mApiCall, so cancelApiCall never stops it, and it leaves a list load that
        // is in progress untouched.
        RemoveFansTask(object : APIExpandCallback<Unit>() {
            override fun onSuccess(data: Unit?) {
                // A null exception marks success. The user object is passed back so the observer
                // knows which user the result is for.
                removeFansLiveData.postValue(SingleMessage(Pair(userInfoBean, null)))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                removeFansLiveData.postValue(SingleMessage(Pair(userInfoBean, CustomException(errCode, errMsg))))
            }
        }).exe(userInfoBean.account_id)
    }

    /**
     * 搜索好友
     */
    fun searchFriends(loadType: LoadType, keyword: String? = null, page: Int? = null) {
        // Cancels whatever list or search request mApiCall holds before starting. A search
        // therefore stops an in-flight findFriends, loadContacts, loadFans or loadFriends request
        // that is still tracked here.
        cancelApiCall()
        this.mApiCall = SearchFriendsTask(object : APIExpandCallback<SearchUserListBean>() {
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                // Cleared without the identity check the list loads use.
                mApiCall = null
                mErrorLiveData.postValue(SingleMessage(Pair(loadType, CustomException(errCode, errMsg))))
            }

            override fun onSuccess(data: SearchUserListBean?) {
                mApiCall = null
                // Stamps the searched keyword onto every non-null item; a null data or null list
                // skips the loop and is still posted. Example: keyword "ann" with three items, one
                // of them null, sets the keyword on the two non-null items.
                data?.run {
                    list?.forEach {
                        it?.keyword = keyword
                    }
                }
                searchLiveData.postValue(SingleMessage(Pair(loadType, data)))
            }
        }).cacheMode(if (loadType == LoadType.Init) "cache_when_no_network" else "force_network")
            .cacheAge(if (loadType == LoadType.LoadMore) 0 else 30 * 24 * 60 * 60)
            .exe(keyword, 0, page)
    }
}
