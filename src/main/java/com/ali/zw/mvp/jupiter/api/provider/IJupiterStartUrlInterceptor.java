package com.ali.zw.mvp.jupiter.api.provider;

import android.os.Bundle;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * Asked before a Jupiter page starts; the bundle holds its "url" and may be changed. Returning true
 * stops the start.
 */
public interface IJupiterStartUrlInterceptor extends IJupiterProvider {

    boolean intercept(Bundle bundle);
}
