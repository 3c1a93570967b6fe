package cn.com.jalvimex.biz.core.network.compatible;

import com.core.network.callback.Callback;

/**
 * Gives onCancel and onError empty bodies, so errors are ignored by default.
 */
public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error, int code) {
    }
}
