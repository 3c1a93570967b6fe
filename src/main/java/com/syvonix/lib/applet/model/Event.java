package com.syvonix.lib.applet.model;

/**
 * One API call from the applet's JavaScript: its name, its JSON parameters and, for asynchronous
 * calls, the id the answer is sent back with.
 */
public class Event {

    private final String name;
    private final String params;
    private final String callbackId;

    public Event(String name, String params) {
        this(name, params, null);
    }

    public Event(String name, String params, String callbackId) {
        this.name = name;
        this.params = params;
        this.callbackId = callbackId;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }

    public String getCallbackId() {
        return callbackId;
    }
}
