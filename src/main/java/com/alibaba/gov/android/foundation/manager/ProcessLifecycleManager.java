/*
 * Keeps the listeners that ActivityManager notifies when the app moves to the foreground or
 * background, in one lazily created instance.
 */
package com.alibaba.gov.android.foundation.manager;

import java.util.ArrayList;
import java.util.List;

public class ProcessLifecycleManager {

    private List<ProcessLifecycle> processLifecycles;

    private ProcessLifecycleManager() {
        processLifecycles = new ArrayList<>();
    }

    private static ProcessLifecycleManager instance;

    public static ProcessLifecycleManager getInstance() {
        // Double-checked creation: the lock is taken only while the instance is still null.
        if (null == instance) {
            synchronized (ProcessLifecycleManager.class) {
                if (null == instance) {
                    instance = new ProcessLifecycleManager();
                }
            }
        }
        return instance;
    }

    public List<ProcessLifecycle> getProcessLifecycles() {
        // Returns the live list itself, which ActivityManager iterates on each transition.
        return processLifecycles;
    }

    /**
     * 注册 ProcessLifecycle 接口
     * @param processLifecycle
     */
    public void registerProcessLifecycle(ProcessLifecycle processLifecycle) {
        // No duplicate check, so a listener registered twice is called twice per transition.
        processLifecycles.add(processLifecycle);
    }

    /**
     * 该接口定义了前后台切换的回调方法
     */
    public interface ProcessLifecycle {

        /**
         * 当 APP 从后台切换到前台执行
         */
        void foreground();

        /**
         * 当 APP 从前台切换到后台执行
         */
        void background();

    }

}
