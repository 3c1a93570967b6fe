/*
 * Hands out executors by ExecutorType. SYNC runs the task on the caller's thread, UI posts it to
 * the main looper, and IDLE starts a new thread that waits about a second first. Each other type
 * gets its own thread pool, built on first request and reused afterwards. A separate scheduled
 * pool with 20 core threads serves delayed work. The schedule type reports only whether the caller
 * is on the main thread.
 */
package com.alibaba.ariver.proxy;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 简单实现 线程池调度 服务
 */
public class NebulaExecutorService implements RVExecutorService {

    /**
     * Bound to the main looper at construction, so UI-executor tasks run on the main thread in
     * post order, whichever thread submits them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ScheduledThreadPoolExecutor mScheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(20);

    private Executor mSyncExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            command.run();
        }
    };


    private Executor mUiExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            mHandler.post(command);
        }
    };

    private Executor mIdleExecutor = new Executor() {
        @Override
        public void execute(@NonNull final Runnable command) {
            // One new unpooled thread per task. If the sleep is interrupted, the stack trace is
            // printed and the task still runs at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //等一秒
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    command.run();
                }
            }).start();
        }
    };


    private Map<ExecutorType, Executor> mTypeExecutorMap = new ConcurrentHashMap<>();


    @Override
    public synchronized Executor getExecutor(ExecutorType executorType) {
        switch (executorType) {
            case SYNC:
                return mSyncExecutor;
            case UI:
                return mUiExecutor;
            case IDLE:
                return mIdleExecutor;
            default:
                Executor executor = mTypeExecutorMap.get(executorType);
                if (executor == null) {
                    // With these settings the first two tasks start core threads and a third waits
                    // in the one-slot queue. Later tasks add threads up to ten, and once ten are
                    // busy and the queue is full, the default policy throws
                    // RejectedExecutionException. Threads above two end after an hour idle.
                    executor = new ThreadPoolExecutor(
                            2,//and the number to keep in the pool, 保留在池中的线程数量，即使是空闲的
                            10,// and the maximum number to allow in the pool.允许创建线程的最大数, 类似于最大并发数
                            1,//and when the number of threads is greater than the core, this is the maximum time that excess idle threads will wait for new tasks before terminating
                            TimeUnit.HOURS,//the time unit for the keepAliveTime argument。非核心线程允许的下线时间
                            new ArrayBlockingQueue<Runnable>(1),//,used for holding tasks before they are executed，存储待执行任务的队列
                            new ThreadFactory() {
                                @Override
                                public Thread newThread(@NonNull Runnable r) {
                                    // Every thread of one pool takes the enum constant's name.
                                    return new Thread(r, executorType.name());
                                }
                            }
                    );
                    mTypeExecutorMap.put(executorType, executor);
                }
                return executor;

        }
    }

    @Override
    public ScheduledThreadPoolExecutor getScheduledExecutor() {
        return mScheduledThreadPoolExecutor;
    }

    @Override
    public String getCurrentScheduleType() {
        if (ExecutorUtils.isMainThread()) {
            return "UI";
        }
        return "UNKNOW";
    }

}
