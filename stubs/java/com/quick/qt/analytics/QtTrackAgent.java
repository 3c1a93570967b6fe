// Stand-in for the QuickTracking statistics SDK (com.quick.qt, not served): QtTrackAgent with the members the app
// calls. Pages, events, timers and the signed-in profile are kept on this device (in order) instead of being sent.
package com.quick.qt.analytics;

import android.content.Context;

import com.quick.qt.commonsdk.QtConfigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QtTrackAgent {

    /** One recorded event with its properties (page and global properties merged in). */
    public static final class Event {
        public final String id;
        public final String page;
        public final Map<String, Object> properties;

        Event(String id, String page, Map<String, Object> properties) {
            this.id = id;
            this.page = page;
            this.properties = properties;
        }
    }

    /**
     * The list lives only in memory, so it is lost when the process ends, and nothing uploads or
     * trims it; the SDK sends its events to its collecting server.
     */
    private static final List<Event> events = new ArrayList<>();
    private static final Map<String, Object> globalProperties = new HashMap<>();
    private static final Map<String, Map<String, Object>> pageProperties = new HashMap<>();
    private static final Map<String, Object[]> timers = new HashMap<>();
    private static String currentPage;
    private static String profileId;

    public static synchronized void onPageStart(String page) {
        currentPage = page;
    }

    public static synchronized void setPageProperty(Context context, String page, Map<String, Object> properties) {
        pageProperties.put(page, new HashMap<>(properties));
    }

    public static synchronized void onPageEnd(String page) {
        Map<String, Object> props = pageProperties.remove(page);
        record("$$_page_view", page, props);
        if (page != null && page.equals(currentPage)) currentPage = null;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
        onEventObject(context, eventId, properties, null);
    }

    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> properties, String page) {
        record(eventId, page != null ? page : currentPage, properties);
    }

    public static synchronized String eventTimerStart(Context context, String eventId) {
        String id = UUID.randomUUID().toString();
        timers.put(id, new Object[]{eventId, System.currentTimeMillis(), new HashMap<String, Object>()});
        return id;
    }

    @SuppressWarnings("unchecked")
    public static synchronized void setTimerProperties(String timerId, Map<String, Object> properties) {
        Object[] timer = timers.get(timerId);
        if (timer != null && properties != null) ((Map<String, Object>) timer[2]).putAll(properties);
    }

    @SuppressWarnings("unchecked")
    public static synchronized void eventTimerEnd(String timerId) {
        Object[] timer = timers.remove(timerId);
        if (timer == null) return;
        Map<String, Object> props = new HashMap<>((Map<String, Object>) timer[2]);
        props.put("$$_duration", System.currentTimeMillis() - (Long) timer[1]);
        record((String) timer[0], currentPage, props);
    }

    public static synchronized void registerGlobalProperties(Context context, Map<String, Object> properties) {
        globalProperties.putAll(properties);
    }

    public static synchronized void clearGlobalProperties(Context context) {
        globalProperties.clear();
    }

    public static synchronized void onProfileSignIn(String id) {
        profileId = id;
    }

    public static synchronized void onProfileSignOff() {
        profileId = null;
    }

    public static synchronized String getProfileId() {
        return profileId;
    }

    /**
     * Does nothing here, while the SDK saves its unsent data when told the process is about to be
     * killed.
     */
    public static void onKillProcess(Context context) {
    }

    /** The events recorded so far. */
    public static synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    private static void record(String eventId, String page, Map<String, Object> properties) {
        if (!QtConfigure.isInit() || eventId == null) return;
        Map<String, Object> all = new HashMap<>(globalProperties);
        if (properties != null) all.putAll(properties);
        events.add(new Event(eventId, page, all));
    }
}
