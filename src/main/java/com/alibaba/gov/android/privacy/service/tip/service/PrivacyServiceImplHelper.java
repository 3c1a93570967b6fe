/*
 * Broadcasts privacy tip events to every listener registered on the PrivacyServiceImpl singleton,
 * in registration order.
 */
package com.alibaba.gov.android.privacy.service.tip.service;

import com.alibaba.gov.android.api.privacy.PrivacyTipEventListener;

import java.util.List;

public class PrivacyServiceImplHelper {
    /**
     * Iterates the live listener list, so a listener that registers another during the callback
     * makes the for-each throw ConcurrentModificationException.
     */
    public static void onAgreeEvent() {
        List<PrivacyTipEventListener> privacyTipEventListenerList = PrivacyServiceImpl.getInstance().getPrivacyTipEventListeners();
        // With a null or empty list no one is notified and the call returns at once.
        if (privacyTipEventListenerList != null && !privacyTipEventListenerList.isEmpty()) {
            for (PrivacyTipEventListener privacyTipEventListener : privacyTipEventListenerList) {
                privacyTipEventListener.onAgree();
            }
        }
    }

    public static void onDisagreeEvent() {
        List<PrivacyTipEventListener> privacyTipEventListenerList = PrivacyServiceImpl.getInstance().getPrivacyTipEventListeners();
        if (privacyTipEventListenerList != null && !privacyTipEventListenerList.isEmpty()) {
            for (PrivacyTipEventListener privacyTipEventListener : privacyTipEventListenerList) {
                privacyTipEventListener.onDisagree();
            }
        }
    }

    /**
     * Passes null to onShow for every listener, so implementations must accept a null argument.
     */
    public static void show() {
        List<PrivacyTipEventListener> privacyTipEventListenerList = PrivacyServiceImpl.getInstance().getPrivacyTipEventListeners();
        if (privacyTipEventListenerList != null && !privacyTipEventListenerList.isEmpty()) {
            for (PrivacyTipEventListener privacyTipEventListener : privacyTipEventListenerList) {
                privacyTipEventListener.onShow(null);
            }
        }
    }
}
