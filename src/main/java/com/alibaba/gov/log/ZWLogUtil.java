/*
 * Singleton logger that writes through the xlog library and copies each message to registered
 * listeners. Construction loads the native libraries, builds the log and cache directories,
 * installs the Xlog implementation and opens the appender. The appender opens at debug level in
 * debug builds and at info level otherwise. Each tagged log method checks openDebug, logs the
 * message and then calls every listener with the matching android.util.Log priority constant. The
 * untagged overloads use defaultTag, which is static and can be changed at runtime.
 */
package com.alibaba.gov.log;

import com.alibaba.gov.android.api.log.IZWLogListener;
import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.ProcessUtils;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.util.HashSet;

public class ZWLogUtil implements IZWLogUtil {

    private static String defaultTag = "ZWAndroidLog";
    /**
     * Created eagerly when the class initializes, so ApplicationAgent must already hold the
     * application before getInstance is first called.
     */
    private static final ZWLogUtil INSTANCE = new ZWLogUtil();
    /**
     * Read directly by Log2FileListener and returned by getLogFilePath.
     */
    public static String logPath = "";
    public boolean openDebug = true;
    /**
     * A HashSet keeps one entry per equal listener, so registering the same listener twice still
     * calls it once per message.
     */
    private HashSet<IZWLogListener> zwLogListeners = new HashSet<>();
    private static final String NAME_PEFIX = "zlb";
    private boolean isSoLoaded = false;

    @Override
    public void debug(String msg) {
        debug(defaultTag, msg);
    }

    @Override
    public void error(String msg) {
        error(defaultTag, msg);
    }

    @Override
    public void info(String msg) {
        info(defaultTag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        // When openDebug is false, nothing is written and no listener is called.
        if (openDebug) {
            Log.d(tag, msg);
            executeListenerCallback(android.util.Log.DEBUG, tag, msg);
        }
    }

    @Override
    public void error(String tag, String msg) {
        if (openDebug) {
            Log.e(tag, msg);
            executeListenerCallback(android.util.Log.ERROR, tag, msg);
        }
    }

    @Override
    public void info(String tag, String msg) {
        if (openDebug) {
            Log.i(tag, msg);
            executeListenerCallback(android.util.Log.INFO, tag, msg);
        }
    }

    private ZWLogUtil() {
        loadSo();
        // The log directory sits under the external cache dir and the cache directory under the
        // internal files dir; both are handed to appenderOpen.
        logPath = ApplicationAgent.getApplication().getExternalCacheDir() + "/" + NAME_PEFIX + "/xlog";
        String cachDir = ApplicationAgent.getApplication().getFilesDir() + "/xlog";
        // Including the process name gives each process its own name for the appender.
        String processName = NAME_PEFIX + ProcessUtils.getProcessName();
        Log.setLogImp(new Xlog());
        if (EnvUtil.isDebug()) {
            Log.setConsoleLogOpen(true);
            Log.appenderOpen(Xlog.LEVEL_DEBUG, 0, cachDir, logPath, processName, 0);
        } else {
            Log.setConsoleLogOpen(false);
            Log.appenderOpen(Xlog.LEVEL_INFO, 0, cachDir, logPath, processName, 0);
        }
    }


    private void executeListenerCallback(int priority, String tag, String msg) {
        for (IZWLogListener listener : zwLogListeners) {
            listener.onLogListener(priority, tag, msg);
        }
    }

    public static ZWLogUtil getInstance() {
        return INSTANCE;
    }

    private void loadSo() {
        // Guards against loading the native libraries a second time; c++_shared is loaded ahead of
        // marsxlog.
        if (isSoLoaded) {
            return;
        }
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
        isSoLoaded = true;
    }

    @Override
    public boolean clearLogStore() {
        File file = new File(logPath);
        // Only the path itself is deleted, and File.delete returns false if it is a non-empty
        // directory; a missing path counts as already cleared.
        if (file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }

    @Override
    public String getLogFilePath() {
        return logPath;
    }

    /**
     * 是否打印日志
     * @param isOpen
     */
    @Override
    public void openDebug(boolean isOpen) {
        openDebug = isOpen;
    }

    /**
     * 注册log监听器
     * @param listener
     */
    @Override
    public void registerLogListener(IZWLogListener listener) {
        zwLogListeners.add(listener);
    }

    /**
     * 设置日志默认的tag
     * @param tag
     */
    @Override
    public void setDefaultTag(String tag) {
        defaultTag = tag;
    }

    /**
     * 取消注册log监听器
     * @param listener
     */
    @Override
    public void unregisterLogListener(IZWLogListener listener) {
        // Null is ignored here, though registerLogListener adds whatever it is given.
        if (listener != null) {
            zwLogListeners.remove(listener);
        }
    }
}
