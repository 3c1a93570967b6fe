/*
 * Callback that, when registered, receives each filtered log map in place of it being stored.
 */
package com.alibaba.analytics;

import java.util.Map;

public interface LogMapReceiver {
    void receiveLog(Map<String, String> aMapCandidate);
}
