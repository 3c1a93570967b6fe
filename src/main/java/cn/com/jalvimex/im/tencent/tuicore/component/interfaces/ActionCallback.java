package cn.com.jalvimex.im.tencent.tuicore.component.interfaces;

/**
 * The answer of an IM action (send a share, change a remark, handle a join request): its result,
 * or the module that failed with an error code and message.
 */
public interface ActionCallback<T> {

    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
