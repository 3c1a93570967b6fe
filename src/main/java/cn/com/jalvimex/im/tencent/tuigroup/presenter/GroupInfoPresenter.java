/*
 * Holds the state of one group screen: the loaded GroupInfo, the caller's id and the caller's
 * shown name in that group. loadGroupInfo makes a profile call and then fetches member-list pages.
 * Only when the last page arrives does it store the group and notify the layout, so groupInfo
 * keeps its old value (null after init) if any step fails. modifyGroupName, modifyMyGroupNickname,
 * deleteGroup and quitGroup act on the stored group and do nothing until a load has finished.
 * Depending on the method, errors reach the screen through the layout, a toast or the callback.
 */
package cn.com.jalvimex.im.tencent.tuigroup.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces.IGroupMemberLayout;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuigroup.bean.GroupMemberInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads a group (profile, members, the caller's own name card) for a group screen and carries out
 * what the screen asks: remove members, rename the group, change one's own name card, mute the
 * group, clear its history, dismiss or quit it. Results reach the screen through its
 * IGroupMemberLayout (showGroupInfo, showMembers, updateMemberState, showErrorMessage) and the
 * callbacks given.
 */
public class GroupInfoPresenter {

    /** updateMemberState code of a new group name. */
    public static final int STATE_GROUP_NAME = 1;

    /** updateMemberState code of the caller's new name card. */
    public static final int STATE_SELF_NAME_CARD = 17;

    /**
     * The screen that receives results. It is used without a null check, so one must be given.
     */
    private final IGroupMemberLayout layout;

    /**
     * Set only after every member page of a load has arrived. It is null after init and before the
     * first full load.
     */
    private GroupInfo groupInfo;

    private String nickname;

    /**
     * The login user id, read by init or on demand by loadGroupInfo. It is used to find the caller
     * in the member list.
     */
    private String selfId;

    public GroupInfoPresenter(IGroupMemberLayout layout) {
        this.layout = layout;
    }

    /** Starts from nothing for the user logged in now. */
    public void init() {
        // Clears the loaded group, so the group-bound actions do nothing until the next load
        // finishes.
        groupInfo = null;
        nickname = null;
        selfId = V2TIMManager.getInstance().getLoginUser();
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    /** The caller's name card in the loaded group, or his nickname when he has none. */
    public String getNickname() {
        return nickname;
    }

    public void loadGroupInfo(String groupId) {
        loadGroupInfo(groupId, null);
    }

    /**
     * Loads the profile, then the members, then the caller's own member entry; the layout gets the
     * group and its members, callback the group. A failed step reports its error and stops.
     */
    public void loadGroupInfo(String groupId, IUIKitCallback<GroupInfo> callback) {
        // Covers a presenter whose init was never called.
        if (selfId == null) {
            selfId = V2TIMManager.getInstance().getLoginUser();
        }
        if (TextUtils.isEmpty(groupId)) {
            fail(callback, -1, "groupId is empty");
            return;
        }
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // Only the first result counts, since only one id was asked for. A missing result
                // fails with -1 and no message, and a nonzero result code fails with that code and
                // its message.
                if (results == null || results.isEmpty() || results.get(0).getResultCode() != 0) {
                    int code = results == null || results.isEmpty() ? -1 : results.get(0).getResultCode();
                    fail(callback, code, results == null || results.isEmpty() ? null : results.get(0).getResultMessage());
                    return;
                }
                GroupInfo info = new GroupInfo().covertTIMGroupDetailInfo(results.get(0).getGroupInfo());
                loadMembers(info, callback);
            }

            @Override
            public void onError(int code, String desc) {
                fail(callback, code, desc);
            }
        });
    }

    private void loadMembers(GroupInfo info, IUIKitCallback<GroupInfo> callback) {
        // Cleared first, so a caller who is not a member of this group ends with null instead of
        // the previous group's name.
        nickname = null;
        V2TIMManager.getGroupManager().getGroupMemberList(info.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    // Pages accumulate in these lists, which belong to this callback object.
                    // Passing this callback to the next request keeps them growing across pages.
                    private final List<GroupMemberInfo> members = new ArrayList<>();
                    private final List<V2TIMGroupMemberInfo> raw = new ArrayList<>();

                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                            members.add(new GroupMemberInfo().covertTIMGroupMemberInfo(member));
                            raw.add(member);
                            if (TextUtils.equals(member.getUserID(), selfId)) {
                                // An empty name card falls back to the nickname for display, while
                                // TUIConfig gets the name card exactly as it is, empty or not.
                                nickname = TextUtils.isEmpty(member.getNameCard()) ? member.getNickName() : member.getNameCard();
                                TUIConfig.setGroupNameCard(info.getId(), member.getNameCard());
                            }
                        }
                        // A nonzero nextSeq means more members remain, so the next page is
                        // requested from there and this call stops. A nextSeq of 0 marks the last
                        // page. Example: with two pages, the first call ends here and only the
                        // second one fills the group.
                        if (result.getNextSeq() != 0) {
                            V2TIMManager.getGroupManager().getGroupMemberList(info.getId(),
                                    V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, result.getNextSeq(), this);
                            return;
                        }
                        // From here the load is complete. The group is stored first, then the
                        // layout gets the profile and the raw SDK member list, and then the
                        // callback runs.
                        info.setMemberDetails(members);
                        groupInfo = info;
                        layout.showGroupInfo(info);
                        layout.showMembers(info.getId(), raw);
                        if (callback != null) {
                            callback.onSuccess(info);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        fail(callback, code, desc);
                    }
                });
    }

    /**
     * Every load failure takes this path. The code and text are turned into a display message,
     * which the layout shows and which goes to the callback if there is one.
     */
    private void fail(IUIKitCallback<?> callback, int code, String desc) {
        String message = ErrorMessageConverter.convertIMError(code, desc);
        layout.showErrorMessage(message);
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    /** Removes members (owner or admin only); callback gets the ids that were removed. */
    public void removeGroupMembers(String groupId, List<String> userIds, IUIKitCallback<List<String>> callback) {
        V2TIMManager.getGroupManager().kickGroupMember(groupId, userIds, "", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> results) {
                List<String> removed = new ArrayList<>();
                for (V2TIMGroupMemberOperationResult result : results) {
                    // Only members whose result is success count. The others stay in the cached
                    // list.
                    if (result.getResult() == V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC) {
                        removed.add(result.getMemberID());
                    }
                }
                // The cache is adjusted only when it holds the same group. Example: with 10
                // members, 3 asked for and 2 succeeding, memberCount becomes 8 and the 2 ids leave
                // memberDetails.
                if (groupInfo != null && TextUtils.equals(groupInfo.getId(), groupId)) {
                    groupInfo.setMemberCount(groupInfo.getMemberCount() - removed.size());
                    List<GroupMemberInfo> kept = new ArrayList<>();
                    for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
                        if (!removed.contains(member.getAccount())) {
                            kept.add(member);
                        }
                    }
                    groupInfo.setMemberDetails(kept);
                }
                if (callback != null) {
                    callback.onSuccess(removed);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Failures here go only to the callback, not to the layout.
                if (callback != null) {
                    callback.onError(code, ErrorMessageConverter.convertIMError(code, desc));
                }
            }
        });
    }

    /** Mutes the group for the caller (receive without notification) or unmutes it. */
    public void setNotDisturb(GroupInfo info, boolean notDisturb) {
        if (info == null) {
            return;
        }
        // The flag is sent as 2 or 0. The local info changes only on success, and errors go to the
        // layout because this method takes no callback.
        V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(info.getId(), notDisturb ? 2 : 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                info.setMessageReceiveOption(notDisturb);
            }

            @Override
            public void onError(int code, String desc) {
                layout.showErrorMessage(ErrorMessageConverter.convertIMError(code, desc));
            }
        });
    }

    /** Renames the loaded group (owner or admin); onSuccess runs once the server took it. */
    public void modifyGroupName(Context context, String name, View.OnClickListener onSuccess) {
        // Does nothing, with no callback or message, until a group has been loaded.
        if (groupInfo == null) {
            return;
        }
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupInfo.getId());
        info.setGroupName(name);
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The cached name changes only after the server has accepted it. onSuccess is then
                // called with a null view.
                groupInfo.setGroupName(name);
                if (onSuccess != null) {
                    onSuccess.onClick(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Errors show as a toast using the given context, not through the layout.
                Toast.makeText(context, ErrorMessageConverter.convertIMError(code, desc), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Sets the caller's name card in the loaded group; the layout gets it as state 17. */
    public void modifyMyGroupNickname(Context context, String nickname) {
        if (groupInfo == null) {
            return;
        }
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        info.setUserID(selfId);
        info.setNameCard(nickname);
        // The id is taken now, so the success handler updates the group the request was sent for
        // even if a reload replaces groupInfo in the meantime.
        final String groupId = groupInfo.getId();
        V2TIMManager.getGroupManager().setGroupMemberInfo(groupId, info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Unlike during loading, the field takes the name card as given, with no fallback
                // to the nickname when it is empty.
                GroupInfoPresenter.this.nickname = nickname;
                TUIConfig.setGroupNameCard(groupId, nickname);
                layout.updateMemberState(nickname, STATE_SELF_NAME_CARD);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(context, ErrorMessageConverter.convertIMError(code, desc), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Clears the group's history for the caller. */
    public void clearGroupMessage(String groupId, TUICallback callback) {
        // Needs only the group id, not a loaded group.
        V2TIMManager.getMessageManager().clearGroupHistoryMessage(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, ErrorMessageConverter.convertIMError(code, desc));
                }
            }
        });
    }

    /** The owner dismisses the loaded group. */
    public void deleteGroup(IUIKitCallback<Void> callback) {
        // As in quitGroup, when no group is loaded nothing happens and the callback is never
        // called. groupInfo is not cleared on success either.
        if (groupInfo == null) {
            return;
        }
        V2TIMManager.getInstance().dismissGroup(groupInfo.getId(), voidCallback(callback));
    }

    /** The caller leaves the loaded group. */
    public void quitGroup(IUIKitCallback<Void> callback) {
        if (groupInfo == null) {
            return;
        }
        V2TIMManager.getInstance().quitGroup(groupInfo.getId(), voidCallback(callback));
    }

    /**
     * Shared by deleteGroup and quitGroup. Success gives onSuccess(null), an error gives the
     * converted message, and a null callback is ignored.
     */
    static V2TIMCallback voidCallback(IUIKitCallback<Void> callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, ErrorMessageConverter.convertIMError(code, desc));
                }
            }
        };
    }
}
