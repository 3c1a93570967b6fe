/*
 * Single argument-free callback reporting that the user navigated back.
 */
package cn.com.jalvimex.biz.core.callbacks;

/***
 * 页面回退回调
 */
public interface OnUserNavCallback {

    void onNavBack();

}
