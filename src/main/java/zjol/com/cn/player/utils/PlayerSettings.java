/*
 * Process-wide static player flags with getters and setters: auto-play is on by default, and cache
 * and debug are off until set.
 */
package zjol.com.cn.player.utils;

public class PlayerSettings {
    public static boolean cacheEnabled;
    public static boolean autoPlayEnabled = true;
    public static boolean debugEnabled;
    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setAutoPlayEnabled(boolean autoPlayEnabled) {
        PlayerSettings.autoPlayEnabled = autoPlayEnabled;
    }

    public static void setCacheEnabled(boolean cacheEnabled) {
        PlayerSettings.cacheEnabled = cacheEnabled;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        PlayerSettings.debugEnabled = debugEnabled;
    }
}
