package cn.com.jalvimex.biz.core.network.compatible;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.LoginRequestScope;

import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.core.network.api.ApiTask;
import com.core.network.api.ApiType;
import com.core.network.api.LoadingPage;
import com.core.network.callback.ApiCacheResultCallback;
import com.core.network.callback.ApiCallback;
import com.core.network.callback.ApiProgressCallback;
import com.core.network.callback.Callback;
import com.core.network.callback.ExpandCallback;

/**
 * Base of the app's request tasks over com.core.network.BaseTask. Subclasses give getApi() (a
 * path such as "/api/article/detail", which DailyUrlTransform puts on the API host) and
 * onSetupParams(params...), which put() the request parameters.
 * <p>
 * On top of BaseTask it offers: setTag(page) — the call is kept in APICallManager under the page,
 * so APICallManager.cancel(page) cancels it; bindLoadViewHolder(page) — a LoadingPage shows the
 * loading, failed and loaded states and retries through this task; setShortestTime(ms) — results
 * are not delivered earlier than that after exe; and the ExpandCallback/Callback hooks (onBefore
 * at exe, onAfter after the result, onCancel when the call is cancelled).
 */
public abstract class APIBaseTask<T> extends BaseTask implements ApiTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Nullable
    private final ApiCallback<T> mApiCallback;
    @Nullable
    private Object mTag;
    @Nullable
    private LoadingPage mLoadingPage;
    private long mShortestMs;
    private long mStartMs;
    @Nullable
    private TaskCall mCall;
    // Set when the result of the current run has been handed to the callback, so a later cancel
    // reports nothing. exe clears it.
    private volatile boolean mFinished;
    // The login scope the request belongs to: closing the scope cancels the request, and a session
    // error invalidates the scope instead of recovering the login.
    @Nullable
    private LoginRequestScope mLoginRequestScope;

    public APIBaseTask(@Nullable ApiCallback<T> callback) {
        this(callback, ApiType.GET);
    }

    public APIBaseTask(@Nullable ApiCallback<T> callback, @Nullable ApiType apiType) {
        super(wrap(callback), apiType);
        mApiCallback = callback;
        ApiCallback<T> delivery = super.getCallback();
        if (delivery instanceof Delivery) {
            ((Delivery<T>) delivery).task = this;
        }
    }

    /**
     * A progress callback is given to BaseTask as it is, so it hears the upload progress; every
     * other callback is reached through a Delivery.
     */
    @Nullable
    private static <T> ApiCallback<T> wrap(@Nullable ApiCallback<T> callback) {
        if (callback instanceof ApiProgressCallback) {
            return callback;
        }
        return new Delivery<>();
    }

    /**
     * Puts the request parameters (put, putFile) from the arguments given to exe. Declared again as
     * varargs, which is how the Kotlin tasks override it.
     */
    @Override
    public abstract void onSetupParams(@Nullable Object... params);

    /**
     * The caller's callback, so that the response parser reads the data type from its generic
     * parameter.
     */
    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <R> ApiCallback<R> getCallback() {
        return (ApiCallback<R>) mApiCallback;
    }

    /**
     * The page (activity, fragment, view ...) the request belongs to: APICallManager.cancel(tag)
     * cancels it.
     */
    public APIBaseTask<T> setTag(@Nullable Object tag) {
        mTag = tag;
        return this;
    }

    @Nullable
    public Object getTag() {
        return mTag;
    }

    /**
     * Results are delivered no earlier than this many milliseconds after exe (0: at once), so a
     * loading state stays visible long enough to be seen.
     */
    public APIBaseTask<T> setShortestTime(long shortestMs) {
        mShortestMs = Math.max(0, shortestMs);
        return this;
    }

    public APIBaseTask<T> setLoginRequestScope(@Nullable LoginRequestScope scope) {
        mLoginRequestScope = scope;
        return this;
    }

    @Nullable
    public LoginRequestScope getLoginRequestScope() {
        return mLoginRequestScope;
    }

    /**
     * Only requests outside a login scope are recovered (login or new session, then retried).
     */
    public boolean isLoginRecoveryEnabled() {
        return mLoginRequestScope == null;
    }

    /**
     * Called by the login scope when it closes.
     */
    public void cancelLoginRequest() {
        cancel();
    }

    public APIBaseTask<T> bindLoadViewHolder(@Nullable LoadingPage loadingPage) {
        setLoadingPage(loadingPage);
        return this;
    }

    @Override
    public void setLoadingPage(@Nullable LoadingPage loadingPage) {
        mLoadingPage = loadingPage;
        if (loadingPage != null) {
            loadingPage.setApiTask(this);
        }
    }

    @Nullable
    @Override
    public TaskCall exe(@Nullable Object... params) {
        mFinished = false;
        if (mLoginRequestScope != null) {
            mLoginRequestScope.register(this);
        }
        mStartMs = SystemClock.uptimeMillis();
        if (mApiCallback instanceof ExpandCallback) {
            ((ExpandCallback<T>) mApiCallback).onBefore();
        }
        if (mLoadingPage != null) {
            mLoadingPage.onStart();
        }
        ApiCall call = super.exe(params);
        if (call == null) {
            return null;
        }
        mCall = new TaskCall(call, this);
        if (mTag != null) {
            APICallManager.get().addCall(mTag, mCall);
        }
        return mCall;
    }

    @Nullable
    @Override
    public ApiCall retryExe(boolean showLoading) {
        if (!showLoading) {
            LoadingPage page = mLoadingPage;
            mLoadingPage = null;
            try {
                return retryExe();
            } finally {
                mLoadingPage = page;
            }
        }
        return retryExe();
    }

    @Override
    public boolean isExecuted() {
        return mCall != null && mCall.isExecuted();
    }

    /**
     * Cancels the running call; the callback hears onCancel.
     */
    @Override
    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
        }
    }

    @Override
    public synchronized boolean isCanceled() {
        return (mCall != null && mCall.isCanceled()) || super.isCanceled();
    }

    private void onCallCanceled() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        MAIN.post(() -> {
            unregister();
            if (mLoadingPage != null) {
                mLoadingPage.onCancel();
            }
            if (mApiCallback instanceof Callback) {
                ((Callback<T>) mApiCallback).onCancel();
            }
            after();
        });
    }

    /**
     * Runs on the main thread (BaseTask posts results there), after the shortest time.
     */
    private void deliver(@NonNull Runnable result) {
        long wait = mShortestMs - (SystemClock.uptimeMillis() - mStartMs);
        Runnable run = () -> {
            if (mFinished) {
                return;
            }
            mFinished = true;
            unregister();
            result.run();
            after();
        };
        if (wait > 0) {
            MAIN.postDelayed(run, wait);
        } else {
            run.run();
        }
    }

    private void unregister() {
        if (mLoginRequestScope != null) {
            mLoginRequestScope.complete(this);
        }
        if (mTag != null && mCall != null) {
            APICallManager.get().removeCall(mTag, mCall);
        }
    }

    private void after() {
        if (mApiCallback instanceof ExpandCallback) {
            ((ExpandCallback<T>) mApiCallback).onAfter();
        }
    }

    /**
     * The call handle that exe returns and APICallManager keeps: cancelling it cancels the request
     * and tells the task's callback. It also stands for its task (ApiTask), for the pages that keep
     * the request as one.
     */
    public static final class TaskCall extends APICall implements ApiTask {
        private final ApiCall mInner;
        private final APIBaseTask<?> mTask;

        TaskCall(ApiCall inner, APIBaseTask<?> task) {
            super(inner.call);
            mInner = inner;
            mTask = task;
        }

        @Override
        public BaseTask addHeader(String key, String value) {
            return mTask.addHeader(key, value);
        }

        @Nullable
        @Override
        public ApiCall exe(@Nullable Object... params) {
            return mTask.exe(params);
        }

        @Nullable
        @Override
        public ApiCall retryExe(boolean showLoading) {
            return mTask.retryExe(showLoading);
        }

        @Override
        public void setLoadingPage(@Nullable LoadingPage loadingPage) {
            mTask.setLoadingPage(loadingPage);
        }

        @Override
        public void cancel() {
            boolean wasCanceled = isCanceled();
            super.cancel();
            mInner.cancel();
            if (!wasCanceled) {
                mTask.onCallCanceled();
            }
        }
    }

    /**
     * The callback BaseTask delivers to: it passes the result on to the loading page and the
     * caller's callback.
     */
    private static final class Delivery<T> extends ApiCacheResultCallback<T> {
        APIBaseTask<T> task;

        @Override
        public void onSuccess(@Nullable T data, boolean localCacheData) {
            task.deliver(() -> {
                if (task.mLoadingPage != null) {
                    task.mLoadingPage.onSuccess(data);
                }
                ApiCallback<T> callback = task.mApiCallback;
                if (callback instanceof ApiCacheResultCallback) {
                    ((ApiCacheResultCallback<T>) callback).onSuccess(data, localCacheData);
                } else if (callback != null) {
                    callback.onSuccess(data);
                }
            });
        }

        @Override
        public void onError(int code, @Nullable String errorMsg) {
            task.deliver(() -> {
                if (task.mLoadingPage != null) {
                    task.mLoadingPage.onError(errorMsg, code);
                }
                if (task.mApiCallback != null) {
                    task.mApiCallback.onError(code, errorMsg);
                }
            });
        }
    }
}
