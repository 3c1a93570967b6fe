/*
 * Contract for reporting a file download's progress, its finished entity or a failure message.
 */
package com.nornezo.cbn.network.download.callback;

import com.nornezo.cbn.network.download.entity.DownloadInfoEntity;

public interface DownFileCallback {
    void onProgress(long total, long progress);
    void onSuccess(DownloadInfoEntity entity);
    void onFail(String errorInfo);
}
