package com.alibaba.jupiter.plugin.tools;

import android.content.Context;

import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil;

/**
 * Network state as the download plugins check it before they enqueue a request: the foundation's
 * NetworkInfoUtil reading.
 */
public class NetworkTools {
    public static boolean checkNetworkState(Context context) {
        return NetworkInfoUtil.getNetworkState() != NetworkInfoUtil.NETWORK_NONE;
    }
}
