/*
 * Process-wide registry of event subscribers keyed by event name. It is created on the first
 * INSTANCE() call and shared by every presenter. Registering a name again replaces its earlier
 * subscriber, and unregisterEvents empties the whole map.
 */
package com.alibaba.gov.android.eppbkit;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;

import java.util.HashMap;
import java.util.Map;

public class EPPBKitEventManager {

    private static EPPBKitEventManager INSTANCE;

    private EPPBKitEventManager() {
    }

    public static EPPBKitEventManager INSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new EPPBKitEventManager();
        }
        return INSTANCE;
    }

    private final Map<String, ISubscriber> mEventSubscriber = new HashMap<>();

    /**
     * Returns the live map itself, not a copy.
     */
    public Map<String, ISubscriber> getAllEvents() {
        return mEventSubscriber;
    }

    public void registerEvent(String eventName, ISubscriber eventSubscriber) {
        mEventSubscriber.put(eventName, eventSubscriber);
    }

    public void registerEvents(Map<String, ISubscriber> subscriberMap) {
        if (subscriberMap != null) {
            mEventSubscriber.putAll(subscriberMap);
        }
    }

    public void unregisterEvents() {
        mEventSubscriber.clear();
    }
}
