/*
 * Stores app settings in one private SharedPreferences file, reached through a lazily created
 * singleton. Every accessor goes through sp, which reduces any Context to the application one, so
 * the same file is read whichever caller context is passed. Getters return a fixed default when a
 * key is unset. Setters write with apply, so later reads see the new value at once while the disk
 * write happens in the background.
 */
package cn.com.jalvimex.biz.core.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.utils.UIUtils;

/**
 * App settings kept in the "setting" preferences file: the API environment/host, the https switch,
 * the passport host, the applet model and a few one-time flags and time stamps. The forms without
 * a Context use the application context.
 * <p>
 * The API host is a setting: it holds an environment marker (R.string.env_*) or a custom host
 * (host[:port]); unset, it is the online API host R.string.env_online. A test or a run points the
 * app at another server by setApiHost.
 */
public class SettingManager {

    /**
     * Name of the preferences file; every key below lives in it, so renaming it drops all stored
     * settings.
     */
    private static final String FILE_NAME = "setting";

    /**
     * These key strings are the names stored on disk; changing one makes existing installs lose
     * that value.
     */
    private static final String KEY_API_HOST = "api_host";
    private static final String KEY_OPEN_HTTPS = "open_https";
    private static final String KEY_PASSPORT = "passport";
    private static final String KEY_APPLET_MODEL = "applet_model";
    private static final String KEY_GESTURE_GUIDE_CLICKED = "gesture_guide_clicked";
    private static final String KEY_HOBBY_SELECTED = "hobby_selected";
    private static final String KEY_RED_PACKET_LICENSE_AGREED = "red_packet_license_agreed";
    private static final String KEY_AD_CACHE = "ad_cache";
    private static final String KEY_CLEAR_CACHE_TIME = "clear_cache_time";
    private static final String KEY_CONTACTS_TIMESTAMP = "contacts_timestamp";
    private static final String KEY_INIT_FRONT_CAMERA = "init_front_camera";
    private static final String KEY_MESSAGE_TIME = "latest_reading_message_time";
    private static final String KEY_MSG_PRAISE_TIME = "latest_reading_msg_praise_time";
    private static final String KEY_MSG_NOTICE_TIME = "latest_reading_msg_notice_time";
    private static final String KEY_MSG_COMMENT_TIME = "latest_reading_msg_comment_time";
    private static final String KEY_MSG_MENTION_TIME = "latest_reading_msg_mention_time";
    private static final String KEY_MSG_FANS_TIME = "latest_reading_msg_fans_time";

    /**
     * volatile, so a thread that sees a non-null reference also sees a fully constructed object in
     * the double-checked getInstance.
     */
    private static volatile SettingManager sInstance;

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (SettingManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Always yields an application-level context, so a short-lived Activity passed in is never the
     * context the preferences are opened on.
     */
    private static Context appContext(Context context) {
        return context != null ? context.getApplicationContext() : UIUtils.getApplication();
    }

    /**
     * Each call looks the file up by name; MODE_PRIVATE keeps it readable only by this app.
     */
    private static SharedPreferences sp(Context context) {
        return appContext(context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    //接口环境
    public String getApiHost(Context context) {
        // The resolved context is kept because it is also needed for the default string below.
        Context app = appContext(context);
        String host = sp(app).getString(KEY_API_HOST, null);
        // An empty stored value is treated like an unset one, so storing "" brings back the online
        // host.
        return TextUtils.isEmpty(host) ? app.getString(R.string.env_online) : host;
    }

    public void setApiHost(Context context, String host) {
        // Writing null removes the key, which also makes getApiHost return the online default.
        sp(context).edit().putString(KEY_API_HOST, host).apply();
    }

    /**
     * Same value as getApiHost, read through the application context.
     */
    public String getHost() {
        return getApiHost(null);
    }

    public boolean isOpenHttps(Context context) {
        // https stays off until setOpenHttps is called with true.
        return sp(context).getBoolean(KEY_OPEN_HTTPS, false);
    }

    public boolean isOpenHttps() {
        return isOpenHttps(null);
    }

    public void setOpenHttps(Context context, boolean open) {
        sp(context).edit().putBoolean(KEY_OPEN_HTTPS, open).apply();
    }

    //通行证环境
    public String getPassport(Context context) {
        Context app = appContext(context);
        String passport = sp(app).getString(KEY_PASSPORT, null);
        // Same fallback rule as the API host: a null or empty value gives
        // R.string.passport_online.
        return TextUtils.isEmpty(passport) ? app.getString(R.string.passport_online) : passport;
    }

    public void setPassport(Context context, String passport) {
        sp(context).edit().putString(KEY_PASSPORT, passport).apply();
    }

    //小程序环境 0 正式, 1 调试
    public int getAppletModel(Context context) {
        // Defaults to 0 when never set; there is no range check, so any int stored by
        // setAppletModel comes back as is.
        return sp(context).getInt(KEY_APPLET_MODEL, 0);
    }

    public void setAppletModel(Context context, int model) {
        sp(context).edit().putInt(KEY_APPLET_MODEL, model).apply();
    }

    //视频手势引导
    public boolean isGestureGuideClicked(Context context) {
        // false until the guide is marked clicked, so on a fresh install the guide counts as not
        // yet clicked.
        return sp(context).getBoolean(KEY_GESTURE_GUIDE_CLICKED, false);
    }

    public boolean isGestureGuideClicked() {
        return isGestureGuideClicked(null);
    }

    public void setGestureGuideClicked(Context context, boolean clicked) {
        sp(context).edit().putBoolean(KEY_GESTURE_GUIDE_CLICKED, clicked).apply();
    }

    public void setGestureGuideClicked(boolean clicked) {
        setGestureGuideClicked(null, clicked);
    }

    //兴趣选择: 未选过即首次启动
    public void setHobbySelected(boolean selected) {
        sp(null).edit().putBoolean(KEY_HOBBY_SELECTED, selected).apply();
    }

    public boolean isFirstStart() {
        // Inverted flag: with nothing stored, the default false makes this return true; it returns
        // false only after setHobbySelected(true).
        return !sp(null).getBoolean(KEY_HOBBY_SELECTED, false);
    }

    //红包协议
    public boolean getRedPacketLicenseAgreed() {
        // Not agreed until setRedPacketLicenseAgreed(true) has been stored.
        return sp(null).getBoolean(KEY_RED_PACKET_LICENSE_AGREED, false);
    }

    public void setRedPacketLicenseAgreed(boolean agreed) {
        sp(null).edit().putBoolean(KEY_RED_PACKET_LICENSE_AGREED, agreed).apply();
    }

    //开屏广告缓存
    public String getAdCache(Context context) {
        // Returns "" when nothing is stored. Since writing null removes the key, the result is
        // never null.
        return sp(context).getString(KEY_AD_CACHE, "");
    }

    public void setAdCache(Context context, String cache) {
        sp(context).edit().putString(KEY_AD_CACHE, cache).apply();
    }

    /**
     * Static shorthand through the singleton, using the application context.
     */
    public static String getAdCache() {
        return getInstance().getAdCache(null);
    }

    public static void setAdCache(String cache) {
        getInstance().setAdCache(null, cache);
    }

    //清理缓存时间
    public String getClearTime(Context context) {
        // Stored as a String, not a number; "" means no time was saved.
        return sp(context).getString(KEY_CLEAR_CACHE_TIME, "");
    }

    public void setClearCacheTime(Context context, String time) {
        sp(context).edit().putString(KEY_CLEAR_CACHE_TIME, time).apply();
    }

    //通讯录上报时间戳
    public void setContactsTimestamp(long timestamp) {
        // Kept as a long under its own key; each call overwrites the previous value.
        sp(null).edit().putLong(KEY_CONTACTS_TIMESTAMP, timestamp).apply();
    }

    //拍摄默认前置摄像头
    public boolean getInitFrontCamera() {
        // Defaults to true, so the front camera is chosen when nothing is stored.
        return sp(null).getBoolean(KEY_INIT_FRONT_CAMERA, true);
    }

    //消息最近阅读时间
    public void setLatestReadingMessageTime(Context context, long time) {
        // Each message category keeps its own time key, so marking one category read leaves the
        // others unchanged.
        sp(context).edit().putLong(KEY_MESSAGE_TIME, time).apply();
    }

    public void setLatestReadingMsgPraiseTime(Context context, long time) {
        sp(context).edit().putLong(KEY_MSG_PRAISE_TIME, time).apply();
    }

    public void setLatestReadingMsgNoticeTime(Context context, long time) {
        sp(context).edit().putLong(KEY_MSG_NOTICE_TIME, time).apply();
    }

    public void setLatestReadingMsgCommentTime(Context context, long time) {
        sp(context).edit().putLong(KEY_MSG_COMMENT_TIME, time).apply();
    }

    public void setLastedReadingMsgMentionTime(Context context, long time) {
        sp(context).edit().putLong(KEY_MSG_MENTION_TIME, time).apply();
    }

    public void setLastedReadingMsgFansTime(Context context, long time) {
        sp(context).edit().putLong(KEY_MSG_FANS_TIME, time).apply();
    }
    /**
     * Returns 0 when no time was stored for this category.
     */
    public long getLatestReadingMessageTime(Context context) {
        return sp(context).getLong(KEY_MESSAGE_TIME, 0L);
    }

    public long getLatestReadingMsgPraiseTime(Context context) {
        return sp(context).getLong(KEY_MSG_PRAISE_TIME, 0L);
    }

    public long getLatestReadingMsgNoticeTime(Context context) {
        return sp(context).getLong(KEY_MSG_NOTICE_TIME, 0L);
    }

    public long getLatestReadingMsgCommentTime(Context context) {
        return sp(context).getLong(KEY_MSG_COMMENT_TIME, 0L);
    }

    public long getLastedReadingMsgMentionTime(Context context) {
        return sp(context).getLong(KEY_MSG_MENTION_TIME, 0L);
    }

    public long getLastedReadingMsgFansTime(Context context) {
        return sp(context).getLong(KEY_MSG_FANS_TIME, 0L);
    }
}
