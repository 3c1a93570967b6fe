/*
 * Process-wide singleton that maps a channel name to a recognition service through a helper and
 * shows a channel picker dialog. When the dialog is dismissed, it passes the chosen channel name
 * to the caller's listener.
 */
package com.alibaba.gov.android.facerecognition.service.factory;

import android.app.Activity;

import com.alibaba.gov.android.api.facerecognation.callback.OnItemSelectListener;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.facerecognition.ui.EPFaceRecognitionDialog;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionFactoryHelper;

public class EPFaceRecognitionFactoryService implements IEPFaceRecognitionFactoryService {
    private EPFaceRecognitionFactoryService() {
    }

    /**
     * The holder class is initialised only on first access, and class initialisation runs once, so
     * every caller receives the same instance.
     */
    public static EPFaceRecognitionFactoryService getInstance() {
        return EPFaceRecognitionFactoryServiceHolder.sInstance;
    }

    @Override
    public IEPFaceRecognitionService getRecognitionService(String channel) {
        // Lookup is left entirely to the helper, including what comes back for an unknown channel.
        return EPFaceRecognitionFactoryHelper.getFaceRecognitionService(channel);
    }

    @Override
    public void show(Activity activity, final OnItemSelectListener listener) {
        EPFaceRecognitionDialog.Builder dialogBuilder = new EPFaceRecognitionDialog.Builder(activity);
        // Selection is reported through the dismiss callback, not a separate item-click hook.
        dialogBuilder.setOnDismissListener(new EPFaceRecognitionDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String channelName) {
                // A null listener is allowed; the chosen name is then discarded.
                if (null != listener) {
                    listener.onItemSelected(channelName);
                }
            }
        });

        dialogBuilder.build().show();
    }

    public static class EPFaceRecognitionFactoryServiceHolder {
        private static final EPFaceRecognitionFactoryService sInstance = new EPFaceRecognitionFactoryService();

        private EPFaceRecognitionFactoryServiceHolder() {
        }
    }
}
