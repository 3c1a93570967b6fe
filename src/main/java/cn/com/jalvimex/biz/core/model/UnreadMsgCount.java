/*
 * Keeps one process-wide unread message count in a static field that starts at 0.
 */
package cn.com.jalvimex.biz.core.model;

public class UnreadMsgCount {

    public static int nowCount = 0;

}
