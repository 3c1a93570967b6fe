/*
 * Hook called on a worker thread with an IOException and the BaseTask it arose in.
 */
package com.core.network.option;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.core.network.BaseTask;

import java.io.IOException;

public interface ExceptionTransform {
    @WorkerThread
    void onExceptionTransform(IOException e, @NonNull BaseTask task);
}
