/*
 * Singleton entry point for sharing. It resolves a share type string to a new IShareService
 * through ShareFactoryHelper, and it shows the share dialog, reporting the type the user picks to
 * the caller's listener. Each getShareService call creates a fresh helper and a fresh service, so
 * no state is carried from one share to the next.
 */
package com.alibaba.gov.android.share.common;

import android.app.Activity;

import com.alibaba.gov.android.api.share.IOnShareTypeSelectListener;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.share.common.helper.ShareFactoryHelper;
import com.alibaba.gov.android.share.uikit.ShareDialog;

public class ZWShareFactoryService implements IShareFactoryService {
    private ZWShareFactoryService() {
    }

    public static ZWShareFactoryService getInstance() {
        return ZWShareFactoryServiceHolder.sInstance;
    }

    public static class ZWShareFactoryServiceHolder {
        private static ZWShareFactoryService sInstance = new ZWShareFactoryService();

        private ZWShareFactoryServiceHolder() {
        }
    }

    @Override
    public IShareService getShareService(String type) {
        GLog.i("ZWShare", "shareFactoryService.getShareService(" + type + ")");
        // May return null, in which case the helper has already shown an unsupported-type toast.
        return new ShareFactoryHelper().getShareService(type);
    }

    @Override
    public void show(Activity activity, IOnShareTypeSelectListener listener) {
        ShareDialog.Builder  builder =  new ShareDialog.Builder(activity);
        // The choice is reported from the dialog's dismiss callback, so the listener runs once the
        // dialog closes. With a null listener the choice is dropped.
        builder.setOnDismissListener(new ShareDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String type) {
                if (listener != null) {
                    listener.onItemSelected(type);
                }
            }
        });
        ShareDialog  shareDlg =  builder.build();
        shareDlg.show();
    }
}
