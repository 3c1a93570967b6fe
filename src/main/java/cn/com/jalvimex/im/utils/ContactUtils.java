package cn.com.jalvimex.im.utils;

import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;

/**
 * Hands results on to a callback that may be null.
 */
public class ContactUtils {

    public static <T> void callbackOnSuccess(IUIKitCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static void callbackOnError(IUIKitCallback<?> callback, int errCode, String errMsg) {
        if (callback != null) {
            callback.onError(errCode, errMsg);
        }
    }
}
