// Stand-in for the Tencent Mars xlog Java API (com.tencent.mars.xlog.Log, here under the SDK's renamed
// package com.syvonix.xlog), which no registry serves. Its native appender (libmarsxlog) is absent:
// entries go to android.util.Log and the appender calls only record their settings.
package com.syvonix.xlog;

public class Log {

    /** A logging backend (Xlog in Mars). */
    public interface LogImp {
        void setMaxAliveTime(long logInstancePtr, long aliveSeconds);
    }

    private static LogImp logImp;
    private static boolean consoleLogOpen;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
    }

    public static void appenderClose() {
    }

    public static void appenderFlush() {
    }

    public static void appenderFlushSync(boolean isSync) {
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
