/*
 * Defers work that needs a signed-in user until the login page has run. login parks a network task
 * and opens the login route; loginForResult parks a callback, or runs it at once when the user is
 * already logged in. When the login flow ends, finish reads the login state once, then retries or
 * fails every parked task and runs every parked callback, emptying both sets.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.core.network.BaseTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoginHelper {

    private static volatile LoginHelper sInstance = null;

    /**
     * A hash set, so a task added again before finish stays as one entry, judged by the task's
     * equals and hashCode.
     */
    @NonNull
    private final Set<BaseTask> waitQueue = Collections.synchronizedSet(new HashSet<BaseTask>());
    @NonNull
    private final Set<LoginResultCallback> mLoginResultCallbackList = Collections.synchronizedSet(new HashSet<LoginResultCallback>());

    private LoginHelper() {
    }

    @NonNull
    public static LoginHelper get() {
        if (null == sInstance) {
            synchronized (LoginHelper.class) {
                if (null == sInstance) {
                    sInstance = new LoginHelper();
                }
            }
        }
        return sInstance;
    }


    /**
     * Called when the login flow ends. Waiting tasks are retried if the user is now logged in,
     * otherwise failed with 50500. Both sets are emptied as they are read, so each task or callback
     * fires once.
     */
    public void finish() {
        boolean isLogged = UserBiz.get().isLoginUser();

        List<BaseTask> tasks;
        // The sets are copied and cleared under their lock and the work then runs outside it, so a
        // task or callback that calls login or loginForResult again is queued for the next finish
        // rather than this one.
        synchronized (waitQueue) {
            tasks = new ArrayList<>(waitQueue);
            waitQueue.clear();
        }
        for (BaseTask task : tasks) {
            if (isLogged) {
                task.retryExe();
            } else {
                task.onError(50500, null);
            }
        }

        List<LoginResultCallback> callbacks;
        synchronized (mLoginResultCallbackList) {
            callbacks = new ArrayList<>(mLoginResultCallbackList);
            mLoginResultCallbackList.clear();
        }
        for (LoginResultCallback task : callbacks) {
            task.callback();
        }
    }


    public void login(Context context, BaseTask task) {
        if (null == context) return;
        if (null == task) return;
        waitQueue.add(task);
        Nav.with(context).to(context.getString(R.string.router_path_login));
    }

    /**
     * When the user is already logged in, the callback runs on the caller's thread and no login
     * page opens. When logged out, a null callback still opens the login page.
     */
    public void loginForResult(Context context, @Nullable LoginResultCallback task) {
        if (null == context) return;
        if (UserBiz.get().isLoginUser()) {
            if (task != null) {
                task.callback();
            }
        } else {
            if (task != null) {
                mLoginResultCallbackList.add(task);
            }
            Nav.with(context).to(context.getString(R.string.router_path_login));
        }
    }

    public void removeLoginResultCallback(@Nullable LoginResultCallback callback) {
        mLoginResultCallbackList.remove(callback);
    }

    /**
     * Drops the waiting tasks that were cancelled meanwhile, so finish() does not retry them.
     */
    public void removeCanceledTasks() {
        synchronized (waitQueue) {
            waitQueue.removeIf(BaseTask::isCanceled);
        }
    }

    public interface LoginResultCallback {
        void callback();
    }
}
