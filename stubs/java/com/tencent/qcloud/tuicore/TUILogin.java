// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// the kit's login: initialises the IM SDK, logs in and out, and refreshes what the kit keeps of
// the user logged in now (his profile, his name cards in his groups).
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.Collections;
import java.util.List;

/**
 * Wraps V2TIMManager. init stores the application context in TUIConfig and keeps sdkAppId only
 * when initSDK succeeds. A successful login clears TUIConfig's user data, then asks the SDK for
 * the user's profile and, for each joined group, his name card. Each answer is stored only while
 * that same user is still logged in, and failed requests are dropped. A successful logout clears
 * the data again.
 */
public class TUILogin {
    private static int sdkAppId;

    public static boolean init(Context context, int sdkAppId, V2TIMSDKConfig config, TUICallback callback) {
        TUIConfig.setAppContext(context);
        boolean ok = V2TIMManager.getInstance().initSDK(context, sdkAppId, config == null ? new V2TIMSDKConfig() : config);
        if (ok) {
            TUILogin.sdkAppId = sdkAppId;
        }
        if (callback != null) {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onError(6017, "invalid sdkAppId");
            }
        }
        return ok;
    }

    public static int getSdkAppId() {
        return sdkAppId;
    }

    public static void login(String userId, String userSig, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIConfig.clearUserData();
                getUserInfo(userId);
                getJoinedGroups(userId);
                if (callback != null) {
                    callback.onSuccess();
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

    public static void logoutIM(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIConfig.clearUserData();
                if (callback != null) {
                    callback.onSuccess();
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

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static boolean isUserLogin(String userId) {
        return !TextUtils.isEmpty(userId) && TextUtils.equals(userId, getLoginUser());
    }

    /** Refreshes the profile of the user logged in now (nickname, avatar) kept by TUIConfig. */
    public static void getUserInfo(String userId) {
        if (!isUserLogin(userId)) {
            return;
        }
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                if (infos != null && !infos.isEmpty() && isUserLogin(userId)) {
                    TUIConfig.setSelfInfo(infos.get(0).getNickName(), infos.get(0).getFaceUrl());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Refreshes the name cards of the user logged in now in each of his groups (kept by TUIConfig). */
    public static void getJoinedGroups(String userId) {
        if (!isUserLogin(userId)) {
            return;
        }
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groups) {
                if (groups == null) {
                    return;
                }
                for (V2TIMGroupInfo group : groups) {
                    final String groupId = group.getGroupID();
                    V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, Collections.singletonList(userId),
                            new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMGroupMemberFullInfo> members) {
                                    if (members != null && !members.isEmpty() && isUserLogin(userId)) {
                                        TUIConfig.setGroupNameCard(groupId, members.get(0).getNameCard());
                                    }
                                }

                                @Override
                                public void onError(int code, String desc) {
                                }
                            });
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
