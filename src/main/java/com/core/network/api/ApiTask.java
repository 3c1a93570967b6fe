package com.core.network.api;

import androidx.annotation.Nullable;

import com.core.network.BaseTask;

/**
 * A request task as a LoadingPage sees it: it can take a header and run again with its last
 * parameters.
 */
public interface ApiTask {

    BaseTask addHeader(String key, String value);

    /**
     * Runs the request again with its last parameters; with showLoading the bound LoadingPage
     * shows its loading state first.
     */
    @Nullable
    ApiCall retryExe(boolean showLoading);

    void setLoadingPage(@Nullable LoadingPage loadingPage);
}
