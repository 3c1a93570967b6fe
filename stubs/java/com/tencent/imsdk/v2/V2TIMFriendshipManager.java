// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the friendship manager of the user logged in now: the black list, whether a user is a friend,
// a friend's remark, and friend requests (none can be made here, so none is found to accept).
// The operations answer with one callback instead of the SDK's per-user results.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendshipManager {
    protected V2TIMFriendshipManager() {
    }

    public void addToBlackList(List<String> userIDList, V2TIMCallback callback) {
        setBlackListed(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMCallback callback) {
        setBlackListed(userIDList, false, callback);
    }

    private void setBlackListed(List<String> userIDList, boolean add, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            V2TIMManager.error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, V2TIMManager.describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        int code = LocalIMServer.get().setBlackListed(user, userIDList, add);
        if (code == 0) {
            V2TIMManager.success(callback);
        } else {
            V2TIMManager.error(callback, code, V2TIMManager.describe(code));
        }
    }

    /** The ids on the black list. */
    public void getBlackList(V2TIMValueCallback<List<String>> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user != null) {
            V2TIMManager.value(callback, LocalIMServer.get().blackListOf(user));
        }
    }

    public void checkFriend(String userID, V2TIMValueCallback<Boolean> callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user != null) {
            V2TIMManager.value(callback, LocalIMServer.get().isFriend(user, userID));
        }
    }

    public void setFriendRemark(String userID, String remark, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().requireLogin(callback);
        if (user == null) {
            return;
        }
        int code = LocalIMServer.get().setFriendRemark(user, userID, remark);
        if (code == 0) {
            V2TIMManager.success(callback);
        } else {
            V2TIMManager.error(callback, code, V2TIMManager.describe(code));
        }
    }

    /** Accepts (or refuses) the friend request of userID. */
    public void handleFriendApplication(String userID, boolean accept, V2TIMCallback callback) {
        if (V2TIMManager.getInstance().requireLogin(callback) != null) {
            V2TIMManager.error(callback, LocalIMServer.ERR_NO_FRIEND_APPLICATION, V2TIMManager.describe(LocalIMServer.ERR_NO_FRIEND_APPLICATION));
        }
    }
}
