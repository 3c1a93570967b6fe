/*
 * Serializes upload requests through a blocking queue. Modes and other callers post events, and
 * one task, started by startUploading, takes them one at a time and calls execute. An event object
 * already waiting in the queue is not added again, so repeated triggers collapse into one pending
 * run. Posting is accepted only while running is true, which startUploading sets and stopUploading
 * clears.
 */
package com.alibaba.analytics.core.upload.event;

import com.alibaba.analytics.util.AnalyticsLogger;
import com.alibaba.analytics.util.ExecutorManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UploadEventMgr implements Runnable {

    public static UploadEventMgr instance = null;
    public static BlockingQueue<UploadEvent> queue = null;
    public UploadEvent defaultEvent = null;

    public UploadEventMgr() {
        queue = new LinkedBlockingQueue<UploadEvent>();
        defaultEvent = CustomUploadEvent.getInstance();
    }

    /**
     * 获取UploadEventMgr实例
     * @return UploadEventMgr实例
     */
    public static UploadEventMgr getInstance() {
        if (instance == null) {
            synchronized (UploadEventMgr.class) {
                if (instance == null) {
                    instance = new UploadEventMgr();
                }
            }
        }
        return instance;
    }

    /**
     * 获取默认上传事件
     * @return 默认上传事件
     */
    public UploadEvent getDefaultEvent() {
        return defaultEvent;
    }

    /**
     * 发送事件
     * @param event
     * @return
     */
    public boolean postEvent(UploadEvent event) {
        if (event != null && running) {
            // CustomUploadEvent does not override equals, so for the singleton this is an identity
            // check: a second post while the first still waits returns false.
            if(queue.contains(event)){
                AnalyticsLogger.debug("UploadEventMgr", "UploadEvent in UploadEventQueue", event.getType());
                return false;
            }
            try {
                // The LinkedBlockingQueue is created without a capacity, so put does not wait for
                // space.
                queue.put(event);
                AnalyticsLogger.debug("UploadEventMgr", "UploadEventQueue post", event.getType(), "size", queue.size());
            } catch (Exception e) {
                AnalyticsLogger.debug("UploadEventMgr", e);
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public volatile boolean running = false;

    /**
     * start/stop 方法简单管理ut日志上传功能
     */
    synchronized public void startUploading() {
        if (!running) {
            running = true;
            // Schedules this manager's run loop with no delay; the running check above keeps a
            // second loop from being scheduled while one is active.
            ExecutorManager.getInstance().reschedule(null, getInstance(), 0);
        }
    }

    synchronized public void stopUploading() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            try {
                // Blocks until an event arrives; running is checked only between events.
                UploadEvent event = queue.take();
                AnalyticsLogger.debug("UploadEventMgr", "UploadEventQueue size", queue.size());
                event.execute();
            } catch (Throwable t) {
                AnalyticsLogger.debug("UploadEventMgr", t);
            }

        }
    }
}
