/*
 * Connects the app to the Tencent IM and push SDKs. init picks an app ID and push config file by
 * API environment, registers one push listener, and logs in when the app user is signed in.
 * loginIM fetches a login signature from the app server, logs in to IM, then uploads the saved
 * push token through setPushToken. Incoming pushes are dropped when they come from the chat named
 * in the two static fields, and are checked against the sender's receive option before
 * showNotification posts them. Tapping a notification routes to the chat directly or through the
 * main launcher route.
 */
package cn.com.jalvimex.biz.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.UserSigBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.network.task.UserSigTask;
import cn.com.jalvimex.biz.core.ui.activity.IMPushEntryActivity;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.config.TUIChatConfigs;
import com.tencent.qcloud.tim.push.TIMPushCallback;
import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.push.TIMPushMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.push.OfflinePushExtBusinessInfo;
import com.tencent.qcloud.tuicore.push.OfflinePushExtInfo;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.NotificationChannelUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.json.JSONObject;

public class TUIUtils {

    /**
     * Static and shared by every caller. onRecvPushMessage compares each push sender with this
     * field and mCurrentChatGroupId and drops the push when either matches, so the chat they name
     * gets no system notification; a null value matches no sender.
     */
    public static String mCurrentChatUserId;
    public static String mCurrentChatGroupId;

    /**
     * 登录腾讯IM
     */
    public static void loginIM(Context context) {
        loginIM(context, UserBiz.get().getAccountID(), null);
    }

    public static void loginIM(Context context, V2TIMCallback callback) {
        loginIM(context, UserBiz.get().getAccountID(), callback);
    }

    /**
     * Three paths: an empty ID fails at once, an existing session for the same ID is reused, and
     * any other case fetches a signature and then logs in. Results reach the optional callback
     * only.
     */
    public static void loginIM(Context context, String userId, V2TIMCallback callback) {
        // With no user ID nothing is attempted, and the callback gets error code 500.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(500, "未登录");
            }
            return;
        }
        // Already logged in as this user, so no signature is fetched. The method only re-uploads
        // the saved push token, refreshes profile and joined-group data for the app account, and
        // reports success.
        if (TextUtils.equals(V2TIMManager.getInstance().getLoginUser(), userId)) {
            setPushToken(context, SPHelper.getInstance().getString("sp_key_push_token", ""));
            TUILogin.getUserInfo(UserBiz.get().getAccountID());
            TUILogin.getJoinedGroups(UserBiz.get().getAccountID());
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            // The login signature must come from the app server first, so IM login is started from
            // inside that task's success callback.
            new UserSigTask(new APIExpandCallBack<UserSigBean>() {
                @Override
                public void onError(int errcode, String errMsg) {
                    super.onError(errcode, errMsg);
                    if (callback != null) {
                        callback.onError(errcode, errMsg);
                    }
                }

                @SuppressLint("CheckResult")
                @Override
                public void onSuccess(UserSigBean data) {
                    //获取userSig
                    if (data == null || TextUtils.isEmpty(data.getUser_sig())) {
                        // A missing or empty signature is reported with the same 500 error as an
                        // absent user ID.
                        if (callback != null) {
                            callback.onError(500, "未登录");
                        }
                    } else {
                        // The push token is uploaded only after IM login succeeds, because
                        // setPushToken runs inside this onSuccess.
                        TUILogin.login(userId, data.getUser_sig(), new V2TIMCallback() {
                            @Override
                            public void onError(int errorCode, @Nullable String errorMessage) {
                                if (callback != null) {
                                    callback.onError(errorCode, errorMessage);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                // 上传Push-Token到腾讯服务器
                                setPushToken(context, SPHelper.getInstance().getString("sp_key_push_token", ""));
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        });
                    }
                }
            }).exe();
        }
    }

    /**
     * Initialises the IM SDK before the optional login at the end, so that login runs on an
     * initialised SDK.
     */
    public static void init(@NonNull Context context){
        int appId;
        String pushFileName;
        // Environment 1, environment 2 and any other value each select their own app ID and push
        // config file name. Only the default branch turns on read display in the chat UI.
        switch (APIManager.getApiEnvironment(context)) {
            case 1:
                appId = 1600104488;
                pushFileName = "timpush-configs-test.json";
                TUIChatConfigs.getConfigs().getGeneralConfig().setShowRead(false);
                break;
            case 2:
                appId = 1400742152;
                pushFileName = "timpush-configs-pre.json";
                TUIChatConfigs.getConfigs().getGeneralConfig().setShowRead(false);
                break;
            default:
                appId = 1400670199;
                pushFileName = "timpush-configs-online.json";
                TUIChatConfigs.getConfigs().getGeneralConfig().setShowRead(true);
                break;
        }
        TUILogin.init(context, appId, null, null);

        try {
            JSONObject json = new JSONObject();
            json.put("customConfigFile", pushFileName);
            // The config file name is passed as JSON through the SDK's experimental API. Both
            // callbacks are empty, so a failure here is silent, and JSON errors only reach the
            // stack trace.
            TIMPushManager.getInstance().callExperimentalAPI("setPushConfig", json.toString(), new TIMPushCallback() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(int errCode, String errMsg, Object data) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        TIMPushManager.getInstance().disablePostNotificationInForeground(true);
        // One listener handles taps on notifications, pushes received while the app runs, and
        // revocations; revocations only defer to the base class.
        TIMPushManager.getInstance().addPushListener(new TIMPushListener() {
            @Override public void onNotificationClicked(String ext) {
                super.onNotificationClicked(ext);
                AppManager.getInstance().setTime(0L);
                // An empty extension payload names no chat, so the tap opens nothing.
                if (TextUtils.isEmpty(ext)) {
                    return;
                }
                try {
                    OfflinePushExtInfo offlineMessageContainerBean = JsonUtils.parseObject(ext, OfflinePushExtInfo.class);
                    if (offlineMessageContainerBean == null) {
                        return;
                    }
                    OfflinePushExtBusinessInfo offlineMessageBean = offlineMessageContainerBean.getBusinessInfo();
                    // Without a sender there is no chatId for the route, so nothing further
                    // happens.
                    if (offlineMessageBean == null || TextUtils.isEmpty(offlineMessageBean.getSender())) {
                        return;
                    }
                    // 是否有首页
                    AbstractCollection<Activity> activityStack = AppManager.getInstance().getActivityStack();
                    boolean mainActivityAlive = false;
                    if (activityStack != null && !activityStack.isEmpty()) {
                        for (Activity activity : activityStack) {
                            if (activity instanceof MainActivityInterface && UIExtKt.isActivityAlive(activity)) {
                                mainActivityAlive = true;
                                break;
                            }
                        }
                    }
                    // Chat type 2 selects the group chat route and any other type the one-to-one
                    // route; the sender becomes the chatId query parameter.
                    String url = APIManager.uriBuilder(context, offlineMessageBean.getChatType() == 2 ? R.string.router_path_native_im_chat_group : R.string.router_path_native_im_chat)
                            .appendQueryParameter("chatId", offlineMessageBean.getSender())
                            .build().toString();
                    // The top activity is used as the navigation context while it is alive;
                    // otherwise the context captured by init is used.
                    Activity curActivity = UIUtils.getTopActivity();
                    Context navContext = null;
                    if (mainActivityAlive) {
                        navContext = UIExtKt.isActivityAlive(curActivity) ? curActivity : context;
                        Nav.with(navContext).to(url);
                    } else {
                        // With no main screen alive, the launcher main route is opened instead,
                        // and the chat URL travels in its extras under the key url.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        navContext = UIExtKt.isActivityAlive(curActivity) ? curActivity : context;
                        Nav.with(navContext).setExtras(bundle).to(context.getString(R.string.router_path_launcher_main));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRecvPushMessage(TIMPushMessage msg) {
                super.onRecvPushMessage(msg);
                // Pushes without an extension payload are dropped rather than shown.
                if (msg == null || TextUtils.isEmpty(msg.getExt())){
                    return;
                }
                try {
                    OfflinePushExtInfo offlineMessageContainerBean = JsonUtils.parseObject(msg.getExt(), OfflinePushExtInfo.class);
                    if (offlineMessageContainerBean == null) {
                        return;
                    }
                    OfflinePushExtBusinessInfo offlineMessageBean = offlineMessageContainerBean.getBusinessInfo();
                    if (offlineMessageBean == null || TextUtils.isEmpty(offlineMessageBean.getSender())) {
                        return;
                    }
                    if (TextUtils.equals(offlineMessageBean.getSender(), mCurrentChatUserId) || TextUtils.equals(offlineMessageBean.getSender(), mCurrentChatGroupId)){
                        return;
                    }
                    // The sender ID goes into a one-element list because both lookup APIs take
                    // lists; only the first result is read.
                    List<String> sourceList = new ArrayList<>();
                    sourceList.add(offlineMessageBean.getSender());
                    if (offlineMessageBean.getChatType() == 2) {
                        // For group pushes, fetch the group info to read this user's receive
                        // option for that group. Lookup errors are ignored, so no notification
                        // appears in that case.
                        V2TIMManager.getGroupManager().getGroupsInfo(sourceList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                            @Override public void onSuccess(List<V2TIMGroupInfoResult> groupInfoResults) {
                                if (groupInfoResults == null || groupInfoResults.isEmpty()) {
                                    return;
                                }
                                V2TIMGroupInfoResult firstResult = groupInfoResults.get(0);
                                // A non-zero result code or missing group info leaves the push
                                // unshown.
                                if (firstResult != null && firstResult.getResultCode() == 0) {
                                    V2TIMGroupInfo groupInfo = firstResult.getGroupInfo();
                                    if (groupInfo == null) {
                                        return;
                                    }
                                    // 不接收，或接收但不提醒，消息免打扰
                                    if (groupInfo.getRecvOpt() == 1 || groupInfo.getRecvOpt() == 2) {
                                        return;
                                    }
                                    // 仅@我或@所有人时提醒
                                    if (groupInfo.getRecvOpt() == 3) {
                                        // Option 3 posts only when the at-list holds the at-all
                                        // marker or this account's ID; a null or empty list posts
                                        // nothing. Example: the list ["u1", marker, own ID] posts
                                        // once, because the loop breaks on the first match.
                                        List<String> atUserIds = offlineMessageBean.getAtUserIds();
                                        if (atUserIds != null && !atUserIds.isEmpty()) {
                                            for (String id : atUserIds) {
                                                // 在@我聊天群中@所有人时仍然被提醒
                                                if (TextUtils.equals(id, "__kImSDK_MesssageAtALL__") || TextUtils.equals(id, UserBiz.get().getAccountID())) {
                                                    showNotification(context, msg, offlineMessageBean);
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        // Any option other than 1, 2 or 3 shows the notification.
                                        showNotification(context, msg, offlineMessageBean);
                                    }
                                }
                            }

                            @Override public void onError(int code, @Nullable String desc) {

                            }
                        });
                    } else {
                        // For one-to-one pushes, read the receive option set for the sender. Only
                        // the value 0 leads to a notification, and a failed lookup shows nothing.
                        V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(sourceList, new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
                            @Override public void onSuccess(List<V2TIMReceiveMessageOptInfo> receiveMessageOptInfos) {
                                if (receiveMessageOptInfos == null || receiveMessageOptInfos.isEmpty()) {
                                    return;
                                }
                                V2TIMReceiveMessageOptInfo firstOptInfo = receiveMessageOptInfos.get(0);
                                if (firstOptInfo != null && firstOptInfo.getC2CReceiveMessageOpt() == 0) {
                                    showNotification(context, msg, offlineMessageBean);
                                }
                            }

                            @Override public void onError(int code, @Nullable String desc) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onRevokePushMessage(String msgID) {
                super.onRevokePushMessage(msgID);
            }
        });
        // At startup, a signed-in app user either reuses an existing IM session for the same
        // account or goes through the full loginIM flow.
        if (UserBiz.get().isLoginUser()) {
            if (TextUtils.equals(V2TIMManager.getInstance().getLoginUser(), UserBiz.get().getAccountID())) {
                setPushToken(context, SPHelper.getInstance().getString("sp_key_push_token", ""));
                TUILogin.getUserInfo(UserBiz.get().getAccountID());
                TUILogin.getJoinedGroups(UserBiz.get().getAccountID());
            } else {
                loginIM(context);
            }
        }
    }

    /**
     * 判断IM是否登录
     */
    public static boolean isUserLogin(){
        // True only when the app account is signed in and the IM SDK also reports that same
        // account as logged in.
        return UserBiz.get().isLoginUser() && (TUILogin.isUserLogin(UserBiz.get().getAccountID()));
    }

    /**
     * 注销IM
     */
    public static void logout(V2TIMCallback callback) {
        // Only the IM session is ended here; the app account's login state is not touched.
        TUILogin.logoutIM(callback);
    }

    /**
     * 上传Push-Token到腾讯服务器
     */
    public static void setPushToken(Context context, String token) {
        // Empty tokens are ignored. The token's first three characters select a push channel, and
        // for that channel the API environment (1, 2 or other) selects the business ID sent with
        // it.
        if (TextUtils.isEmpty(token)){
            return;
        }
        int businessId = 0;
        try {
            // A token shorter than three characters throws here; the catch below prints it and
            // nothing is uploaded.
            String pushDevice = token.substring(0, 3);
            // Six prefixes are recognised. Any other prefix leaves businessId at 0, so the method
            // returns before uploading.
            switch (pushDevice) {
                case "XM_":
                    //小米
                    switch (APIManager.getApiEnvironment(context)) {
                        case 1:
                            businessId = 43613;
                            break;
                        case 2:
                            businessId = 43660;
                            break;
                        default:
                            businessId = 43680;
                            break;
                    }
                    break;
                case "HW_":
                    //华为
                    switch (APIManager.getApiEnvironment(context)) {
                        case 1:
                            businessId = 43615;
                            break;
                        case 2:
                            businessId = 43661;
                            break;
                        default:
                            businessId = 43681;
                            break;
                    }
                    break;
                case "OP_":
                    //OPPO
                    switch (APIManager.getApiEnvironment(context)) {
                        case 1:
                            businessId = 43618;
                            break;
                        case 2:
                            businessId = 43664;
                            break;
                        default:
                            businessId = 43684;
                            break;
                    }
                    break;
                case "VV_":
                    //VIVO
                    switch (APIManager.getApiEnvironment(context)) {
                        case 1:
                            businessId = 43617;
                            break;
                        case 2:
                            businessId = 43663;
                            break;
                        default:
                            businessId = 43683;
                            break;
                    }
                    break;
                case "HO_":
                    //荣耀
                    switch (APIManager.getApiEnvironment(context)) {
                        case 1:
                            businessId = 43619;
                            break;
                        case 2:
                            businessId = 43665;
                            break;
                        default:
                            businessId = 43685;
                            break;
                    }
                    break;
                case "MZ_":
                    //魅族
                    switch (APIManager.getApiEnvironment(context)) {
                        case 1:
                            businessId = 43616;
                            break;
                        case 2:
                            businessId = 43662;
                            break;
                        default:
                            businessId = 43682;
                            break;
                    }
                    break;
            }
            // The prefix is stripped before upload. Example: "HW_abc" in environment 2 gives
            // businessId 43661 and token "abc", while "XM_" alone leaves an empty token and is
            // dropped.
            token = token.substring(3);
            if (TextUtils.isEmpty(token) || businessId == 0) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("businessID", businessId);
            json.put("token", token);
            // Sent through the experimental API with empty callbacks, so the outcome never reaches
            // the caller.
            TIMPushManager.getInstance().callExperimentalAPI("setPushToken", json.toString(), new TIMPushCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(int errCode, String errMsg, Object data) {

            }
        });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one system notification that opens IMPushEntryActivity, passing the chat route URL
     * built the same way as in the tap handler.
     */
    public static void showNotification(Context context, TIMPushMessage msg, OfflinePushExtBusinessInfo offlineMessageBean) {
        // The message channel is created on every call with high importance, lights, badge and
        // vibration. Android keeps a user's changed settings when a channel with an existing ID is
        // created again.
        Pair<String, String> channelPair = NotificationChannelUtils.getChannelInfo("CATEGORY_MESSAGE");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelPair.getFirst(), channelPair.getSecond(), NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setShowBadge(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.YELLOW);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        manager.createNotificationChannel(channel);
        Intent intent = new Intent(context, IMPushEntryActivity.class);
        intent.putExtra("url", APIManager.uriBuilder(context, offlineMessageBean.getChatType() == 2 ? R.string.router_path_native_im_chat_group : R.string.router_path_native_im_chat)
                .appendQueryParameter("chatId", offlineMessageBean.getSender())
                .build().toString());
        // The hash of the message ID serves as both the PendingIntent request code and the
        // notification ID. Different message IDs usually get separate entries, and
        // FLAG_CANCEL_CURRENT replaces any earlier intent that has the same code.
        int notifyId = msg.getMessageID().hashCode(); // 直接使用 messageID 的哈希值作为 notifyId
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Title and text come straight from the push; auto-cancel removes the notification once it
        // is tapped.
        Notification notification = new NotificationCompat.Builder(context, channelPair.getFirst())
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(4)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_app_logo)
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentTitle(msg.getTitle())
                .setContentText(msg.getDesc())
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        manager.notify(notifyId, notification);
    }
}
