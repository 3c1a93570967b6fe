/*
 * Wraps IM SDK friendship, group, message and user calls behind the kit's IUIKitCallback, turning
 * each SDK result into the value a contact screen needs. Every SDK callback checks the kit
 * callback for null before calling it, so a caller may pass null and ignore the outcome. Calls
 * with no result share one adapter, toCallback, which reports success with a null value; the
 * others translate the SDK's list or flag inline.
 */
package cn.com.jalvimex.im.tencent.tuicontact.model;

import cn.com.jalvimex.im.bean.FriendApplicationBean;
import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuigroup.bean.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads contact data from the IM SDK for the contact screens.
 */
public class ContactProvider {

    /**
     * The profiles of the given groups, in the order asked for; groups the SDK could not read
     * (gone, or not visible to the user) are left out.
     */
    public void getGroupInfo(List<String> groupIDList, IUIKitCallback<List<GroupInfo>> callback) {
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                List<GroupInfo> groupInfos = new ArrayList<>();
                // Each result carries its own code, so one failed group does not fail the batch: a
                // code other than 0 or a missing profile just skips that group, and only a failure
                // of the whole request reaches onError.
                for (V2TIMGroupInfoResult result : results) {
                    if (result.getResultCode() == 0 && result.getGroupInfo() != null) {
                        groupInfos.add(new GroupInfo().covertTIMGroupDetailInfo(result.getGroupInfo()));
                    }
                }
                // The list may be empty when every group failed; it still goes to onSuccess.
                if (callback != null) {
                    callback.onSuccess(groupInfos);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * Adapts a no-value SDK callback to the kit's Void callback; success passes null, and errors
     * pass the SDK code and description through unchanged.
     */
    private static V2TIMCallback toCallback(IUIKitCallback<Void> callback) {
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
                    callback.onError(code, desc);
                }
            }
        };
    }

    /** Accepts the friend request (type: agree, or agree and add back). */
    public void acceptFriendApplication(FriendApplicationBean friendApplicationBean, int type, IUIKitCallback<Void> callback) {
        // Only the user id and the accept flag reach the SDK; the same call with false is how
        // refuseFriendApplication turns a request down.
        V2TIMManager.getFriendshipManager().handleFriendApplication(friendApplicationBean.getUserId(), true, toCallback(callback));
    }

    public void refuseFriendApplication(FriendApplicationBean friendApplicationBean, IUIKitCallback<Void> callback) {
        V2TIMManager.getFriendshipManager().handleFriendApplication(friendApplicationBean.getUserId(), false, toCallback(callback));
    }

    public void addToBlackList(List<String> userIDList, IUIKitCallback<Void> callback) {
        V2TIMManager.getFriendshipManager().addToBlackList(userIDList, toCallback(callback));
    }

    public void deleteFromBlackList(List<String> userIDList, IUIKitCallback<Void> callback) {
        V2TIMManager.getFriendshipManager().deleteFromBlackList(userIDList, toCallback(callback));
    }

    public void clearC2CHistoryMessage(String userId, IUIKitCallback<Void> callback) {
        V2TIMManager.getMessageManager().clearC2CHistoryMessage(userId, toCallback(callback));
    }

    /** Whether the first user's messages come without notification (do not disturb). */
    public void getC2CReceiveMessageOpt(List<String> userIdList, IUIKitCallback<Boolean> callback) {
        V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(userIdList, new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
            @Override
            public void onSuccess(List<V2TIMReceiveMessageOptInfo> infos) {
                if (callback != null) {
                    // Only the first entry is read: option 0 maps to false, any other value to
                    // true, and an empty or null answer to false.
                    callback.onSuccess(infos != null && !infos.isEmpty() && infos.get(0).getC2CReceiveMessageOpt() != 0);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /** Receive the users' messages with notification, or without (do not disturb). */
    public void setC2CReceiveMessageOpt(List<String> userIdList, boolean isReceive, IUIKitCallback<Void> callback) {
        // Maps the flag to the option the SDK stores, true to 0 and false to 2, applied to every
        // user in the list in one call; getC2CReceiveMessageOpt then reads the 2 back as true.
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(userIdList, isReceive ? 0 : 2, toCallback(callback));
    }

    /** The profile of the first user asked for. */
    public void getUserInfo(List<String> userIdList, IUIKitCallback<ContactItemBean> callback) {
        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                // An empty answer is not an SDK error, so it is turned into onError with code -1
                // here rather than reading a missing first element.
                if (infos == null || infos.isEmpty()) {
                    if (callback != null) {
                        callback.onError(-1, "no such user");
                    }
                    return;
                }
                V2TIMUserFullInfo info = infos.get(0);
                // Only id, nickname and avatar are filled; remark, name card and role stay at
                // their defaults, so getDisplayName falls back to the nickname, then the id.
                ContactItemBean bean = new ContactItemBean(info.getUserID());
                bean.setNickName(info.getNickName());
                bean.setAvatarUrl(info.getFaceUrl());
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    public void isFriend(String userId, ContactItemBean bean, IUIKitCallback<Boolean> callback) {
        V2TIMManager.getFriendshipManager().checkFriend(userId, new V2TIMValueCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean friend) {
                if (callback != null) {
                    callback.onSuccess(friend);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    public void isInBlackList(String userId, IUIKitCallback<Boolean> callback) {
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> ids) {
                if (callback != null) {
                    // Fetches the whole block list and checks membership locally, so the work
                    // grows with the size of the list rather than being one lookup.
                    callback.onSuccess(ids.contains(userId));
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /** Sets a friend's remark; the callback gets the remark. */
    public void modifyRemark(String userId, String remark, IUIKitCallback<String> callback) {
        V2TIMManager.getFriendshipManager().setFriendRemark(userId, remark, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    // The SDK's success carries no value, so the remark the caller asked for is
                    // echoed back for the screen to show.
                    callback.onSuccess(remark);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
