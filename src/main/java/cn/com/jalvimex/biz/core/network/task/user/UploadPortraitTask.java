/*
 * Uploads a portrait image to the account endpoint as a file part named "file", using a local path
 * in the first argument. The result is parsed into an UploadFileBean.
 */
package cn.com.jalvimex.biz.core.network.task.user;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.UploadFileBean;
import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask;

import com.core.network.callback.ApiCallback;

public class UploadPortraitTask extends APIUploadTask {
    public UploadPortraitTask(ApiCallback<UploadFileBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/account/upload_portrait";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // With no arguments, no file part is attached.
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        // Only a String path is used. Other types, such as a File or Uri object, are ignored
        // without an error.
        if (objects[0] instanceof String) {
            putFile("file", (String) objects[0]);
        }
    }
}
