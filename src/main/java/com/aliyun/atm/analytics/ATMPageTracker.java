/*
 * Singleton that forwards page lifecycle calls (appear, disappear, rename, property updates,
 * next-page properties, skip) unchanged to h.a_7(). The instance is created when the holder class
 * is first initialized, so no locking is needed.
 */
package com.aliyun.atm.analytics;

import com.ut.mini.h;

import java.util.Map;

/**
 * This class is used to track the page's lifecycle.
 * It is a singleton mode class.
 */
public class ATMPageTracker{

    /**
     * The private constructor leaves getInstance as the way to obtain the instance.
     */
    private ATMPageTracker() { }

    public static class PageTrackerHolder {
        public static ATMPageTracker instance = new ATMPageTracker();
    }

    public static ATMPageTracker getInstance() {
        return PageTrackerHolder.instance;
    }

    public void pageAppear2(Object pageObj) {

        h.a_7().pageAppear(pageObj);
    }

    public void pageDisappear(Object pageObj) {

        h.a_7().pageDisAppear(pageObj);
    }

    public void updatePageName2(Object pageObj, String pageName) {
        h.a_7().updatePageName(pageObj, pageName);
    }

    public void updatePageProperties2(Object pageObj, Map<String, String> map) {
        h.a_7().updatePageProperties(pageObj, map);
    }

    public void updateNextPageProperties2(Map<String, String> map) {
        h.a_7().updateNextPageProperties(map);
    }

    public void skipPage2(Object pageObj) {
        h.a_7().skipPage(pageObj);
    }


}
