/*
 * Serves as the static entry point of an analytics SDK. Methods check their arguments where
 * needed, fill event metadata maps and forward to the singleton from getAgent, an exposure helper,
 * an event timer helper, AutoTrackManager, or static flags in AnalyticsConfig. The class keeps no
 * state of its own, so the enable and disable switches live in AnalyticsConfig. Invalid input,
 * such as a null attribute map, an empty page name or an overlong user id, is logged and the call
 * returns without forwarding. Custom event methods share one agent call shape: attributes, -1L, a
 * trackEventInfo map holding "track_type", and two optional maps.
 */
package com.quick.qt.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quick.qt.analytics.autotrack.AutoTrackManager;
import com.quick.qt.analytics.exposure.QTExposureConfig;
import com.quick.qt.analytics.exposure.QTExposureData;
import com.quick.qt.analytics.exposure.c_2;
import com.quick.qt.analytics.login.IUserIdChangeListener;
import com.quick.qt.analytics.pro.l;
import com.quick.qt.analytics.pro.r;
import com.quick.qt.commonsdk.debug.UMLog;
import com.quick.qt.commonsdk.statistics.common.MLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobclickAgent {
    private static void init(Context context) {
        getAgent().e(context);
    }

    /**
     * Sets the secret.
     *
     * @param secret secret
     */
    public static void setSecret(Context context, String secret) {
        getAgent().e(context, secret);
    }

    private static void setGameScenarioType(Context context) {
        getAgent().a(context, EScenarioType.E_UM_GAME);
    }

    /**
     * Scenario type.
     */
    public enum EScenarioType {
        /**
         * toValue returns the number given here: 0 for the normal session type and 1 for the game
         * scenario.
         */
        E_UM_NORMAL(0), // (normal) session type
        E_UM_GAME(1);   // game scenario type

        private int value;

        EScenarioType(int value) {
            this.value = value;
        }

        public int toValue() {
            return this.value;
        }
    }

    /**
     * Sets the location.
     *
     * @param latitude  latitude
     * @param longitude longitude
     */
    public static void setLocation(double latitude, double longitude) {
        getAgent().a(latitude, longitude);
    }

    /**
     * Call this method in Activity's onResume method.
     *
     * @param context as Activity
     */
    public static void onResume(Context context) {
        // A null context is logged, and no resume is recorded.
        if (context == null) {
            UMLog.aq(r.n, 0, "\\|");
            return;
        }
        getAgent().f(context);

    }

    /**
     * Call this method in Activity's onPause method.
     *
     * @param context as Activity
     */
    public static void onPause(Context context) {
        getAgent().g(context);
    }

    /**
     * Reports a custom event.
     *
     * @param eventId event id
     */
    public static void onEvent(Context context, String eventId) {
        // Both label overloads take the same path, passing -1L and a final 1, with a null label
        // when none is given.
        getAgent().a(context, eventId, null, -1L, 1);
    }

    /**
     * Reports a custom event with a label.
     *
     * @param eventId event id
     * @param label   label
     */
    public static void onEvent(Context context, String eventId, String label) {
        getAgent().a(context, eventId, label, -1L, 1);
    }

    /**
     * Reports a custom event with attributes.
     *
     * @param eventId event id
     * @param kv      event attributes
     */
    public static void onEvent(Context context, String eventId, Map<String, String> kv) {
        // A null attribute map is logged and dropped. A non-null one is copied into a new HashMap,
        // so the agent never holds the caller's map, and the event is tagged with track_type "0".
        if (null == kv) {
            UMLog.aq(r.a, 0, "\\|");
            return;
        }
        Map<String, Object> trackEventInfo = new HashMap<String, Object>();
        trackEventInfo.put("track_type", Integer.toString(0));
        getAgent().a(context, eventId, new HashMap<String, Object>(kv), -1L, trackEventInfo, null, null);
    }

    /**
     * Unlike the public map overload, the attribute map is passed through without copying, and the
     * caller supplies both metadata maps.
     */
    private static void onEventInternal(Context context, String eventId, Map<String, Object> variable, Map<String, Object> property, Map<String, Object> realtimeTrackingProperty) {
        if (null == variable) {
            UMLog.aq(r.a, 0, "\\|");
            return;
        }
        getAgent().a(context, eventId, variable, -1L, property, realtimeTrackingProperty, null);
    }

    private static void onEventInternalV2(
            Context context,
            String eventId,
            Map<String, Object> variable,
            Map<String, Object> property,
            Map<String, Object> util,
            Map<String, Object> phase) {
        // Same null check as onEventInternal, but util and phase fill the last two agent
        // arguments.
        if (null == variable) {
            UMLog.aq(r.a, 0, "\\|");
            return;
        }
        getAgent().a(context, eventId, variable, -1L, property, util, phase);
    }

    /**
     * Reports a custom event with object attributes.
     *
     * @param eventId  event id
     * @param variable event attributes
     */
    public static void onEventObject(Context context, String eventId, Map<String, Object> variable) {
        // A null map becomes an empty one, and an empty map gets the "$$_ignore4user" marker so
        // the event still carries one attribute. A caller's empty map is changed in place.
        if (variable == null) {
            variable = new HashMap();
        }
        if (variable.size() == 0) {
            variable.put("$$_ignore4user", "1");
        }
        Map<String, Object> trackEventInfo = new HashMap<String, Object>();
        trackEventInfo.put("track_type", Integer.toString(0));
        getAgent().a(context, eventId, variable, -1L, trackEventInfo, null, null);
    }

    public static void onKillProcess(Context context) {
        getAgent().h(context);
    }

    /**
     * Signs in a user with the default account type.
     *
     * @param eventId 		Non-empty，no more than 64 charactor
     */
    public static void onProfileSignIn(String eventId) {
        // Delegates with account type "_adhoc", so the id checks in the two-argument overload
        // still apply.
        onProfileSignIn("_adhoc", eventId);
    }

    /**
     * Signs in a user.
     *
     * @param type          account type, no more than 32 characters
     * @param eventId 		User id, cannot be null and longer than 64 characters.
     */
    public static void onProfileSignIn(String type, String eventId) {
        // The id is checked first: an empty id or one longer than 64 characters is logged and
        // stops the sign-in. Then an empty type falls back to "_adhoc", and a type of 33 or more
        // characters is logged with no sign-in at all.
        if (TextUtils.isEmpty(eventId)) {
            UMLog.aq(r.t, 0, "\\|");
            return;
        } else if (eventId.length() > 64) {
            UMLog.aq(r.u, 0, "\\|");
            return;
        }

        if (TextUtils.isEmpty(type)) {
            getAgent().a("_adhoc", eventId);
        } else if (type.length() > 32) {
            UMLog.aq(r.v, 0, "\\|");
        } else {
            getAgent().a(type, eventId);
        }
    }

    /**
     * Signs out the current user.
     */
    public static void onProfileSignOff() {
        getAgent().i();
    }

    /**
     * Enables or disables automatic fragment page collection.
     *
     * @param track whether fragment page views are tracked
     */
    public static void enableFragmentPageCollection(boolean track) {
        AutoTrackManager.getInstance().enableFragmentPageCollection(track);
    }

    /**
     * Returns b_2.b() on every call; each agent forward in this class goes through it.
     */
    public static b_2 getAgent() {
        return b_2.b();
    }

    /**
     * Sets the page collection mode.
     *
     * @param mode page collection mode
     */
    public static void setPageCollectionMode(PageMode mode) {
        getAgent().a(mode);
    }

    /**
     * Page collection mode.
     */
    public enum PageMode {
        /**
         * Pages are collected automatically.
         */
        AUTO,
        /**
         * Pages are collected through onPageStart and onPageEnd.
         */
        MANUAL
    }

    /***************** disable some feature ******************/

    /**
     * disable the activity page track
     */
    public static void disableActivityPageCollection() {
        // Only changes the static flag in AnalyticsConfig.
        AnalyticsConfig.autoPageTrack = false;
    }

    /**
     * enable the activity page track
     */
    public static void enableActivityPageCollection() {
        AnalyticsConfig.autoPageTrack = true;
    }

    /** disable Exception handle,
     */
    private static void disableExceptionCatch() {
        // Turns exception catching off on the agent and also raises a static flag in
        // AnalyticsConfig.
        com.quick.qt.analytics.b_2.b().a(false);
        AnalyticsConfig.CHANGE_CATCH_EXCEPTION_NOTALLOW = true;
    }

    public static void enableExposureCollection() {
        // All exposure calls go to the object returned by c_2.a().
        c_2.a().a(true);
    }

    public static void disableExposureCollection() {
        c_2.a().a(false);
    }

    public static void setExposureConfig(QTExposureConfig config) {
        c_2.a().a(config);
    }

    public static void addExposureView(View view, QTExposureData va) {
        //直接使用自定义的曝光数据类型
        c_2.a().a(view, va);
    }

    public static void removeExposureView(View view, String name) {
        c_2.a().a(view, name);
    }

    public static void onPageStart(String pageName) {
        // An empty or null page name is logged and not forwarded; onPageEnd follows the same rule.
        if (!TextUtils.isEmpty(pageName)) {
            getAgent().a(pageName);
        } else {
            UMLog.aq(r.C, 0, "\\|");
        }
    }

    public static void onPageEnd(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            getAgent().c(pageName);
        } else {
            UMLog.aq(r.D, 0, "\\|");
        }
    }


    public static void setTimerProperties(String name, Map<String, Object> property) {
        // All timer calls go to the object returned by the timeevent a_2.a(); eventTimerStart
        // returns the string that call gives back.
        com.quick.qt.analytics.timeevent.a_2.a().a(name, property);
    }

    public static String eventTimerStart(Context context, String name) {
        return com.quick.qt.analytics.timeevent.a_2.a().a(context, name);
    }

    public static void eventTimerPause(String name) {
        com.quick.qt.analytics.timeevent.a_2.a().a(name);
    }

    public static void eventTimerResume(String name) {
        com.quick.qt.analytics.timeevent.a_2.a().b(name);
    }

    public static void eventTimerEnd(String name) {
        com.quick.qt.analytics.timeevent.a_2.a().c(name);
    }

    public static void setBackgroundEventTimeState(int state) {
        com.quick.qt.analytics.timeevent.a_2.a().a(state);
    }

    public static void onAutoEvent(Context context,
                                   String eventName,
                                   Map<String, Object> context5Level,
                                   Map<String, Object> mEventHashMap) {
        // Auto events carry track_type "1" and event_type_id "2101". context5Level must be
        // non-null, since isEmpty is called on it; a null map throws inside the try, and the event
        // is only logged as an error.
        try {
            Map<String, Object> trackEventInfo = new HashMap<String, Object>();
            trackEventInfo.put("track_type", "1");
            trackEventInfo.put("event_type_id", "2101");

            if (!context5Level.isEmpty()) {
                for (Map.Entry<String, Object> entry : context5Level.entrySet()) {
                    String key = entry.getKey();
                    // Only keys listed in l.bz are copied into the metadata, and Arrays.asList
                    // wraps that array again for every entry.
                    if (Arrays.asList(l.bz).contains(key))
                        trackEventInfo.put(key, entry.getValue());
                }
            }

            Map<String, Object> eventHashMap = new HashMap<String, Object>();

            // A null or empty event map is replaced by the "$$_ignore4user" marker. A non-empty
            // one is copied, so the caller's map is never changed.
            if (mEventHashMap != null && !mEventHashMap.isEmpty()) {
                eventHashMap.putAll(mEventHashMap);
            } else {
                eventHashMap.put("$$_ignore4user", "1");
            }

            getAgent().a(context, eventName, eventHashMap, -1L, trackEventInfo, null, null);

        } catch (Exception e) {
            // Any exception drops the event after its message is logged.
            MLog.e("Flutter onAutoEvent Error" + e.getMessage());
        }
    }


    /**
     * 动态注册全局prop
     */
    public static void registerDynamicGlobalProperty(QtDynamicGlobalProperty dp) {
        b_2.b().a(dp);
    }

    /**
     * synchronized locks the MobclickAgent class, so this method and constructSystemParams never
     * run at the same time.
     */
    public static synchronized void registerABTestProperty(Context context, JSONArray array) {
        b_2.b().a(context, array);
    }

    public static JSONObject getDynamicGlobalProperty() {
        return b_2.b().n();
    }

    public static void setAutoEventEnabled(boolean enabledFlag) {
        AutoTrackManager.getInstance().setAutoEventEnabled(enabledFlag);
    }

    public static void setViewProperties(View view, JSONObject params) {
        AutoTrackManager.getInstance().setViewProperties(view, params);
    }

    public static void setViewEventID(View view, String eventid) {
        AutoTrackManager.getInstance().setViewEventID(view, eventid);
    }

    public static void ignoreView(View view) {
        AutoTrackManager.getInstance().ignoreView(view);
    }

    public static void ignoreViewType(Class aClass) {
        AutoTrackManager.getInstance().ignoreViewType(aClass);
    }

    public static void reportError(Context context, Throwable
            error) {
        try {
            // Looks up a crash-reporting class by name and calls its static
            // generateCustomLog(Throwable, String) with tag "DEFAULT". If the class or method is
            // missing, or the call throws, the Throwable is swallowed and nothing is reported.
            Class<?> UMCrash = Class.forName("com.umeng.umcrash.UMCrash");
            Method method = UMCrash.getDeclaredMethod("generateCustomLog",
                    new Class[]{Throwable.class, String.class});
            if (method != null) {
                method.setAccessible(true);
                method.invoke(UMCrash, error, "DEFAULT");
            }
        } catch (Throwable ignore) {
        }
    }

    public static void reportError(Context context, String error) {
        try {

            // Same lookup as the Throwable overload, but with the generateCustomLog(String,
            // String) signature.
            Class<?> UMCrash = Class.forName("com.umeng.umcrash.UMCrash");
            Method method = UMCrash.getDeclaredMethod("generateCustomLog",
                    new Class[]{String.class, String.class});
            if (method != null) {
                method.setAccessible(true);
                method.invoke(UMCrash, error, "DEFAULT");
            }
        } catch (Throwable ignore) {
        }
    }

    // Custom event that may carry a page name.
    public static void onEventObject(Context context, String event_id, Map<String, Object> maps, String pn) {
        // Same as the three-argument onEventObject, plus a "$$_preset_pn" metadata entry when pn
        // is non-empty.
        if (maps == null) {
            maps = new HashMap<>();
        }

        if (maps.size() == 0) {
            maps.put("$$_ignore4user", "1");
        }
        Map<String, Object> trackEventInfo = new HashMap<String, Object>();

        trackEventInfo.put("track_type", Integer.toString(0));

        if (!TextUtils.isEmpty(pn)) {
            trackEventInfo.put("$$_preset_pn", pn);
        }
        getAgent().a(context, event_id, maps, -1L, trackEventInfo, null, null);
    }

    public static void reportUserInfo(Context ctx, String email, String mobile) {


        // Sent as the custom event "$$_user_profile" with track_type "1"; a null email or mobile
        // is stored as a null entry, since HashMap allows it.
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("_user_email", email);
        maps.put("_user_mobile", mobile);

        Map<String, Object> trackEventInfo = new HashMap<String, Object>();
        trackEventInfo.put("track_type", Integer.toString(1));

        getAgent().a(ctx, "$$_user_profile", maps, -1L, trackEventInfo, null, null);

    }

    /**
     * Shares the class lock with registerABTestProperty.
     */
    public static synchronized JSONObject constructSystemParams(Context context) {
        return b_2.b().m(context);
    }

    /***************** disable sdk ******************/
    public static void disableSDK() {
        // enableSDK and disableSDK only flip AnalyticsConfig.enable.
        AnalyticsConfig.enable = false;
    }

    /***************** enable sdk ******************/
    public static void enableSDK() {
        AnalyticsConfig.enable = true;
    }

    /**
     * Super and global properties are read, set and cleared through separate agent methods.
     * Whole-set getters return a String and single-key getters return an Object.
     */
    public static String getSuperProperties(Context context) {
        return b_2.b().i(context);
    }

    public static Object getSuperProperty(Context context, String key) {
        return b_2.b().g(context, key);
    }

    public static String getGlobalProperties(Context context) {
        return b_2.b().l(context);
    }

    public static Object getGlobalProperty(Context context, String key) {
        return b_2.b().i(context, key);
    }

    public static void registerSuperProperty(Context context, String key, Object obj) {
        b_2.b().a(context, key, obj);
    }

    public static void unregisterSuperProperty(Context context, String key) {
        b_2.b().f(context, key);
    }

    public static void clearSuperProperties(Context context) {
        b_2.b().j(context);
    }

    public static void registerGlobalProperties(Context context, Map<String, Object> map) {
        b_2.b().c(context, map);
    }

    public static void unregisterGlobalProperty(Context context, String key) {
        b_2.b().h(context, key);
    }

    public static void clearGlobalProperties(Context context) {
        b_2.b().k(context);
    }

    public static void skipMe(Context context, String str) {
        b_2.b().j(context, str);
    }

    public static void setPageProperty(Context context, String pn, Map<String, Object> properties) {
        b_2.b().a(context, pn, properties);
    }

    public static void enableUrlFlat(Context context, boolean urlFlat) {
        // Only sets AnalyticsConfig.shouldIgnoreFgActivityUrl.
        AnalyticsConfig.shouldIgnoreFgActivityUrl = urlFlat;
    }


    public static void addUserIdChangeListener(IUserIdChangeListener listener) {
        b_2.b().a(listener);
    }
}
