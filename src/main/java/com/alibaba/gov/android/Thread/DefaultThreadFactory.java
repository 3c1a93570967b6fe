/*
 * Each factory takes the next number from the static POOL_NUMBER counter when it is built and
 * numbers its own threads from 1. The first factory's second thread is therefore
 * "gov-pool-1-thread-2".
 */
package com.alibaba.gov.android.Thread;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "gov-pool-N-thread-M"; they are not daemons and run at normal priority.
 */
public class DefaultThreadFactory implements ThreadFactory {
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;

    public DefaultThreadFactory() {
        // Threads join the group of the thread that built the factory.
        group = Thread.currentThread().getThreadGroup();
        namePrefix = "gov-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        // A stack size of 0 requests no particular stack size.
        Thread thread = new Thread(group, runnable, namePrefix + threadNumber.getAndIncrement(), 0);
        // A new thread inherits daemon status and priority from the thread creating it, so both
        // are reset here.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }
}
