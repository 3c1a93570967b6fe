/*
 * Holds the ids of the current and previous played videos in shared static fields.
 */
package zjol.com.cn.player.bean;

public class AnalyticsBean {

    public static String currentPlayVideoId;
    public static String previousPlayVideoId;
}
