package cn.com.jalvimex.biz.core.network.compatible;

import com.core.network.callback.ExpandCallback;

/**
 * An ExpandCallback subtype with nothing added; APIExpandCallBack implements it.
 */
public interface LoadingExpandCallBack<T> extends ExpandCallback<T> {
}
