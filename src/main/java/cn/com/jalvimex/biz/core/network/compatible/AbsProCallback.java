/*
 * A callback base whose string-first onError shows a short toast with the error text. The
 * code-first onError form routes into it, and the other hooks do nothing.
 */
package cn.com.jalvimex.biz.core.network.compatible;

import android.text.TextUtils;

import cn.com.jalvimex.biz.core.ui.toast.ZBToast;

import com.selrovel.core.utils.DisplayUtils;

import com.core.network.callback.ExpandCallback;

public abstract class AbsProCallback<T> implements ExpandCallback<T>, com.core.network.callback.ApiCallback<T> {
    @Override
    public void onBefore() {

    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onError(String error, int code) {
        // A null or empty message shows no toast, so errors without text stay silent.
        if(!TextUtils.isEmpty(error)){
            ZBToast.showShort(DisplayUtils.getContext(), error);
        }
    }

    @Override
    public void onCancel() {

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
