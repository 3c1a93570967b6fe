/*
 * Shares by copying the builder's action URL to the system clipboard as plain text, then confirms
 * with a toast. It passes the URL to the copy-link listener and reports success to the share
 * callback, each only if set. When no clipboard service is returned, nothing happens and no
 * callback runs.
 */
package com.alibaba.gov.android.share.service.copy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

public class CopyLinkShareService implements IShareService {
    @Override
    public void share(Activity activity, ShareBuilder build) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            ClipData mClipData = ClipData.newPlainText("复制链接", build.getActionUrl());
            cmb.setPrimaryClip(mClipData);
            ToastUtil.showToast("链接复制成功");
            if (build.getCopyLinkListener() != null) {
                build.getCopyLinkListener().onLinkCopied(build.getActionUrl());
            }
            if (build.getShareCallback() != null) {
                build.getShareCallback().onSuccess();
            }
        }
    }
}
