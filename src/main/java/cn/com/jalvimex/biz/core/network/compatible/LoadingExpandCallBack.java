package cn.com.jalvimex.biz.core.network.compatible;

import com.core.network.callback.ExpandCallback;

/**
 * An ExpandCallback subtype with nothing added; APIExpandCallBack implements it.
 */
public interface LoadingExpandCallBack<T> extends ExpandCallback<T>, com.core.network.callback.ApiCallback<T> {

    /**
     * The request tasks (com.core.network) report errors as (code, message); passed on as
     * onError(message, code).
     */
    @Override
    default void onError(int code, String errorMsg) {
        onError(errorMsg, code);
    }
}
