package com.alibaba.gov.android.api.network.listener

/**
 * 上传文件所采用的回调接口
 */
interface OnUpdateCallback<T> : Callback<T> {
    /**
     * 上传文件的长度
     *
     * @param totalByte 上传的总长度
     * @param updateByte  当前已经上传的长度
     */
    fun onByte(totalByte: Long, updateByte: Long) {

    }

    /**
     * 上传文件的进度
     *
     * @param progress 当前上传文件的进度
     */
    fun onProgress(progress: Int)
}
