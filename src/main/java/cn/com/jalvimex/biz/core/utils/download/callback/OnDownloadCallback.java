package cn.com.jalvimex.biz.core.utils.download.callback;

/**
 * @Describe 下载回调，均在主线程回调
 */
public interface OnDownloadCallback {

    /**
     * 下载进度，0-100
     */
    void onLoading(int progress);

    /**
     * 下载完成，path 为保存的文件路径
     */
    void onSuccess(String path);

    /**
     * 下载失败
     */
    void onFail(String err);
}
