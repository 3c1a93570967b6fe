/*
 * Single callback that the update dialogs invoke when the user acts.
 */
package cn.com.jalvimex.biz.core.update.listenter;

public interface OnOperateListener {

    void onOperate();
}
