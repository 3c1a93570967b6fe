/*
 * A lazily created singleton event that asks LogStoreUploader to upload if allowed; UploadEventMgr
 * hands it out as its default event.
 */
package com.alibaba.analytics.core.upload.event;

import com.alibaba.analytics.core.upload.uploader.LogStoreUploader;

public class CustomUploadEvent implements UploadEvent {

    public static volatile CustomUploadEvent instance = null;

    public static CustomUploadEvent getInstance() {
        if (instance == null) {
            synchronized (CustomUploadEvent.class) {
                if (instance == null) {
                    instance = new CustomUploadEvent();
                }
            }
        }
        return instance;
    }


    @Override
    public void execute() {
        // Called from UploadEventMgr.run, so each upload round runs on that consumer loop.
        LogStoreUploader.getInstance().uploadIfAllowed();
    }

    @Override
    public String getType() {
        return "CustomUpload";
    }
}
