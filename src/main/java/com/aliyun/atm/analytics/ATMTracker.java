package com.aliyun.atm.analytics;

import com.ut.mini.d_2;

import java.util.Map;

/**
 * This class is  a singleton mode class to track your custom and manual tracking events,besides,you can add global parameters here according to
 * your application's data characteristics.
 */

public class ATMTracker {


    private ATMTracker() { }

    /**
     * The instance is created when the holder class is first used, which class initialization
     * makes happen once.
     */
    public static class TrackerHolder {
        public static ATMTracker instance = new ATMTracker();
    }

    /**
     * Provide the access point to ATM analytics interface
     *
     * @return {@link ATMTracker} instance.
     */
    public static ATMTracker getInstance() {
        return TrackerHolder.instance;
    }

    /**
     *
     * Remove one global property.
     *
     * @param key property key to remove
     */
    public synchronized void removeGlobalProperty2(String key) {
        // Only this method is synchronized; setting a property and tracking are not.
        d_2.a().a_7().removeGlobalProperty(key);
    }


    public void track(ATMEvent event) {
        // A null event is dropped silently.
        if(event == null) return ;
        // buildMap returns null for ids 1010, 1023 and 2001, and that null goes to i() as is.
        Map<String, String> properties = event.buildMap();
        d_2.a().a_7().i(properties);

    }


    /**
     *
     * Set one global properties.
     *
     * @param key property key to set
     * @param value property value to set
     */
    public void setGlobalProperty2(String key, String value) {
        d_2.a().a_7().setGlobalProperty(key, value);
    }


}
