/*
 * Wraps group calls to the Tencent IM SDK and to the app's own HTTP tasks, and turns each
 * asynchronous callback into a value on a MutableSharedFlow or a LiveData that the UI observes.
 * SDK and task callbacks run outside coroutines, so each flow emit is wrapped in
 * viewModelScope.launch, while the apply-list results are posted to LiveData together with the
 * LoadType the caller passed. Several methods emit on the same flows (groupsInfoFlow,
 * groupErrorFlow, groupJoinFlow), so a collector cannot tell which call produced a given value.
 * Only the apply-list request is tracked in mApiCall, and it is read and written under the view
 * model's monitor so that cancelApiCall can stop it.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.ForbidGroupChatBean
import cn.com.jalvimex.biz.core.model.GroupApplyStatusBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CheckGroupApplyStatusTask
import cn.com.jalvimex.biz.core.network.task.ForbidGroupChatTask
import cn.com.jalvimex.biz.core.network.task.HandleGroupApplyStatusTask
import cn.com.jalvimex.biz.core.network.task.JoinCircleTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyListBean
import cn.com.jalvimex.im.tencent.tuigroup.task.GroupApplyListTask
import com.core.network.api.ApiCall
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.selrovel.core.model.CustomException
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callers should collect a flow before starting the matching request: these MutableSharedFlows
 * have no replay, so a value emitted while nobody collects is lost.
 */
class GroupViewModel : ViewModel() {

    /**
     * The apply-list request currently in flight, or null. Every access is inside
     * synchronized(this@GroupViewModel) or synchronized(this), so all of them share the same lock.
     */
    var mApiCall : ApiCall? = null

    /**
     * Among the shown callbacks, false is sent when the permission task fails, and true or false
     * comes from checkJoinGroupResult depending on the group-info result code.
     */
    var groupJoinFlow = MutableSharedFlow<Boolean>()
    /**
     * Shared by checkJoinGroupResult, which sends only IM errors, and joinCircle, where null is
     * the success signal.
     */
    var groupErrorFlow = MutableSharedFlow<CustomException?>()
    var joinGroupErrorFlow = MutableSharedFlow<CustomException?>()
    /**
     * Every emit shown here fills exactly one side of the pair: a list, possibly empty, or an
     * error.
     */
    var groupsInfoFlow = MutableSharedFlow<Pair<List<GroupInfo>?, CustomException?>>()
    var applyStatusFlow = MutableSharedFlow<Boolean>()
    /**
     * Pairs the bean with the LoadType given to loadGroupApplyList, falling back to Init when that
     * was null, so the observer knows which kind of load the page belongs to.
     */
    var applyListLiveData = MutableLiveData<SingleMessage<Pair<LoadType, GroupApplyListBean?>>>()
    val applyErrorLiveData = MutableLiveData<SingleMessage<Pair<LoadType, CustomException?>>>()
    /**
     * Echoes the user ids given to handleGroupApply, with an error attached on failure, so the
     * caller knows which rows the result covers.
     */
    val groupIdsFlow = MutableSharedFlow<Pair<List<String>?, CustomException?>>()

    /**
     * Joins with a null request message. On code 10013 the passed groupInfo is changed in place,
     * so the caller's own object gets the new role.
     */
    fun applyJoinGroup(groupInfo: GroupInfo) {
        V2TIMManager.getInstance().joinGroup(
            groupInfo.id, null,
            object : V2TIMCallback {
                override fun onError(code: Int, desc: String?) {
                    // 已是群成员
                    if (code == 10013) {
                        // 普通成员
                        groupInfo.role = 200
                        // Null means no error, the same signal as a confirmed join.
                        viewModelScope.launch { joinGroupErrorFlow.emit(null) }
                    } else {
                        // Any other code is turned into a readable message by
                        // ErrorMessageConverter before it is emitted.
                        viewModelScope.launch {
                            joinGroupErrorFlow.emit(
                                CustomException(code, ErrorMessageConverter.convertIMError(code, desc))
                            )
                        }
                    }
                }

                override fun onSuccess() {
                    // A successful join is confirmed by reading the group info again (the role)
                    // before reporting.
                    V2TIMManager.getGroupManager().getGroupsInfo(mutableListOf(groupInfo.id), CheckJoinGroupResultCallback(groupInfo, this@GroupViewModel))
                }
            }
        )
    }

    /**
     * Sends groupId together with the logged-in account id from UserBiz; the answer arrives only
     * on applyStatusFlow.
     */
    fun checkApplyStatus(groupId: String?) {
        CheckGroupApplyStatusTask(object : APIExpandCallback<GroupApplyStatusBean>() {
            override fun onSuccess(bean: GroupApplyStatusBean?) {
                viewModelScope.launch {
                    // The bean's exist flag says whether a request waits. Errors map to false.
                    emitApplyStatus(this@GroupViewModel, bean)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // super.onError is called first so the base callback's own handling still runs
                // before the flow is told.
                super.onError(errCode, errMsg)
                viewModelScope.launch {
                    applyStatusFlow.emit(false)
                }
            }
        })
            .exe(groupId, UserBiz.get().accountID)
    }


    /**
     * After this, the cancelled request's callbacks, if they still fire, find that mApiCall is no
     * longer identical to their call and leave it alone.
     */
    fun cancelApiCall() {
        synchronized(this) {
            this.mApiCall?.cancel()
            this.mApiCall = null
        }
    }

    /*检查当前账号的禁言和全员禁言*/
    fun checkJoinGroupPermission(groupId: String?) {
        // The answer comes on groupJoinFlow; a task error is reported as false, which a collector
        // sees the same way as a refusal.
        ForbidGroupChatTask(object : APIExpandCallback<ForbidGroupChatBean>() {
            override fun onSuccess(bean: ForbidGroupChatBean?) {
                viewModelScope.launch {
                    // A muted group (forbid) may not be joined.
                    emitJoinGroupPermission(this@GroupViewModel, bean)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                viewModelScope.launch {
                    groupJoinFlow.emit(false)
                }
            }
        })
            .exe(groupId)
    }

    /**
     * Reads the one group back and emits true only when the first result code is 0. A null or
     * empty result list emits nothing, so a collector of groupJoinFlow then gets no value at all.
     */
    private fun checkJoinGroupResult(groupInfo: GroupInfo) {
        V2TIMManager.getGroupManager().getGroupsInfo(
            mutableListOf(groupInfo.id),
            object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                override fun onError(code: Int, desc: String?) {
                    viewModelScope.launch {
                        // Unlike the other IM errors in this class, desc is passed on raw rather
                        // than through ErrorMessageConverter.
                        groupErrorFlow.emit(CustomException(code, desc))
                    }
                }

                override fun onSuccess(results: List<V2TIMGroupInfoResult>?) {
                    if (results != null && results.size > 0) {
                        val resultCode = results[0].resultCode
                        if (resultCode == 0) {
                            viewModelScope.launch {
                                groupJoinFlow.emit(true)
                            }
                        } else {
                            viewModelScope.launch {
                                groupJoinFlow.emit(false)
                            }
                        }
                    }
                }
            }
        )
    }

    /*加载群申请列表*/
    fun loadGroupApplyList(
        type: LoadType? = LoadType.Init,
        keyword: String?,
        page: Int?,
        time: Long? = null
    ) {
        // The call is kept so cancelApiCall can stop it. Both callbacks clear it once the request
        // ends, if it still holds this call.
        var call: ApiCall? = null
        // The cache settings below ask for a network fetch on every page. The callbacks capture
        // the local call so they can compare it with mApiCall.
        call = GroupApplyListTask(object : APIExpandCallback<GroupApplyListBean>() {
            override fun onSuccess(bean: GroupApplyListBean?) {
                // The identity check matters: a newer loadGroupApplyList may already have replaced
                // mApiCall, and clearing it blindly would make cancelApiCall miss that newer
                // request.
                synchronized(this@GroupViewModel) { if (mApiCall === call) mApiCall = null }
                // postValue is used because the callback may run off the main thread. LiveData
                // delivers only the latest pending value if several are posted before the main
                // thread runs.
                this@GroupViewModel.applyListLiveData.postValue(
                    SingleMessage(
                        Pair(
                            type ?: LoadType.Init,
                            bean
                        )
                    )
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                synchronized(this@GroupViewModel) { if (mApiCall === call) mApiCall = null }
                this@GroupViewModel.applyErrorLiveData.postValue(
                    SingleMessage(
                        Pair(
                            type ?: LoadType.Init,
                            CustomException(errCode, errMsg)
                        )
                    )
                )
            }
        })
            .cacheMode("force_network")
            .cacheAge(0)
            .exe(keyword, page, time)
        // The tracking is registered after exe, so cancelApiCall always targets the newest
        // request; an older request that is still running is no longer tracked and cannot be
        // cancelled here.
        synchronized(this) { this.mApiCall = call }
    }

    /**
     * Fetches the groups, then looks up the current account's member record in each one to fill in
     * its role. A group is dropped when its result code is nonzero, its info is null or the member
     * lookup fails; the rest are emitted in groupIdList order. Example: for ids [a, b, c] where b
     * fails, the emitted list is [a, c].
     */
    fun getGroupsInfo(groupIdList: List<String>) {
        V2TIMManager.getGroupManager()
            .getGroupsInfo(groupIdList, object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                override fun onError(code: Int, desc: String?) {
                    viewModelScope.launch {
                        groupsInfoFlow.emit(
                            Pair(null, CustomException(code, ErrorMessageConverter.convertIMError(code, desc)))
                        )
                    }
                }

                override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>) {
                    // An empty list would make a latch of count 0 that releases at once; returning
                    // here emits the empty list directly instead.
                    if (v2TIMGroupInfoResults.isEmpty()) {
                        viewModelScope.launch {
                            groupsInfoFlow.emit(Pair(emptyList(), null))
                        }
                        return
                    }
                    val result = mutableListOf<GroupInfo>()
                    // The latch gets one count per result. Every path (skipped, member success,
                    // member error) counts down once, so await returns only after each group is
                    // settled.
                    val latch = CountDownLatch(v2TIMGroupInfoResults.size)
                    for (item in v2TIMGroupInfoResults) {
                        if (item.resultCode != 0 || item.groupInfo == null) {
                            latch.countDown()
                            continue
                        } else {
                            // 查询自己在群里的成员信息，以得到角色
                            V2TIMManager.getGroupManager().getGroupMembersInfo(
                                item.groupInfo.groupID,
                                mutableListOf(UserBiz.get().accountID),
                                object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                                    override fun onSuccess(members: List<V2TIMGroupMemberFullInfo>?) {
                                        val groupInfo = GroupInfo()
                                        groupInfo.covertTIMGroupDetailInfo(item.groupInfo)
                                        if (!members.isNullOrEmpty()) {
                                            // When no member record comes back, the role keeps
                                            // whatever covertTIMGroupDetailInfo or GroupInfo set.
                                            groupInfo.role = members[0].role
                                        }
                                        result.add(groupInfo)
                                        latch.countDown()
                                    }

                                    override fun onError(code: Int, desc: String?) {
                                        // The group is left out, but the count must still drop, or
                                        // await would never return.
                                        latch.countDown()
                                    }
                                }
                            )
                        }
                    }
                    viewModelScope.launch {
                        // 等待所有成员信息返回
                        withContext(Dispatchers.IO) { latch.await() }
                        // Member callbacks finish in any order, and this sort restores the
                        // caller's order. An id not found in groupIdList gets index -1 and sorts
                        // first.
                        result.sortBy { groupIdList.indexOf(it.id) }
                        groupsInfoFlow.emit(Pair(result, null))
                    }

                }
            })
    }

    /**
     * The groups of the ids, in their order, members or not (the circle's group page): a group whose
     * own-member lookup fails gets role 0, a group not found is left out (GroupInfoMembersCallback).
     */
    fun loadGroupsInfo(groupIdList: List<String>) {
        V2TIMManager.getGroupManager()
            .getGroupsInfo(groupIdList, object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                override fun onError(code: Int, desc: String?) {
                    viewModelScope.launch { emitGroupsInfoError(this@GroupViewModel, code, desc) }
                }

                override fun onSuccess(results: List<V2TIMGroupInfoResult>) {
                    val groups = mutableListOf<GroupInfo>()
                    // One count per result. Each result is paired with the id at the same position
                    // in groupIdList for its member lookup.
                    val latch = CountDownLatch(results.size)
                    results.forEachIndexed { i, result ->
                        V2TIMManager.getGroupManager().getGroupMembersInfo(
                            groupIdList[i], mutableListOf(UserBiz.get().accountID),
                            GroupInfoMembersCallback(groups, result, latch)
                        )
                    }
                    // The wait and the ordering run on the IO dispatcher. The ids are copied with
                    // toMutableList, so the caller's list is not passed on itself.
                    viewModelScope.launch(Dispatchers.IO) {
                        buildGroupOrder(latch, groupIdList.toMutableList(), this@GroupViewModel, groups)
                    }
                }
            })
    }

    /*拉取已加入的群列表，并按照加入时间降序给出*/
    fun getJoinedGroupListSortByJoinTime() {
        V2TIMManager.getGroupManager()
            .getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo?>?> {
                override fun onSuccess(groups: List<V2TIMGroupInfo?>?) {
                    // A null list and an empty list both emit an empty list, not an error.
                    if (groups == null || groups.isEmpty()) viewModelScope.launch {
                        groupsInfoFlow.emit(Pair(emptyList(), null))
                    } else {
                        val list: ArrayList<GroupInfo> =
                            ArrayList()
                        for (info in groups) {
                            val groupInfo: GroupInfo = GroupInfo()
                            groupInfo.covertTIMGroupDetailInfo(info)
                            list.add(groupInfo)
                        }

                        // Example: join times 100, 300 and 200 come out as 300, 200, 100. The sort
                        // is stable, so groups with equal times keep the SDK's order.
                        list.sortByDescending { it.joinTime }

                        viewModelScope.launch {
                            groupsInfoFlow.emit(Pair(list, null))
                        }
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    viewModelScope.launch {
                        groupsInfoFlow.emit(
                            Pair(null, CustomException(code, ErrorMessageConverter.convertIMError(code, desc)))
                        )
                    }
                }
            })
    }

    /*拉取已加入的群列表，并按照最后一条消息发送时间给出*/
    fun getJoinedGroupListSortByMessageTime() {
        V2TIMManager.getGroupManager()
            .getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo?>?> {
                override fun onSuccess(groups: List<V2TIMGroupInfo?>?) {
                    if (groups == null || groups.isEmpty()) viewModelScope.launch {
                        groupsInfoFlow.emit(Pair(emptyList(), null))
                    } else {
                        val list: ArrayList<GroupInfo> =
                            ArrayList()
                        for (info in groups) {
                            val groupInfo: GroupInfo = GroupInfo()
                            groupInfo.covertTIMGroupDetailInfo(info)
                            list.add(groupInfo)
                        }

                        // Identical to the join-time variant except for this sort key, and both
                        // emit on groupsInfoFlow.
                        list.sortByDescending { it.lastMessageTime }

                        viewModelScope.launch {
                            groupsInfoFlow.emit(Pair(list, null))
                        }
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    viewModelScope.launch {
                        groupsInfoFlow.emit(
                            Pair(null, CustomException(code, ErrorMessageConverter.convertIMError(code, desc)))
                        )
                    }
                }
            })
    }

    /**
     * The user ids are sent as one comma-joined string, so [u1, u2] becomes "u1,u2", and a null
     * list sends null; page is passed to the task unchanged.
     */
    fun handleGroupApply(groupId: String?, userIds: List<String>?, page: Int?) {
        HandleGroupApplyStatusTask(object : APIExpandCallback<Void>() {
            override fun onSuccess(data: Void?) {
                viewModelScope.launch {
                    groupIdsFlow.emit(Pair(userIds, null))
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                viewModelScope.launch {
                    groupIdsFlow.emit(Pair(userIds, CustomException(errCode, errMsg)))
                }
            }
        })
            .exe(groupId, userIds?.joinToString(","), page)
    }

    /**
     * 加入圈子
     */
    fun joinCircle(id: Long?) {
        // Reports only on groupErrorFlow, which checkJoinGroupResult also uses for IM errors.
        JoinCircleTask(object : APIExpandCallback<BaseScoreBean>() {
            override fun onSuccess(data: BaseScoreBean?) {
                viewModelScope.launch {
                    groupErrorFlow.emit(null)
                }
            }

            // Unlike the other task callbacks in this class, this one does not call super.onError.
            override fun onError(errCode: Int, errMsg: String?) {
                // 已加入圈子，按成功处理
                if (errCode == 58107) {
                    viewModelScope.launch {
                        groupErrorFlow.emit(null)
                    }
                } else {
                    viewModelScope.launch {
                        groupErrorFlow.emit(CustomException(errCode, errMsg))
                    }
                }
            }
        }).exe(id, 1)
    }

}
