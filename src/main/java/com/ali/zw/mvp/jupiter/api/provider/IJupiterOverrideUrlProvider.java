package com.ali.zw.mvp.jupiter.api.provider;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * Asked before a Jupiter page loads a url; returning true means the provider handles it (and loads
 * the page later itself, through a LoadUrlEvent).
 */
public interface IJupiterOverrideUrlProvider extends IJupiterProvider {

    boolean shouldOverrideUrlLoading(String url, Page page);
}
