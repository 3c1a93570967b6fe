/*
 * Wraps a single value of any type in a Binder; only the constructor sets it.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Binder;

public class BigDataWrapper<T> extends Binder {
    private T data;

    public BigDataWrapper(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
