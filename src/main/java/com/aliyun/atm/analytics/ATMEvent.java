package com.aliyun.atm.analytics;

import com.ut.mini.d.g;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to produce a packed ATM event object
 */
public class ATMEvent {
    public static final int DEFAULT_EVENT_ID = 2101;
    public static final int MAX_EVENT_ID = 19999;
    public int eventId;
    public String page;
    public String eventName;

    /**
     *  The custom parameters of the event.
     */
    public Map<String, String> properties =  new HashMap<>();

    public ATMEvent() {

    }

    public ATMEvent(int eventId, String page, String eventName, Map<String, String> properties) {
        this.eventId = eventId;
        this.page = page;
        this.eventName = eventName;
        // putAll copies the entries, so later changes to the caller's map do not reach this event;
        // a null map throws NullPointerException.
        this.properties.putAll(properties);
    }

    /**
     * Package the ATMEvent object and finally generate a Map
     * @return Map, or null for the event ids 1010, 1023 and 2001
     */
    public Map<String, String> buildMap() {
        Map<String,String> properties = null;
        // These three ids return null before page, name or properties are read, so callers must
        // accept a null map.
        if(eventId == 1010 || eventId == 1023 || eventId == 2001) {
            return properties;
        }
        g event = new g(page, eventId, eventName,null,null, this.properties);
        properties = event.d();

        return properties;

    }

    /**
     * insert properties into the ATMEvent object for later use .
     * @param properties properties replacing the current ones
     */
    public void setProperties(Map<String, String> properties) {
        // Cleared first so keys missing from the new map do not linger; a null argument throws
        // after the clear, leaving the map empty.
        this.properties.clear();
        this.properties.putAll(properties);
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setPage(String page) {
        this.page = page;
    }

}
