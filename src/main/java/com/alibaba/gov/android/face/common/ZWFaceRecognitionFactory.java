/*
 * Provides one shared entry point that either builds a face-recognition service for a type string
 * or shows a picker dialog and reports the chosen type. getRecognitionService passes the type to a
 * new helper on each call. The helper looks the type up in the configured item list and creates
 * the matching class by reflection. show links the dialog's dismiss callback to the caller's
 * listener, so the caller gets the selection only when the dialog closes.
 */
package com.alibaba.gov.android.face.common;

import android.app.Activity;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;
import com.alibaba.gov.android.api.face.recognition.OnFaceRecognitionItemSelectListener;
import com.alibaba.gov.android.face.common.uikit.FaceRecognitionFactoryDialog;
import com.alibaba.gov.android.face.common.util.FaceRecognitionFactoryHelper;

public class ZWFaceRecognitionFactory implements IFaceRecognitionFactoryService {

    private ZWFaceRecognitionFactory() {
    }

    /**
     * The instance is created when the holder class is first initialised, which the JVM does once
     * and in a thread-safe way.
     */
    public static ZWFaceRecognitionFactory getInstance() {
        return ZWFaceRecognitionFactoryHolder.sInstance;
    }

    @Override
    public IFaceRecognitionService getRecognitionService(String type) {
        return new FaceRecognitionFactoryHelper().getFaceRecognitionService(type);
    }

    @Override
    public void show(Activity activity, final OnFaceRecognitionItemSelectListener listener) {
        FaceRecognitionFactoryDialog.Builder builder = new FaceRecognitionFactoryDialog.Builder(activity);
        builder.setOnDismissListener(new FaceRecognitionFactoryDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String payType) {
                if (listener != null) {
                    // payType is null when the dialog closes without a row being tapped, for
                    // example on back press.
                    listener.onItemSelected(payType);
                }
            }
        });
        FaceRecognitionFactoryDialog dialog = builder.build();
        dialog.show();
    }

    public static class ZWFaceRecognitionFactoryHolder {
        private static final ZWFaceRecognitionFactory sInstance = new ZWFaceRecognitionFactory();

        private ZWFaceRecognitionFactoryHolder() {
        }
    }
}
