package com.alibaba.gov.android.share.common.helper;

import com.alibaba.gov.android.api.share.ShareBuilder;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The share in progress: its builder and the channel API that the callback activities answer to.
 */
public class ShareHelper {
    public static ShareBuilder sShareBuilder;
    public static IWXAPI sWXApi;
    public static IDDShareApi sDDShareApi;

    /**
     * Tells the share's callback that the share starts.
     */
    public static void shareStarted() {
        if (sShareBuilder != null && sShareBuilder.getShareCallback() != null) {
            sShareBuilder.getShareCallback().onStart();
        }
    }
}
