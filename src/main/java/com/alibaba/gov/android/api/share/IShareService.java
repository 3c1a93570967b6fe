package com.alibaba.gov.android.api.share;

import android.app.Activity;

/**
 * Shares to one channel (WeChat, moments, DingTalk, Weibo, copy link).
 */
public interface IShareService {
    void share(Activity activity, ShareBuilder shareBuilder);
}
