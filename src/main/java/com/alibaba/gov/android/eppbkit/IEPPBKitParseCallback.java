package com.alibaba.gov.android.eppbkit;

import com.alibaba.fastjson.JSONObject;

/**
 * The page data rendered from a page-kit template, or why it failed.
 */
public interface IEPPBKitParseCallback {
    void onSuccess(JSONObject jsonObject);

    void onError(String errMsg);
}
