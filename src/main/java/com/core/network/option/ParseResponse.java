/*
 * Hook called on a worker thread with an options map, the OkHttp Response and its BaseTask.
 */
package com.core.network.option;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.core.network.BaseTask;

import java.util.Map;

import okhttp3.Response;

public interface ParseResponse {
    @WorkerThread
    void onParseResponse(Map<String, Object> options, @NonNull Response response, BaseTask task);
}
