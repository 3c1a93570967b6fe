/*
 * Single callback asking the implementer to close its loading dialog.
 */
package cn.com.jalvimex.biz.core.callbacks;

/**
 * 加载动画关闭
 */
public interface LoadingDialogPage {

   void closeDialog();
}
