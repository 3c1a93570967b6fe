/*
 * Each of debug, error and info comes with and without a tag, and setDefaultTag sets a tag.
 * Registered IZWLogListener instances receive log lines, and clearLogStore reports success as a
 * boolean.
 */
package com.alibaba.gov.android.api.log;

/**
 * The gov modules' log, with listeners and a log file.
 */
public interface IZWLogUtil {
    void debug(String msg);

    void error(String msg);

    void info(String msg);

    void debug(String tag, String msg);

    void error(String tag, String msg);

    void info(String tag, String msg);

    boolean clearLogStore();

    String getLogFilePath();

    void openDebug(boolean isOpen);

    void registerLogListener(IZWLogListener listener);

    void setDefaultTag(String tag);

    void unregisterLogListener(IZWLogListener listener);
}
