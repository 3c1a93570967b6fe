/*
 * Public entry for the activity loading overlay. It forwards show and dismiss to an
 * ActivityPageLoading that is built once for the given activity in the constructor.
 */
package com.alibaba.gov.android.foundation.base.loading;

import android.app.Activity;

public class PageLoading {

    private IBaseLoading mLoadingDialog;

    public PageLoading(Activity activity) {
        mLoadingDialog = new ActivityPageLoading(activity);
    }

    /**
     * 显示loading
     */
    public void show() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏loading
     */
    public void dismiss() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
