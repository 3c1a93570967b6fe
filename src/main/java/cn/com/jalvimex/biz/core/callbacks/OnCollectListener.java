/*
 * Collect result callback with separate success and failure methods, neither taking arguments.
 */
package cn.com.jalvimex.biz.core.callbacks;

public interface OnCollectListener {


    /**
     * 收藏成功
     */
    void onOperationSuccess();

    /**
     * 收藏失败
     */
    void onOperationFail();
}
