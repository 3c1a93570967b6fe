/*
 * The default upload mode, which posts the default upload event on a timer. start schedules the
 * first post at once. Each run posts the event, recomputes the interval from foreground state and
 * config, and reschedules itself while started is true. As a BackgroundTrigger listener it
 * switches between the foreground and background intervals, and reschedules when the interval
 * changes. stop unregisters the listener and cancels the pending task.
 */
package com.alibaba.analytics.core.upload.mode;

import com.alibaba.analytics.core.AnalyticsCore;
import com.alibaba.analytics.core.config.ConfigManager;
import com.alibaba.analytics.core.upload.event.UploadEventMgr;
import com.alibaba.analytics.util.AnalyticsLogger;
import com.alibaba.analytics.util.BackgroundTrigger;
import com.alibaba.analytics.util.ExecutorManager;
import com.alibaba.analytics.util.ForegroundChecker;

import java.util.concurrent.ScheduledFuture;

/**
 * 时间间隔上传模式
 *
 */
class IntervalUploadMode implements BackgroundTrigger.BackgroundListener, UploadMode {

    /**
     * Set in the constructor from ForegroundChecker, then updated by onForeground and
     * onBackground.
     */
    public boolean inForeground = false;
    /**
     * Last resolved interval; it is compared with a fresh value on foreground changes to decide
     * whether to reschedule.
     */
    public long intervalMs = 30000L;
    public Runnable uploadTask;
    public ScheduledFuture scheduledTask;
    private boolean started = false;

    public IntervalUploadMode() {
        inForeground = ForegroundChecker.isForeground(AnalyticsCore.getInstance().getContext());
        uploadTask = new Runnable() {
            @Override
            public void run() {
                AnalyticsLogger.debug("IntervalUploadMode", "post CustomUploadEvent");
                UploadEventMgr uem = UploadEventMgr.getInstance();
                uem.postEvent(uem.getDefaultEvent());
                //uploadTask中计算时间间隔
                intervalMs = resolveInterval();
                // Uses the same lock as start and stop, so a run that finishes after stop has
                // cleared started schedules nothing further.
                synchronized (IntervalUploadMode.this) {
                    if (!started) {
                        return;
                    }
                    scheduledTask = ExecutorManager.getInstance().reschedule(scheduledTask, uploadTask, intervalMs);
                }
            }
        };
    }

    public final long resolveInterval() {
        long interval = 0;
        if (inForeground) {
            // "fu" is read as seconds: 20 gives 20000 ms, which is raised to the 25000 ms floor,
            // and 0 returns the 30000 ms default.
            interval = ConfigManager.getInstance().getInt("fu") * 1000;
            if (interval == 0) {
                //前台没有配置间隔，采用默认的前台间隔
                AnalyticsLogger.debug("IntervalUploadMode", "DEFAULT_FOREGROUND_INTERVAL", 30000);
                return 30000L;
            } else if (interval < 25000L) {
                //如果配置的前台间隔小于25s则强制采用25s的前台间隔
                interval = 25000L;
            }
        } else {
            // "bu" works the same way: 0 returns 300000 ms, and any value under 180000 ms is
            // raised to it, so 60 seconds becomes 3 minutes.
            interval = ConfigManager.getInstance().getInt("bu") * 1000;
            if (interval == 0) {
                //后台没有配置后台间隔，采用默认的后台间隔
                AnalyticsLogger.debug("IntervalUploadMode", "DEFAULT_BACKGROUND_INTERVAL", 300000L);
                return 300000L;
            } else if (interval < 180000L) {
                //如果配置的后台间隔小于3min则强制采用3min的后台间隔
                interval = 180000L;
            }
        }
        AnalyticsLogger.debug("IntervalUploadMode", "IsAppOnForeground", inForeground, "CurrentUploadInterval", interval);
        return interval;
    }

    public String getName() {
        return "interval";
    }

    @Override
    public void onBackground() {
        this.inForeground = false;

        long interval = resolveInterval();
        if (intervalMs != interval) {
            intervalMs = interval;
            // The delay is the new interval, so the next post comes a full interval after the
            // switch.
            scheduledTask = ExecutorManager.getInstance().reschedule(scheduledTask, uploadTask, intervalMs);
        }
    }

    @Override
    public void onForeground() {
        this.inForeground = true;

        long interval = resolveInterval();
        if (intervalMs != interval) {
            intervalMs = interval;
            scheduledTask = ExecutorManager.getInstance().reschedule(scheduledTask, uploadTask, intervalMs);
        }
    }

    @Override
    public void start() {
        synchronized (this) {
            started = true;
            // The first post runs with no delay; later ones use resolveInterval.
            scheduledTask = ExecutorManager.getInstance().reschedule(scheduledTask, uploadTask, 0);
        }
        BackgroundTrigger.addListener(this);
    }

    @Override
    public void stop() {
        // Removed first, so later foreground changes no longer reschedule once stop has begun.
        BackgroundTrigger.removeListener(this);
        synchronized (this) {
            started = false;
            if(scheduledTask != null) {
            	// cancel(true) may interrupt a run that is in progress.
            	scheduledTask.cancel(true);
            }
        }
        
    }
}
