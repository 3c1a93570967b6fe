/*
 * Lets callers that only need the outcome implement just onSuccess and onFail, because progress
 * updates are dropped here.
 */
package cn.com.jalvimex.biz.core.utils.download.callback;

/**
 * @Describe 只关心结果的下载回调：进度默认不处理
 */
public abstract class AbsDownloadCallback implements OnDownloadCallback {

    @Override
    public void onLoading(int progress) {
        // 只关心结果的调用方不显示进度
    }
}
