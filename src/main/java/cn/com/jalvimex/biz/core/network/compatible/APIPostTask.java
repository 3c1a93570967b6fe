package cn.com.jalvimex.biz.core.network.compatible;

import androidx.annotation.Nullable;

import com.core.network.api.ApiType;
import com.core.network.callback.ApiCallback;

/**
 * A POST request task: subclasses give getApi() and put their parameters in onSetupParams.
 */
public abstract class APIPostTask<T> extends APIBaseTask<T> {

    public APIPostTask(@Nullable ApiCallback<T> callback) {
        super(callback, ApiType.POST);
    }
}
