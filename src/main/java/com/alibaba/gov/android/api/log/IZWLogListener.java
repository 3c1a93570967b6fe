package com.alibaba.gov.android.api.log;

/**
 * Receives every log line (for example to write it to a file).
 */
public interface IZWLogListener {
    void onLogListener(int priority, String tag, String msg);
}
