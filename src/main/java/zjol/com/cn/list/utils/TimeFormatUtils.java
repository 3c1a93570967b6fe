/*
 * All three public formatters hand off to one private helper, so a countdown, a remaining time and
 * a duration come out in the same minutes:seconds form.
 */
package zjol.com.cn.list.utils;

import java.util.Locale;

/**
 * 列表卡片上的倒计时文案。直播开始前一小时内，卡片在"剩余"后显示 分:秒。
 * 视频时长用 FormatUtils.formatDuration。
 */
public class TimeFormatUtils {

    /**
     * 直播预告的倒计时：分:秒，例如 1,805,000 ms 为 30:05。不足一秒的部分舍去，负数按 0 计。
     */
    public static String formatCountDown(long millis) {
        return formatMinutesSeconds(millis);
    }

    /**
     * 焦点图直播的剩余时间：分:秒，写法同 formatCountDown。
     */
    public static String formatRemainTime(long millis) {
        return formatMinutesSeconds(millis);
    }

    /**
     * 视频时长：分:秒，写法同 formatCountDown。
     */
    public static String formatDuration(long millis) {
        return formatMinutesSeconds(millis);
    }

    private static String formatMinutesSeconds(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000;
        // Minutes are not capped at 59. For example, 3,725,000 ms is 3725 s, which gives 62
        // minutes and 5 seconds, shown as 62:05.
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
