/*
 * Gives LoadingExpandCallBack empty before, after, error and cancel hooks, so subclasses override
 * only what they need.
 */
package cn.com.jalvimex.biz.core.network.compatible;

public abstract class APIExpandCallBack<T> implements LoadingExpandCallBack<T> {

    @Override
    public void onBefore() {

    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onError(String error, int code) {

    }

    @Override
    public void onCancel() {

    }
}
