package cn.com.jalvimex.biz.core.network.compatible;

import androidx.annotation.Nullable;

import com.core.network.api.ApiType;
import com.core.network.callback.ApiCallback;

/**
 * A FORM request task: subclasses give getApi() and put their parameters in onSetupParams.
 */
public abstract class APIFormTask<T> extends APIBaseTask<T> {

    public APIFormTask(@Nullable ApiCallback<T> callback) {
        super(callback, ApiType.FORM);
    }
}
