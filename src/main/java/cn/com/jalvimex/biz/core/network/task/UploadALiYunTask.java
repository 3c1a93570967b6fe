package cn.com.jalvimex.biz.core.network.task;

import android.net.Uri;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIUploadTask;

import com.core.network.callback.ApiCallback;

/**
 * 阿里云 OSS 表单上传: posts a file to the upload address of an upload token, with the token's
 * form fields (callback, OSSAccessKeyId, policy, Signature) and the object key (the token's
 * directory followed by the file name).
 */
public class UploadALiYunTask extends APIUploadTask<Void> {

    private final String mUrl;

    public UploadALiYunTask(ApiCallback<Void> callback, String uploadUrl) {
        super(callback);
        mUrl = uploadUrl;
    }

    @Override
    public String getApi() {
        return mUrl;
    }

    /**
     * Parameters are positional: callback, key directory, file name, access id, policy,
     * signature, then the local file (a path or a Uri). A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("callback", params[0]);
        }
        Object dir = params.length > 1 ? params[1] : null;
        Object name = params.length > 2 ? params[2] : null;
        if (dir != null || name != null) {
            put("key", (dir == null ? "" : dir.toString()) + (name == null ? "" : name.toString()));
        }
        if (params.length > 3 && params[3] != null) {
            put("OSSAccessKeyId", params[3]);
        }
        if (params.length > 4 && params[4] != null) {
            put("policy", params[4]);
        }
        if (params.length > 5 && params[5] != null) {
            put("Signature", params[5]);
        }
        put("success_action_status", "200");
        if (params.length > 6 && params[6] != null) {
            Object file = params[6];
            putFile("file", file instanceof Uri ? file.toString() : String.valueOf(file));
        }
    }
}
