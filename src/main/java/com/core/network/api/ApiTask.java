package com.core.network.api;

import androidx.annotation.Nullable;

import com.core.network.BaseTask;

/**
 * A request as its page holds it: it runs (again), takes a header, and can be cancelled. Both a
 * task and the call handle its exe returns are ApiTasks.
 */
public interface ApiTask {

    BaseTask addHeader(String key, String value);

    @Nullable
    ApiCall exe(@Nullable Object... params);

    /**
     * Runs the request again with its last parameters; with showLoading the bound LoadingPage
     * shows its loading state first.
     */
    @Nullable
    ApiCall retryExe(boolean showLoading);

    void setLoadingPage(@Nullable LoadingPage loadingPage);

    boolean isExecuted();

    boolean isCanceled();

    void cancel();
}
