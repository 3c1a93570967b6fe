package cn.com.jalvimex.biz.core.network.task;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.DataApiInit;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.network.compatible.APIPostTask;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.core.network.BaseTask;
import com.core.network.callback.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 客户端初始化: gets a new session (and the account when the user is logged in) from the server.
 * createSession runs it once for all the tasks that failed on an invalid session; they are run
 * again with their last parameters when the session has come, or get the error when it fails.
 */
public class ApiInit extends APIPostTask<DataApiInit> {

    private static final Set<BaseTask> sWaitQueue = Collections.synchronizedSet(new LinkedHashSet<>());
    private static boolean sRunning;

    public ApiInit(ApiCallback<DataApiInit> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.API_INIT;
    }

    /**
     * No parameters: the session and device come in the request headers.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
    }

    public static void createSession() {
        createSession(null, null);
    }

    public static void createSession(@Nullable BaseTask task) {
        createSession(null, task);
    }

    /**
     * @param context not needed; kept for the callers that pass one
     * @param task    the task to run again once the session is there, or null
     */
    public static void createSession(@Nullable Context context, @Nullable BaseTask task) {
        synchronized (ApiInit.class) {
            if (task instanceof ApiInit) {
                // The init request itself was refused: the tasks waiting for it get the error.
                sRunning = false;
                failWaiting(402, null);
                return;
            }
            if (task != null) {
                sWaitQueue.add(task);
            }
            if (sRunning) {
                return;
            }
            sRunning = true;
        }
        new ApiInit(new ApiCallback<DataApiInit>() {
            @Override
            public void onSuccess(@Nullable DataApiInit data) {
                synchronized (ApiInit.class) {
                    sRunning = false;
                }
                if (data != null) {
                    UserBiz.get().setSession(data.getSession());
                    if (data.getAccount() != null) {
                        UserBiz.get().setAccount(data.getAccount());
                    }
                }
                for (BaseTask waiting : drain()) {
                    if (!waiting.isCanceled()) {
                        waiting.retryExe();
                    }
                }
            }

            @Override
            public void onError(int code, @Nullable String errorMsg) {
                synchronized (ApiInit.class) {
                    sRunning = false;
                }
                failWaiting(code, errorMsg);
            }
        }).exe();
    }

    /**
     * Forgets the waiting tasks that were cancelled meanwhile.
     */
    public static void removeCanceledTasks() {
        synchronized (sWaitQueue) {
            sWaitQueue.removeIf(BaseTask::isCanceled);
        }
    }

    private static void failWaiting(int code, @Nullable String msg) {
        for (BaseTask waiting : drain()) {
            if (!waiting.isCanceled()) {
                waiting.onError(code, msg);
            }
        }
    }

    private static List<BaseTask> drain() {
        synchronized (sWaitQueue) {
            List<BaseTask> tasks = new ArrayList<>(sWaitQueue);
            sWaitQueue.clear();
            return tasks;
        }
    }
}
