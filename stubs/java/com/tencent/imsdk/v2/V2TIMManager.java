// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the SDK's entry point: init, login with a UserSig, the logged-in user, joining and leaving groups,
// user profiles, server time, and the group, message and conversation managers. The work is done
// by LocalIMServer (the IM cloud, in memory); every callback is called on the main looper.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();

    private static final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();

    private volatile int sdkAppID;
    private volatile String loginUser;

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    // ---- callbacks on the main looper ----

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void success(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static void error(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static <T> void value(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    static void error(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static String describe(int code) {
        switch (code) {
            case LocalIMServer.ERR_INVALID_PARAMETERS:
                return "invalid parameters";
            case LocalIMServer.ERR_SDK_NOT_INITIALIZED:
                return "sdk not initialized";
            case LocalIMServer.ERR_SDK_NOT_LOGGED_IN:
                return "not logged in";
            case LocalIMServer.ERR_INVALID_CONVERSATION:
                return "invalid conversation";
            case LocalIMServer.ERR_USER_SIG_INVALID:
                return "UserSig invalid";
            case LocalIMServer.ERR_ACCOUNT_NOT_FOUND:
                return "account not found";
            case LocalIMServer.ERR_GROUP_NO_PERMISSION:
                return "no permission in this group";
            case LocalIMServer.ERR_GROUP_OWNER_CANNOT_QUIT:
                return "the owner cannot quit the group";
            case LocalIMServer.ERR_GROUP_NOT_FOUND:
                return "group not found";
            case LocalIMServer.ERR_GROUP_ALREADY_MEMBER:
                return "already a member of the group";
            case LocalIMServer.ERR_GROUP_APPLICATION_HANDLED:
                return "the request was handled already";
            case LocalIMServer.ERR_NOT_FRIEND:
                return "not a friend";
            case LocalIMServer.ERR_NO_FRIEND_APPLICATION:
                return "no such friend request";
            default:
                return "error " + code;
        }
    }

    // ---- session ----

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (sdkAppID <= 0) {
            return false;
        }
        this.sdkAppID = sdkAppID;
        return true;
    }

    public int getSDKAppID() {
        return sdkAppID;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (sdkAppID <= 0) {
            error(callback, LocalIMServer.ERR_SDK_NOT_INITIALIZED, describe(LocalIMServer.ERR_SDK_NOT_INITIALIZED));
            return;
        }
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        if (!LocalIMServer.get().checkSig(userID, userSig)) {
            error(callback, LocalIMServer.ERR_USER_SIG_INVALID, describe(LocalIMServer.ERR_USER_SIG_INVALID));
            return;
        }
        // Logging in as another user ends the previous session.
        loginUser = userID;
        success(callback);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        success(callback);
    }

    void dropSession() {
        loginUser = null;
    }

    /** The user logged in now, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    /** Server time in seconds. */
    public long getServerTime() {
        return LocalIMServer.now();
    }

    /** The logged-in user, or an error code reported to the callback (then null). */
    String requireLogin(V2TIMCallback callback) {
        String user = loginUser;
        if (user == null) {
            error(callback, LocalIMServer.ERR_SDK_NOT_LOGGED_IN, describe(LocalIMServer.ERR_SDK_NOT_LOGGED_IN));
        }
        return user;
    }

    String requireLogin(V2TIMValueCallback<?> callback) {
        String user = loginUser;
        if (user == null) {
            error(callback, LocalIMServer.ERR_SDK_NOT_LOGGED_IN, describe(LocalIMServer.ERR_SDK_NOT_LOGGED_IN));
        }
        return user;
    }

    // ---- groups ----

    /**
     * Joins a group open to all at once; for a group that needs approval files a join request with
     * message, which an owner or admin accepts later. Both report success.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String user = requireLogin(callback);
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        int code = LocalIMServer.get().join(groupID, user, message);
        if (code == 0) {
            success(callback);
        } else {
            error(callback, code, describe(code));
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String user = requireLogin(callback);
        if (user == null) {
            return;
        }
        int code = LocalIMServer.get().quit(groupID, user);
        if (code == 0) {
            success(callback);
        } else {
            error(callback, code, describe(code));
        }
    }

    /** The owner dismisses the group; it is gone for every member. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        String user = requireLogin(callback);
        if (user == null) {
            return;
        }
        int code = LocalIMServer.get().dismiss(groupID, user);
        if (code == 0) {
            success(callback);
        } else {
            error(callback, code, describe(code));
        }
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    /** The group listeners hear of a change of a group's attributes when the user logged in here is a member. */
    static void onGroupAttributeChanged(String groupId, Map<String, String> attributes, Collection<String> memberIds) {
        toGroupListeners(memberIds, listener -> listener.onGroupAttributeChanged(groupId, attributes));
    }

    /** The group listeners hear that members joined when the user logged in here is one of receiverIds. */
    static void onMemberEnter(String groupId, List<V2TIMGroupMemberInfo> members, Collection<String> receiverIds) {
        toGroupListeners(receiverIds, listener -> listener.onMemberEnter(groupId, members));
    }

    /** The group listeners hear that a member left when the user logged in here is one of receiverIds. */
    static void onMemberLeave(String groupId, V2TIMGroupMemberInfo member, Collection<String> receiverIds) {
        toGroupListeners(receiverIds, listener -> listener.onMemberLeave(groupId, member));
    }

    private static void toGroupListeners(Collection<String> receiverIds, Consumer<V2TIMGroupListener> event) {
        String user = INSTANCE.loginUser;
        if (user == null || !receiverIds.contains(user)) {
            return;
        }
        post(() -> {
            for (V2TIMGroupListener listener : groupListeners) {
                event.accept(listener);
            }
        });
    }

    // ---- users ----

    /** The profiles of the given users that exist. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (requireLogin(callback) == null) {
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            error(callback, LocalIMServer.ERR_INVALID_PARAMETERS, describe(LocalIMServer.ERR_INVALID_PARAMETERS));
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo info = LocalIMServer.get().userInfo(id);
            if (info != null) {
                list.add(info);
            }
        }
        value(callback, list);
    }
}
