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

    private String appId;

    public Event(String name, String params, String callbackId, String appId) {
        this(name, params, callbackId);
        this.appId = appId;
    }

    /**
     * The id of the applet that made the call, or null when the caller did not say.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * The parameters as a JSON object, or null when they are empty or not an object.
     */
    public org.json.JSONObject getParam() {
        if (params == null || params.isEmpty()) {
            return null;
        }
        try {
            return new org.json.JSONObject(params);
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
