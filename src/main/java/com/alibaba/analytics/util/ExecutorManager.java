/*
 * Provides one shared scheduled thread pool for analytics work, created lazily on first use, plus
 * helpers to submit a task or replace a pending delayed one. The pool and the thread counter are
 * static, so every ExecutorManager instance, including the singleton, uses the same three threads.
 */
package com.alibaba.analytics.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorManager {
    public static volatile ExecutorManager instance;
    public static ScheduledExecutorService scheduledExecutor;

    public static final AtomicInteger threadCounter = new AtomicInteger();

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances; volatile makes the finished object visible to them.
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    public static synchronized ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            // Three core threads at priority 1, the minimum, named UtAnalytics:0, UtAnalytics:1
            // and so on.
            scheduledExecutor = Executors.newScheduledThreadPool(3, new NamedThreadFactory(1));
        }
        return scheduledExecutor;
    }

    public static AtomicInteger getThreadCounter() {
        return threadCounter;
    }

    public final ScheduledFuture reschedule(
            ScheduledFuture future, Runnable command, long delay) {
        // cancel(true) may interrupt a running task; the new task is scheduled either way, with
        // its delay in milliseconds.
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
        return getScheduledExecutor().schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    public void submit2(Runnable r) {
        try {
            getScheduledExecutor().submit(r);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public static class NamedThreadFactory implements ThreadFactory {

        public int priority;

        public NamedThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            int threadNum = getThreadCounter().getAndIncrement();
            String name = "UtAnalytics";
            Thread thread = new Thread(r, name + ":" + threadNum);
            thread.setPriority(priority);
            return thread;
        }

    }


}
