/*
 * Handles the member query for one group result. On success it adds the converted group info to
 * the shared list and ignores the members. On error it adds the info with role 0, unless the code
 * is 10010. Every path counts the latch down once, so a waiter gets one count per group.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuigroup.bean.GroupInfo

import java.util.concurrent.CountDownLatch

class GroupInfoMembersCallback(
    private val groups: MutableList<GroupInfo>,
    private val result: V2TIMGroupInfoResult,
    private val latch: CountDownLatch,
) : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo?>> {

    //获取群信息
    override fun onSuccess(memberList: List<V2TIMGroupMemberFullInfo?>?) {
        val info = GroupInfo().covertTIMGroupDetailInfo(result.groupInfo)
        groups.add(info)
        latch.countDown()
    }

    override fun onError(code: Int, desc: String?) {
        // 错误码 10010 时不加入列表，其他错误仍以角色 0 加入
        if (code != 10010) {
            val groupInfo = GroupInfo().covertTIMGroupDetailInfo(result.groupInfo).apply {
                role = 0
            }
            groups.add(groupInfo)
        }
        latch.countDown()
    }
}
