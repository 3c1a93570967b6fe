package com.core.network.option.impl;

import androidx.annotation.NonNull;

import com.core.network.BaseTask;
import com.core.network.option.ExceptionTransform;

import java.io.IOException;

/**
 * Default: a failed call becomes a "no network" error of its task.
 */
public class ExceptionTransformImpl implements ExceptionTransform {

    @Override
    public void onExceptionTransform(IOException e, @NonNull BaseTask task) {
        task.onError(300404, "网络不给力");
    }
}
