package cn.com.jalvimex.im.tencent.tuicore.component.interfaces;

/**
 * The answer of an IM action (send a share, change a remark, handle a join request): its result,
 * or the module that failed with an error code and message.
 */
public abstract class ActionCallback<T> {

    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }
}
