package cn.com.jalvimex.biz.core.network.compatible;

import com.core.network.callback.Callback;

/**
 * Gives onCancel and onError empty bodies, so subclasses override only what they use.
 */
public abstract class APICallBack<T> implements Callback<T>, com.core.network.callback.ApiCallback<T> {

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
