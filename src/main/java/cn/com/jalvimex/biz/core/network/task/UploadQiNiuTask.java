/*
 * Uploads a file to an address chosen by the caller, not a fixed path. The key, token and file
 * path are read by position at indexes 0, 1 and 2. Trailing arguments may be left off, and nulls
 * are skipped one by one.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask;

import com.core.network.callback.ApiCallback;

public class UploadQiNiuTask extends APIUploadTask {
    /**
     * Set once in the constructor and returned unchanged by getApi.
     */
    private String mUrl;

    public UploadQiNiuTask(ApiCallback<Void> apiCallback, String url) {
        super(apiCallback);
        this.mUrl = url;
    }

    @Override
    public String getApi() {
        return mUrl;
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        if (objects[0] != null) {
            put("key", objects[0]);
        }
        // With one argument, only the key is set.
        if (objects.length == 1) {
            return;
        }
        if (objects[1] != null) {
            put("token", objects[1]);
        }
        // With two arguments, key and token are set but no file is attached.
        if (objects.length == 2) {
            return;
        }
        // Only a String path at index 2 becomes the file part; other types are ignored.
        if (objects[2] instanceof String) {
            putFile("file", (String) objects[2]);
        }

    }
}
