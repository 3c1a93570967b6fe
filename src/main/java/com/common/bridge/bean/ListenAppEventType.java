/*
 * String constants naming app events: back, share, network, view size and user status.
 */
package com.common.bridge.bean;

/**
 * 页面描述：webView certain Event
 */
public class ListenAppEventType {

    public static final String BACK = "back";
    public static final String SHARE = "share";
    public static final String NETWORK = "network";
    public static final String VIEW_SIZE = "viewSize";
    public static final String USER_STATUS = "userStatus";
}
