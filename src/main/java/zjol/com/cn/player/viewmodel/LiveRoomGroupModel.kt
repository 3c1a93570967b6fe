/*
 * Builds the member list for a live room from the IM group's members, leaving out the current
 * user, and publishes it through memberListLiveData. Set groupId, selfUserId, voiceChatUserId,
 * liveRoomType, applyList and liveRealNameList before calling loadGroupMembers, because the
 * callback reads them when the results arrive. Each member gets a display name, a voice-chat flag
 * and an application time. The list is then sorted, numbered and split by a blank separator row.
 */
package zjol.com.cn.player.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.UserInfoBean

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

//群组变更
class LiveRoomGroupModel : ViewModel() {

    /**
     * These are set by the caller before loading. Entries in applyList and liveRealNameList are
     * matched to members by account_id.
     */
    var groupId: String? = null
    var selfUserId: String? = null
    var voiceChatUserId: String? = null
    var liveRoomType: Int? = null
    var applyList: ArrayList<UserInfoBean>? = null
    var liveRealNameList: ArrayList<UserInfoBean>? = null

    /**
     * Holds the ordered list and the member count, which does not include the separator row. An IM
     * error posts null instead.
     */
    val memberListLiveData = MutableLiveData<Pair<List<UserInfoBean>, Int>>()

    /**
     * 获取群成员信息
     */
    fun loadGroupMembers() {
        // Asks for members of every role, starting at sequence 0, and processes the one result
        // that the callback receives.
        V2TIMManager.getGroupManager()
            .getGroupMemberList(
                groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL,
                0,
                object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                    override fun onSuccess(data: V2TIMGroupMemberInfoResult?) {
                        val memberList = data?.memberInfoList
                        if (!memberList.isNullOrEmpty()) {
                            val allMemberList = memberList.filter { it.userID != selfUserId }.map {
                                UserInfoBean().apply {
                                    account_id = it.userID
                                    // A real name from liveRealNameList takes priority. If it is
                                    // missing or empty, the IM nickname is used.
                                    var nickName: String? = liveRealNameList?.find { realNameUser ->
                                        realNameUser.account_id == it.userID
                                    }?.live_real_name
                                    if (nickName.isNullOrEmpty()) {
                                        nickName = it.nickName
                                    }
                                    nick_name = nickName
                                    image_url = it.faceUrl
                                    isVoice_chat = it.userID == voiceChatUserId
                                    // Members with no entry in applyList get 0. The sort and the
                                    // separator check both treat 0 as "not applied".
                                    apply_time = if (it.userID == voiceChatUserId) {
                                        0
                                    } else {
                                        applyList?.firstOrNull { ua -> ua.account_id == it.userID }?.apply_time
                                            ?: 0
                                    }
                                }
                            }.sortedWith(compareBy({
                                // Rows are grouped as the voice-chat member first, then
                                // applicants, then everyone else. Within the applicants, the
                                // second key orders by apply_time ascending, so applicants at 300
                                // and 100 come out as 100, then 300.
                                if (it.isVoice_chat) {
                                    0
                                } else {
                                    if (it.apply_time > 0) {
                                        1
                                    } else {
                                        2
                                    }
                                }
                            }, {
                                if (it.apply_time > 0) {
                                    it.apply_time
                                } else {
                                    0
                                }
                            })).toMutableList()
                            // Counted before the separator is inserted, so it equals the number of
                            // real members.
                            val totalCount = allMemberList.size
                            var playCount = 0L
                            // index of the first member without an application, where the separator goes
                            var separatorIndex = -1
                            for (i in allMemberList.indices) {
                                // The voice-chat member gets no sort_number. Numbering starts at 1
                                // with the first applicant, or with the first other member if
                                // there are no applicants.
                                if (allMemberList[i].isVoice_chat) {
                                    continue
                                }
                                allMemberList[i].sort_number = ++playCount
                                allMemberList[i].live_room_type = liveRoomType ?: 1
                                //处理申请
                                if (separatorIndex < 0 && allMemberList[i].apply_time <= 0L) {
                                    separatorIndex = i
                                }
                            }
                            // Example: voice member A, applicants C and B, and D without an
                            // application. separatorIndex is 3, so a blank UserInfoBean goes in
                            // before D. When index 0 qualifies, no separator is added.
                            if (separatorIndex > 0) {
                                allMemberList.add(separatorIndex, UserInfoBean())
                            }
                            memberListLiveData.postValue(Pair(allMemberList, totalCount))
                        } else {
                            memberListLiveData.postValue(Pair(emptyList(), 0))
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        memberListLiveData.postValue(null)
                    }
                })
    }
}
