package com.alibaba.gov.android.api.share;

import android.app.Activity;

/**
 * Gives the share service of a channel and shows the channel picker.
 */
public interface IShareFactoryService {
    IShareService getShareService(String type);

    void show(Activity activity, IOnShareTypeSelectListener listener);
}
