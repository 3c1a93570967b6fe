package com.alibaba.gov.android.foundation.base.loading;

/**
 * A loading indicator that can be shown and dismissed.
 */
interface IBaseLoading {
    void show();

    void dismiss();
}
