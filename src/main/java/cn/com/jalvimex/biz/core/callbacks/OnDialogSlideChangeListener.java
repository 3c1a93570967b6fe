/*
 * Single argument-free callback reporting that a dialog is sliding.
 */
package cn.com.jalvimex.biz.core.callbacks;

public interface OnDialogSlideChangeListener {

    /***
     * 滑动中
     *
     */
    void onSliding();
}
