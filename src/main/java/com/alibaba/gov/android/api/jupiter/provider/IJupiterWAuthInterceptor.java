package com.alibaba.gov.android.api.jupiter.provider;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * The host app's identity checks that the annotate plugin opens: the network id card page and the
 * annotate page, each answering the JS callback.
 */
public interface IJupiterWAuthInterceptor extends IJupiterProvider {

    void openNetIdCard(FragmentActivity activity, JSONObject params, int requestCode, IJSCallback callback);

    void openAnnotatePage(FragmentActivity activity, JSONObject params, int requestCode, IJSCallback callback);
}
