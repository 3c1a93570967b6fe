/*
 * Share outcome callback: onSuccess, or onError with a possibly null message.
 */
package cn.com.jalvimex.biz.core.callbacks;

import androidx.annotation.Nullable;

public interface IMShareCallback {
    void onSuccess();

    void onError(@Nullable String msg);
}
