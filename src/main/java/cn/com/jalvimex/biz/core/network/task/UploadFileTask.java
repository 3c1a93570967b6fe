/*
 * Uploads a local file to a fixed upload endpoint and hands the parsed UploadFileBean to the
 * callback. Arguments are read by position: index 0 is the file path and index 1 is an optional
 * return id.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.UploadFileBean;
import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask;

import com.core.network.callback.ApiCallback;

public class UploadFileTask extends APIUploadTask {
    public UploadFileTask(ApiCallback<UploadFileBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/file/upload";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // With no arguments, no file part or return id is set.
        if (objects == null || objects.length == 0) {
            return;
        }
        // Only a String path is attached. Any other type at index 0, such as a File object, is
        // skipped without an error.
        if (objects[0] instanceof String) {
            putFile("file", (String) objects[0]);
        }
        // A single argument stops here, so returnId is optional.
        if (objects.length == 1) {
            return;
        }
        if (objects[1] != null) {
            put("returnId", objects[1]);
        }
    }
}
