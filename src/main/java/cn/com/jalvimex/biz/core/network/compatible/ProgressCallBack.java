package cn.com.jalvimex.biz.core.network.compatible;

import com.core.network.callback.Callback;

public abstract class ProgressCallBack<T> implements Callback<T>, com.core.network.callback.ApiCallback<T> {

    /**
     * Stays -1 until a subclass records progress, since onProgress is empty by default.
     */
    protected int progress = -1;

    public void onProgress(long done, long total, Done resume) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error, int code) {
    }

    /**
     * The request tasks (com.core.network) report errors as (code, message); passed on as
     * onError(message, code).
     */
    @Override
    public void onError(int code, String errorMsg) {
        onError(errorMsg, code);
    }
}
