/*
 * Holds two lists of event names that a page adds or drops, stored by reference without copying or
 * checks.
 */
package com.common.bridge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 页面要监听的 App 事件（network、userStatus、share 等）与取消监听的事件
 */
public class ZBJTAppEventBean implements Serializable {
    private static final long serialVersionUID = 545363681616962640L;

    private List<String> event;
    /**
     * Both lists stay null until set, so callers must null-check them before iterating.
     */
    private List<String> unevent;

    public List<String> getEvent() {
        return event;
    }

    public void setEvent(List<String> event) {
        this.event = event;
    }

    public List<String> getUnevent() {
        return unevent;
    }

    public void setUnevent(List<String> unevent) {
        this.unevent = unevent;
    }
}
