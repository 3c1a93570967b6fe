/*
 * Single argument-free callback invoked when a dialog is shown.
 */
package cn.com.jalvimex.biz.core.callbacks;

public interface OnDialogShowListener {

    /***
     * 弹窗显示时
     */
    void onShow();
}
