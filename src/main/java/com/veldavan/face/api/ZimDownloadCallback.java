package com.veldavan.face.api;

/**
 * onError carries both an SDK-internal code and an HTTP status. onAllDownloadComplete means every
 * model finished downloading.
 */
public interface ZimDownloadCallback {

    /**
     * Invoked when download error.
     *
     * @param insideCode  sdk内部错误码.
     * @param statusCode  http请求错误码.
     * @param data        错误信息.
     */
    void onError(int insideCode, int statusCode, String data);

    /**
     * Invoked when all models download successful.
     */
    void onAllDownloadComplete();
}
