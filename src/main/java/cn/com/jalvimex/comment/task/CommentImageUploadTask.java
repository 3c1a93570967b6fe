/*
 * Uploads an image for a comment through the APIUploadTask base and returns an UploadFileBean.
 */
package cn.com.jalvimex.comment.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.UploadFileBean;
import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask;

import com.core.network.callback.ApiCallback;

public class CommentImageUploadTask extends APIUploadTask {
    public CommentImageUploadTask(ApiCallback<UploadFileBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/file/comment/upload";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        if (args == null) {
            return;
        }
        if (args.length == 0) {
            return;
        }
        // Only a String in args[0] is used, passed to putFile under the part name file. Any other
        // type, or no arguments, sends no file.
        if (args[0] instanceof String) {
            putFile("file", String.valueOf(args[0]));
        }
    }
}
