/*
 * Holds network tasks that were sent to the bind-mobile page until that flow finishes. toAuth
 * queues the task, stores the latest failure code and message, and opens the page only if no flow
 * is already open. finishAuth then retries every queued task on success, or fails each one with
 * the stored code and message.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.core.network.BaseTask;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RealNameAuthHelper {

    private static volatile RealNameAuthHelper sInstance;

    private boolean authLock;

    private Set<BaseTask> waitQueue = Collections.synchronizedSet(new HashSet<BaseTask>());

    private int code;

    private String msg;


    private RealNameAuthHelper() {
    }

    @NonNull
    public static RealNameAuthHelper get() {
        if (sInstance == null) {
            synchronized (RealNameAuthHelper.class) {
                if (sInstance == null) {
                    sInstance = new RealNameAuthHelper();
                }
            }
        }
        return sInstance;
    }

    public void finishAuth(boolean success) {
        Set<BaseTask> tasks;
        int failCode;
        String failMsg;
        synchronized (RealNameAuthHelper.class) {
            authLock = false;
            synchronized (waitQueue) {
                // The queue is copied and cleared under the locks, and the tasks run afterwards
                // outside them, so a task that fails again can call toAuth and start a new flow.
                tasks = new HashSet<BaseTask>(waitQueue);
                waitQueue.clear();
            }
            failCode = code;
            failMsg = msg;
        }
        if (!tasks.isEmpty()) {
            for (BaseTask task : tasks) {
                if (success) {
                    task.retryExe();
                } else {
                    task.onError(failCode, failMsg);
                }
            }
        }
    }

    public void toAuth(Context context, BaseTask baseTask, int code, String msg) {
        synchronized (RealNameAuthHelper.class) {
            // Each call overwrites the stored code and message, so finishAuth reports the last
            // caller's values to every queued task.
            this.code = code;
            this.msg = msg;
            waitQueue.add(baseTask);
            if (!authLock) {
                authLock = true;
                Nav.with(context).to(context.getString(R.string.router_path_login_bind_mobile));
            }
        }
    }
}
