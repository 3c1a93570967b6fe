package com.core.network.callback;

public abstract class ApiProgressCallback<T> implements ApiCallback<T> {

    /**
     * 返回进度的接口
     *
     * @param progress 当前完成进度
     * @param total    总进度
     */
    public abstract void onProgress(long progress, long total);
}
