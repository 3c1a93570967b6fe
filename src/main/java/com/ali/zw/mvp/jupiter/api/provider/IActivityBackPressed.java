package com.ali.zw.mvp.jupiter.api.provider;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * Told when the back key leaves a Jupiter page.
 */
public interface IActivityBackPressed extends IJupiterProvider {

    void onActivityBackPressed();
}
