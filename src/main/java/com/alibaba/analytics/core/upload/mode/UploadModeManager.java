/*
 * Holds the upload modes by name and tracks which one is active. The constructor builds the
 * interval mode, starts it and makes it current, registering it under both "default" and
 * "interval". It also registers the real-time debug mode without starting it. switchMode stops the
 * current mode before starting the new one.
 */
package com.alibaba.analytics.core.upload.mode;

import java.util.Hashtable;
import java.util.Map;

/**
 * 上传模式管理器, 负责上传模式的切换和注册
 *
 */
public class UploadModeManager {

    public static volatile UploadModeManager instance = null;

    public UploadMode currentMode;
    /**
     * Hashtable methods are synchronized, so puts and lookups are locked per call.
     */
    public Map<String, UploadMode> modes = new Hashtable<>();

    public UploadModeManager() {
        //默认就是时间间隔上传模式
        IntervalUploadMode intervalMode = new IntervalUploadMode();
        currentMode = intervalMode;
        intervalMode.start();
        modes.put("default", intervalMode);
        modes.put(intervalMode.getName(), intervalMode);
        RealTimeDebugUploadMode tempMode = new RealTimeDebugUploadMode();
        modes.put(tempMode.getName(), tempMode);
    }

    public static UploadModeManager getInstance() {
        if (instance == null) {
            synchronized (UploadModeManager.class) {
                if (instance == null) {
                    instance = new UploadModeManager();
                }
            }
        }
        return instance;
    }

    public UploadMode getCurrentMode() {
        return currentMode;
    }

    public void switchMode(String mode) {
        UploadMode newMode = modes.get(mode);
        // An unknown name is ignored and the current mode keeps running; switching to the active
        // mode's own name stops it and starts it again.
        if (newMode != null) {
            currentMode.stop();
            currentMode = newMode;
            newMode.start();
        }
    }
}
