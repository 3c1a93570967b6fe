// Stand-in for the GeTui GS statistics SDK (com.getui.gs:gssdk, not served): GsManager with the members the
// app calls. It keeps the events on this device, in order, instead of sending them to GeTui's servers.
package com.getui.gs.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsManager {

    /** One recorded event: its id, its properties, and how long it ran (ms) for a timed event, else -1. */
    public static final class Event {
        public final String id;
        public final JSONObject properties;
        public final String ext;
        public final long durationMillis;

        Event(String id, JSONObject properties, String ext, long durationMillis) {
            this.id = id;
            this.properties = properties;
            this.ext = ext;
            this.durationMillis = durationMillis;
        }
    }

    private static final GsManager INSTANCE = new GsManager();

    private final List<Event> events = new ArrayList<>();
    private final Map<String, Long> begun = new HashMap<>();
    private Context context;

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized boolean isInitialized() {
        return context != null;
    }

    public synchronized void onEvent(String eventId, JSONObject properties, String ext) {
        if (context == null || eventId == null) return;
        events.add(new Event(eventId, properties, ext, -1));
    }

    public synchronized void onBeginEvent(String eventId) {
        if (context == null || eventId == null) return;
        begun.put(eventId, System.currentTimeMillis());
    }

    public void onEndEvent(String eventId, JSONObject properties) {
        onEndEvent(eventId, properties, null);
    }

    public synchronized void onEndEvent(String eventId, JSONObject properties, String ext) {
        Long start = eventId == null ? null : begun.remove(eventId);
        if (context == null || start == null) return;
        events.add(new Event(eventId, properties, ext, System.currentTimeMillis() - start));
    }

    /** The events recorded so far. */
    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
