// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// the kit's shared settings: the application context, the download folders and the name cards
// the user logged in now has in his groups.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TUIConfig {
    private static Context appContext;
    private static final Map<String, String> groupNameCards = new ConcurrentHashMap<>();
    private static String selfNickName;
    private static String selfFaceUrl;

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** The name card of the user logged in now in a group (null: none, the nickname is shown). */
    public static void setGroupNameCard(String groupId, String nameCard) {
        if (groupId == null) {
            return;
        }
        if (nameCard == null || nameCard.isEmpty()) {
            groupNameCards.remove(groupId);
        } else {
            groupNameCards.put(groupId, nameCard);
        }
    }

    public static String getGroupNameCard(String groupId) {
        return groupId == null ? null : groupNameCards.get(groupId);
    }

    static void clearUserData() {
        groupNameCards.clear();
        selfNickName = null;
        selfFaceUrl = null;
    }

    static void setSelfInfo(String nickName, String faceUrl) {
        selfNickName = nickName;
        selfFaceUrl = faceUrl;
    }

    public static String getSelfNickName() {
        return selfNickName;
    }

    public static String getSelfFaceUrl() {
        return selfFaceUrl;
    }

    /** The folder (ending with a separator) where images of messages are saved. */
    public static String getImageDownloadDir(Context context) {
        return dir(context, "image/download");
    }

    /** The folder (ending with a separator) where videos of messages are saved. */
    public static String getVideoDownloadDir(Context context) {
        return dir(context, "video/download");
    }

    private static String dir(Context context, String name) {
        Context ctx = context != null ? context : appContext;
        File base = ctx == null ? new File(System.getProperty("java.io.tmpdir")) : ctx.getFilesDir();
        File folder = new File(base, name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath() + File.separator;
    }
}
