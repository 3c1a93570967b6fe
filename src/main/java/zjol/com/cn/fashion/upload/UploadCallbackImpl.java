package zjol.com.cn.fashion.upload;

import android.os.Handler;

import com.jalvimex.video.PublishTask;

import zjol.com.cn.fashion.holder.UGCPublishHolder;

/**
 * Hands a publish's progress to the row that shows it, as messages to the row's handler (the
 * upload reports from its own thread; the row draws on the main thread).
 */
public class UploadCallbackImpl implements PublishTask.UploadCallback {

    private final Handler handler;

    public UploadCallbackImpl(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onGenerating(float progress) {
        handler.obtainMessage(UGCPublishHolder.MSG_GENERATING, progress).sendToTarget();
    }

    @Override
    public void onGenerateSuccess() {
        handler.sendEmptyMessage(UGCPublishHolder.MSG_GENERATE_SUCCESS);
    }

    @Override
    public void onGenerateError() {
        handler.sendEmptyMessage(UGCPublishHolder.MSG_GENERATE_ERROR);
    }

    @Override
    public void onUploading(float progress) {
        handler.obtainMessage(UGCPublishHolder.MSG_UPLOADING, progress).sendToTarget();
    }

    @Override
    public void onUploadSuccess() {
        handler.sendEmptyMessage(UGCPublishHolder.MSG_UPLOAD_SUCCESS);
    }

    @Override
    public void onUploadError() {
        handler.sendEmptyMessage(UGCPublishHolder.MSG_UPLOAD_ERROR);
    }

    @Override
    public void onCoverReady(String url) {
        handler.obtainMessage(UGCPublishHolder.MSG_SET_PIC, url).sendToTarget();
    }
}
