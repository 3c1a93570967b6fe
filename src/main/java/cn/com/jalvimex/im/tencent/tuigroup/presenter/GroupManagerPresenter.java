/*
 * Reads a group's owner or admins from the IM SDK's member list, filtered by role, and switches a
 * member between admin and plain member. Both reads go through load, which fetches the member list
 * for one role filter, converts each SDK entry into a GroupMemberInfo and hands over the list,
 * turning SDK error codes into readable messages. loadGroupOwner narrows that list to its first
 * entry. The role changes pass the SDK's outcome to their callback through
 * GroupInfoPresenter.voidCallback. The class keeps no state, so its methods can be called in any
 * order.
 */
package cn.com.jalvimex.im.tencent.tuigroup.presenter;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuigroup.bean.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The owner and the admins of a group: list them, and (as the owner) make a member an admin or an
 * admin a member again.
 */
public class GroupManagerPresenter {

    /**
     * Returns admins only. The owner is matched by a separate filter and is read through
     * loadGroupOwner.
     */
    public void loadGroupManagers(String groupId, IUIKitCallback<List<GroupMemberInfo>> callback) {
        load(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN, callback);
    }

    /** The owner; an error when the group has none that the caller may see. */
    public void loadGroupOwner(String groupId, IUIKitCallback<GroupMemberInfo> callback) {
        load(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER, new IUIKitCallback<List<GroupMemberInfo>>() {
            @Override
            public void onSuccess(List<GroupMemberInfo> data) {
                // An empty list becomes error -1 instead of a null success, so the caller's
                // onSuccess is only reached with an actual member.
                if (data.isEmpty()) {
                    callback.onError(-1, "no owner");
                } else {
                    // Only the first entry is passed on, and any further entries are ignored.
                    callback.onSuccess(data.get(0));
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // The message was already converted in load, so it is forwarded unchanged.
                callback.onError(errCode, errMsg);
            }
        });
    }

    private void load(String groupId, int filter, IUIKitCallback<List<GroupMemberInfo>> callback) {
        // A next-sequence of 0 asks for the first page of the filtered list, and no further page
        // is requested.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, filter, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                List<GroupMemberInfo> list = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                    // A new GroupMemberInfo is filled from each SDK entry, so the caller gets the
                    // app's member type rather than the SDK's.
                    list.add(new GroupMemberInfo().covertTIMGroupMemberInfo(info));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onError(int code, String desc) {
                // The raw code is kept and the description is converted, so callers can still
                // branch on the SDK error code.
                callback.onError(code, ErrorMessageConverter.convertIMError(code, desc));
            }
        });
    }

    /**
     * Sets the admin role. The SDK reports failure through the callback when the caller lacks the
     * right to change roles.
     */
    public void addGroupManager(String groupId, String userId, IUIKitCallback<Void> callback) {
        V2TIMManager.getGroupManager().setGroupMemberRole(groupId, userId, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN,
                GroupInfoPresenter.voidCallback(callback));
    }

    public void removeGroupManager(String groupId, String userId, IUIKitCallback<Void> callback) {
        // Sets the plain member role, which takes an admin back to an ordinary member.
        V2TIMManager.getGroupManager().setGroupMemberRole(groupId, userId, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER,
                GroupInfoPresenter.voidCallback(callback));
    }
}
